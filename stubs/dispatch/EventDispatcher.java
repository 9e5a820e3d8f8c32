// Stand-in for the ad SDK log component's dispatcher (not available here): queues events and hands batches to uploadHandler.
package dispatch;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import logmanager.LogUploader;

public class EventDispatcher {
    public volatile LogUploader uploadHandler;
    public final Queue<Object> pendingEvents = new ConcurrentLinkedQueue<>();

    public void upload(List events, boolean immediate) { uploadHandler.upload(events, immediate); }

    public void trigger(int reason) { process(reason); }

    // Queued events wait until there is an upload handler.
    public void process(int reason) {
        if (uploadHandler == null || pendingEvents.isEmpty()) return;
        ArrayList batch = new ArrayList();
        for (Object e; (e = pendingEvents.poll()) != null; ) batch.add(e);
        upload(batch, false);
    }
}
