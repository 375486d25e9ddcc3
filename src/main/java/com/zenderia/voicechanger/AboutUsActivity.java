/*
 * Shows the bundled about_app.html page in a WebView under a toolbar whose back button closes the
 * screen and whose info button is hidden.
 */
package com.zenderia.voicechanger;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class AboutUsActivity extends Activity {

    private Toolbar mToolbar ;
    private LinearLayout backLL;
    private LinearLayout infoLL;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The toolbar must be found first because initUI looks up the back and info buttons inside
        // it. mWebView must also be set before the next two lines use it.
        initActionBar();
        initUI();
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.loadUrl("file:///android_asset/about_app.html");
        addListeners();
    }

    private void initActionBar() {
        mToolbar = (Toolbar)findViewById(R.id.tool_bars);
    }

    private void initUI() {
        mWebView = (WebView)findViewById(R.id.about_us_wv);
        backLL = (LinearLayout)mToolbar.findViewById(R.id.back_ll);
        infoLL = (LinearLayout)mToolbar.findViewById(R.id.info_ll);
        // INVISIBLE rather than GONE keeps the info button's space in the toolbar.
        infoLL.setVisibility(View.INVISIBLE);
        backLL.setVisibility(View.VISIBLE);
    }

    private void addListeners() {
        backLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();

            }
        });
    }



}
