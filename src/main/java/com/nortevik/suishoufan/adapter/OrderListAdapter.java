/*
 * Shows withdrawal orders in a ListView-style adapter. setData swaps in the whole list and
 * refreshes the view. getView fills a cached row with the order's amount, creation time, a coin
 * figure and a status label chosen from the order's status code.
 */
package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.OrderResult;
import com.nortevik.suishoufan.utils.NumberUtils;
import com.nortevik.suishoufan.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 before setData. setData stores the caller's list itself, and
     * a null list would make getCount throw.
     */
    private List<OrderResult.Order> orders = new ArrayList<>();

    public OrderListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<OrderResult.Order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow an order when the list is reordered
        // or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final OrderResult.Order item = (OrderResult.Order) getItem(position);
        ViewHolder holder;
        // Only a fresh row pays for inflation and the four findViewById lookups; recycled rows
        // reuse the holder stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, null);
            holder = new ViewHolder();
            holder.mMoney = (TextView) convertView.findViewById(R.id.money);
            holder.mTime = (TextView) convertView.findViewById(R.id.time);
            holder.mState = (TextView) convertView.findViewById(R.id.state);
            holder.mCoin = (TextView) convertView.findViewById(R.id.coin);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        int amount = item.getAmount();
        long time = item.getCreated();
        holder.mMoney.setText("金额 " + NumberUtils.intToStringMoney(amount) + " 元");
        holder.mTime.setText(TimeUtil.yyyyMMDDhhmm(time));
        // The coin figure is the raw amount times 20; for example, an amount of 150 shows "3000
        // 金豆".
        holder.mCoin.setText(amount * 20 + " 金豆");

        // Every branch sets both color and text, so a recycled row never keeps the previous
        // order's state. Status 4 maps to withdraw_success, 5 to withdraw_failed, and any other
        // code to withdrawing.
        if (item.getStatus() == 4) {
            holder.mState.setTextColor(mContext.getResources().getColor(R.color.c21c));
            holder.mState.setText(mContext.getResources().getString(R.string.withdraw_success));
        } else if (item.getStatus() == 5) {
            holder.mState.setTextColor(mContext.getResources().getColor(R.color.ff994d));
            holder.mState.setText(mContext.getResources().getString(R.string.withdraw_failed));
        } else {
            holder.mState.setTextColor(mContext.getResources().getColor(R.color.ccccc));
            holder.mState.setText(mContext.getResources().getString(R.string.withdrawing));
        }

        return convertView;
    }

    class ViewHolder {
        TextView mMoney, mTime, mState, mCoin;
    }

}
