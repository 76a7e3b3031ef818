/*
 * Success and failure callbacks, one pair per profile field update; only the avatar success passes
 * data, a path string.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.common.BaseView;

public interface UserInfoView extends BaseView {
    void updateSexSuccess();
    void updateSexFailed();

    void updateAgeSuccess();
    void updateAgeFailed();

    void updateNickSuccess();
    void updateNickFailed();

    void updateAvatarSuccess(String path);
    void updateAvatarFailed();

    void updateResumeSuccess();
    void updateResumeFailed();
}
