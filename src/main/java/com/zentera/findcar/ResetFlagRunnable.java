package com.zentera.findcar;

/**
 * Only clears activity.navigating. The caller decides when it runs.
 */
class ResetFlagRunnable implements Runnable
{
    final MainActivity activity;

    ResetFlagRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.navigating = false;
    }
}
