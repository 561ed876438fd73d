/*
 * Holds one goods item as the API answers it. The prices and the sales count are kept as strings
 * and are read only through getters, so code that compares or sums prices has to parse them first.
 */
package com.ixvotra.shoppingguide.model;

/**
 * One goods item of the goods lists (new arrivals, classifies, sessions, 9.9 and categories).
 */
public class GoodsBean {

    private String id;
    private String title;
    private String pic_url;
    /**
     * Kept as text, like the original price, the coupon price and the sales count.
     */
    private String price;
    private String original_price;
    private String coupon_price;
    private String sales_num;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getSales_num() {
        return sales_num;
    }
}
