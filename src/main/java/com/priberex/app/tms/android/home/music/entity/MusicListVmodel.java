/*
 * Holds one music type's name, description and picture. select is the only field code can change;
 * it starts false and is flipped by setSelect to mark the chosen type.
 */
package com.priberex.app.tms.android.home.music.entity;

/**
 * One music type; select marks the type picked on screen.
 */
public class MusicListVmodel {
    private String describe;
    private String name;
    private String pictureUrl;
    private boolean select;

    public String getDescribe() {
        return describe;
    }

    public String getName() {
        return name;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
