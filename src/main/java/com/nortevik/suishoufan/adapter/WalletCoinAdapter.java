/*
 * Lists coin balance changes with two row kinds. getType sends items whose itemType is 1 to the
 * item_wallet_detail layout with a CoinLogHolder. Every other non-null item goes to the
 * item_wallet_detail_bottom layout with an empty CoinLogBottomHolder. bind fills only the detail
 * rows, with name, time, signed amount and description.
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
import com.nortevik.suishoufan.bean.WalletCoinLogResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;
import com.nortevik.suishoufan.utils.TimeUtil;

public class WalletCoinAdapter extends AutoLoadAdapter<WalletCoinLogResult.WalletCoinLog> {
    public WalletCoinAdapter(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        switch (viewType){
            case 1:
                return inflater.inflate(R.layout.item_wallet_detail, parent, false);
            case 2:
                return inflater.inflate(R.layout.item_wallet_detail_bottom, parent, false);
        }
        return null;
    }

    @Override
    public int getType(int position) {
        // A null item falls back to AutoLoadAdapter's default type instead of being read.
        WalletCoinLogResult.WalletCoinLog item = getItem(position);
        if(item != null){
            if (item.getItemType() == 1){
                return 1;
            }else{
                // Any itemType other than 1, not only 2, becomes the bottom row.
                return  2;
            }
        }
        return super.getType(position);
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                return new CoinLogHolder(view);
            case 2:
                return new CoinLogBottomHolder(view);
        }
        return null;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int position) {
        WalletCoinLogResult.WalletCoinLog item = getItem(position);
        // Bottom rows need no binding, so only CoinLogHolder is filled.
        if (holder instanceof  CoinLogHolder){
            CoinLogHolder holder1 = (CoinLogHolder) holder;
            holder1.mName.setText(item.getName_intro());
            long time = item.getChange_time();
            holder1.mTime.setText(TimeUtil.yyyyMMDDhhmm(time));
            // change_type 1 gets a "+ " prefix and the ff8661 color; for example, change_money 30
            // shows "+ 30金豆". Any other type prints the stored value with no prefix, in c76dd44.
            if (item.getChange_type()==1){
                holder1.mCoin.setText("+ " + item.getChange_money() + "金豆");
                holder1.mCoin.setTextColor(mContext.getResources().getColor(R.color.ff8661));
            }else {
                holder1.mCoin.setText(item.getChange_money() + "金豆");
                holder1.mCoin.setTextColor(mContext.getResources().getColor(R.color.c76dd44));
            }
            holder1.mContent.setText(item.getName_discription());
        }
    }

    private class CoinLogHolder extends RecyclerView.ViewHolder {

        private TextView mName, mCoin, mContent, mTime;

        public CoinLogHolder(@NonNull View view) {
            super(view);
            mName = (TextView) view.findViewById(R.id.name);
            mCoin = (TextView) view.findViewById(R.id.coin);
            mContent = (TextView) view.findViewById(R.id.content);
            mTime = (TextView) view.findViewById(R.id.time);
        }
    }

    /**
     * Holds no views; its layout is shown as it is.
     */
    private class CoinLogBottomHolder extends RecyclerView.ViewHolder {

        public CoinLogBottomHolder(@NonNull View view) {
            super(view);
        }
    }
}
