package com.zenderia.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * getNextStartedActivity consumes the intent it returns, so each click here is checked against
     * its own intent.
     */
    private Intent clickInDrawer(HomeActivity activity, int id) {
        activity.findViewById(R.id.list_container).findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsAndInfoButtonStartTheirIntents() {
        HomeActivity activity = HomeActivityTest.launch();
        assertEquals(AboutUsActivity.class.getName(),
                clickInDrawer(activity, R.id.slide_aboutus_layout_ll).getComponent().getClassName());
        // The toolbar's info button opens the same about page as the drawer item.
        activity.findViewById(R.id.tool_bar).findViewById(R.id.info_ll).performClick();
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        Intent contact = clickInDrawer(activity, R.id.slide_contactus_layout_ll);
        assertEquals(Intent.ACTION_SENDTO, contact.getAction());
        assertEquals("mailto", contact.getData().getScheme());

        Intent rate = clickInDrawer(activity, R.id.slide_rateus_layout_ll);
        // The link is the store prefix plus the app's package name, so a changed application id
        // breaks this.
        assertEquals("market://details?id=com.zenderia.voicechanger", rate.getData().toString());

        Intent share = clickInDrawer(activity, R.id.slide_share_layout_ll);
        // Sharing goes through a chooser. The SEND intent itself is carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.zenderia.voicechanger"));
    }

    @Test
    public void aboutUsLoadsItsPageAndBackFinishes() {
        AboutUsActivity activity = Robolectric.setupActivity(AboutUsActivity.class);
        WebView webView = (WebView) activity.findViewById(R.id.about_us_wv);
        assertEquals("file:///android_asset/about_app.html", shadowOf(webView).getLastLoadedUrl());
        // The back button must finish the activity rather than just hide the page.
        activity.findViewById(R.id.tool_bars).findViewById(R.id.back_ll).performClick();
        assertTrue(activity.isFinishing());
    }
}
