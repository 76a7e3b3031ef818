/*
 * Renders wallet money log entries on top of AutoLoadAdapter using two row kinds: type 1 for a
 * detail row and type 2 for a bottom row. getType picks the kind from each item's getItemType,
 * createView inflates the matching layout, createHolder wraps it in the matching holder, and bind
 * fills only detail rows. The numbers 1 and 2 must match across these three methods, or a row gets
 * no view or no holder.
 */
package com.nortevik.suishoufan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.WalletMoneyLogResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;
import com.nortevik.suishoufan.utils.NumberUtils;
import com.nortevik.suishoufan.utils.TimeUtil;

public class WalletMoneyAdapter extends AutoLoadAdapter<WalletMoneyLogResult.WalletMoneyLog> {

    public WalletMoneyAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent, int viewType, LayoutInflater inflater) {

        View view;
        // Any type other than 1 or 2 yields a null view here, and createHolder likewise returns
        // null for it.
        switch (viewType) {

            case 1:
                view = inflater.inflate(R.layout.item_wallet_detail, parent, false);
                break;

            case 2:
                view = inflater.inflate(R.layout.item_wallet_detail_bottom, parent, false);
                break;

            default:
                view = null;
        }
        return view;
    }

    @Override
    public int getType(int position) {
        WalletMoneyLogResult.WalletMoneyLog item = getItem(position);
        // Item type 1 maps to row type 1 and every other value, including 0, maps to 2; only a
        // null item falls back to the base class's type.
        if(item != null) {
            if (item.getItemType() == 1) {
                return 1;
            } else {
                return 2;
            }
        }
        return super.getType(position);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, ViewGroup parent, int type) {
        switch (type) {
            case 1:
                return new CoinLogHolder(view);

            case 2:
                return new CoinLogBottomHolder(view);

            default:
                return null;
        }
    }


    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        WalletMoneyLogResult.WalletMoneyLog item = getItem(position);

        // Bottom rows stay as inflated, since CoinLogBottomHolder has no views to fill.
        if (holder instanceof CoinLogHolder) {
            CoinLogHolder h = (CoinLogHolder) holder;
            h.mName.setText(item.getName_intro());

            String time = TimeUtil.yyyyMMDDhhmm(item.getChange_time());
            h.mTime.setText(time);

            int changeType = item.getChange_type();
            // Integer.parseInt throws NumberFormatException if change_money is null or is not
            // whole-number text, such as a decimal.
            int money = Integer.parseInt(item.getChange_money());

            // Only change type 1 gets a leading plus and the ff8661 color; any other value shows
            // the formatted amount with no added sign in c76dd44. For example, change_money 150
            // with type 1 reads "+", then intToStringMoney(150), then 元.
            if (changeType == 1) {
                h.mCoin.setText("+" + NumberUtils.intToStringMoney(money) + "元");
                h.mCoin.setTextColor(mContext.getResources().getColor(R.color.ff8661));
            } else {
                h.mCoin.setText(NumberUtils.intToStringMoney(money) + "元");
                h.mCoin.setTextColor(mContext.getResources().getColor(R.color.c76dd44));
            }
        }
    }

    private class CoinLogHolder extends RecyclerView.ViewHolder {

        private TextView mName;
        private TextView mCoin;
        private TextView mContent;
        private TextView mTime;

        public CoinLogHolder(@NonNull View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.name);
            mCoin = itemView.findViewById(R.id.coin);
            mContent = itemView.findViewById(R.id.content);
            mTime = itemView.findViewById(R.id.time);
        }
    }

    private class CoinLogBottomHolder extends RecyclerView.ViewHolder {

        public CoinLogBottomHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
