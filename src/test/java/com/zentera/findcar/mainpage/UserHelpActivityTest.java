/*
 * Drives the help screen against a logged-in local server. Each question row is clicked twice, to
 * show and then hide its answer and the lines around it. The feedback box is checked for sending,
 * clearing afterwards, refusing blank text and capping length. setUp resets singletons before the
 * server and the activity start, so each test begins from fresh shared state. tearDown stops the
 * server.
 */
package com.zentera.findcar.mainpage;

import android.view.View;
import android.view.ViewGroup;

import com.zentera.findcar.LoggedInServer;
import com.zentera.findcar.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The help screen: its answers open and close, and its feedback box sends to the server. */
@RunWith(RobolectricTestRunner.class)
public class UserHelpActivityTest {

    LoggedInServer server;
    UserHelpActivity help;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        server = new LoggedInServer();
        help = TestSupport.start(UserHelpActivity.class).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * An open answer is VISIBLE and a closed one GONE. The lines beside it go INVISIBLE rather
     * than GONE, so closing an answer keeps their space in the layout.
     */
    private void assertShown(boolean shown, View answer, View lineAbove, View lineBelow) {
        assertEquals(shown ? View.VISIBLE : View.GONE, answer.getVisibility());
        assertEquals(shown ? View.VISIBLE : View.INVISIBLE, lineAbove.getVisibility());
        assertEquals(shown ? View.VISIBLE : View.INVISIBLE, lineBelow.getVisibility());
    }

    @Test
    public void rowsOpenTheirAnswersAndFeedbackIsSent() throws Exception {
        // rows holds one more id than answers, because rows[i + 1] is the row below answer i and
        // its first child is that answer's lower line. For the last answer (i == 5) the extra
        // entry 25 is itself the lower line, which is why line-choosing tests i < 5.
        int[] rows = { 129, 130, 131, 132, 133, 134, 25 };
        int[] answers = { 4, 6, 8, 10, 22, 24 };
        for (int i = 0; i < answers.length; i++) {
            ViewGroup row = (ViewGroup) help.findViewById(rows[i]);
            View next = help.findViewById(rows[i + 1]);
            View lineBelow = i < 5 ? ((ViewGroup) next).getChildAt(0) : next;
            row.performClick();
            // The line above an answer is child 0 of the first row but child 1 of every other row.
            assertShown(true, help.findViewById(answers[i]), row.getChildAt(i == 0 ? 0 : 1), lineBelow);
            row.performClick();
            assertShown(false, help.findViewById(answers[i]), row.getChildAt(i == 0 ? 0 : 1), lineBelow);
        }

        help.feedbackInput.setText("地下三层找不到信号");
        // Sending is asynchronous, so the test waits for the success toast. It then reads the
        // server's debug records to confirm the text arrived, and checks that the box was emptied.
        TestSupport.withText(help.content.getView(), "提交").performClick();
        LoggedInServer.waitFor(() -> "反馈成功,谢谢".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.call("debug/records?kind=feedback&phone=" + LoggedInServer.PHONE).contains("地下三层找不到信号"));
        assertEquals("", help.feedbackInput.getView().getText().toString());
        // Clicking child 0 of the content finishes the screen.
        help.content.getView().getChildAt(0).performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefusedAndTheBoxHolds140() {
        // Whitespace counts as empty: the input error is set and no dialog appears, which the test
        // reads as no request being made.
        help.feedbackInput.setText("  ");
        TestSupport.withText(help.content.getView(), "提交").performClick();
        assertEquals("不能为空", String.valueOf(help.feedbackInput.getView().getError()));
        assertNull("no request, so no progress", ShadowDialog.getLatestDialog());
        // 150 characters are cut to 140, and a toast names the limit.
        help.feedbackInput.setText(new String(new char[150]).replace('\0', '字'));
        assertEquals(140, help.feedbackInput.getView().length());
        assertEquals("意见最多140个字", ShadowToast.getTextOfLatestToast());
    }
}
