package com.nortevik.suishoufan.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.nortevik.suishoufan.bean.AbsCategoryBean;
import com.nortevik.suishoufan.bean.CategoryBean;
import com.nortevik.suishoufan.bean.CategoryBean2;
import com.nortevik.suishoufan.bean.SougouHotResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The channel and search-history tables, opened the way App.setDatabase opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoTest {
    private DaoMaster.DevOpenHelper helper;
    private DaoSession session;

    @Before
    public void open() {
        helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "suishoufan-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        session = new DaoMaster(db).newSession();
    }

    @After
    public void close() {
        helper.close();
    }

    @Test
    public void channelsAreReplacedAndReadBackInOrder() {
        CategoryBeanDao dao = session.getCategoryBeanDao();
        dao.insert(new CategoryBean(9, "old"));
        dao.deleteAll();
        for (CategoryBean bean : Arrays.asList(new CategoryBean(3, "娱乐"), new CategoryBean(1, "科技"))) {
            dao.insert(bean);
        }
        session.clear();
        List<CategoryBean> beans = dao.loadAll();
        assertEquals(2, beans.size());
        assertEquals(3, beans.get(0).getId());
        assertEquals("科技", ((AbsCategoryBean) beans.get(1)).getNameTitle());

        CategoryBean2Dao videoDao = session.getCategoryBean2Dao();
        videoDao.insert(new CategoryBean2(7, "搞笑"));
        videoDao.insert(new CategoryBean2(null, "无"));
        session.clear();
        List<CategoryBean2> videos = videoDao.loadAll();
        assertEquals(Integer.valueOf(7), videos.get(0).getId());
        assertNull(videos.get(1).getId());
        assertEquals("无", videos.get(1).getNameTitle());
    }

    @Test
    public void historyRowsAreKeyedSoOneCanBeDeleted() {
        SougouHotResultDao dao = session.getSougouHotResultDao();
        SougouHotResult typed = new SougouHotResult();
        typed.setKwd("天气");
        dao.insertOrReplace(typed);
        assertNotNull(typed.getId());
        SougouHotResult hot = new SougouHotResult(null, "新闻", "http://wap.sogou.com/news");
        dao.insertOrReplace(hot);
        hot.setUrl("http://wap.sogou.com/n");
        dao.insertOrReplace(hot);
        assertEquals(2, dao.loadAll().size());

        dao.delete(typed);
        session.clear();
        List<SougouHotResult> left = dao.loadAll();
        assertEquals(1, left.size());
        assertEquals("新闻", left.get(0).getKwd());
        assertEquals("http://wap.sogou.com/n", left.get(0).getUrl());
    }
}
