/*
 * Opens the private SharedPreferences file named findcar; nothing is cached, and every caller
 * reaches the same file by that name.
 */
package com.zentera.findcar.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The code-built screens' preferences file, e.g. the login keys loginmobile, loginpswd and
 * loginumm.
 */
public class PrefsHelper {

	public static SharedPreferences getInstance(Context context) {
		return context.getSharedPreferences("findcar", Context.MODE_PRIVATE);
	}
}
