/*
 * Keeps rows in mData and, while mNoData is false and rows exist, adds one footer row at the end.
 * Subclasses build rows through createView, createHolder, bind and getType, since the adapter
 * methods here are final. add takes one page at a time, optionally replacing the rows, drops items
 * already present by equals, and sets mNoData when a page is not exactly mPerPageSize long. Row
 * clicks report the position stored as the view's tag at bind time.
 */
package com.nortevik.suishoufan.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortevik.suishoufan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView 适配器，已根据 mNoData 下设置好上拉加载更多之类的东西。
 * 所以 onCreateViewHolder 改为了 createView。
 */
public abstract class AutoLoadAdapter<E> extends RecyclerView.Adapter {
    protected Context mContext;//上下文
    protected List<E> mData;
    private LayoutInflater mLayoutInflater;
    /**
     * getType must never return -1, or a data row would be given a footer holder.
     */
    private final static int TYPE_FOOTER = -1;//加载更多样式
    private int mPerPageSize = 10;//每页数据数量
    private boolean mNoData = false;

    //判断是否已加载完成数据
    public boolean isNoData() {
        return mNoData;
    }

    public void setNoData(boolean isNoData) {
        this.mNoData = isNoData;
    }

    public AutoLoadAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    //刷新列表,默认是否被刷新
    public void add(List<E> data, boolean reload) {
        // Example: a page of 10 keeps mNoData false, so the footer stays; a page of 7 sets it true
        // and the footer goes. The size is taken before duplicates are dropped; a null page
        // changes nothing but still notifies.
        if (data != null) {
            boolean noData;
            //每页展示item数量和集合大小一致
            noData = data.size() != mPerPageSize;
            //重新加载
            add(data, reload, noData);
        }
        notifyDataSetChanged();

    }

    //刷新列表,重新加载，自选布尔值
    public void add(List<E> data, boolean reload, boolean noData) {
        if (data != null) {
            // Clearing first means a reload keeps every item of the new page, as duplicates are
            // only looked for in the existing rows.
            if (reload) {
                mData.clear();
            }
            mNoData = noData;
            //去除重复数据
            cleanRepeatData(data);
            // cleanRepeatData has removed the duplicates from the caller's list itself, so that
            // list must be mutable.
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    //反转列表数据
    public void reverse() {
        // Reorders rows without notifying the RecyclerView.
        if (mData != null && !mData.isEmpty()) {
            Collections.reverse(mData);
        }
    }

    //指定位置插入
    public void insert(E object, int location) {
        // location equal to the size appends; other out-of-range values are ignored, and no notify
        // is sent.
        if (location < 0 || location > mData.size()) {
            return;
        }
        this.mData.add(location, object);
    }

    public void remove(int location) {
        // Data indexes equal adapter positions because the footer is always last; locations at or
        // past the end are ignored.
        if (location < mData.size()) {
            this.mData.remove(location);
            notifyItemRemoved(location);
        }
    }

    //移除对象
    public void remove(E object) {
        // Matches with equals and removes only the first equal row.
        int location = mData.indexOf(object);
        if (location != -1) {
            remove(location);
        }
    }

    //清除集合中一样的就数据
    public void cleanRepeatData(List data) {
        // Each incoming item is checked with contains against all rows; removeAll then drops every
        // equal copy from the incoming list.
        List temporaryList = new ArrayList();
        for (Object obj : data) {
            if (mData.contains(obj)) {
                temporaryList.add(obj);
            }
        }
        if (!temporaryList.isEmpty()) {
            data.removeAll(temporaryList);
        }
    }

    //查寻指定行数据
    public E getItem(int position) {
        // Valid only for data positions; the footer's position equals the size and is out of
        // range.
        return mData.get(position);
    }

    //清空数据
    public void clear() {
        this.mData.clear();
    }

    //查询集合当前大小
    public int getSize() {
        return mData.size();
    }

    abstract public View createView(ViewGroup parent, int viewType, LayoutInflater layoutInflater);

    abstract public RecyclerView.ViewHolder createHolder(View view, ViewGroup parent, int viewType);

    abstract public void bind(RecyclerView.ViewHolder vh, int position);

    //设置子条目类型
    public int getType(int position) {
        return 0;
    }

    /**
     * 获得 ViewHolder 类型，已处理上拉加载更多逻辑。
     */
    @Override
    public final int getItemViewType(int position) {
        // Example: 10 rows with mNoData false give a count of 11, and position 10 is the footer.
        if (!mNoData && position == getItemCount() - 1) {
            //加载更多的类型
            return TYPE_FOOTER;
        }
        return getType(position);
    }

    /**
     * 创建 ViewHolder，并保留 ListView 中关于 ItemView 点击事件的监听与回调。
     */

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        if (viewType == TYPE_FOOTER) {//加载更多
            // Inflated with no parent, so the footer root's layout attributes are not resolved
            // against the RecyclerView.
            View footerView = mLayoutInflater.inflate(R.layout.item_recycler_footer, null);//底部视图
            vh = new FooterViewHolder(footerView);
        } else {
            View view = createView(parent, viewType, mLayoutInflater);
            if (mRecyclerViewHelper != null) {
                // The helper may wrap or replace the view; the returned view goes to createHolder
                // and gets the click listener.
                view = mRecyclerViewHelper.createHolder(parent, view, viewType);
            }
            vh = createHolder(view, parent, viewType);
            //item条目增加点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // Reads the tag set in onBindViewHolder, so bind must leave it an Integer.
                        mItemClickListener.onItemClick((Integer) v.getTag());
                    }
                }
            });
        }
        return vh;
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 适配 ViewHolder，并保留 ListView 中关于 ItemView 点击事件的监听与回调。
     */

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        if (vh instanceof FooterViewHolder) {
            //底部刷新容器
        } else { //条目
            //适配不同的行得到不同的视图
            if (mRecyclerViewHelper != null) {
                mRecyclerViewHelper.bind(vh, position);
            }
            vh.itemView.setTag(position);
            bind(vh, position);
        }
    }

    @Override
    public final int getItemCount() {
        int count = mData.size();
        // An empty list shows no footer even while more data may come.
        if (!mNoData && count != 0) {
            ++count;//底部视图+1
        }
        return count;
    }


    private RecyclerViewHelper mRecyclerViewHelper;

    public RecyclerViewHelper getRecyclerViewHelper() {
        return mRecyclerViewHelper;
    }

    public void setRecyclerViewHelper(RecyclerViewHelper recyclerViewHelper) {
        mRecyclerViewHelper = recyclerViewHelper;
    }

}
