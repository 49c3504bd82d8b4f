/*
 * loadData sends a GET of "getuserinfo" with this as the callback; onSuccess parses the body as
 * one JSON object and fills the views, and onFail does nothing.
 */
package com.zentera.findcar.personalinfo;

import com.zalvotia.util.RequestCallback;
import com.zentera.findcar.network.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the account's profile from "getuserinfo" into the name, gender and age views. Until a
 * profile has been saved the answer has none, and the views keep their defaults.
 */
public class UserInfoPresenter implements RequestCallback {

	final UserInfoActivity activity;

	public UserInfoPresenter(UserInfoActivity activity) {
		this.activity = activity;
	}

	public void loadData() {
		new ApiRequest(activity, "getuserinfo").get("", this);
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject profile = new JSONObject(response);
			if (profile.has("nickname")) {
				// Only nickname is tested: a body that has it but lacks gender or age makes
				// getString throw after the name is set, so the name shows and the other two keep
				// their defaults.
				activity.nameView.setText(profile.getString("nickname"));
				activity.genderView.setText(profile.getString("gender"));
				activity.ageView.setText(profile.getString("age"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFail(int statusCode, String message) {
	}
}
