package com.nortevik.suishoufan.bean;

/**
 * The news or video channels that the server offers.
 */
public class CategoryResult extends AbstractResult<CategoryBean> {
}
