/*
 * Shows the user's wallet money log. Once the activity exists, the fragment reads the user id,
 * asks the presenter for the log and wires the go-to-task button. A non-empty reply is shown in a
 * recycler view with a closing item added at its end; an empty reply or a failure shows the empty
 * layout instead. The presenter is detached from the view when the fragment detaches.
 */
package com.nortevik.suishoufan.menu.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.adapter.WalletMoneyAdapter;
import com.nortevik.suishoufan.bean.WalletMoneyLogResult;
import com.nortevik.suishoufan.common.AutoLoadRecyclerView;
import com.nortevik.suishoufan.common.BaseFragment;
import com.nortevik.suishoufan.event.TaskEvent;
import com.nortevik.suishoufan.presenter.MoneyLogPresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.MoneyLogView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoneyLogFragment extends BaseFragment implements MoneyLogView{
    @BindView(R.id.recycle_view)
    AutoLoadRecyclerView mRecyclerView;
    @BindView(R.id.no_coin_log_layout)
    ScrollView mNoCoinLayout;
    @BindView(R.id.go_task_btn)
    TextView mGoTask;
    private int user_id;
    private MoneyLogPresenter moneyLogPresenter;
    private WalletMoneyAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.fragment_wallet_detail;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        user_id = PrefUtil.getInt(getContext(),"union_id");
        moneyLogPresenter = new MoneyLogPresenter(this,getContext());
        moneyLogPresenter.getMoneyLog("API_TOKEN_PLACEHOLDER",user_id);
        initListener();
    }

    /**
     * Marks every log entry as item type 1, appends one type-2 item, then builds a new layout
     * manager and adapter each time it is called; the passed list itself is changed.
     */
    private void initRecycle(List<WalletMoneyLogResult.WalletMoneyLog> list) {
        for (int i=0;i<list.size();i++){
            list.get(i).setItemType(1);
        }
        // trailing item of type 2 closes the list
        WalletMoneyLogResult.WalletMoneyLog goTaskItem = new WalletMoneyLogResult.WalletMoneyLog();
        goTaskItem.setItemType(2);
        list.add(goTaskItem);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WalletMoneyAdapter(getContext());
        // The whole log comes in one reply, so no load-more footer follows it.
        adapter.add(list,true,true);
        mRecyclerView.setAdapter(adapter);
    }

    private void initListener() {
        mGoTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a TaskEvent with the value 3 for any subscriber and closes the host
                // activity.
                EventBus.getDefault().post(new TaskEvent(3));
                getActivity().finish();
            }
        });
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onGetMoneyLogSuccess(List<WalletMoneyLogResult.WalletMoneyLog> list) {
        if (list.size()>0){
            initRecycle(list);
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoCoinLayout.setVisibility(View.GONE);
        }else {
            // INVISIBLE hides the list but keeps its space in the layout, unlike GONE.
            mRecyclerView.setVisibility(View.INVISIBLE);
            mNoCoinLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetMoneyLogFailed() {
        mRecyclerView.setVisibility(View.INVISIBLE);
        mNoCoinLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching the presenter here drops its reference to this fragment once the fragment
        // leaves its activity.
        moneyLogPresenter.detachView();
    }
}
