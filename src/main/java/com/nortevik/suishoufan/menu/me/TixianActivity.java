/*
 * Shows the user's orders. initView asks OrderPresenter for the orders of the stored user id.
 * getOrderListSuccess fills OrderListAdapter and switches between the list and an empty-state
 * layout.
 */
package com.nortevik.suishoufan.menu.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.solnofen.toutiaozhuanqian.R;
import com.nortevik.suishoufan.adapter.OrderListAdapter;
import com.nortevik.suishoufan.bean.OrderResult;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.presenter.OrderPresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.OrderView;

import java.util.List;

public class TixianActivity extends BaseActivity implements OrderView {

    @BindView(R.id.back_img)
    LinearLayout mBackImg;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(com.nortevik.suishoufan.R.id.no_order_layout)
    LinearLayout mNoOrderLayout;
    private OrderListAdapter adapter;
    private OrderPresenter orderPresenter;

    @Override
    public int getLayoutId() {
        return com.nortevik.suishoufan.R.layout.activity_tixian;
    }

    @Override
    public void initView() {
        int user_id = PrefUtil.getInt(this, "union_id");
        orderPresenter = new OrderPresenter(this, this);
        orderPresenter.getOrderList("YOUR_ACCESS_TOKEN", user_id);
        // The adapter takes this activity as context and is attached with no rows.
        // getOrderListSuccess later pushes the orders into it.
        adapter =new OrderListAdapter(this);
        mListView.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getOrderListSuccess(List<OrderResult.Order> list) {
        // A non-empty list is shown, and the empty layout becomes INVISIBLE, which keeps its
        // space. With zero orders the list becomes GONE, the empty layout is shown, and the
        // adapter is left untouched.
        if (list.size() > 0) {
            adapter.setData(list);
            mListView.setVisibility(View.VISIBLE);
            mNoOrderLayout.setVisibility(View.INVISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
            mNoOrderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getOrderListFailed() {

    }
}
