/*
 * Runs a keyword search screen, with Navigator swapping SearchInfoFragment and
 * SearchResultFragment inside the content container. A non-empty keyword, from either the
 * keyboard's search action or the search button, shows the result fragment and passes the keyword
 * to both fragments. An empty keyword from the button returns to the info fragment, while from the
 * keyboard it only shows a toast. The back button finishes the activity, and the clear button
 * empties the edit box.
 */
package com.nortevik.suishoufan.menu.news;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevik.suishoufan.Navigator;
import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.common.BaseActivity;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.search_edit)
    EditText mSearchEdit;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.close_layout)
    RelativeLayout mClose;
    @BindView(com.solnofen.toutiaozhuanqian.R.id.back_img)
    LinearLayout mImageView;

    Navigator mNavigator;
    SearchInfoFragment mSearchInfoFragment;
    SearchResultFragment mSearchResultFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        // Both fragments are created once here and reused for every search; the info fragment is
        // shown first.
        mNavigator = new Navigator(getSupportFragmentManager(), R.id.content);
        mSearchInfoFragment = new SearchInfoFragment();
        mSearchResultFragment = new SearchResultFragment();
        mNavigator.showFragment(mSearchInfoFragment);
        initListener();
    }

    private void initListener() {
        mImageView.setOnClickListener(this);
        mSearchEdit.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled, and returning false leaves the editor event
                // unconsumed.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String keyword = mSearchEdit.getText().toString();
                    if(!TextUtils.isEmpty(keyword)){
                        search(keyword);
                    } else {
                        showToast(R.string.search_toast1);
                    }
                }
                return false;
            }
        });
    }

    /**
     * The result fragment is shown before both fragments receive the keyword. An empty keyword
     * only switches back to the info fragment.
     */
    private void search(CharSequence keyword){
        if(!TextUtils.isEmpty(keyword)){
            mNavigator.showFragment(mSearchResultFragment);
            mSearchResultFragment.search(keyword.toString());
            mSearchInfoFragment.search(keyword.toString());
        } else {
            mNavigator.showFragment(mSearchInfoFragment);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case com.solnofen.toutiaozhuanqian.R.id.back_img:
                finish();
                break;
            case R.id.close_layout:
                // Clearing the text does not switch fragments; that happens on the next search.
                mSearchEdit.setText("");
                break;
            case R.id.search:
                search(mSearchEdit.getText().toString());
                break;
        }
    }
}
