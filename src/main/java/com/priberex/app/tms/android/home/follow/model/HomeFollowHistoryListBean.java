/*
 * Wraps a list of HomeFollowListBean items in a Serializable object with a plain getter and
 * setter.
 */
package com.priberex.app.tms.android.home.follow.model;

import java.io.Serializable;
import java.util.List;

public class HomeFollowHistoryListBean implements Serializable {
    private List<HomeFollowListBean> list;

    public List<HomeFollowListBean> getList() {
        return list;
    }

    public void setList(List<HomeFollowListBean> list) {
        this.list = list;
    }
}
