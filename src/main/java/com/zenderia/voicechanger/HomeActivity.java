/*
 * Hosts the main screen: a toolbar, a navigation drawer, an ad banner and a content area that
 * three tabs switch between recorder, changer and settings fragments. The drawer's About, Contact,
 * Rate and Share entries open another screen or call Utility actions. Each tab click builds a new
 * fragment, replaces the content and recolours all three tabs so that only the chosen one looks
 * active. The drawer toggle is created in onCreate and kept in step through onPostCreate and
 * onConfigurationChanged. Analytics are loaded once and paused and resumed along with the
 * activity.
 */
package com.zenderia.voicechanger;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;
import com.zenderia.allvoicechanger.utils.GAnalyticsUtils;
import com.zenderia.allvoicechanger.utils.Utility;

import java.io.File;
import java.util.ArrayList;

import org.zenderia.utils.MyAdMobAds;
import org.zenderia.utils.MyAppNextAds;

/**
 * Suppresses the lint warning for inflating the drawer layout with a null parent.
 */
@SuppressLint("InflateParams")
public class HomeActivity extends AppCompatActivity {
	private DrawerLayout Drawer; 
	private ActionBarDrawerToggle mDrawerToggle;
	private RelativeLayout leftDrawerList;
	private View leftSlideView;

	private LinearLayout slideAboutUsLayoutLL;
	private LinearLayout slideContactLayoutLL;
	private LinearLayout slideRateUsLayoutLL;
	private LinearLayout slideShareLayoutLL;

	private LinearLayout voiceChangerLL;
	private ImageView voiceChangerIV;
	private TextView voiceChangerTv;

	private LinearLayout voiceRecordLL;
	private ImageView voiceRecordIv;
	private TextView voiceRecordTv;

	private LinearLayout voiceSettingLL;
	private ImageView voiceSettingIV;
	private TextView voiceSettingTv;

	private LinearLayout headerInfoLL;
	private Toolbar toolbar; 
	private LinearLayout adMobLayout;
	private Appnext mAppnext;
	/**
	 * Holds the fragment last placed in the content area; the header info click puts it in again.
	 */
	private Fragment fragment;
	private File root;
	/**
	 * Collects results across every getfile call, because that method adds to this list and never
	 * clears it.
	 */
	private ArrayList<File> fileList = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		initActionBar();
		// Views must be bound before the ad layout, the toggle and the listeners below use them.
		initUI();
		adMobLayout.addView(MyAdMobAds.loadAdMobAd(getApplicationContext()));
		MyAppNextAds.showAppNextAds(this);
		GAnalyticsUtils.loadAnalytics(this, HomeActivity.class.getSimpleName());
		// The screen opens on the recorder fragment, and tab colours stay as the layout defines
		// them until a tab is tapped.
		fragment = new VoiceRecorderFragment();
		replaceFragment(fragment);

		// Passing the toolbar lets the toggle drive the drawer icon in it; the overridden
		// callbacks only call the parent.
		mDrawerToggle = new ActionBarDrawerToggle( this, Drawer, toolbar ,
				R.string.drawer_open, R.string.drawer_close){

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}
		};

		Drawer.setDrawerListener(mDrawerToggle);

		addListeners();
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the toggle icon with the drawer state after onCreate has restored any saved state.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards the new configuration so the toggle can update itself.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	private void initActionBar() {
		// The default action bar is hidden and the layout's toolbar is used instead.
		getSupportActionBar().hide();
		toolbar = (Toolbar)findViewById(R.id.tool_bar);
		headerInfoLL = (LinearLayout)toolbar.findViewById(R.id.info_ll);
	}	
	private void initUI() {
		Drawer=(DrawerLayout)findViewById(R.id.DrawerLayout); 
		leftDrawerList = (RelativeLayout)findViewById(R.id.list_container);

		voiceChangerIV = (ImageView)findViewById(R.id.voice_changer_iv);
		voiceChangerLL = (LinearLayout)findViewById(R.id.voice_changer_ll);
		voiceChangerTv = (TextView)findViewById(R.id.voice_changer_tv);

		voiceRecordIv = (ImageView)findViewById(R.id.voice_recorder_iv);
		voiceRecordLL = (LinearLayout)findViewById(R.id.voice_recorder_ll);
		voiceRecordTv = (TextView)findViewById(R.id.voice_recorder_tv);

		voiceSettingIV =(ImageView)findViewById(R.id.voice_setting_iv);
		voiceSettingLL = (LinearLayout)findViewById(R.id.voice_setting_ll);
		voiceSettingTv = (TextView)findViewById(R.id.voice_setting_tv);

		// The drawer contents come from a separate layout inflated without a parent and then added
		// to the list container. Their entries are therefore looked up on that inflated view.
		leftSlideView = getLayoutInflater().inflate(R.layout.slide_drawer_layout, null);
		slideAboutUsLayoutLL = (LinearLayout)leftSlideView.findViewById(R.id.slide_aboutus_layout_ll);
		slideContactLayoutLL = (LinearLayout)leftSlideView.findViewById(R.id.slide_contactus_layout_ll);
		slideRateUsLayoutLL = (LinearLayout)leftSlideView.findViewById(R.id.slide_rateus_layout_ll);
		slideShareLayoutLL = (LinearLayout)leftSlideView.findViewById(R.id.slide_share_layout_ll);
		leftDrawerList.addView(leftSlideView);
		adMobLayout = (LinearLayout)findViewById(R.id.advertisinglayout);
	}

	/**
	 * Swaps the given fragment into content_fragment; commit schedules the transaction rather than
	 * running it at once.
	 */
	private void replaceFragment(Fragment mFragment) {
		FragmentManager fm = getSupportFragmentManager();  
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id. content_fragment, mFragment);
		ft.commit();
	}

	private void addListeners() {
		slideAboutUsLayoutLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomeActivity.this, AboutUsActivity.class);
				startActivity(intent);
				// Each drawer entry closes the drawer after starting its action.
				Drawer.closeDrawers();
			}
		});
		slideContactLayoutLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.contactUs(HomeActivity.this);

				Drawer.closeDrawers();
			}
		});

		slideRateUsLayoutLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.rateUs(HomeActivity.this);

				Drawer.closeDrawers();
			}
		});
		slideShareLayoutLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.shareIt(HomeActivity.this);

				Drawer.closeDrawers();
			}
		});

		// Every tab click creates a fresh fragment, so a tab's state is not kept between switches.
		voiceChangerLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment = new VoiceChangerFragment();
				replaceFragment(fragment);

				enableTab(voiceChangerLL, voiceChangerTv, voiceChangerIV);
				disableTab(voiceRecordLL, voiceRecordTv, voiceRecordIv);
				disableTab(voiceSettingLL, voiceSettingTv, voiceSettingIV);
			}
		});

		voiceRecordLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				fragment = new VoiceRecorderFragment();
				replaceFragment(fragment);
				enableTab(voiceRecordLL, voiceRecordTv, voiceRecordIv);
				disableTab(voiceChangerLL, voiceChangerTv, voiceChangerIV);
				disableTab(voiceSettingLL, voiceSettingTv, voiceSettingIV);
			}
		});

		voiceSettingLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragment = new VoiceSettingFragment();
				replaceFragment(fragment);
				enableTab(voiceSettingLL, voiceSettingTv, voiceSettingIV);
				disableTab(voiceChangerLL, voiceChangerTv, voiceChangerIV);
				disableTab(voiceRecordLL, voiceRecordTv, voiceRecordIv);
			}
		});

		headerInfoLL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				replaceFragment(fragment);
				Intent intent = new Intent(HomeActivity.this, AboutUsActivity.class);
				startActivity(intent);
			}
		});

	}

	/**
	 * Marks a tab active with a white background, main_bg text and a red icon chosen by the
	 * ImageView's id. Any unknown id gets the recorder's red icon.
	 */
	private void enableTab(LinearLayout ll, TextView tv, ImageView iv) {

		ll.setBackgroundColor(getResources().getColor(R.color.white));
		tv.setTextColor(getResources().getColor(R.color.main_bg));
		switch (iv.getId()) {
		case R.id.voice_recorder_iv:
			iv.setImageResource(R.drawable.soundrecoder_red);
			break;

		case R.id.voice_changer_iv:
			iv.setImageResource(R.drawable.sound_red);
			break;

		case R.id.voice_setting_iv:
			iv.setImageResource(R.drawable.settingred);
			break;

		default:
			iv.setImageResource(R.drawable.soundrecoder_red);
			break;
		}

	}

	/**
	 * Reverses enableTab with a main_bg background, white text and the matching white or plain
	 * icon. An unknown id keeps its current icon.
	 */
	private void disableTab(LinearLayout ll, TextView tv, ImageView iv) {

		ll.setBackgroundColor(getResources().getColor(R.color.main_bg));
		tv.setTextColor(getResources().getColor(R.color.white));

		switch (iv.getId()) {
		case R.id.voice_recorder_iv:
			iv.setImageResource(R.drawable.soundrecoder_white);
			break;

		case R.id.voice_changer_iv:
			iv.setImageResource(R.drawable.sound);
			break;

		case R.id.voice_setting_iv:
			iv.setImageResource(R.drawable.setting);
			break;

		default:
			break;
		}
	}
	/**
	 * Walks dir depth-first, adding each subdirectory and each file whose name ends in .wav or
	 * .mp3, case-sensitively. A null or empty listing adds nothing. For a dir holding a.mp3 and
	 * sub/b.wav, the result gains a.mp3, sub and b.wav in listFiles order, with each directory
	 * followed by its contents.
	 */
	public ArrayList<File> getfile(File dir) {

		File listFile[] = dir.listFiles();

		if (listFile != null && listFile.length > 0) {

			for (int i = 0; i < listFile.length; i++) {

				if (listFile[i].isDirectory()) {
					fileList.add(listFile[i]);
					getfile(listFile[i]);

				} else {
					if (listFile[i].getName().endsWith(".wav") || listFile[i].getName().endsWith(".mp3")) {
						fileList.add(listFile[i]);
					}
				}
			}
		}
		return fileList;

	}

	@Override
	protected void onPause() {
		// Analytics stop is reported before the superclass pause, and start after the superclass
		// resume.
		GAnalyticsUtils.pauseAnalytics(this);
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
		GAnalyticsUtils.resumeAnalytics(this);
	}
}
