/*
 * Screen for exchanging gold beans (金豆) into cash: every unit of the chosen number costs 200 beans
 * and pays 0.1 yuan. The presenter first loads the user's bean totals into getUserInfoSuccess,
 * which sets the spendable balance. The count can be typed, stepped with the add and reduce
 * buttons, or set to the most the balance allows; a text watcher keeps the cost and money labels
 * in step. Confirming checks the cost against the balance, asks the presenter to exchange, and on
 * success updates the local balance, preferences and other listeners.
 */
package com.nortevik.suishoufan.menu.me;

import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.bean.UserInfoResult;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.event.RefreshUserInfoEvent;
import com.nortevik.suishoufan.presenter.JdExchangePresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.JdExchangeView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;

public class JdExchangeActivity extends BaseActivity implements View.OnClickListener,JdExchangeView{

    /**
     * Count of units to exchange, shared by the text box, the buttons and the confirm step; it
     * starts at 10.
     */
    private int number = 10;

    @BindView(com.solnofen.toutiaozhuanqian.R.id.back_img)
    LinearLayout mBackImg;
    @BindView(R.id.jd_balance)
    TextView mJdBalance;
    @BindView(R.id.jd_total)
    TextView mJdTotal;
    @BindView(R.id.reduce_layout)
    LinearLayout mReduceLayout;
    @BindView(R.id.add_layout)
    LinearLayout mAddLayout;
    @BindView(R.id.jd_num)
    EditText mJdNum;
    @BindView(com.solnofen.toutiaozhuanqian.R.id.money_text)
    TextView mMoney;
    @BindView(R.id.reduce_jd_text)
    TextView mReduceJd;
    @BindView(R.id.ensure_exchange_btn)
    TextView mEnsureExchangeBtn;
    @BindView(R.id.all_jd_exchange)
    TextView mAllJdExchange;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jd_exchange;
    }

    private JdExchangePresenter jdExchangePresenter;

    private int user_id;
    /**
     * Spendable beans, total minus used; it stays 0 until user info loads, so until then any
     * positive count fails the balance check.
     */
    private int total_can_use_coin;
    /**
     * Cost of the last confirmed exchange; exchangeSuccess and the dialog read it after the reply.
     */
    private int exchangeTotal;
    private int used_coin;

    @Override
    public void initView() {
        initListener();
        user_id = PrefUtil.getInt(this,"union_id");
        jdExchangePresenter = new JdExchangePresenter(this,this);
        jdExchangePresenter.loadUserInfo("API_TOKEN_PLACEHOLDER",user_id);
        mJdNum.setText(String.valueOf(number));
        // Same arithmetic as the text watcher, done once for the starting count: 10 units give
        // money 1.0 and "-2000金豆".
        DecimalFormat df = new DecimalFormat("0.0");
        double jdMoney = number*0.1;
        int jdBean = number*200;
        mMoney.setText(df.format(jdMoney));
        mReduceJd.setText("-"+jdBean+"金豆");
    }

    private void initListener() {
        mEnsureExchangeBtn.setOnClickListener(this);
        mAddLayout.setOnClickListener(this);
        mReduceLayout.setOnClickListener(this);
        mBackImg.setOnClickListener(this);
        mAllJdExchange.setOnClickListener(this);
        // Every change to the text, typed or set by the buttons, passes through afterTextChanged,
        // which recomputes number and both labels.
        mJdNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = mJdNum.getText().toString();
                if (!TextUtils.isEmpty(string)){
                    // A single leading zero is dropped before parsing, so "05" gives 5, while "0"
                    // alone stays 0.
                    if (string.startsWith("0") && string.length()>1){
                        string = string.substring(1,string.length());
                        number = Integer.valueOf(string);
                    }else{
                        number = Integer.valueOf(string);
                    }
                }else{
                    // An empty box counts as 0 units, so the labels show 0.0 and "-0金豆".
                    number = 0;
                }
                DecimalFormat df = new DecimalFormat("0.0");
                double jdMoney = number*0.1;
                int jdBean = number*200;
                mMoney.setText(df.format(jdMoney));
                mReduceJd.setText("-"+jdBean+"金豆");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.reduce_layout:
                // The count never goes below zero through the reduce button.
                if (number == 0){
                    number = 0;
                }else {
                    number --;
                }
                // Setting the text fires the watcher, which updates the money and bean labels; the
                // buttons rely on this rather than updating the labels themselves.
                mJdNum.setText(String.valueOf(number));
                break;
            case R.id.add_layout:
                number ++;
                mJdNum.setText(String.valueOf(number));
                mReduceLayout.setClickable(true);
                break;
            case com.solnofen.toutiaozhuanqian.R.id.back_img:
                finish();
                break;
            case R.id.all_jd_exchange:
                MobclickAgent.onEvent(mContext,"dh_all");
                // Integer division takes the largest count the balance covers: a balance of 4150
                // gives 20 units, which cost 4000 beans.
                number = total_can_use_coin/200;
                mJdNum.setText(String.valueOf(number));
                mReduceLayout.setClickable(true);
                break;
            case R.id.ensure_exchange_btn:
                MobclickAgent.onEvent(mContext,"dh_qr");
                exchangeTotal = number*200;
                // The request is only sent when the cost fits in the spendable balance; otherwise
                // a toast explains and nothing is sent.
                if (exchangeTotal <= total_can_use_coin){
                    showProgressDialog();
                    jdExchangePresenter.exchangeJd("API_TOKEN_PLACEHOLDER",user_id,exchangeTotal);
                }else {
                    showToast(R.string.jd_exchange_tips);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void exchangeSuccess() {
        cancelProgressDialog();
        // The dialog reads exchangeTotal and the current money label, which still match the
        // confirmed count at this point.
        alertDialog();
        // The balance is updated locally from the confirmed cost instead of being reloaded from
        // the server.
        total_can_use_coin -= exchangeTotal;
        used_coin += exchangeTotal;
        // The new spendable and used totals are written to preferences so other screens that read
        // those keys see them.
        PrefUtil.put(this,"can_user_gold_bean",total_can_use_coin);
        PrefUtil.put(this,"used_gold_bean",used_coin);
        mJdBalance.setText(total_can_use_coin+"");
        // The event lets any listeners refresh their user info after the exchange.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    @Override
    public void exchangeFailed() {
        cancelProgressDialog();
    }

    private void alertDialog(){
        final AlertDialog alertDialog = new AlertDialog.Builder(this,R.style.ExchangeDialog).create();
        alertDialog.show();
        View v=getLayoutInflater().inflate(R.layout.item_ensure_exchange_dailog,null);
        alertDialog.setContentView(v);
        Window window = alertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AlertDialog_AppCompat);
        alertDialog.setCanceledOnTouchOutside(false);
        TextView jine = (TextView)v.findViewById(R.id.tv_jine);
        TextView duihuan = (TextView)v.findViewById(R.id.tv_duihaun);
        // Both dialog texts come from the exchange just confirmed: the money label with a yuan
        // suffix, and the bean cost.
        jine.setText("+"+mMoney.getText().toString()+"元");
        duihuan.setText("成功兑换"+exchangeTotal+"金豆");
        alertDialog.findViewById(R.id.ensure_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        alertDialog.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

    }

    @Override
    public void getUserInfoSuccess(UserInfoResult.UserInfo userInfo) {
        int total_gold_bean = userInfo.getTotal_gold_bean();
        used_coin = userInfo.getUsed_gold_bean();
        // The spendable balance is the total earned minus the amount already used; the used amount
        // is kept for the success update.
        total_can_use_coin = total_gold_bean-used_coin;
        mJdBalance.setText(total_can_use_coin+"");
        mJdTotal.setText(total_gold_bean+"");
    }

    @Override
    public void getUserInfoFailed() {

    }
}
