package com.ixvotra.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/**
 * One tab of a tab strip: the title it shows and the name of what it stands for.
 */
public class TabIndicator implements Serializable {

    private String title;
    private String name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
