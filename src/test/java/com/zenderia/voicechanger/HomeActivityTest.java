package com.zenderia.voicechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Starting from the package's launch intent also checks that HomeActivity is the launcher
     * entry. The idle lets posted work, such as fragment transactions, run before the activity is
     * returned.
     */
    static HomeActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenderia.voicechanger");
        HomeActivity activity = (HomeActivity) Robolectric.buildActivity(
                HomeActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertTab(HomeActivity activity, String tab, boolean active, int icon) {
        int white = activity.getResources().getColor(R.color.white);
        int mainBg = activity.getResources().getColor(R.color.main_bg);
        String pkg = activity.getPackageName();
        // Ids are found by name, so each tab needs three views: <tab>_ll, <tab>_tv and <tab>_iv,
        // e.g. voice_recorder_ll.
        LinearLayout ll = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(tab + "_ll", "id", pkg));
        TextView tv = (TextView) activity.findViewById(activity.getResources().getIdentifier(tab + "_tv", "id", pkg));
        ImageView iv = (ImageView) activity.findViewById(activity.getResources().getIdentifier(tab + "_iv", "id", pkg));
        // An active tab has a white background and main_bg text; an inactive tab is the reverse.
        // The background must be a ColorDrawable or the cast fails.
        assertEquals(active ? white : mainBg, ((ColorDrawable) ll.getBackground()).getColor());
        assertEquals(active ? mainBg : white, tv.getCurrentTextColor());
        // Icons are compared by constant state, which separate drawables loaded from one resource
        // share.
        assertEquals(activity.getResources().getDrawable(icon).getConstantState(), iv.getDrawable().getConstantState());
    }

    /**
     * active is the tab index: 0 recorder, 1 changer, 2 setting. Exactly one tab is expected to be
     * highlighted.
     */
    private void assertScreen(HomeActivity activity, Class<?> fragment, int active) {
        assertEquals(fragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment).getClass());
        assertTab(activity, "voice_recorder", active == 0, active == 0 ? R.drawable.soundrecoder_red : R.drawable.soundrecoder_white);
        assertTab(activity, "voice_changer", active == 1, active == 1 ? R.drawable.sound_red : R.drawable.sound);
        assertTab(activity, "voice_setting", active == 2, active == 2 ? R.drawable.settingred : R.drawable.setting);
    }

    @Test
    public void startsOnRecorderTabAndSwitchesTabs() {
        HomeActivity activity = launch();
        assertScreen(activity, VoiceRecorderFragment.class, 0);
        // The home screen must put the banner first in the advertising layout.
        assertTrue(((LinearLayout) activity.findViewById(R.id.advertisinglayout)).getChildAt(0) instanceof AdView);

        activity.findViewById(R.id.voice_changer_ll).performClick();
        // Without the idle, the fragment change from the click has not yet run.
        shadowOf(Looper.getMainLooper()).idle();
        assertScreen(activity, VoiceChangerFragment.class, 1);

        activity.findViewById(R.id.voice_setting_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertScreen(activity, VoiceSettingFragment.class, 2);

        activity.findViewById(R.id.voice_recorder_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertScreen(activity, VoiceRecorderFragment.class, 0);
    }

    @Test
    public void getfileReturnsFoldersAndAudioFilesOnly() throws Exception {
        // Tree: a.wav, b.txt, sub/c.mp3, sub/d.pcm. Expected: the folder sub, a.wav and c.mp3, so
        // .txt and .pcm are dropped and sub is searched.
        File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "music");
        File sub = new File(root, "sub");
        sub.mkdirs();
        for (String name : new String[] {"a.wav", "b.txt", "sub/c.mp3", "sub/d.pcm"}) {
            new File(root, name).createNewFile();
        }
        ArrayList<File> found = launch().getfile(root);
        assertEquals(new HashSet<File>(Arrays.asList(sub, new File(root, "a.wav"), new File(sub, "c.mp3"))),
                new HashSet<File>(found));
        // The set comparison ignores order. This size check catches an entry listed twice.
        assertEquals(3, found.size());
    }
}
