/*
 * Robolectric tests that pin the behaviour of small library helpers: ASCII case and base64 text
 * handling, numeric code mapping, mode selection from config flags, hint text lookup, RPC bundle
 * parsing, EventConfig's process and executor plumbing, cursor column lookup, a message's
 * dynamicMethod switch, media extractor and data source choice, and codec value objects. Several
 * tests set static fields such as config flags, FeatureFlag, ProcessTypeProvider and
 * ThreadPoolHolder.executor, and restore some of them within the same test.
 */
package ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.MatrixCursor;
import android.net.*;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.*;
import android.widget.FrameLayout;
import app.clicks.MediaExtractorProvider;
import app.codec.*;
import app.config.*;
import com.google.protobuf.ByteString;
import com.bytedance.sdk.component.widget.SSWebView;
import d8.*;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import rpc.RpcResult;
import v6.Payload;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void textHelpers() {
        // Only ASCII letters change case; '-' and '@' pass through unchanged.
        assertEquals("hello-z@", OmidUtils.toLowerAscii("HeLLo-Z@"));
        assertEquals("HELLO-Z@", OmidUtils.toUpperAscii("HeLLo-z@"));
        String lower = "ab@";
        // A string that is already lower case comes back as the same instance, not a copy.
        assertSame(lower, OmidUtils.toLowerAscii(lower));
        assertTrue(OmidUtils.equalsIgnoreCaseAscii("Ab@", "aB@"));
        // '@' (0x40) and '`' (0x60) differ by 32 like a case pair, but neither is a letter, so
        // they must not compare equal.
        assertFalse(OmidUtils.equalsIgnoreCaseAscii("@", "`"));
        // "hi?" encodes to "aGk/" in standard base64; the '_' here shows the URL-safe alphabet,
        // and the '=' shows padding is kept.
        assertEquals("aGk_Pn4=", JsBridgeUtils.encodeBase64("hi?>~"));
        assertEquals("hi?>~", JsBridgeUtils.decodeBase64("aGk_Pn4="));
        assertEquals("", JsBridgeUtils.encodeBase64(null));
        assertEquals(4, JsBridgeUtils.mapIndexToValue(3));
        assertEquals(1, JsBridgeUtils.mapIndexToValue(6));
        byte[] b = {'a', '"', '\'', '\\', 7, 8, 9, 10, 11, 12, 13, 0, (byte) 0xC8, 127, ' ', '~'};
        // Quotes, backslash and bytes 7 to 13 get C-style escapes. Other non-printable bytes
        // become three-digit octal: 0 gives \000, 0xC8 (200) gives \310, 127 gives \177. Space and
        // '~' stay as they are.
        assertEquals("a\\\"\\'\\\\\\a\\b\\t\\n\\v\\f\\r\\000\\310\\177 ~", EventConfig.escapeBytes(ByteString.copyFrom(b)));
        // Inputs 1 to 7 map to 100, 101, 301, 303, 400, 600 and 900 in that order.
        for (int i = 0; i < 7; i++) assertEquals(new int[]{100, 101, 301, 303, 400, 600, 900}[i], CodeMapper.mapCode(i + 1));
    }

    @Test
    public void unknownInputsThrow() {
        // 8 is past the mapped range and fails with NullPointerException rather than returning a
        // default code.
        assertThrows(NullPointerException.class, () -> CodeMapper.mapCode(8));
        assertThrows(NullPointerException.class, () -> JsBridgeUtils.assertNotNull(null));
        // With a Payload where codecValues passes a ConfigEntry, getLabel fails with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new TaggedValue(0, new Payload()).getLabel());
    }

    /**
     * The child view added to this frame has no hint of its own, so applyHintText must find the
     * text on an enclosing HintProvider.
     */
    static class Hint extends FrameLayout implements widget.HintProvider {
        Hint(Context c) { super(c); }
        @Override public CharSequence getHint() { return "hint"; }
    }

    @Test
    public void jsBridgeAndOmidConfig() throws Exception {
        Map<Object, Boolean> flags = config.ConfigStore.instance.flagValues;
        // With no flags set the mode is standard; the secondary flag gives secondary; adding the
        // primary flag makes primary win over secondary.
        assertSame(ServiceModes.standard, JsBridgeUtils.getMode());
        flags.put(ConfigFlags.useSecondaryMode, true);
        assertSame(ServiceModes.secondary, JsBridgeUtils.getMode());
        flags.put(ConfigFlags.usePrimaryMode, true);
        assertSame(ServiceModes.primary, JsBridgeUtils.getMode());
        // Setting every flag back to false lets later tests see the standard mode again.
        flags.replaceAll((k, v) -> false);

        Hint frame = new Hint(ctx);
        View v = new View(ctx);
        frame.addView(v);
        EditorInfo info = new EditorInfo();
        JsBridgeUtils.applyHintText(v, info, new BaseInputConnection(v, false));
        assertEquals("hint", info.hintText);

        Bundle bundle = new Bundle();
        // A result with a bundle and no error yields that same bundle.
        assertSame(bundle, JsBridgeUtils.primaryInstance.parseBundle(new RpcResult(bundle, null)));

        ConfigKey key = new ConfigKey();
        // While FeatureFlag is off the set is empty; once it is on, the set holds one ConfigEntry
        // carrying the given key and mode.
        assertEquals(Set.of(), OmidUtils.singletonSet(key, ServiceModes.primary));
        FeatureFlag.instance.value = true;
        ConfigEntry entry = (ConfigEntry) OmidUtils.singletonSet(key, ServiceModes.primary).iterator().next();
        FeatureFlag.instance.value = false;
        assertSame(key, entry.key);
        assertSame(ServiceModes.primary, entry.mode);

        SSWebView web = new SSWebView(ctx);
        OmidUtils.loadWithReferer(web, "https://a/");
        assertEquals("https://a/", shadowOf(web).getLastLoadedUrl());
        // loadWithReferer loads the URL unchanged and adds a single fixed Referer header.
        assertEquals(Map.of("Referer", "https://www.pangleglobal.com/"), shadowOf(web).getLastAdditionalHttpHeaders());
    }

    @Test
    public void eventConfigPlumbing() throws Exception {
        // EventConfig reads the sp_multi_info preferences through this context.
        prefs.PreferenceStore.context = ctx;
        var sp = ctx.getSharedPreferences("sp_multi_info", 0);
        sp.edit().putBoolean("is_support_multi_process", true).commit();
        EventConfig.multiProcessChecked = false;
        // The first check reads the stored true. The second check still gives true after the
        // preferences are cleared, so the answer is cached once multiProcessChecked is set.
        assertTrue(EventConfig.isMultiProcessSupported());
        sp.edit().clear().commit();
        assertTrue(EventConfig.isMultiProcessSupported());
        // Process type 4 counts as special; the type is set back to 0 right after.
        process.ProcessTypeProvider.type = 4;
        assertTrue(EventConfig.isSpecialProcess(ctx));
        process.ProcessTypeProvider.type = 0;

        // With a null failure handler, wrapExecutor returns the executor itself.
        assertSame(DirectExecutor.INSTANCE, EventConfig.wrapExecutor(DirectExecutor.INSTANCE, null));
        ExecutorService pool = Executors.newSingleThreadExecutor();
        pool.shutdown();
        Throwable[] failed = {null};
        // The shut-down pool rejects the task; the wrapper passes the RejectedExecutionException
        // to the handler instead of throwing it.
        EventConfig.wrapExecutor(pool, t -> failed[0] = t).execute(() -> {});
        assertTrue(failed[0] instanceof RejectedExecutionException);

        List<Runnable> queued = new ArrayList<>();
        // Replacing the executor with a list adder captures the SignalTask without running it.
        threads.ThreadPoolHolder.executor = queued::add;
        requests.SignalRequest request = new requests.SignalRequest();
        EventConfig.defaultInstance.enqueueSignal(request);
        threads.ThreadPoolHolder.executor = null;
        assertSame(request, ((signals.SignalTask) queued.get(0)).request);

        JSONObject json = new JSONObject().put("a", 1);
        // apply returns the same JSONObject and writes "Ad request signals:" as the first AdLog
        // message.
        assertSame(json, EventConfig.defaultInstance.apply(json));
        assertEquals("Ad request signals:", ShadowLog.getLogsForTag("AdLog").get(0).msg);

        Exception a = new Exception(), b = new Exception();
        EventConfig.addSuppressed(a, b);
        // Adding a throwable to itself is skipped rather than throwing, so only b ends up
        // suppressed.
        EventConfig.addSuppressed(a, a);
        assertArrayEquals(new Throwable[]{b}, a.getSuppressed());

        // beginTrace pushes a trace section and endTrace pops it, leaving the stack empty.
        EventConfig.beginTrace("sec");
        assertEquals("sec", ShadowTrace.getCurrentSections().peek());
        EventConfig.endTrace();
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    @Test
    public void failedRpcResultBecomesServiceNotAvailable() {
        Exception cause = new Exception("down");
        // A result with only an error becomes an IOException with message SERVICE_NOT_AVAILABLE
        // that keeps the original cause.
        IOException e = assertThrows(IOException.class, () -> JsBridgeUtils.primaryInstance.parseBundle(new RpcResult(null, cause)));
        assertEquals("SERVICE_NOT_AVAILABLE", e.getMessage());
        assertSame(cause, e.getCause());
    }

    @Test
    public void getColumnIndexOrThrowFindsNameOrBacktickedNameElseThrows() {
        // A column stored as `id` is found by the plain name "id"; a name with no match throws.
        try (MatrixCursor c = new MatrixCursor(new String[]{"name", "`id`"})) {
            assertEquals(0, CursorUtils.getColumnIndexOrThrow(c, "name"));
            assertEquals(1, CursorUtils.getColumnIndexOrThrow(c, "id"));
            assertThrows(IllegalArgumentException.class, () -> CursorUtils.getColumnIndexOrThrow(c, "x"));
        }
    }

    @Test
    public void cacheSettingsMessage() throws Exception {
        CacheSettings d = CacheSettings.getDefaultInstance();
        assertNotNull(CacheSettings.newBuilder());
        // dynamicMethod selects by its first argument: 1 gives byte 1, 2 gives null, 3 gives
        // MessageInfo, 4 gives a new instance, 5 gives a builder, 6 gives the default instance.
        assertEquals((byte) 1, d.dynamicMethod(1, null));
        assertTrue(d.dynamicMethod(3, null) instanceof MessageInfo);
        assertTrue(d.dynamicMethod(5, null) instanceof CacheSettingsBuilder);
        assertSame(d, d.dynamicMethod(6, null));
        assertNull(d.dynamicMethod(2, null));
        CacheSettings m = (CacheSettings) d.dynamicMethod(4, null);
        CacheSettings.setName(m, "n");
        CacheSettings.setEnabled(m, true);
        java.lang.reflect.Field bits = CacheSettings.class.getDeclaredField("bitField0_");
        bits.setAccessible(true);
        // 5 is 1 + 4: each of the two setters sets its own presence bit in bitField0_.
        assertEquals(5, bits.getInt(m));
    }

    @Test
    public void mediaExtractorProvider() {
        MediaExtractorProvider p = MediaExtractorProvider.INSTANCE;
        // Exactly two extractors are made, Mp4 first and then Fmp4, whatever the Uri.
        Extractor[] ex = p.createExtractors(Uri.EMPTY, null);
        assertTrue(ex.length == 2 && ex[0] instanceof Mp4Extractor && ex[1] instanceof Fmp4Extractor);

        // An active network yields a TransferDataSourceFactory; once the default network is made
        // inactive, a DefaultDataSourceFactory is returned.
        assertEquals(TransferDataSourceFactory.class, MediaExtractorProvider.createDataSourceFactory(ctx, null, "ua").getClass());
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        assertEquals(DefaultDataSourceFactory.class, MediaExtractorProvider.createDataSourceFactory(ctx, null, "ua").getClass());

        PlaybackError[] got = {null};
        p.handleError((ErrorSink) e -> got[0] = e);
        // handleError reports a PlaybackError with code 11 to the sink.
        assertEquals(11, got[0].code);
        oa.ServiceLocator.instance.config = (1L << 32) + 5;
        // getValue keeps the low 32 bits of config: (1 << 32) + 5 gives 5.
        assertEquals(5, p.getValue());
    }

    @Test
    public void codecValues() {
        Payload payload = new Payload();
        StatusInfo s = new StatusInfo(7, payload);
        // A StatusInfo built from (7, payload) has version 1, code 7, length 0, a null label and
        // the payload as source.
        assertEquals(Arrays.asList(1, 7, 0, null, payload), Arrays.asList(s.version, s.code, s.length, s.label, s.source));
        ConfigEntry entry = new ConfigEntry(null, null);
        entry.label = "L";
        assertEquals("L", new TaggedValue(entry, 0).getLabel());
    }
}
