/*
 * Collects feedback text. A text watcher reacts to edits in the content box next to a count label.
 * submit posts the non-empty text as the feedback parameter of a postfeedback request and hands
 * the reply to FeedbackCallback.
 */
package com.zentera.findcar;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvotia.util.InputUtils;
import com.zentera.findcar.network.ApiRequest;
import com.zentera.findcar.network.BaseActivity;

public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.submit)
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        ButterKnife.bind(this);
        initTitle("意见反馈");
        // Registered after bind, since content is null until then.
        content.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Only the content box is checked; empty input sends nothing.
        if (InputUtils.hasEmpty(new TextView[]{content})) return;
        ApiRequest r = new ApiRequest(this, "postfeedback");
        r.addParam("feedback", content);
        r.postWithProgress("正在提交反馈信息...", new FeedbackCallback(this));
    }
}
