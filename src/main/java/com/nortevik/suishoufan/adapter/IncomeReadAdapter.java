/*
 * Lists income and spending entries in a BaseAdapter list. setData copies the given records into
 * the adapter's own list and refreshes. getView inflates item_wallet_detail once per new row and
 * caches its four text views in a ViewHolder tag. On every call it formats the change time with
 * TimeUtil, picks the sign and color from the change type, and sets the name and description.
 */
package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.IncomeReadResult;
import com.nortevik.suishoufan.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class IncomeReadAdapter extends BaseAdapter {
    /**
     * Keeps one list instance for the adapter's lifetime; setData clears and refills it, so the
     * list passed in is copied element by element rather than shared.
     */
    public List<IncomeReadResult.ResultBean> incomes = new ArrayList<>();
    private Context mContext;

    public IncomeReadAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<IncomeReadResult.ResultBean> incomes) {
        this.incomes.clear();
        this.incomes.addAll(incomes);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return incomes.size();
    }

    @Override
    public Object getItem(int i) {
        return incomes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        IncomeReadResult.ResultBean income = (IncomeReadResult.ResultBean) getItem(i);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_wallet_detail, null);
            holder = new ViewHolder();

            holder.mName = view.findViewById(R.id.name);
            holder.mCoin = view.findViewById(R.id.coin);
            holder.mContent = view.findViewById(R.id.content);
            holder.mTime = view.findViewById(R.id.time);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every field is rewritten on each call because a recycled view still shows the previous
        // row's values.
        long time = income.getChange_time();
        int type = income.getChange_type();
        holder.mTime.setText(TimeUtil.yyyyMMDDhhmm(time));
        // Change type 1 is shown as a gain with a plus sign in color f6c24f; any other value,
        // including 0, shows a minus sign in color c212121.
        if (type == 1) {
            holder.mCoin.setText("+ " + income.getChange_money() + "金豆");
            holder.mCoin.setTextColor(mContext.getResources().getColor(R.color.f6c24f));
        } else {
            holder.mCoin.setText("- " + income.getChange_money() + "金豆");
            holder.mCoin.setTextColor(mContext.getResources().getColor(R.color.c212121));
        }
        holder.mContent.setText(income.getName_discription());
        holder.mName.setText(income.getName_intro());

        return view;
    }

    class ViewHolder {
        private TextView mName;
        private TextView mCoin;
        private TextView mContent;
        private TextView mTime;
    }
}
