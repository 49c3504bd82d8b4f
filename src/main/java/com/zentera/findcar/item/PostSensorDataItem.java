/*
 * Maps one row of an ORMLite table holding a timed sensor reading: battery, environment values, a
 * UMM string, a latitude/longitude fix with radius, step and floor counts, and an is_upload flag.
 */
package com.zentera.findcar.item;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalvotia.base.BaseItem;

@DatabaseTable
public class PostSensorDataItem extends BaseItem {

    /**
     * The database assigns _id on insert because of generatedId, so new rows leave it unset.
     */
    @DatabaseField(generatedId = true)
    public int _id;

    @DatabaseField
    public long time;

    @DatabaseField
    public int batterylevel;

    @DatabaseField
    public double high;

    @DatabaseField
    public double temperature;

    @DatabaseField
    public double humidity;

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

    @DatabaseField
    public double distance;

    @DatabaseField
    public int howmanysteps;

    @DatabaseField
    public int underfloor;
}
