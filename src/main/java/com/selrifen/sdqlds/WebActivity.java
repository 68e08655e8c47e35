/*
 * Opens a bundled HTML asset in a WebView under a matching title, chosen by the int extra "type"
 * that startActivity puts into the intent.
 */
package com.selrifen.sdqlds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * Shows a bundled page: type 1 the service agreement, type 2 the privacy policy.
 */
public class WebActivity extends BaseActivity {

    private TextView icTitle;
    private WebView webView;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Must follow setContentView, because findViewById only finds views of the layout already
        // set.
        initView();
        // Any value other than 2, including a missing extra that defaults to 1, shows the service
        // agreement.
        if (getIntent().getIntExtra("type", 1) == 2) {
            icTitle.setText("隐私政策");
            webView.loadUrl("file:///android_asset/privacy.html");
        } else {
            icTitle.setText("服务协议");
            webView.loadUrl("file:///android_asset/service.html");
        }
    }

    private void initView() {
        icTitle = findViewById(R.id.ic_title);
        webView = findViewById(R.id.webView);
    }
}
