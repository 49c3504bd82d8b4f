/*
 * Hosts the personal center screen, titling the toolbar with the user's display name and placing a
 * PersonCenterFragment into the content frame through the platform fragment manager.
 */
package com.zentera.findcar;

import android.os.Bundle;

import com.zalvotia.util.StringUtil;
import com.zentera.findcar.fragment.PersonCenterFragment;
import com.zentera.findcar.network.ToolbarActivity;

public class PersonCenter extends ToolbarActivity
{


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar_frame);
        setToolbarTitle(StringUtil.displayName(userInfo.getUserName()));
        getFragmentManager().beginTransaction().replace(R.id.content_frame, new PersonCenterFragment()).commit();
    }
}
