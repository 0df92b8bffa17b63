package com.priberex.app.tms.android.recipes.bean;

/**
 * The menu of a student; no screen reads it.
 */
public class MenuListBean {
}
