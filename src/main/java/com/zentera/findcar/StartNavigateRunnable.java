/*
 * Opens MainActivity for a stored login and LoginActivity otherwise, as prefs.isLogin reports when
 * this runs.
 */
package com.zentera.findcar;

class StartNavigateRunnable implements Runnable{

    final StartActivity activity;

    StartNavigateRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.prefs.isLogin()) {
            activity.openActivity(MainActivity.class);
        } else {
            activity.openActivity(LoginActivity.class);
        }
    }

}
