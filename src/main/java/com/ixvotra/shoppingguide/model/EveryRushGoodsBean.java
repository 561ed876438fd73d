/*
 * Holds one every-day rush goods item: fields read from the server response, plus three transient
 * fields that the app fills in and that serialization skips. Every field has a getter, and only
 * the transient ones have setters, so list code can compute and store the countdown, its display
 * state and the round tag on the item itself.
 */
package com.ixvotra.shoppingguide.model;

/**
 * One goods item of the every-day rush lists. countTime, countTag and rushRoundTag are set by the
 * app, not read from JSON.
 */
public class EveryRushGoodsBean {

    private String id;
    private String name;
    private String pic_url;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String start_time;
    /**
     * Seconds.
     */
    private long server_time;
    private String activity_type;
    private String hd_leixing;
    private String yijuhua;
    private String substract;
    private String sale_price;
    private String item_sold_num;

    /**
     * Seconds until the start.
     */
    private transient long countTime;
    /**
     * The rush-list adapter recomputes this state code from countTime on each bind, before reading
     * it.
     */
    private transient int countTag;
    /**
     * The rush-list adapter treats null, empty or the text "null" as no round.
     */
    private transient String rushRoundTag;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getHd_leixing() {
        return hd_leixing;
    }

    public String getYijuhua() {
        return yijuhua;
    }

    public String getSubstract() {
        return substract;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getItem_sold_num() {
        return item_sold_num;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public int getCountTag() {
        return countTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }
}
