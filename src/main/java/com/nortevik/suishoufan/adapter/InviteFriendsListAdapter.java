/*
 * Lists invited users with the amount each has produced. setData replaces the backing list and
 * redraws. getView inflates item_invite_friends_list once per new row and caches the user id and
 * money views in a ViewHolder tag. It then writes the id and the sum, converted to a money string.
 */
package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.NextUserResult;
import com.nortevik.suishoufan.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendsListAdapter extends BaseAdapter {

    /**
     * Starts empty so the list shows no rows before setData; setData stores the caller's list
     * itself, not a copy.
     */
    private List<NextUserResult.ListBean> listBeans = new ArrayList<>();

    private Context mContext;

    public InviteFriendsListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<NextUserResult.ListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder holder;
        NextUserResult.ListBean listBean = (NextUserResult.ListBean) getItem(position);
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_friends_list, null);
            holder = new ViewHolder();

            holder.mUserId = view.findViewById(R.id.user_id_text);
            holder.mMoney = view.findViewById(com.solnofen.toutiaozhuanqian.R.id.money_text);

            view.setTag(holder);
        }else {
            view=convertView;
            holder= (ViewHolder) view.getTag();
        }
        // The empty-string prefix forces the String overload of setText, whatever type the id has.
        holder.mUserId.setText(""+listBean.getUser_id());
        // The sum is turned into an int with Integer.valueOf and then formatted by
        // NumberUtils.intToStringMoney before the currency suffix is added.
        int sum = Integer.valueOf(listBean.getSum());
        holder.mMoney.setText(NumberUtils.intToStringMoney(sum)+"元");

        return view;
    }

    class ViewHolder {
        TextView mUserId;
        TextView mMoney;
    }
}
