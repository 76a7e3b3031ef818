/*
 * Backs a list of Alipay accounts through BaseAdapter. setData swaps in a new list and asks the
 * list view to redraw, and the count and item lookups read that list. getView inflates a row only
 * when no recycled view is offered, caches its two child views in a ViewHolder kept as the view
 * tag, then fills in the account text and a selected or unselected icon for the item.
 */
package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.AlipayResult;

import java.util.ArrayList;
import java.util.List;

public class AlipayListAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setData; setData replaces the reference, so the
     * adapter then shares the caller's list object.
     */
    private List<AlipayResult.Alipay> alipays = new ArrayList<>();
    private Context mContext;

    public AlipayListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<AlipayResult.Alipay> alipays) {
        this.alipays = alipays;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return alipays.size();
    }

    @Override
    public Object getItem(int position) {
        return alipays.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder holder;
        // A recycled row keeps its old holder, so the text and both icon branches below are set on
        // every call; otherwise a previous item's text or icon could show.
        AlipayResult.Alipay alipay = (AlipayResult.Alipay) getItem(position);
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_alipay_list, null);
            holder = new ViewHolder();

            holder.mAlipayImg = view.findViewById(R.id.select_img);
            holder.mAlipayAccount = view.findViewById(R.id.alipay_account);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.mAlipayAccount.setText(alipay.getAccount() + " (" + alipay.getName() + ")");
        if (alipay.isSelected()) {
            holder.mAlipayImg.setImageResource(R.drawable.alipay_selected);
        } else {
            holder.mAlipayImg.setImageResource(R.drawable.alipay_unselected);
        }

        return view;
    }

    class ViewHolder {
        ImageView mAlipayImg;
        TextView mAlipayAccount;
    }
}
