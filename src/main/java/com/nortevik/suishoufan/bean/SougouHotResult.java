/*
 * Serves both as a Sogou hot word and as a greenDAO entity row of the search history. kwd is the
 * word and url is the search address for it.
 */
package com.nortevik.suishoufan.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A Sogou hot word (kwd, and the url that searches it); also a row of the search history, keyed
 * by id.
 */
@Entity
public class SougouHotResult {
    /**
     * The id is a boxed Long so it can be null; greenDAO assigns a key when a row with a null id
     * is inserted.
     */
    @Id
    private Long id;
    private String kwd;
    private String url;

    public SougouHotResult(Long id, String kwd, String url) {
        this.id = id;
        this.kwd = kwd;
        this.url = url;
    }

    /**
     * The empty form lets the object be filled field by field through its setters.
     */
    public SougouHotResult() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKwd() {
        return kwd;
    }

    public void setKwd(String kwd) {
        this.kwd = kwd;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
