/*
 * Shows the help screen. A HelpListAdapter fills the bound list view.
 */
package com.zentera.findcar;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentera.findcar.network.BaseActivity;

public class HelpActivity extends BaseActivity {
    private HelpListAdapter adapter;
    @Bind(R.id.help_list)
    ListView helpList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        initTitle("用户帮助");
        // Must run before the list is used below, since helpList is null until bound.
        ButterKnife.bind(this);
        adapter = new HelpListAdapter(this);
        helpList.setAdapter(adapter);
    }

}
