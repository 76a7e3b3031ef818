/*
 * Serializable holder pairing an integer status with a list of AllNews results.
 */
package com.nortevik.suishoufan.menu.news;

import java.io.Serializable;
import java.util.List;

public class ResultWrapper implements Serializable {
    public int status;
    public List<AllNews> result;
}
