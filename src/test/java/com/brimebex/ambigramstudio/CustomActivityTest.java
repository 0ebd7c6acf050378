/*
 * Robolectric tests for CustomActivity, each opening it on list entry 8 (Jedi / Sith, asset
 * custom/jedisith.png, 240 by 120). Native graphics mode makes bitmaps decode and compare for
 * real. The tests cover what the screen shows and its Cinzel styling, and the half-turn rotation
 * with its stop on pause. They also cover saving a PNG under Pictures/AmbigramGenerator with a
 * media scan and a dialog, and the failed-write path.
 */
package com.brimebex.ambigramstudio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomActivityTest
{
    private ActivityController<CustomActivity> controller;
    private CustomActivity activity;
    private PhotoView photo;

    @Before
    public void openAmbigram() {
        // Variables must be filled before the activity is built, because setup() runs the creation
        // that shows the chosen ambigram.
        AmbIds.getAmbis();
        Variables.gridName = AmbIds.ambiName.get(8);
        Variables.gridFile = AmbIds.ambiFile.get(8);
        controller = Robolectric.buildActivity(CustomActivity.class).setup();
        activity = controller.get();
        photo = activity.findViewById(R.id.photo_view);
    }

    /**
     * Advances the paused main looper by this much time, so queued animation frames and posted
     * work run without real waiting.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private File saved() {
        // Where a save is expected to land: the asset base name plus _ambigram.png, under
        // Pictures/AmbigramGenerator in external storage.
        return new File(Environment.getExternalStorageDirectory(), "Pictures/AmbigramGenerator/jedisith_ambigram.png");
    }

    @Test
    public void showsTheChosenAmbigram() throws Exception {
        Bitmap asset = BitmapFactory.decodeStream(activity.getAssets().open("custom/jedisith.png"));
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertTrue(asset.sameAs(shown));
        TextView details = activity.findViewById(R.id.tv_current);
        // The second line gives the asset's size, 240 by 120 for this entry.
        assertEquals("Jedi / Sith\n240 x H: 120", details.getText().toString());
        assertFalse(activity.getActionBar().isShowing());

        // Equal widths for a mixed sample, measured with Cinzel at each view's own size, check
        // which typeface each view uses.
        Paint cinzel = new Paint();
        cinzel.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/Cinzel.ttf"));
        for (int id : new int[]{R.id.tv_current, R.id.buttonRotate, R.id.buttonSave}) {
            TextView view = activity.findViewById(id);
            cinzel.setTextSize(view.getTextSize());
            assertEquals(cinzel.measureText("Ambigram Wm"), view.getPaint().measureText("Ambigram Wm"), 0.001f);
            assertTrue(view.getShadowRadius() > 0);
        }
    }

    @Test
    public void missingAssetGivesNull() {
        assertNull(CustomActivity.getBitmapFromAsset(activity, "custom/none.png"));
    }

    @Test
    public void rotateTurnsHalfATurnPerClick() {
        Button rotate = activity.findViewById(R.id.buttonRotate);
        rotate.performClick();
        // 3000 ms is ample for one turn to finish. Each click adds 180 to the current angle, so
        // the second turn ends at 360 rather than going back to 180.
        idle(3000);
        assertEquals(180f, photo.getRotation(), 0.001f);
        rotate.performClick();
        idle(3000);
        assertEquals(360f, photo.getRotation(), 0.001f);
    }

    @Test
    public void pauseStopsTheTurn() {
        activity.findViewById(R.id.buttonRotate).performClick();
        // After 200 ms the turn is only part done. Pausing must cancel it, so the angle stays
        // frozen through a further 3 seconds.
        idle(200);
        controller.pause();
        float reached = photo.getRotation();
        idle(3000);
        assertTrue(reached > 0 && reached < 180);
        assertEquals(reached, photo.getRotation(), 0.001f);
    }

    @Test
    public void saveWritesPngAndShowsDialog() throws Exception {
        activity.findViewById(R.id.buttonSave).performClick();
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(saved())) {
            in.read(head);
        }
        // These are the first four bytes of the PNG signature, so the file is a PNG whatever its
        // name says.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        Bitmap file = BitmapFactory.decodeFile(saved().getPath());
        assertEquals(240, file.getWidth());
        assertEquals(120, file.getHeight());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved().getPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("image/png"));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so only the button closes the dialog.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Your File Has Been Saved to \n /Pictures/AmbigramGenerator", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dismissal posted by the click run before the check.
        idle(100);
        assertFalse(dialog.isShowing());

        // A second save writes over the file in the folder that is already there.
        saved().delete();
        activity.findViewById(R.id.buttonSave).performClick();
        assertTrue(saved().isFile());
    }

    @Test
    public void failedWriteIsLoggedAndToldToTheUser() {
        // A directory at the file's own path makes the write fail. This forces the error branch:
        // one log under the tag GREC and a failure dialog.
        saved().mkdirs();
        activity.findViewById(R.id.buttonSave).performClick();
        assertEquals(1, ShadowLog.getLogsForTag("GREC").size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your File Could Not Be Saved", shadowOf(dialog).getMessage().toString());
    }
}
