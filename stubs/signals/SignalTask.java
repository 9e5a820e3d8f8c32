// Stand-in for an ad library signal-collection task (not available here; collects nothing).
package signals;

import requests.SignalRequest;

public class SignalTask implements Runnable {
    public final SignalRequest request;

    public SignalTask(SignalRequest request) { this.request = request; }

    @Override public void run() {}
}
