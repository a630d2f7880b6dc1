/*
 * Shows a bundled HTML page in a WebView. The page name comes from the html extra, the folder from
 * the device language, and the title from the title extra.
 */
package com.melnovan.slife.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.melnovan.common.Logger;
import com.melnovan.slife.R;

import java.io.IOException;
import java.util.Arrays;

public class HtmlActivity extends TitleBarActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);

        initTitleBar();
    }

    private void initTitleBar() {
        String language = getDeviceLanguage();
        // Falls back to the en folder when assets/html has no entry for the language. For example,
        // a device set to fr with no html/fr loads html/en/<page>.
        if (!hasHtmlAsset(language)) {
            language = "en"; // default
        }

        String url = String.format("file:///android_asset/html/%s/%s",
                language, getIntent().getStringExtra("html"));
        Logger.info("HTML", url);

        webView = (WebView) findViewById(R.id.html_webview);
        webView.loadUrl(url);

        setTitleText(getIntent().getStringExtra("title"));
    }

    private String getDeviceLanguage() {
        return getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Checks only that a name is listed directly under assets/html; a null listing or an
     * IOException both give false.
     */
    private boolean hasHtmlAsset(String name) {
        try {
            String[] files = getAssets().list("html");
            if(files != null) {
                return Arrays.asList(files).contains(name);
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

}
