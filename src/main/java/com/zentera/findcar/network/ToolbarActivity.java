/*
 * Adds setToolbarTitle, which passes the title to initTitle and so on to the activity title.
 */
package com.zentera.findcar.network;

/**
 * Base of the screens whose title is set as the toolbar title; the action bar shows it.
 */
public class ToolbarActivity extends BaseActivity {
    public void setToolbarTitle(String title) {
        initTitle(title);
    }
}
