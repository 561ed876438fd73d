package com.ixvotra.shoppingguide.model.db;

/**
 * A classify of the home tab: its id and the name its tab shows.
 */
public class Today_Classify {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
