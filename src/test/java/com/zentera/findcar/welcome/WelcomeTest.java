/*
 * Tests the launch and guide screens, whose views are built in code, each started from a plain
 * intent. setUp resets singletons and destroys an initialised ImageLoader. That lets the launch
 * test see initSdk initialise the loader afresh and create the config directory. The launch test
 * also checks three image views and the delayed start of the guide. The guide test moves through
 * the pager, checking the indicator dots, the added fragments and when the next button shows.
 */
package com.zentera.findcar.welcome;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zentera.findcar.TestSupport;
import com.zentera.findcar.registerlogin.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The code-built launch and guide screens, each started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        // Destroying a loader left from an earlier test keeps the isInited check below from
        // passing on old state.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    @Test
    public void launchShowsItsImagesThenOpensTheGuide() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, new Intent()).setup().get();
        ViewGroup content = launch.content.getView();
        assertEquals(3, content.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertTrue(content.getChildAt(i) instanceof ImageView && content.getChildAt(i).getBackground() != null);
        }
        assertTrue("initSdk set up the image loader", ImageLoader.getInstance().isInited());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "findcarconfig").isDirectory());

        // Timing trace: nothing has started at 400 ms, and by 500 ms GuideActivity has started and
        // launch is finishing.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(launch).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(GuideActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void guidePagesThenNextOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent()).setup().get();
        ViewGroup content = guide.content.getView();
        ViewPager pager = (ViewPager) content.getChildAt(0);
        View next = content.getChildAt(1);
        ViewGroup indicator = (ViewGroup) content.getChildAt(2);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, indicator.getChildCount());
        // On each page its fragment must be added and only the matching dot may have
        // CURRENT_COLOR. Next must be VISIBLE on page 2 and INVISIBLE elsewhere.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            // Idling lets the pager attach the newly selected page's fragment.
            ShadowLooper.idleMainLooper();
            assertTrue("page " + page + " shows", ((Fragment) guide.pages.get(page)).isAdded());
            for (int dot = 0; dot < 3; dot++) {
                assertEquals(dot == page, ((ColorDrawable) indicator.getChildAt(dot).getBackground()).getColor()
                        == PageIndicatorListener.CURRENT_COLOR);
            }
            assertEquals("the next button shows on the last page only", page == 2 ? View.VISIBLE : View.INVISIBLE,
                    next.getVisibility());
        }
        // Leaving the last page hides next again.
        pager.setCurrentItem(1, false);
        assertEquals(View.INVISIBLE, next.getVisibility());
        pager.setCurrentItem(2, false);
        // Reaching the last page alone does not finish the guide; only the click opens
        // LoginActivity and finishes.
        assertFalse(guide.isFinishing());
        next.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
