/*
 * Getters only: fields never assigned read null, or 0 for integral. price and stock are strings,
 * so numeric use needs parsing.
 */
package com.priberex.app.tms.android.mine.Integralmall.entity;

/**
 * One product of the points mall; detail is an HTML description.
 */
public class GoodsInfoBean {
    private String detail;
    private int integral;
    private String mainImage;
    private String name;
    private String price;
    private String stock;

    public String getDetail() {
        return detail;
    }

    public int getIntegral() {
        return integral;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }
}
