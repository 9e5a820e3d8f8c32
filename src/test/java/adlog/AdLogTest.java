/*
 * Robolectric tests for the ad log SDK. They cover init wiring into AdLogHolder, how uploads
 * depend on event type, the sendLogs paths, argument checks on init, the ListenerEventManager
 * binder proxy, and ValueCodec memoizing. reset() nulls the singletons before each test. init()
 * waits on the init executor, so assertions see finished setup. The shared uploader records every
 * upload as two entries: the event list, then the boolean it was called with.
 */
package adlog;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.*;
import android.os.*;
import com.bytedance.sdk.openadsdk.core.CoreLogDepend;
import java.io.Serializable;
import java.util.*;
import java.util.concurrent.*;
import logmanager.*;
import model.LogEventBean;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import supply.*;
import threadpool.ThreadPoolHolder;

@RunWith(RobolectricTestRunner.class)
public class AdLogTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<Object> uploads = new CopyOnWriteArrayList<>();
    /**
     * Each call appends two items, so one upload of [e] with false shows up as List.of(e), false
     * in the assertions.
     */
    final LogUploader uploader = (events, now) -> { uploads.add(events); uploads.add(now); };

    @Before
    public void reset() {
        // Without clearing these singletons, a holder or manager built in one test would still be
        // there in the next, and init would be checked against stale state.
        AdLogHolder.instance = null;
        LogManager.instance = null;
        AdLogDepend.instance = null;
    }

    /**
     * storage may be null; two tests pass null to check behaviour when no upload handler exists.
     */
    static AdLogConfig config(LogUploader storage) {
        AdLogConfig c = new AdLogConfig();
        c.uploader = storage;
        c.logDepend = new CoreLogDepend();
        return c;
    }

    // One worker per stand-in executor: a no-op queued after the work ends after it.
    static void await(ThreadPoolExecutor e) throws Exception {
        e.submit(() -> {}).get(5, SECONDS);
    }

    /**
     * AdLogSdk.init finishes its setup on the init executor, so the holder fields are read only
     * after that queue drains.
     */
    void init(AdLogConfig c) throws Exception {
        AdLogSdk.init(c, ctx);
        await(ThreadPoolHolder.getInitExecutor());
    }

    static LogEventBean bean(int type) {
        LogEventBean b = new LogEventBean();
        b.type = type;
        return b;
    }

    @Test
    public void initThenLogEventUploadsType4AtOnceAndQueuesOthers() throws Exception {
        AdLogConfig c = config(uploader);
        // A debugLog set before init is expected to be cleared by it; the assertNull below checks
        // that.
        AdLogHolder.getInstance().debugLog = new logfile.LogFileConfig();
        init(c);
        AdLogHolder h = AdLogHolder.getInstance();
        assertSame(ctx, h.appContext);
        assertSame(c.logDepend, h.logDepend);
        // No logConfig is given in the config, so the holder is expected to fall back to the
        // DefaultLogConfig instance.
        assertSame(logdefaults.DefaultLogConfig.instance, h.logConfig);
        assertNull(h.debugLog);
        LogEventBean now = bean(4), later = bean(1);
        AdLogHolder.logEvent(now);
        AdLogHolder.logEvent(later);
        // The type 4 event reaches the uploader with true, and the type 1 event reaches it with
        // false, in the order logged.
        assertEquals(Arrays.asList(List.of(now), true, List.of(later), false), uploads);
    }

    @Test
    public void sendLogsFlushesQueueOrHandsOfflineDebugWorkToDependTasks() throws Exception {
        init(config(null));
        LogEventBean e = bean(1);
        AdLogHolder.logEvent(e);
        // The handler is installed only after logging, so the type 1 event waits in the queue
        // until sendLogs hands it over with false.
        LogManager.instance.dispatcher.uploadHandler = uploader;
        AdLogSdk.sendLogs();
        assertEquals(Arrays.asList(List.of(e), false), uploads);

        // With debug on and no active network, sendLogs and sendLogsNow go to the depend's flush
        // and send hooks instead of uploading.
        AdLogHolder.getInstance().debugEnabled = true;
        shadowOf(ctx.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        Thread main = Thread.currentThread();
        List<String> calls = new CopyOnWriteArrayList<>();
        AdLogDepend.onFlush = () -> calls.add("flush" + (Thread.currentThread() == main));
        AdLogDepend.onSend = () -> calls.add("send" + (Thread.currentThread() == main));
        AdLogSdk.sendLogs();
        AdLogSdk.sendLogsNow();
        // Before AdLogDepend.instance is set, the hooks run on the calling thread (true). After it
        // is set, they run on the work executor (false), which is why that executor is drained
        // before the assertion.
        AdLogDepend.instance = new AdLogDepend();
        AdLogSdk.sendLogs();
        AdLogSdk.sendLogsNow();
        await(ThreadPoolHolder.getWorkExecutor());
        assertEquals(List.of("flushtrue", "sendtrue", "flushfalse", "sendfalse"), calls);

        List<Object> written = new ArrayList<>();
        // WriteEventTask hands its event to the given depend's writeEvent; the third argument is
        // null here.
        new WriteEventTask(new AdLogDepend() {
            @Override public void writeEvent(event.LogEvent ev) { written.add(ev); }
        }, e, null).run();
        assertEquals(List.of(e), written);
    }

    @Test
    public void initRejectsNullContextOrDepend() {
        AdLogConfig c = config(uploader);
        // The exception messages are compared exactly, including the missing space in "==null".
        assertEquals("context == null", assertThrows(IllegalArgumentException.class, () -> AdLogSdk.init(c, null)).getMessage());
        c.logDepend = null;
        assertEquals("AdLogDepend ==null", assertThrows(IllegalArgumentException.class, () -> AdLogSdk.init(c, ctx)).getMessage());
    }

    @Test
    public void type4WithoutUploadHandlerIsDroppedNotQueued() throws Exception {
        init(config(null));
        // With no uploader the type 4 event is discarded, while the type 2 event stays in
        // pendingEvents as the only entry.
        AdLogHolder.logEvent(bean(4));
        LogEventBean queued = bean(2);
        AdLogHolder.logEvent(queued);
        assertEquals(List.of(queued), new ArrayList<>(LogManager.instance.dispatcher.pendingEvents));
    }

    @Test
    public void proxyReachesStubWithArgumentsInOrder() throws Exception {
        List<Object> seen = new ArrayList<>();
        // The stub records its arguments in call order, so the assertion below shows the proxy
        // passes each value, nulls included, in the right position.
        ListenerEventManager.Stub stub = new ListenerEventManager.Stub() {
            @Override public HashMap query(Uri u, String[] p, String s, String[] a, String o) {
                seen.addAll(Arrays.asList(u, p[0], s, a[0], o));
                return new HashMap<>(Map.of("k", 5));
            }
            @Override public String getType(Uri u) { seen.add(u); return "t"; }
            @Override public String insert(Uri u, ContentValues v) { seen.addAll(Arrays.asList(u, v)); return "i"; }
            @Override public int delete(Uri u, String w, String[] a) { seen.addAll(Arrays.asList(u, w, a[0])); return 4; }
            @Override public int update(Uri u, ContentValues v, String w, String[] a) {
                seen.addAll(Arrays.asList(u, v.get("x"), w, a)); return 6;
            }
        };
        ListenerEventManager p = new ListenerEventManager.Stub.Proxy(stub);
        Uri uri = Uri.parse("content://a/b");
        ContentValues cv = new ContentValues();
        cv.put("x", "y");
        assertEquals(Map.of("k", 5), p.query(uri, new String[]{"c"}, "s", new String[]{"a"}, "o"));
        assertEquals("t", p.getType(null));
        assertEquals("i", p.insert(uri, null));
        assertEquals(4, p.delete(uri, "w", new String[]{"d"}));
        assertEquals(6, p.update(null, cv, null, null));
        // The expected list holds, in order: the five query values; getType's null; insert's uri
        // and null values; delete's uri, "w" and "d"; update's null uri, "y" from cv, null where
        // and null array.
        assertEquals(Arrays.asList(uri, "c", "s", "a", "o", null, uri, null, uri, "w", "d", null, "y", null, null), seen);

        Parcel reply = Parcel.obtain();
        // An INTERFACE_TRANSACTION reply carries the binder's interface descriptor string.
        stub.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0);
        assertEquals("com.bytedance.sdk.component.log.impl.IListenerEventManager", reply.readString());
    }

    @Test
    public void memoizeMemoizesAndAcceptDisposes() {
        int[] calls = {0};
        // The counter reaches 1 on the first get and stays 1, so the wrapped supplier runs only
        // once; memoizing an already wrapped supplier returns it unchanged.
        ValueSupplier w = ValueCodec.memoize(() -> ++calls[0]);
        assertTrue(w instanceof CachingValueSupplier);
        assertEquals(1, w.get());
        assertEquals(1, w.get());
        assertSame(w, ValueCodec.memoize(w));
        // The intersection cast makes the lambda Serializable, which selects the serializable
        // caching variant.
        ValueSupplier s = ValueCodec.memoize((ValueSupplier & Serializable) () -> "s");
        assertTrue(s instanceof SerializableCachingValueSupplier);
        assertSame(s, ValueCodec.memoize(s));

        boolean[] disposed = {false};
        // accept disposes a Disposable it receives; the flag proves dispose ran.
        ValueCodec.instance.accept((lifecycle.Disposable) () -> disposed[0] = true);
        assertTrue(disposed[0]);
    }
}
