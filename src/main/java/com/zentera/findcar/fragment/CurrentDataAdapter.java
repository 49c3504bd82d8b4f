/*
 * List adapter for the live data log: each row is one device data item, shown with units appended
 * to its power, distance, temperature, humidity and pressure.
 */
package com.zentera.findcar.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvotia.base.BaseListAdapter;
import com.zalvotia.util.ViewFinder;
import com.zentera.findcar.R;
import com.zentera.findcar.item.DeviceDataItem;

class CurrentDataAdapter extends BaseListAdapter {
    final CurrentFragment fragment;

    CurrentDataAdapter(CurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View createItemView(LayoutInflater inflater, ViewGroup parent, int position) {
        DeviceDataItem deviceDataItem = (DeviceDataItem) getItem(position);
        // A fresh row is inflated on every call instead of recycling an old one, so a row never
        // carries over text from a previous item.
        View convertView = inflater.inflate(R.layout.item_current_fragment, parent, false);
        ViewFinder finder = new ViewFinder(convertView);
        // Values are printed as they are with the unit added, e.g. power 87 shows as 87% and
        // pressure 1013.2 as 1013.2hPa.
        finder.selectView(R.id.power).setText(deviceDataItem.power + "%");
        finder.selectView(R.id.distance).setText(deviceDataItem.distance + "m");
        finder.selectView(R.id.temperature).setText(deviceDataItem.temperature + "℃");
        finder.selectView(R.id.humidity).setText(deviceDataItem.humidity + "%");
        finder.selectView(R.id.pressure).setText(deviceDataItem.pressure + "hPa");

        return convertView;
    }
}
