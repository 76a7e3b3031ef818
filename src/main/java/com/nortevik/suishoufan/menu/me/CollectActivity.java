/*
 * Lists the user's collected items in a RecyclerView through CollectAdapter. CollectPresenter
 * fetches them once, with the stored union_id, when the view is set up. The no-collection layout
 * shows when the list comes back empty or the request fails. Tapping an item opens
 * BrowseVideoActivity for type 2 and BrowseNewsActivity for every other type.
 */
package com.nortevik.suishoufan.menu.me;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortevik.suishoufan.R;
import com.nortevik.suishoufan.adapter.CollectAdapter;
import com.nortevik.suishoufan.bean.CollectResult;
import com.nortevik.suishoufan.bean.VideoResult;
import com.nortevik.suishoufan.common.AutoLoadAdapter;
import com.nortevik.suishoufan.common.BaseActivity;
import com.nortevik.suishoufan.menu.news.BrowseNewsActivity;
import com.nortevik.suishoufan.menu.video.BrowseVideoActivity;
import com.nortevik.suishoufan.presenter.CollectPresenter;
import com.nortevik.suishoufan.utils.PrefUtil;
import com.nortevik.suishoufan.view.CollectView;

import java.util.List;

/**
 * My collections: the articles and videos the user collected, each opening where it is read or
 * played.
 */
public class CollectActivity extends BaseActivity implements CollectView, AutoLoadAdapter.OnItemClickListener {

    private CollectPresenter mPresenter;
    private CollectAdapter mAdapter;
    private View mEmpty;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initView() {
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEmpty = findViewById(R.id.no_collect_layout);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CollectAdapter(this);
        mAdapter.setItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        mPresenter = new CollectPresenter(this, this);
        mPresenter.getCollectList("YOUR_API_TOKEN", PrefUtil.getInt(this, "union_id"));
    }

    @Override
    public void getCollectListSuccess(List<CollectResult.ResultBean> data) {
        // The whole list comes at once, so no load-more footer.
        mAdapter.add(data, true, true);
        // Visibility follows the adapter's size after the add, so an empty reply shows the empty
        // layout and a non-empty one hides it.
        mEmpty.setVisibility(mAdapter.getSize() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getCollectListFailed() {
        // On failure the adapter is left untouched and the empty layout is made visible, whatever
        // the adapter holds.
        mEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position) {
        CollectResult.ResultBean item = mAdapter.getItem(position);
        // Type 2 is a video. Any other type, unknown ones included, opens as an article.
        if (item.getType() == 2) {
            // BrowseVideoActivity takes a whole Video under the "video" extra, so one is built
            // from the collected item. Only id, title, top image and content URL are copied, and
            // every other Video field keeps its default.
            VideoResult.Video video = new VideoResult.Video();
            video.setId(item.getId());
            video.setTitle(item.getTitle());
            video.setTopimg(item.getTopimg());
            video.setContent_url(item.getContent_url());
            startActivity(new Intent(this, BrowseVideoActivity.class).putExtra("video", video));
        } else {
            // For articles, the contents field is passed as the "url" extra, with the id as
            // "info_id" and the title as "news_title".
            startActivity(new Intent(this, BrowseNewsActivity.class).putExtra("url", item.getContents())
                    .putExtra("info_id", item.getId()).putExtra("news_title", item.getTitle()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
