/*
 * Sends an empty message with what 12 to activity.handler every 100 ms until the thread is
 * interrupted; an interrupt during or before a sleep ends the loop.
 */
package com.zentera.findcar;

class SensorPollThread extends Thread
{
    final MainActivity activity;

    SensorPollThread(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        super.run();
        while (true)
        {
            try
            {
                Thread.sleep(100);
                activity.handler.sendEmptyMessage(12);
            } catch (InterruptedException e)
            {
                e.printStackTrace();
                break;
            }
        }
    }
}
