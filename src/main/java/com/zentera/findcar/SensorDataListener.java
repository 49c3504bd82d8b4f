/*
 * Parses the server's comma-separated sensor record. While activity.deviceState is 2, it moves the
 * car marker to the record's latitude, longitude, floor and step count and stores its address.
 * Records older than item's time are skipped, and onFail ignores errors.
 */
package com.zentera.findcar;

import com.zalvotia.util.StringHelper;
import com.zentera.findcar.item.PostSensorDataItem;

class SensorDataListener implements com.zalvotia.util.RequestListener
{
    final MainActivity activity;
    final PostSensorDataItem item;

    SensorDataListener(MainActivity activity, PostSensorDataItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSuccess(String content)
    {
        String[] parts = content.split(",");
        if (parts.length >= 10 && activity.deviceState == 2)
        {
            try
            {
                // Equal times pass: with item.time at 1000, a record timed 1000 is used and one
                // timed 999 is dropped.
                long newTime = Long.valueOf(parts[3].trim());
                if (item != null && newTime < item.time)
                    return;
                if (item != null && activity.deviceState != 2)
                    return;
                // Field 4 is latitude and 5 is longitude.
                double latitude = Double.valueOf(parts[4].trim());
                double longitude = Double.valueOf(parts[5].trim());
                int floor = Integer.valueOf(parts[8].trim());
                int steps = Integer.valueOf(parts[9].trim());
                // parsed but unused; a malformed value aborts the record
                Integer.valueOf(parts[15].trim());
                activity.address = parts[16].trim();
                // A field of just two quote marks means no address; otherwise all quotes are
                // stripped and escapes undone, so "abc" becomes abc.
                if (activity.address.equals("\"\""))
                    activity.address = "";
                else
                {
                    activity.address = activity.address.replace("\"", "");
                    activity.address = StringHelper.unescape(activity.address);
                }
                // Any parse error above, including a missing field, lands in the catch, and this
                // call is skipped.
                activity.setCarPositionWithFloor(latitude, longitude, floor, steps);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFail(int errorCode, String message)
    {
    }
}
