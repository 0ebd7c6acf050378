/*
 * One end-to-end Robolectric test. It finds the launcher activity through the package manager
 * rather than naming it, checks that its list mirrors AmbIds, and taps entry 12. It then builds
 * the recorded intent as CustomActivity to confirm that Love / Pain 2 is shown.
 */
package com.brimebex.ambigramstudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest
{
    @Test
    public void launcherListsAmbigramsAndOpensTheChosenOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so this also checks which activity is
        // declared as the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity start = Robolectric.buildActivity(launcher, launch).setup().get();

        // The list is the only child of the content frame, because the launcher passes it straight
        // to setContentView.
        ListView list = (ListView) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(17, list.getCount());
        for (int i = 0; i < 17; i++) {
            assertEquals(AmbIds.ambiName.get(i), list.getItemAtPosition(i));
        }
        // Position 12 is Love / Pain 2. A null view is fine because the click listener never reads
        // it.
        list.performItemClick(null, 12, 12);

        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(CustomActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the activity is built here from that
        // intent.
        CustomActivity shown = Robolectric.buildActivity(CustomActivity.class, next).setup().get();
        TextView details = shown.findViewById(R.id.tv_current);
        assertTrue(details.getText().toString().startsWith("Love / Pain 2\n"));
        assertTrue(CustomActivity.getBitmapFromAsset(shown, "custom/lovepain2.png")
                .sameAs(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.photo_view)).getDrawable()).getBitmap()));

        // A second getAmbis call must leave both lists at 17 entries rather than appending
        // duplicates.
        AmbIds.getAmbis();
        assertEquals(17, AmbIds.ambiName.size());
        assertEquals(17, AmbIds.ambiFile.size());
        assertEquals("lovepain2", AmbIds.ambiFile.get(12));
    }
}
