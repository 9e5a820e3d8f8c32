// Stand-in for the ad SDK's WebView (not available here).
package com.bytedance.sdk.component.widget;

import android.content.Context;
import android.webkit.WebView;

public class SSWebView extends WebView {
    public SSWebView(Context context) { super(context); }
}
