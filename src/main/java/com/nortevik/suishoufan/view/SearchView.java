/*
 * Callbacks for a search screen: the Sougou hot list and a Sougou search load, each reporting
 * success or failure.
 */
package com.nortevik.suishoufan.view;

import com.nortevik.suishoufan.bean.SougouHotResult;
import com.nortevik.suishoufan.common.BaseView;

import java.util.List;

public interface SearchView extends BaseView{

    void getSougouHotSuccess(List<SougouHotResult> sogouHotList);

    void getSougouHotFailed();

    void loadSougouSearchSuccess();

    void loadSougouSearchFailed();
}
