package com.zentera.findcar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Test helpers: Robolectric gives each test a new application, so the app's singletons are
 * dropped before each one, and a screen's texts are read back as a person would see them.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static void resetSingletons() throws Exception {
        setStatic(com.zentera.findcar.conf.AppPreferences.class, "instance", null);
        setStatic(com.zentera.findcar.db.DBHelper.class, "instance", null);
        setStatic(com.zalvotia.util.DialogHelper.class, "instance", null);
        setStatic(com.zentera.findcar.service.MyService.class, "state", 2);
        setStatic(com.zentera.findcar.service.MyService.class, "lastData", null);
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The texts of the shown views under root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
