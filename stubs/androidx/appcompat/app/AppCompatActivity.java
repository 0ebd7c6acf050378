package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Stand-in for AndroidX AppCompat's AppCompatActivity, which no registry here serves: only what the
 * app calls. The support action bar is the window's own framework action bar.
 */
public class AppCompatActivity extends Activity
{
    /**
     * Returns the framework action bar, unlike AppCompat, whose support bar is its own class.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
