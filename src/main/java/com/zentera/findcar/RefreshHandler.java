/*
 * Handles message 12 by catching activity.bearing up to activity.heading and redrawing the
 * location; every other message is ignored.
 */
package com.zentera.findcar;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler
{
    final MainActivity activity;

    RefreshHandler(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        if (msg.what == 12)
        {
            // For example, with bearing 10 and heading 17 the gap is 7, so bearing becomes 17 and
            // the location redraws; heading 15 gives a gap of 5 and no change.
            if (Math.abs(activity.bearing - activity.heading) > 6)
            {
                activity.bearing = activity.heading;
                activity.updateMyLocation();
            }
        }
    }
}
