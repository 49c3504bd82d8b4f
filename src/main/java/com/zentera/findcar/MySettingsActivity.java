/*
 * Hosts the settings screen: it sets the layout and the toolbar title, then places a
 * SettingsFragment into the menu container through a platform fragment transaction.
 */
package com.zentera.findcar;

import android.os.Bundle;

import com.zentera.findcar.fragment.SettingsFragment;
import com.zentera.findcar.network.ToolbarActivity;

public class MySettingsActivity extends ToolbarActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_settings);
        setToolbarTitle("设置");
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.my_settings_menus, new SettingsFragment())
                .commit();
    }
    
}
