/*
 * Helpers shared by the Robolectric tests. resetSingletons clears the app's static state by
 * reflection, so each test starts from the same values even though the classes stay loaded. The
 * view helpers walk a view tree depth first, either gathering shown texts or finding the view that
 * shows a given text. start and takePhoto stand in for the launcher and the camera.
 */
package com.zentera.findcar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Test helpers: Robolectric gives each test a new application, so the app's singletons are
 * dropped before each one, and a screen's texts are read back as a person would see them.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Each field is named as a string, so renaming one in the app makes getDeclaredField throw
     * NoSuchFieldException and fails every test's setup.
     */
    public static void resetSingletons() throws Exception {
        setStatic(com.zentera.findcar.conf.AppPreferences.class, "instance", null);
        setStatic(com.zentera.findcar.db.DBHelper.class, "instance", null);
        setStatic(com.zalvotia.util.DialogHelper.class, "instance", null);
        setStatic(com.zentera.findcar.model.UserSession.class, "instance", null);
        setStatic(com.zentera.findcar.util.DelayUtil.class, "handler", null);
        setStatic(com.zentera.findcar.mainpage.MainPageHelper.class, "locationClient", null);
        setStatic(com.zentera.findcar.mainpage.MainPageHelper.class, "location", null);
        // The state is reset to the four-letter string "null", not to a null reference.
        setStatic(com.zentera.findcar.mainpage.service.StateService.class, "state", "null");
        // Boxed values; Field.set unwraps them when the field is primitive.
        setStatic(com.zentera.findcar.mainpage.service.StateService.class, "firstDistance", 0.0);
        setStatic(com.zentera.findcar.mainpage.service.StateService.class, "secondDistance", 0.0);
        setStatic(com.zentera.findcar.service.MyService.class, "state", 2);
        setStatic(com.zentera.findcar.service.MyService.class, "lastData", null);
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that class itself, not inherited ones;
        // setAccessible opens private fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The null target works only for static fields; for an instance field Field.set throws
        // NullPointerException.
        field.set(null, value);
    }

    /** The texts of the shown views under root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /** The screen started by its intent, created, started and resumed. */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        // The controller is returned, not the activity, so callers can drive later lifecycle steps
        // such as pause or destroy.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
    }

    /** The first TextView under root that shows text. */
    public static TextView withText(View root, String text) {
        // contentEquals compares by characters, so styled texts match too. The search is
        // pre-order, returns the first match, ignores visibility and gives null when nothing
        // matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Writes a small PNG where a camera intent asks for its photo (EXTRA_OUTPUT), as a camera would. */
    public static void takePhoto(Intent camera) throws Exception {
        // The Uri's path is opened as a file, so this works only when the intent carries a file
        // Uri.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so texts inside it are not gathered.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so a field showing only a hint adds no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
