/*
 * Shows and edits the user's profile (sex, birthday, nickname, resume text and avatar), first
 * filled from values cached in PrefUtil. Row clicks open bottom dialogs, a date picker, the image
 * picker or child screens. Sex, birthday and avatar changes go through UserInfoPresenter, which
 * answers through this class's UserInfoView success and failure callbacks, where the progress
 * dialog is closed and the cache updated. The sex, birthday and pick_time fields carry the pending
 * value between a request and its callback. Logging out clears the cache, posts refresh events and
 * closes the screen.
 */
package com.nortevik.suishoufan.menu.me;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.umeng.analytics.MobclickAgent;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.event.RefreshTaskListEvent;
import com.nortevik.suishoufan.event.RefreshUserInfoEvent;
import com.nortevik.suishoufan.event.UserStateChanged;
import com.nortevik.suishoufan.presenter.UserInfoPresenter;
import com.nortevik.suishoufan.utils.HeadImageLoader;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.CustomDatePicker;
import com.nortevik.suishoufan.view.UserInfoView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoView {

    /**
     * These are the request codes for starting the resume and nickname screens and also the result
     * codes those screens return, so a TAKE_PHOTO result carries a nickname even though TAKE_PHOTO
     * is the request code used for the resume screen; TAKE_PHOTO also selects the permission
     * toast.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int CHOOSE_PHOTO = 2;

    @BindView(com.solnofen.toutiaozhuanqian.R.id.back_img)
    LinearLayout mBack;
    @BindView(R.id.photo_layout)
    LinearLayout mPhotoLayout;
    @BindView(R.id.sex_layout)
    RelativeLayout mSexLayout;
    @BindView(R.id.age_layout)
    RelativeLayout mAgeLayout;
    @BindView(R.id.resume_layout)
    RelativeLayout mResumeLayout;
    @BindView(R.id.resume_text)
    TextView mResumeTxt;
    @BindView(R.id.exit_login)
    TextView mExitBtn;
    @BindView(R.id.sex_text)
    TextView mSexText;
    @BindView(R.id.nick_text)
    TextView mNickText;
    @BindView(com.solnofen.toutiaozhuanqian.R.id.photo_img)
    CircleImageView mCircleImg;
    @BindView(R.id.age_text)
    TextView mAgeText;

    private Uri imageUri;
    /**
     * Sex code currently shown: 1 is shown as 男, 2 as 女, and any other value leaves the label as
     * laid out. It changes as soon as a choice is made and is reloaded from preferences if the
     * update fails.
     */
    private int sex;
    /**
     * Last confirmed birthday in yyyy-MM-dd form; a newly picked date equal to it sends no
     * request.
     */
    private String birthday;
    private static final int MSG_PICK_TIME = 1;
    private Handler handler;
    /**
     * Most recently picked date, e.g. 1990-05-12 from the picker's 1990-05-12 00:00. The picker
     * callback writes it, and the handler and updateAgeSuccess read it.
     */
    private String pick_time;
    private UserInfoPresenter userInfoPresenter;
    /**
     * Read from the union_id preference and sent with every update request made here.
     */
    private int user_id;
    /**
     * Request code for ImageGridActivity, matched together with ImagePicker.RESULT_CODE_ITEMS in
     * onActivityResult.
     */
    private static final int IMAGE_PICKER = 999;


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        initData();
        initListener();
        user_id = PrefUtil.getInt(this, "union_id");
        userInfoPresenter = new UserInfoPresenter(this, this);
        // The picker callback does not touch views itself: it posts MSG_PICK_TIME, and this
        // handler, created on the thread running initView, sets the label and starts the age
        // update only when the date differs from birthday.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == MSG_PICK_TIME) {
                    mAgeText.setText(pick_time);
                    if (!pick_time.equals(birthday)) {
                        showProgressDialog();
                        userInfoPresenter.updateAge("YOUR_API_TOKEN", user_id, pick_time);
                    }
                }
            }
        };

        // Fill the screen from cached preference values; an empty brief keeps the layout's own
        // resume text.
        sex = PrefUtil.getInt(this, "sex");
        birthday = PrefUtil.getString(this, "birthday");
        String photo_img = PrefUtil.getString(this, "photo_img");
        String nick_name = PrefUtil.getString(this, "nick_name");
        String brief = PrefUtil.getString(this, "brief");
        if (sex == 1) {
            mSexText.setText("男");
        }
        if (sex == 2) {
            mSexText.setText("女");
        }
        mNickText.setText(nick_name);
        if (!TextUtils.isEmpty(brief)) {
            mResumeTxt.setText(brief);
        }
        mAgeText.setText(birthday);
        Glide.with(this).load(photo_img).into(mCircleImg);
    }

    private void initData() {
        // Single-image mode with a camera tile and circular crop: the crop frame is 800 by 800 and
        // the saved output 1000 by 1000, so the first returned item is the finished avatar.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new HeadImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);

        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    private void initListener() {
        mBack.setOnClickListener(this);
        mPhotoLayout.setOnClickListener(this);
        mAgeLayout.setOnClickListener(this);
        mSexLayout.setOnClickListener(this);
        mResumeLayout.setOnClickListener(this);
        // The nickname text itself, not a surrounding row, opens NickActivity.
        mNickText.setOnClickListener(this);
        mExitBtn.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults array counts as a denial here as well as an explicit refusal.
        if (requestCode == TAKE_PHOTO
                && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this, "you denied the permission", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.solnofen.toutiaozhuanqian.R.id.back_img:
                MobclickAgent.onEvent(mContext, "wd_grzl_quit");
                supportFinishAfterTransition();
                break;
            case R.id.photo_layout:
                Intent picker = new Intent(this, ImageGridActivity.class);
                startActivityForResult(picker, IMAGE_PICKER);
                break;
            case R.id.sex_layout:
                alertSexDialog();
                break;
            case R.id.age_layout:
                alertDateDialog();
                break;
            case R.id.resume_layout:
                Intent intent = new Intent(this, ResumeActivity.class);
                startActivityForResult(intent, TAKE_PHOTO);
                break;

            case R.id.nick_text:
                Intent nickIntent = new Intent(this, NickActivity.class);
                startActivityForResult(nickIntent, CHOOSE_PHOTO);
                break;
            case R.id.exit_login:
                // Clears the PrefUtil store, which also drops union_id and the cached profile,
                // then posts three EventBus events before closing.
                PrefUtil.clear(this);
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                EventBus.getDefault().post(new RefreshTaskListEvent());
                EventBus.getDefault().post(new UserStateChanged());
                supportFinishAfterTransition();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The nickname and resume screens report back through their result codes
        switch (resultCode) {
            case TAKE_PHOTO:
                String nickname = data.getStringExtra("nick_name");
                mNickText.setText(nickname);
                break;
            case CHOOSE_PHOTO:
                String resume = data.getStringExtra("resume");
                mResumeTxt.setText(resume);
                break;
        }
        // The picker result is checked separately from the switch above, by both request and
        // result code.
        if (requestCode == IMAGE_PICKER && resultCode == com.lzy.imagepicker.ImagePicker.RESULT_CODE_ITEMS) {
            settingHeadImage(requestCode, resultCode, data);
        }
    }


    @Override
    public void updateNickSuccess() {

    }

    @Override
    public void updateNickFailed() {
    }

    /**
     * Repeats the caller's code checks; a null intent gets a toast instead. With multi mode off,
     * the list's first item is the picked, cropped image, and its path is what gets uploaded.
     */
    private void settingHeadImage(int requestCode, int resultCode, Intent data) {
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(com.lzy.imagepicker.ImagePicker.EXTRA_RESULT_ITEMS);
                showProgressDialog();
                userInfoPresenter.updateAvatar("YOUR_API_TOKEN", user_id, images.get(0).path);
            } else {
                showToast("没有数据");
            }
        }
    }

    /**
     * Bottom dialog with camera, photo and cancel buttons, each of which only dismisses it.
     */
    private void alertPhotoDialog() {
        // The dialog is shown before its content view and window settings are applied, and its
        // buttons are looked up from that replaced content.
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.ExchangeDialog).create();
        alertDialog.show();
        alertDialog.setContentView(R.layout.item_photo_dialog);
        Window window = alertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AlertDialog_AppCompat);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
        alertDialog.findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

         alertDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

    }


    private void alertSexDialog() {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.ExchangeDialog).create();
        alertDialog.show();
        alertDialog.setContentView(R.layout.item_sex_dialog);
        Window window = alertDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AlertDialog_AppCompat);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.findViewById(R.id.man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing the sex already held only closes the dialog; otherwise the label
                // changes at once and the request is sent, with success storing sex and failure
                // reloading it from preferences.
                if (sex != 1) {
                    alertDialog.cancel();
                    showProgressDialog();
                    mSexText.setText("男");
                    userInfoPresenter.updateSex("YOUR_API_TOKEN", user_id, 1);
                    sex = 1;
                } else {
                    alertDialog.cancel();
                }
            }
        });
        alertDialog.findViewById(R.id.woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sex != 2) {
                    alertDialog.cancel();
                    showProgressDialog();
                    mSexText.setText("女");
                    sex = 2;
                    userInfoPresenter.updateSex("YOUR_API_TOKEN", user_id, 2);
                } else {
                    alertDialog.cancel();
                }

            }
        });
         alertDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });

    }

    private void alertDateDialog() {
        String endTime;
        // The current moment, in the picker's yyyy-MM-dd HH:mm format, is passed as the end of the
        // range, with 1950-01-01 00:00 as the start; the picker opens at 1990-01-01 with time
        // columns hidden.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        endTime = format.format(new Date());
        CustomDatePicker datePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Only the date part is kept: 2001-03-09 14:30 becomes 2001-03-09, the same form
                // as the stored birthday.
                pick_time = time.substring(0, 10);
                Message message = new Message();
                message.what = MSG_PICK_TIME;
                handler.sendMessage(message);
            }
        }, "1950-01-01 00:00", endTime);
        datePicker.showSpecificTime(false);
        datePicker.setIsLoop(false);
        datePicker.show("1990-01-01 00:00");
    }


    @Override
    public void updateSexSuccess() {
        showToast("更新性别成功");
        cancelProgressDialog();
        // Persists the sex field, which was already set when the choice was made.
        PrefUtil.put(this, "sex", sex);
    }

    @Override
    public void updateSexFailed() {
        showToast("更新性别失败");
        cancelProgressDialog();
        // On failure the label is blanked rather than restored to the previous value; the field
        // goes back to the saved value, so picking the new one again retries.
        mSexText.setText("");
        sex = PrefUtil.getInt(this, "sex");
    }

    @Override
    public void updateResumeSuccess() {

    }

    @Override
    public void updateResumeFailed() {

    }

    @Override
    public void updateAgeSuccess() {
        // Stores the picked date in preferences and in the birthday field, which the next pick is
        // compared with.
        PrefUtil.put(this, "birthday", pick_time);
        birthday = pick_time;
        cancelProgressDialog();
        showToast("更新年龄成功");
    }

    @Override
    public void updateAgeFailed() {
        cancelProgressDialog();
        // The label is blanked while birthday keeps the last confirmed date, so picking that same
        // date again sends no request.
        mAgeText.setText("");
        showToast("更新年龄失败");
    }

    @Override
    public void updateAvatarSuccess(String url) {
        showToast("更新头像成功");
        // Posted as soon as the server reports success, before the new image has been loaded here.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        cancelProgressDialog();
        // Luban compresses the image at the returned url and Glide shows the compressed file;
        // onError does nothing, so a failed compression leaves the previous avatar on screen.
        Luban.with(this).load(url).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                Glide.with(UserInfoActivity.this).load(file).into(mCircleImg);
            }

            @Override
            public void onError(Throwable e) {

            }
        }).launch();
    }

    @Override
    public void updateAvatarFailed() {
        cancelProgressDialog();
        showToast("更新头像失败");
    }
}
