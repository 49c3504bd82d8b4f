/*
 * Stores the latest reading and nothing else: no smoothing or filtering, so each event overwrites
 * the last, and accuracy changes are ignored.
 */
package com.zentera.findcar;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Keeps the activity's heading at the orientation sensor's azimuth; RefreshHandler redraws the
 * location arrow from it.
 */
class OrientationListener implements SensorEventListener
{
    final MainActivity activity;

    OrientationListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {
        // values[0] is the azimuth in degrees, 0 to 360.
        activity.heading = event.values[0];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {
    }
}
