package com.priberex.app.tms.android.home.picturebooks.entity;

/**
 * The picture book list entry under its correctly spelled name; it is the same bean as
 * PictrueBookBean.
 */
public class PictureBookBean extends PictrueBookBean {
}
