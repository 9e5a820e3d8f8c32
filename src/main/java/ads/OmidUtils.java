/*
 * Bundles ASCII-only case helpers, a web loader that adds a Referer header, error logging, and
 * several small handler implementations on shared singletons. The case helpers ignore locale
 * rules: toLowerAscii and toUpperAscii flip bit 0x20 only on A–Z or a–z, and equalsIgnoreCaseAscii
 * folds case the same way before comparing. The remaining overrides return fixed values or pass a
 * payload through.
 */
package ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.component.widget.SSWebView;

import analytics.BundleListener;

import app.config.ConfigEntry;
import app.config.ConfigKey;
import app.config.DebugFlags;
import app.config.EventListener;
import app.config.FeatureFlag;
import app.config.IntHolder;
import app.config.ObjectPool;
import app.config.ServiceMode;

import events.EventItem;

import locator.ServiceLocator;

import rpc.RpcHandler;

import tasks.RpcResult;
import tasks.RpcService;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OmidUtils implements BundleListener, EventItem, EventListener, RpcService, RpcHandler {
    public static final OmidUtils defaultInstance = new OmidUtils();
    public static final IntHolder zeroValueHolder = new IntHolder(0);
    public static final OmidUtils secondInstance = new OmidUtils();
    public static final ObjectPool pool = new ObjectPool(2);
    public static final OmidUtils thirdInstance = new OmidUtils();

    public static void loadWithReferer(SSWebView webView, String url) {
        Map headers = new HashMap();
        headers.put("Referer", "https://www.pangleglobal.com/");
        // The header map is passed along with the URL, so only this load carries the Referer.
        webView.loadUrl(url, headers);
    }

    public static String toLowerAscii(String str) {
        int length = str.length();
        // Returns the original instance when no A–Z letter is found; a copy is made only from the
        // first uppercase letter onward. For "aBc" the scan stops at index 1 and flips 'B' (66) by
        // XOR 32 to 'b' (98), giving "abc".
        for (int i2 = 0; i2 < length; i2++) {
            char charAt = str.charAt(i2);
            if (charAt >= 'A' && charAt <= 'Z') {
                char[] charArray = str.toCharArray();
                while (i2 < length) {
                    char c = charArray[i2];
                    if (c >= 'A' && c <= 'Z') {
                        charArray[i2] = (char) (c ^ 32);
                    }
                    i2++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    public static void logError(String str, Exception exc) {
        if (DebugFlags.enabled && !TextUtils.isEmpty(str)) {
        }
        // Log.e runs on every call, whatever the debug flag, even for an empty message.
        Log.e("OMIDLIB", str, exc);
    }

    public static String toUpperAscii(String str) {
        int length = str.length();
        // Mirror of toLowerAscii for a–z: "aBc" is copied from index 0 and becomes "ABC". Letters
        // outside ASCII stay unchanged.
        for (int i2 = 0; i2 < length; i2++) {
            char charAt = str.charAt(i2);
            if (charAt >= 'a' && charAt <= 'z') {
                char[] charArray = str.toCharArray();
                while (i2 < length) {
                    char c = charArray[i2];
                    if (c >= 'a' && c <= 'z') {
                        charArray[i2] = (char) (c ^ 32);
                    }
                    i2++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    public static boolean equalsIgnoreCaseAscii(String str, CharSequence charSequence) {
        // str must be non-null, because its length is read before the identity check.
        int length = str.length();
        if (str == charSequence) {
            return true;
        }
        if (length != charSequence.length()) {
            return false;
        }
        for (int i2 = 0; i2 < length; i2++) {
            char charAt = str.charAt(i2);
            char charAt2 = charSequence.charAt(i2);
            if (charAt != charAt2) {
                // OR with 0x20 folds A–Z onto a–z, and subtracting 'a' then gives 0–25 for
                // letters. For non-letters the char subtraction wraps: '@' (64) becomes 96-97 =
                // 65535, so c ≥ 26 and the mismatch returns false.
                char c = (char) ((charAt | ' ') - 'a');
                if (c >= 26 || c != ((char) ((charAt2 | ' ') - 'a'))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static final Set singletonSet(ConfigKey key, ServiceMode mode) {
        // With the feature flag off, the result is an empty set; with it on, it is a single
        // ConfigEntry for the given key and mode.
        if (((Boolean) FeatureFlag.instance.get()).booleanValue()) {
            return Collections.singleton(new ConfigEntry(key, mode));
        }
        return Collections.emptySet();
    }

    @Override
    public void onBundleEvent(Bundle bundle) {
        // The bundle is ignored and only a debug line is written.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public Object getValue() {
        return ServiceLocator.instance.get().getEventNames();
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public Object getResult(RpcResult futureRpcs) {
        return futureRpcs.getPayload();
    }

    @Override
    public Object apply(Object obj) {
        Exception exception = (Exception) obj;
        return "";
    }
}
