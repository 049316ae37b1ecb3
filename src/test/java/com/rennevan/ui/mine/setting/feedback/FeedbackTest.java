/*
 * Checks that feedback sent from the mine tab reaches the server, and that bad input is refused
 * before anything is sent. The server's stored feedback list is read through reflection. Its size
 * is counted before each test, so the new entry is found at that index even if earlier tests added
 * entries.
 */
package com.rennevan.ui.mine.setting.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.ui.mine.MineSteps;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import server.ReplacementServer;

/** Feedback from the mine tab reaches the server; bad input is refused before sending. */
public class FeedbackTest extends AppTestCase {

    /** Runs what the last click left queued (ButterKnife takes no click until it has run). */
    private FeedbackActivity openFeedback() {
        MineSteps.openMine(startApp()).getView().findViewById(R.id.id_ll_feedback).performClick();
        return follow(FeedbackActivity.class);
    }

    private static void fill(FeedbackActivity a, String advice, String qq, String phone) {
        ((EditText) a.findViewById(R.id.id_et_advice)).setText(advice);
        ((EditText) a.findViewById(R.id.id_et_qq)).setText(qq);
        ((EditText) a.findViewById(R.id.id_et_phone)).setText(phone);
        // Sets all three fields at once, so a test can place blank text in one field and invalid
        // text in another.
        AppTestCase.idleFor(10); // lets ButterKnife take the next click
    }

    @Test
    public void feedbackWithTypeQqAndPhoneIsStoredByTheServer() throws Exception {
        FeedbackActivity a = openFeedback();
        int before = feedbacks().size();
        Spinner type = a.findViewById(R.id.id_sp_type);
        // Spinner position 2 is sent as type "3", one above the position.
        type.setSelection(2);
        AppTestCase.idleFor(50);
        fill(a, "第三章有错字", "123456789", "13912345678");
        a.findViewById(R.id.id_tv_confirm).performClick();
        idleUntil("feedback answer", () -> ShadowToast.showedToast("感谢您的反馈，我们将尽快为您处理该问题"));
        Map<String, Object> stored = feedbacks().get(before);
        assertEquals("3", stored.get("type"));
        assertEquals("第三章有错字", stored.get("content"));
        assertEquals("123456789", stored.get("qq"));
        assertEquals("13912345678", stored.get("tel"));
        // The activity finishes after a delay; advancing the main looper a second lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyAdviceOrBadQqOrPhoneIsRefusedAndNothingIsSent() throws Exception {
        FeedbackActivity a = openFeedback();
        int before = feedbacks().size();
        // Whitespace-only advice counts as empty.
        fill(a, "   ", "", "");
        a.findViewById(R.id.id_tv_confirm).performClick();
        assertTrue(ShadowToast.showedToast("请输入您的建议"));
        // A QQ number containing letters is refused.
        fill(a, "很好", "12ab", "");
        a.findViewById(R.id.id_tv_confirm).performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的QQ号"));
        // A five-digit phone number is refused.
        fill(a, "很好", "", "12345");
        a.findViewById(R.id.id_tv_confirm).performClick();
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        // After a wait, the server list has not grown and the send button is still clickable.
        AppTestCase.idleFor(300);
        assertEquals(before, feedbacks().size());
        assertTrue(a.findViewById(R.id.id_tv_confirm).isClickable());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> feedbacks() throws Exception {
        // The server list is static, so it is read from the class with a null target.
        Field f = ReplacementServer.class.getDeclaredField("feedbacks");
        f.setAccessible(true);
        return (List<Map<String, Object>>) f.get(null);
    }
}
