/*
 * getList returns the stored list itself, not a copy, and it is null when never set. point is 0
 * when unset.
 */
package com.priberex.app.tms.android.mine.Integralmall.entity;

import java.util.List;

/**
 * The points mall page: the user's points, order count and the products.
 */
public class IntegralExchangeGoodsBean {
    private List<ListBean> list;
    private String orderCount;
    private int point;

    public List<ListBean> getList() {
        return list;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public int getPoint() {
        return point;
    }

    /**
     * One product entry. Unlike GoodsInfoBean, integral here is a String. id is 0 when unset.
     */
    public static class ListBean {
        private int id;
        private String integral;
        private String mainImage;
        private String name;

        public int getId() {
            return id;
        }

        public String getIntegral() {
            return integral;
        }

        public String getMainImage() {
            return mainImage;
        }

        public String getName() {
            return name;
        }
    }
}
