/*
 * Persists one lens record through Sugar ORM, which maps the class to a table and saves or loads
 * it through the inherited SugarRecord methods. The constructor sets the name, uuid, lens data
 * text and community flag. A usage counter and three display flags start with defaults and change
 * only through their setters.
 */
package com.lornetec.edelkroneapp.entities;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class LensEntity extends SugarRecord {

    private String name;
    /**
     * Declared unique, so the table holds at most one row per uuid value; this is what tells lens
     * records apart, separate from the inherited numeric id.
     */
    @Unique
    private String uuid;
    private String lensData;
    private boolean isCommunity;

    /**
     * Boxed Integer that starts at 0, but the setter accepts null, so a reader cannot count on a
     * number being present.
     */
    private Integer lensUsed = 0;
    private boolean lensRated = false;
    private boolean lensRateCanShow = true;
    private boolean lensUploadCanShow = true;

    /**
     * Sugar ORM builds instances through this empty constructor when it loads rows, then fills in
     * the fields.
     */
    public LensEntity() {
    }

    public LensEntity(String name, String uuid, String lensData, boolean isCommunity) {
        this.name = name;
        this.uuid = uuid;
        this.lensData = lensData;
        this.isCommunity = isCommunity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLensData() {
        return lensData;
    }

    public void setLensData(String lensData) {
        this.lensData = lensData;
    }

    public boolean isCommunity() {
        return isCommunity;
    }

    public void setCommunity(boolean community) {
        isCommunity = community;
    }

    public Integer getLensUsed() {
        return lensUsed;
    }

    public void setLensUsed(Integer lensUsed) {
        this.lensUsed = lensUsed;
    }

    public boolean isLensRated() {
        return lensRated;
    }

    public void setLensRated(boolean lensRated) {
        this.lensRated = lensRated;
    }

    public boolean isLensRateCanShow() {
        return lensRateCanShow;
    }

    public void setLensRateCanShow(boolean lensRateCanShow) {
        this.lensRateCanShow = lensRateCanShow;
    }

    public boolean isLensUploadCanShow() {
        return lensUploadCanShow;
    }

    public void setLensUploadCanShow(boolean lensUploadCanShow) {
        this.lensUploadCanShow = lensUploadCanShow;
    }
}
