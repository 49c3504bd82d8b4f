/*
 * Form checks that return a result and also mark the failing TextView with setError. hasEmpty
 * returns true on failure, while isSame, isPhone and isValid return true on success.
 */
package com.zalvotia.util;

import android.widget.TextView;

/**
 * Checks on input fields. A field that fails a check shows the reason as its error.
 */
public class InputUtils {
    /**
     * True when a field holds nothing but blanks; the first such field shows the error.
     */
    public static boolean hasEmpty(TextView... views) {
        for (TextView view : views) {
            if (StringUtil.isEmpty(view.getText().toString().trim())) {
                view.setError("不能为空");
                // Stops at the first empty field, so a later empty field gets no error until this
                // one is filled.
                return true;
            }
        }
        return false;
    }

    public static boolean isSame(TextView first, TextView second) {
        // Compared exactly, untrimmed and case-sensitive; only the second field is marked.
        if (first.getText().toString().equals(second.getText().toString())) {
            return true;
        }
        second.setError("两次输入不一致");
        return false;
    }

    /**
     * An 11-digit mobile number starting with 1.
     */
    public static boolean isPhone(TextView view) {
        // String.matches must match the whole text, so "13812345678 " with a trailing space fails.
        if (view.getText().toString().matches("1\\d{10}")) {
            return true;
        }
        view.setError("手机号码格式不正确");
        return false;
    }

    /**
     * An account is the phone number it was registered with.
     */
    public static boolean isValid(TextView account) {
        return isPhone(account);
    }
}
