/*
 * Declares an empty public class with no fields or methods.
 */
package com.nortevik.suishoufan.adapter;

public class IncomeListAdapter {
}
