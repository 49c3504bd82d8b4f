/*
 * Maps one ORMLite table row that pairs a time with two strings, data and state; the database
 * generates _id on insert.
 */
package com.zentera.findcar.item;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalvotia.base.BaseItem;

@DatabaseTable
public class StateChangeItem extends BaseItem {

    @DatabaseField(generatedId = true)
    public int _id;

    @DatabaseField
    public long time;

    @DatabaseField
    public String data;

    @DatabaseField
    public String state;
}
