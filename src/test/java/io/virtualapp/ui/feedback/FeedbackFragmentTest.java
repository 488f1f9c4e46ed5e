package io.virtualapp.ui.feedback;

import static io.virtualapp.TestSupport.waitFor;
import static io.virtualapp.ui.web.PageHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        return PageHost.page(PageHost.open("意见反馈", new FeedbackFragment()), FeedbackFragment.class);
    }

    /** Job 15: empty content is refused; a filled one reaches the server, thanks, closes, keeps the contact. */
    @Test
    public void submitFeedback() throws Exception {
        FeedbackFragment page = open();
        ContainerActivity container = (ContainerActivity) page.getActivity();
        click(page.feedbackTo);
        assertEquals("请输入您的建议或意见", ShadowToast.getTextOfLatestToast());
        assertTrue(TestServer.posts(SUBMIT).isEmpty());

        page.feedbackContent.setText("clone crashes on start");
        page.feddbakcContact.setText("13800000000");
        click(page.feedbackTo);
        waitFor(container::isFinishing);
        Map<String, String> post = TestServer.posts(SUBMIT).get(0);
        assertEquals("clone crashes on start", post.get("content"));
        assertEquals("13800000000", post.get("mobile"));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        assertEquals("13800000000", open().feddbakcContact.getText().toString());
    }

    /** A stored config that is not an object keeps the default group; without QQ the link toasts. */
    @Test
    public void qqGroup() {
        VApp.getSettings().setAppConfig("[1,2]");
        FeedbackFragment page = open();
        assertEquals("123456789", page.qqGroup);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app handles the QQ link
        click(page.addToQqGroup);
        assertEquals(page.getString(R.string.invite_qq_fail), ShadowToast.getTextOfLatestToast());

        VApp.getSettings().setAppConfig("{\"qq_group\":\"abc\"}");
        assertEquals(page.getString(R.string.qq_370741033, "abc"), open().qq_group_text.getText().toString());
    }
}
