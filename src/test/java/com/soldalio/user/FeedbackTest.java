/*
 * Drives FeedbackActivity through Robolectric for the user that UserTestBase signs in, against the
 * server that the inherited AppTestSupport rule serves. open() waits until the three feedback
 * types have arrived. Tests choose a type by clicking its wrapper view, and read its label and
 * checked state from the RadioButton inside it. Every submit goes through tap(). Results are read
 * from the latest toast, because a refused submit and a successful one both report that way. The
 * refusals come in a fixed order: type first, then phone, then the text, or the topic when
 * Consulting is chosen.
 */
package com.soldalio.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.soldalio.AppTestSupport;
import com.soldalio.R;
import com.soldalio.ui.activity.usercenter.FeedbackActivity;
import com.soldalio.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback through the vendor's gateway: types, consulting topics, checks and sending. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends UserTestBase {

    /**
     * The types are loaded after setup, so the helper polls for exactly three entries before any
     * test indexes them. Entry 0 is Problem and entry 2 is Consulting, as the first test asserts.
     */
    private static FeedbackActivity open() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).setup().get();
        AppTestSupport.until(() -> types(a).getChildCount() == 3, 10);
        return a;
    }

    private static ViewGroup types(FeedbackActivity a) {
        return a.findViewById(R.id.flowlayout_feedback_type);
    }

    /**
     * Each type entry is a ViewGroup whose first child is the labelled RadioButton; another layout
     * for the entry would break both casts.
     */
    private static String typeName(FeedbackActivity a, int i) {
        return ((RadioButton) ((ViewGroup) types(a).getChildAt(i)).getChildAt(0)).getText().toString();
    }

    @Test
    public void aProblemIsSentWithItsTypeAndPhone() {
        FeedbackActivity a = open();
        assertEquals("Problem", typeName(a, 0));
        assertEquals("Consulting", typeName(a, 2));
        // Nothing has been chosen yet, so the submit must stop at the type check before the phone
        // or the text is looked at.
        tap(a.findViewById(R.id.bt_submit));
        assertEquals(Utils.getStrByLanguage(R.string.tips_please_choose_feedback_type, R.string.tips_please_choose_feedback_type_en), toast());

        // Clicking the wrapper, not the RadioButton itself, is what checks the button, as the next
        // assert confirms.
        types(a).getChildAt(0).performClick();
        assertTrue(((RadioButton) ((ViewGroup) types(a).getChildAt(0)).getChildAt(0)).isChecked());
        tap(a.findViewById(R.id.bt_submit));
        // The phone field starts empty even though UserTestBase stores phoneNum, so with a type
        // chosen the phone is the next thing refused.
        assertEquals(Utils.getStrByLanguage(R.string.tips_please_input_phone, R.string.tips_please_input_phone_en), toast());

        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) a.findViewById(R.id.et_feedback)).setText("The energy report of May shows no data for the Shenzhen park.");
        tap(a.findViewById(R.id.bt_submit));
        // The thanks toast appears only after the server answers, so it is polled. The extra idle
        // of 1.5 then lets the page finish before isFinishing is checked.
        AppTestSupport.until(() -> Utils.getStrByLanguage(R.string.tips_thanks_feedback, R.string.tips_thanks_feedback_en).equals(toast()), 10);
        AppTestSupport.idle(1.5);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aProblemWithoutTextIsNotSent() {
        FeedbackActivity a = open();
        // The text box starts empty, so with the type and phone set, the text is the only missing
        // piece and the page must stay open.
        assertEquals("", ((EditText) a.findViewById(R.id.et_feedback)).getText().toString());
        types(a).getChildAt(0).performClick();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        tap(a.findViewById(R.id.bt_submit));
        assertEquals(Utils.getStrByLanguage(R.string.tips_please_input_feedback, R.string.tips_please_input_feedback_en), toast());
        assertTrue(!a.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoFromTheAlbumIsShrunkAndSentWithTheProblem() throws Exception {
        // Writes a real 60 by 40 PNG into app storage for the album result to point at. NATIVE
        // graphics mode makes compress write actual image bytes, which the last assert compares.
        File pic = new File(RuntimeEnvironment.getApplication().getFilesDir(), "leak.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowApp().grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity a = open();
        // The first image slot's camera button opens a choice dialog. Its RecyclerView is measured
        // and laid out by hand so that findViewHolderForAdapterPosition has rows to return. Row 1
        // is the album entry.
        tap(((ViewGroup) a.findViewById(R.id.flowlayout_imagelist)).getChildAt(0).findViewById(R.id.ibt_camera));
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.recycler);
        choices.measure(0, 0);
        choices.layout(0, 0, 720, 400);
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Answers the picker activity the app just started with RESULT_OK and the file's Uri, as
        // an album would.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pic)));

        types(a).getChildAt(0).performClick();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) a.findViewById(R.id.et_feedback)).setText("Meter cabinet door is broken, see the photo.");
        tap(a.findViewById(R.id.bt_submit));
        AppTestSupport.until(() -> Utils.getStrByLanguage(R.string.tips_thanks_feedback, R.string.tips_thanks_feedback_en).equals(toast()), 10);
        // the server keeps the shrunk photo under the path it answered, and serves it
        assertArrayEquals(Files.readAllBytes(pic.toPath()), app.get("/files/feedback/2024/05/pic-1.png"));
    }

    @Test
    public void consultingAsksForTopicsInsteadOfText() {
        FeedbackActivity a = open();
        AppTestSupport.idle(1); // the topics come after the types
        // Picking Consulting swaps the text-and-photo block for the topic list.
        types(a).getChildAt(2).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_consult).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_text_pic).getVisibility());
        AppTestSupport.idle(0.5);
        // rows() gives -1 while the list is hidden or has no adapter, so 4 proves the topics are
        // both shown and loaded.
        assertEquals(4, rows(a, R.id.recycler_consult));

        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000000");
        tap(a.findViewById(R.id.bt_submit));
        // No text is typed at all: with Consulting chosen, a missing topic is the check that
        // refuses the submit.
        assertEquals(Utils.getStrByLanguage(R.string.tips_please_choose_consult, R.string.tips_please_choose_consult_en), toast());
        // The radio button of topic row 1 selects it, after which the same submit succeeds.
        rowView(a, R.id.recycler_consult, 1, R.id.rb).performClick();
        tap(a.findViewById(R.id.bt_submit));
        AppTestSupport.until(() -> Utils.getStrByLanguage(R.string.tips_thanks_feedback, R.string.tips_thanks_feedback_en).equals(toast()), 10);
    }
}
