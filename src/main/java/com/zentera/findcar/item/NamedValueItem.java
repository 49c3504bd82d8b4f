/*
 * Holds one name and its value as strings, both stored as given.
 */
package com.zentera.findcar.item;

import com.zalvotia.base.BaseItem;

public class NamedValueItem extends BaseItem {

    public String name;
    public String value;

    public NamedValueItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
