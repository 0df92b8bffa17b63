/*
 * Holds one page of points mall orders as a list of RowsBean. Every field of a row is read-only
 * after parsing. Prices and quantity arrive as strings, and status arrives as an int.
 */
package com.priberex.app.tms.android.sduty.message.entity;

import java.util.List;

/**
 * A page of points mall orders.
 */
public class OrderListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One order; status tells how far it is.
     */
    public static class RowsBean {
        /**
         * Unit price, quantity and total price are kept as text, so any arithmetic on them needs
         * parsing first.
         */
        private String currentUnitPrice;
        private String expressage;
        private String expressageNo;
        private String mainImage;
        private String orderNo;
        private String productName;
        private String quantity;
        /**
         * The only numeric field of the order; it is compared as an int, not as text.
         */
        private int status;
        private String totalPrice;

        public String getCurrentUnitPrice() {
            return currentUnitPrice;
        }

        public String getExpressage() {
            return expressage;
        }

        public String getExpressageNo() {
            return expressageNo;
        }

        public String getMainImage() {
            return mainImage;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getProductName() {
            return productName;
        }

        public String getQuantity() {
            return quantity;
        }

        public int getStatus() {
            return status;
        }

        public String getTotalPrice() {
            return totalPrice;
        }
    }
}
