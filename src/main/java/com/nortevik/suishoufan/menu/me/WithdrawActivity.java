/*
 * Drives the withdrawal screen: on start it reads the stored user id and cached balance, then asks
 * WithdrawPresenter for the task list, the linked payout accounts and fresh user info, and the
 * presenter answers through the WithdrawView callbacks below. Those callbacks set the shared state
 * hasTask, hasBindAlipay, list and can_used_cash, which the withdraw button's click handler reads
 * to pick one of three dialogs. Tier taps only change amount and the highlighting, while the order
 * itself is placed from the account-list dialog with the selected account and the current amount.
 * Event-bus messages reload the account list or user info, and onDestroy detaches the presenter
 * and unregisters from the bus.
 */
package com.nortevik.suishoufan.menu.me;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.solnofen.juhuijie.network.MySubscriber;
import com.solnofen.juhuijie.network.RxCompose;
import com.umeng.analytics.MobclickAgent;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.adapter.AlipayListAdapter;
import com.nortevik.suishoufan.bean.AlipayResult;
import com.nortevik.suishoufan.bean.TaskResult;
import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.event.RefreshAlipayEvent;
import com.nortevik.suishoufan.event.RefreshUserInfoEvent;
import com.nortevik.suishoufan.event.TaskEvent;
import com.nortevik.suishoufan.network.Http;
import com.nortevik.suishoufan.presenter.WithdrawPresenter;
import com.nortevik.suishoufan.utils.NumberUtils;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.WithdrawView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener, WithdrawView {

    /**
     * Passed unchanged as the first argument of every presenter call in this class.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";

    @BindView(com.solnofen.toutiaozhuanqian.R.id.back_img)
    LinearLayout mBack;

    @BindView(R.id.record_text)
    TextView mRecord;

    @BindView(R.id.exchange_btn)
    TextView mExchangeBtn;

    @BindView(R.id.can_withdraw_money)
    TextView mWithdrawMoney;

    @BindView(R.id.zhifubao_info_layout)
    RelativeLayout mZhifubaoingoLayout;

    @BindView(R.id.ten_yuan_layout)
    RelativeLayout mTenLayout;

    @BindView(R.id.ten_yuan)
    TextView mTen;

    @BindView(R.id.ten_duijiao_img)
    ImageView mTenIcon;

    @BindView(R.id.twenty_yuan_layout)
    RelativeLayout mTwentyLayout;

    @BindView(R.id.twenty_yuan)
    TextView mTwenty;

    @BindView(R.id.twenty_duijiao_img)
    ImageView mTwentyIcon;

    @BindView(R.id.fifity_yuan_layout)
    RelativeLayout mFiftyLayout;

    @BindView(R.id.fifity_yuan)
    TextView mFifity;

    @BindView(R.id.fifity_duijiao_img)
    ImageView mFiftyIcon;

    @BindView(R.id.withdraw_button)
    TextView mWithdrawBtn;

    @BindView(R.id.alipay_name)
    TextView mAlipayName;

    @BindView(R.id.alipay_account)
    TextView mAlipayAccount;

    @BindView(R.id.btn_binding)
    TextView mTextViewBinding;
    @BindView(R.id.tv_xiugai)
    TextView mTextViewXiugai;

    private WithdrawPresenter withdrawPresenter;

    /**
     * Read once in initView from the preference key "union_id" and sent with every request,
     * including the account edit.
     */
    private int user_id;
    /**
     * Index into list of the account an order will use; reset to 0 whenever a non-empty list loads
     * and moved by taps in the account-list dialog.
     */
    private int selectPosition = 0;
    /**
     * Withdrawal tier sent as a string; its default equals the first tier's value, so pressing
     * withdraw without touching a tier orders that tier.
     */
    private String amount = "1000";

    /**
     * Withdrawable balance as an int, formatted for display by NumberUtils.intToStringMoney and
     * mirrored in preferences under the same key.
     */
    private int can_used_cash;

    /**
     * Accounts from the last non-empty account-list response; null until one arrives, and entry 0
     * is the one shown in the header.
     */
    private List<AlipayResult.Alipay> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {

        user_id = PrefUtil.getInt(this, "union_id");

        withdrawPresenter = new WithdrawPresenter(this, this);
        // Its answer sets hasTask through getTaskListSuccess, which the withdraw button reads.
        withdrawPresenter.loadTaskList(APP_KEY, user_id);

        getAlipayList();

        // The cached value from preferences is shown first, until the user info loaded here
        // replaces it.
        can_used_cash = PrefUtil.getInt(this, "can_used_cash");

        mWithdrawMoney.setText(NumberUtils.intToStringMoney(can_used_cash) + "元");
        // The fresh figure arrives in getUserInfoSuccess, which also rewrites the cached copy.
        withdrawPresenter.loadUserInfo(APP_KEY, user_id);

        initListener();

        // The Handler is created here on the UI thread, so the notice check runs 500 ms later on
        // that same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showTanchuang();
            }
        }, 500);
    }

    private void showTanchuang() {
        // The notice is only shown before a fixed cut-off time (epoch seconds)
        if (System.currentTimeMillis() / 1000 < 1550073600) {

            // The inflated layout supplies its own close control: tapping tv_zhidao dismisses the
            // dialog.
            final AlertDialog mAlertDialo = new AlertDialog.Builder(WithdrawActivity.this).create();
            View view = getLayoutInflater().inflate(R.layout.view_tixian_tongzhi, null);
            TextView mTextViewzhidao = view.findViewById(R.id.tv_zhidao);
            mTextViewzhidao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialo.dismiss();

                }
            });

            mAlertDialo.setView(view);
            mAlertDialo.show();

        }
    }

    private void getAlipayList() {
        withdrawPresenter.getAlipayList(APP_KEY, user_id);
    }

    /**
     * Every clickable view routes to onClick below, which switches on the view id.
     */
    private void initListener() {
        mBack.setOnClickListener(this);
        mRecord.setOnClickListener(this);
        mExchangeBtn.setOnClickListener(this);
        mTenLayout.setOnClickListener(this);
        mTwentyLayout.setOnClickListener(this);
        mFiftyLayout.setOnClickListener(this);
        mZhifubaoingoLayout.setOnClickListener(this);
        mWithdrawBtn.setOnClickListener(this);
        mTextViewBinding.setOnClickListener(this);
        mTextViewXiugai.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread, so the reload request always starts from the UI thread,
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshAlipayEvent event) {
        getAlipayList();
    }

    /**
     * Same pattern for user info, whose callback refreshes the balance label and its cached copy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshUserInfoEvent event) {
        withdrawPresenter.loadUserInfo(APP_KEY, user_id);
    }


    /**
     * Highlights by background and text colour, and shows the tick only on the selected tier.
     */
    private void selected(TextView view, View indicator) {
        view.setBackgroundResource(R.drawable.shape_withdraw_type_light);
        view.setTextColor(getResources().getColor(R.color.yellow_text));
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of selected; INVISIBLE rather than GONE keeps the tick's layout space, so the
     * tiers do not shift when selection changes.
     */
    private void unselected(TextView view, View indicator) {
        view.setBackgroundResource(R.drawable.shape_withdraw_type);
        view.setTextColor(getResources().getColor(R.color.c212121));
        indicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // This id comes from the other package's R class, matching the @BindView on mBack.
            case com.solnofen.toutiaozhuanqian.R.id.back_img:
                finish();
                break;
            case R.id.record_text:
                MobclickAgent.onEvent(mContext, "tx_jilu");
                startActivity(new Intent(this, TixianActivity.class));
                break;

            case R.id.btn_binding:
                MobclickAgent.onEvent(mContext, "tx_bangdingzfb");

                startActivity(new Intent(this, BindAlipayActivity.class));
                break;
            case R.id.exchange_btn:
                startActivity(new Intent(this, JdExchangeActivity.class));
                break;
            // Each tier case highlights its own tile, clears the other two and sets amount, so
            // exactly one tier looks selected after any tap; e.g. tapping the middle tile sets
            // amount to "2000".
            case R.id.ten_yuan_layout:
                selected(mTen, mTenIcon);
                unselected(mTwenty, mTwentyIcon);
                unselected(mFifity, mFiftyIcon);
                amount = "1000";
                break;
            case R.id.twenty_yuan_layout:
                unselected(mTen, mTenIcon);
                selected(mTwenty, mTwentyIcon);
                unselected(mFifity, mFiftyIcon);
                amount = "2000";
                break;
            case R.id.fifity_yuan_layout:
                unselected(mTen, mTenIcon);
                unselected(mTwenty, mTwentyIcon);
                selected(mFifity, mFiftyIcon);
                amount = "5000";
                break;
            case R.id.tv_xiugai:
                // Edits entry 0 of list, the same account that is shown in the header.
                showAlterAccoutDialog(list.get(0));
                break;
            case R.id.withdraw_button:

                // Both flags start false and are only set by presenter callbacks, so a tap before
                // the account list arrives shows the bind dialog. A bound account with no type-1
                // task opens the account picker, and one with such a task opens the task dialog.
                if (hasBindAlipay) {

                    if (!hasTask) {
                        alertAlipayListDialog(list);
                    } else {
                        alertTaskDialog();
                    }
                } else {
                    alertBindAlipayDialog();
                }
                break;
        }
    }

    /**
     * Prefills the two fields from the given account and, on submit, sends the edited account
     * value and name together with the account id and user_id. On success the returned account
     * replaces list entry 0 and the header labels, and the dialog closes.
     */
    private void showAlterAccoutDialog(final AlipayResult.Alipay mAlipay) {
        final AlertDialog mAlertDialo = new AlertDialog.Builder(WithdrawActivity.this).create();
        View view = getLayoutInflater().inflate(R.layout.view_xiugaizfb_account, null);

        final TextView mTextViewnName = view.findViewById(R.id.et_account_name);
        final TextView mTextViewValue = view.findViewById(R.id.et_account_value);

        TextView submitView = view.findViewById(R.id.tv_submit);
        mTextViewnName.setText(mAlipay.getName());
        mTextViewValue.setText(mAlipay.getAccount() + "");
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Http.getDefault().editAccount(mTextViewValue.getText().toString(), mAlipay.getId(), user_id, mTextViewnName.getText().toString())
                        .compose(RxCompose.INSTANCE.<AlipayResult.Alipay>handleResult((LifecycleOwner) mContext))
                        .subscribe(new MySubscriber<AlipayResult.Alipay>(mContext, "请稍候", "") {
                            @Override
                            protected void onSuccess(AlipayResult.Alipay alipay) {
                                // Keeps list in step with the header, so the next edit or order
                                // uses the updated account.
                                list.set(0, alipay);
                                showToast("修改成功！");
                                mAlertDialo.dismiss();
                                mAlipayName.setText(alipay.getName());
                                mAlipayAccount.setText(alipay.getAccount());

                            }
                        });
            }
        });
        mAlertDialo.setView(view);
        mAlertDialo.show();

    }

    private void alertTaskDialog() {
        // show runs before setContentView so the custom layout replaces the dialog's default
        // content; findViewById on the dialog only finds the layout's views after that.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.ExchangeDialog).create();
        dialog.show();

        dialog.setContentView(R.layout.item_withdraw_dailog);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AlertDialog_AppCompat);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(R.id.go_task_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts TaskEvent(3) for other subscribers, then closes this screen.
                EventBus.getDefault().post(new TaskEvent(3));
                finish();
            }
        });
    }


    /**
     * Bottom dialog listing the accounts. Tapping an item marks it selected and stores its index
     * in selectPosition, and the ensure button places the order with that account and the current
     * amount. The parameter shadows the field; the withdraw button passes the field itself, so the
     * selection flags are written on the shared objects.
     */
    private void alertAlipayListDialog(final List<AlipayResult.Alipay> list) {

        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.ExchangeDialog).create();
        alertDialog.show();

        alertDialog.setContentView(R.layout.item_alipay_list_dailog);
        Window window = alertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AlertDialog_AppCompat);
        alertDialog.setCanceledOnTouchOutside(true);
        ListView listView = (ListView) alertDialog.findViewById(com.solnofen.toutiaozhuanqian.R.id.list_view);
        final AlipayListAdapter adapter = new AlipayListAdapter(this);
        listView.setAdapter(adapter);

        // The entry at selectPosition already carries its selected flag, set either by
        // getAlipayListSuccess or by an earlier tap.
        adapter.setData(list);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AlipayResult.Alipay alipay = list.get(position);

                selectPosition = position;
                // Clears every flag first so only the tapped account stays selected, then hands
                // the list to the adapter again so it redraws the marks.
                for (AlipayResult.Alipay item : list) {
                    item.setSelected(false);
                }

                alipay.setSelected(true);


                adapter.setData(list);

            }
        });
        alertDialog.findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        alertDialog.findViewById(R.id.ensure_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the index left by the last tap, or 0 from the latest list load.
                AlipayResult.Alipay alipay = list.get(selectPosition);

                // The progress dialog is closed again in makeWithdrawOrderSuccess or
                // makeWithdrawOrderFailed.
                showProgressDialog();
                withdrawPresenter.makeWithdrawOrder(APP_KEY, user_id, alipay.getAccount(), alipay.getName(), amount);
                alertDialog.cancel();
            }
        });

        alertDialog.findViewById(R.id.add_aliapy_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker closes as the bind screen opens, so the next withdraw tap builds a
                // new picker from the list field as it then stands.
                startActivity(new Intent(WithdrawActivity.this, BindAlipayActivity.class));
                alertDialog.cancel();
            }
        });
    }

    /**
     * Shown when no account is bound; unlike the other two dialogs, touching outside does not
     * close it, which leaves the bind button as the way forward.
     */
    private void alertBindAlipayDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.ExchangeDialog).create();
        alertDialog.show();

        alertDialog.setContentView(R.layout.item_bind_alipay_dailog);
        Window window = alertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AlertDialog_AppCompat);
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.findViewById(R.id.bind_alipay_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WithdrawActivity.this, BindAlipayActivity.class));
                alertDialog.cancel();
            }
        });
    }

    /**
     * Both default to false until the account-list and task-list callbacks set them; only the
     * withdraw button reads them.
     */
    private boolean hasBindAlipay;
    private boolean hasTask;

    @Override
    public void getTaskListFailed() {

    }

    @Override
    public void getTaskListSuccess(List<TaskResult.Task> list) {
        // Collects tasks of type 1, and hasTask is true when at least one exists; e.g. types [2,
        // 1, 1] give two matches and true, while an empty list gives false.
        List<TaskResult.Task> taskList = new ArrayList<>();
        for (TaskResult.Task item : list) {
            if (item.getType() == 1) {
                taskList.add(item);
            }
        }
        if (taskList.size() > 0) {
            hasTask = true;
        } else {
            hasTask = false;
        }
    }

    @Override
    public void makeWithdrawOrderSuccess(String result) {
        showToast(getString(R.string.withdraw_success_tip));
        // Reloads user info so that the balance label and its cache reflect the withdrawal.
        withdrawPresenter.loadUserInfo(APP_KEY, user_id);
        cancelProgressDialog();
    }

    @Override
    public void makeWithdrawOrderFailed() {
        showToast(getString(R.string.withdraw_failed_tip));
        cancelProgressDialog();
    }

    @Override
    public void getAlipayListSuccess(List<AlipayResult.Alipay> list) {
        // A non-empty list shows the account panel, selects entry 0 and stores the list in the
        // field. An empty one shows the bind button and clears hasBindAlipay, but leaves the field
        // list as it was.
        if (list.size() > 0) {
            mTextViewBinding.setVisibility(View.GONE);
            mZhifubaoingoLayout.setVisibility(View.VISIBLE);
            AlipayResult.Alipay alipay = list.get(0);
            alipay.setSelected(true);
            selectPosition = 0;
            mAlipayName.setText(alipay.getName());
            mAlipayAccount.setText(alipay.getAccount());

            this.list = list;
            hasBindAlipay = true;
        } else {
            hasBindAlipay = false;
            mTextViewBinding.setVisibility(View.VISIBLE);
            mZhifubaoingoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfoResult.UserInfo userInfo) {
        // The balance is total minus used, e.g. 5000 - 1200 = 3800. It is cached in preferences so
        // the next opening shows it before the request returns.
        can_used_cash = userInfo.getTotal_cash() - userInfo.getUsed_cash();
        PrefUtil.put(this, "can_used_cash", can_used_cash);
        mWithdrawMoney.setText(NumberUtils.intToStringMoney(can_used_cash) + "元");
    }

    @Override
    public void getUserInfoFailed() {

    }


    @Override
    protected boolean registerEventBus() {
        // Opts in to event-bus registration, which the two Event subscribers rely on.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter; the unregister call is guarded by isRegistered,
        // so it only runs for a registered instance.
        withdrawPresenter.detachView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
