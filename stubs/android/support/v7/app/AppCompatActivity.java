package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for appcompat-v7's AppCompatActivity, which no registry serves: support-v4's
 * FragmentActivity whose support action bar is the framework action bar of the theme.
 */
public class AppCompatActivity extends FragmentActivity {

    /**
     * Returns the framework ActionBar here; appcompat returns its own ActionBar class.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
