/*
 * Tests FeedbackFragment inside ContainerActivity. Submit is refused while the content is empty. A
 * filled form is posted to s1/advice/submit.json, and the page thanks the user, closes and keeps
 * the contact for the next open. A server answer that arrives after the page was destroyed must
 * not raise an error on the main thread. The QQ group comes from the stored app config and falls
 * back to a default. The TestServer rule records posts, and PageHost opens the page and clicks its
 * views.
 */
package io.virtualapp.ui.feedback;

import static io.virtualapp.TestSupport.waitFor;
import static io.virtualapp.ui.web.PageHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.virtualapp.TestServer;
import io.virtualapp.VApp;
import io.virtualapp.ui.base.ContainerActivity;
import io.virtualapp.ui.web.PageHost;
import io.zallerio.virtualapp.R;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFragmentTest {
    private static final String SUBMIT = "s1/advice/submit.json";

    @Rule
    public final ExternalResource server = TestServer.rule();

    private static FeedbackFragment open() {
        // Opens the page under the title 意见反馈 and returns the FeedbackFragment found in the
        // container.
        return PageHost.page(PageHost.open("意见反馈", new FeedbackFragment()), FeedbackFragment.class);
    }

    /** Empty content is refused; a filled one reaches the server, thanks, closes, keeps the contact. */
    @Test
    public void submitFeedback() throws Exception {
        FeedbackFragment page = open();
        ContainerActivity container = (ContainerActivity) page.getActivity();
        // With no content the page shows a toast and posts nothing.
        click(page.feedbackTo);
        assertEquals("请输入您的建议或意见", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.posts(SUBMIT).isEmpty());

        page.feedbackContent.setText("clone crashes on start");
        // feddbakcContact is the contact field; the value must reach the post as mobile.
        page.feddbakcContact.setText("13800000000");
        click(page.feedbackTo);
        // The container finishing shows that the server's answer was handled.
        waitFor(container::isFinishing);
        Map<String, String> post = TestServer.posts(SUBMIT).get(0);
        assertEquals("clone crashes on start", post.get("content"));
        assertEquals("13800000000", post.get("mobile"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // A freshly opened page shows the contact from the previous submission.
        assertEquals("13800000000", open().feddbakcContact.getText().toString());
    }

    /** Leaving the page before the server answers: the late answer reaches no page. */
    @Test
    public void leavingBeforeTheAnswer() throws Exception {
        // Builds the container by hand to keep its controller, so the activity can be destroyed
        // while the request is still pending.
        Activity base = Robolectric.buildActivity(Activity.class).setup().get();
        ContainerActivity.start(base, null, "意见反馈", new FeedbackFragment());
        ActivityController<ContainerActivity> container = Robolectric.buildActivity(ContainerActivity.class,
                shadowOf(base).getNextStartedActivity()).setup();
        PageHost.idle();
        FeedbackFragment page = PageHost.page(container.get(), FeedbackFragment.class);
        page.feedbackContent.setText("clone crashes on start");
        page.feedbackTo.performClick();
        container.pause().stop().destroy();

        // an error thrown in a late answer's callback ends the app on a phone
        Throwable[] crash = new Throwable[1];
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        // Catches any error that reaches the main thread while the late answer is handled; the old
        // handler is restored in finally.
        main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // One second for the answer to arrive, then idle runs its callback against the
            // destroyed page.
            Thread.sleep(1000);
            PageHost.idle();
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
    }

    /** A stored config that is not an object keeps the default group; without QQ the link toasts. */
    @Test
    public void qqGroup() {
        // A JSON array, not an object, so the page keeps its default group 123456789.
        VApp.getSettings().setAppConfig("[1,2]");
        FeedbackFragment page = open();
        assertEquals("123456789", page.qqGroup);
        // With checkActivities on, starting an activity that nothing resolves throws, so the page
        // takes its failure path and shows the invite_qq_fail toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app handles the QQ link
        click(page.addToQqGroup);
        assertEquals(page.getString(R.string.invite_qq_fail), ShadowToast.getTextOfLatestToast());

        VApp.getSettings().setAppConfig("{\"qq_group\":\"abc\"}");
        // An object with qq_group abc; a newly opened page formats it into the qq_370741033
        // string.
        assertEquals(page.getString(R.string.qq_370741033, "abc"), open().qq_group_text.getText().toString());
    }
}
