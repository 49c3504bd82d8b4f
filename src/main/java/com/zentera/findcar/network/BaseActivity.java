/*
 * Base activity for the XML screens. It loads the shared AppPreferences in onCreate and exposes it
 * under three field names, and it tracks whether the screen is in the foreground. It also wraps
 * title setting, activity starts, and DialogHelper toasts and alerts.
 */
package com.zentera.findcar.network;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zalvotia.base.BaseItem;
import com.zalvotia.util.DialogHelper;
import com.zentera.findcar.conf.AppPreferences;

/**
 * Base of the XML screens: the title goes to the action bar, and the one AppPreferences is read
 * as prefs, settings or userInfo.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate, so null until a subclass has called super.onCreate.
     */
    public AppPreferences prefs;
    public AppPreferences settings;
    public AppPreferences userInfo;
    private boolean foreground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = AppPreferences.getInstance(this);
        // settings and userInfo are the same object as prefs, so a change through one is seen
        // through all three.
        settings = prefs;
        userInfo = prefs;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set after super.onResume, so the flag turns true only once the base resume has run.
        foreground = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so code running during the pause already sees false.
        foreground = false;
        super.onPause();
    }

    /**
     * True between onResume and onPause.
     */
    public boolean isForeground() {
        return foreground;
    }

    public void initTitle(String title) {
        // setTitleText and ToolbarActivity.setToolbarTitle both end here, at Activity.setTitle.
        setTitle(title);
    }

    public void setTitleText(String title) {
        initTitle(title);
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * The item goes with the Intent as the extra "item".
     */
    public void openActivityWithItem(Class<?> activityClass, BaseItem item) {
        Intent intent = new Intent(this, activityClass);
        // The receiving screen reads the item back from the extra "item".
        intent.putExtra("item", item);
        startActivity(intent);
    }

    public void showToast(String message) {
        DialogHelper.getInstance().showToast(this, message);
    }

    public void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        DialogHelper.getInstance().showAlertDialog(this, message, listener);
    }

    public String getInputText(TextView view) {
        // Returns the text as shown, untrimmed; the view must not be null.
        return view.getText().toString();
    }
}
