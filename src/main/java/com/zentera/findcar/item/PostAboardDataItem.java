/*
 * Maps one row of an ORMLite table holding a timed reading: sensor values, a UMM string, a
 * latitude/longitude fix with radius, and an is_upload flag.
 */
package com.zentera.findcar.item;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalvotia.base.BaseItem;

@DatabaseTable
public class PostAboardDataItem extends BaseItem {

    /**
     * generatedId lets the database assign _id on insert, so callers leave it unset.
     */
    @DatabaseField(generatedId = true)
    public int _id;

    @DatabaseField
    public long time;

    @DatabaseField
    public int batterylevel;

    @DatabaseField
    public double distance;

    @DatabaseField
    public double temperature;

    @DatabaseField
    public double humidity;

    @DatabaseField
    public double high;

    @DatabaseField
    public String UMM;

    @DatabaseField
    public double latitude;

    @DatabaseField
    public double longitude;

    @DatabaseField
    public float radius;

    @DatabaseField
    public boolean is_upload;
}
