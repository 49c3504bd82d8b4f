/*
 * Sets the watched limit for the feedback box to 140 characters; the activity argument is not
 * kept.
 */
package com.zentera.findcar.mainpage;

import com.zentera.findcar.util.LimitToastWatcher;

/**
 * Once the feedback is under its 140 characters again, the limit's toast is taken down.
 */
class FeedbackInputListener extends LimitToastWatcher {

	FeedbackInputListener(UserHelpActivity activity) {
		super(140);
	}
}
