/*
 * Combines FAQ and feedback. A FaqAdapter fills the bound list, and a
 * HelpAndFeedbackItemClickListener handles taps on its items.
 */
package com.zentera.findcar;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentera.findcar.network.BaseActivity;

public class HelpAndFeedbackActivity extends BaseActivity {
    @Bind(R.id.help_list)
    ListView helpList;
    @Bind(R.id.feedback)
    LinearLayout feedback;
    FaqAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_feedback);
        ButterKnife.bind(this);
        initTitle("帮助和反馈");
        adapter = new FaqAdapter(this);
        helpList.setAdapter(adapter);
        // Item taps are handed to the listener, which receives this activity.
        helpList.setOnItemClickListener(new HelpAndFeedbackItemClickListener(this));
    }

    @OnClick(R.id.feedback)
    public void feedback() {
        // Tapping the feedback row opens FeedbackActivity on top of this screen.
        openActivity(FeedbackActivity.class);
    }
}
