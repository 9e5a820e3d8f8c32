// Stand-in for an ad library signal callback (not available here).
package callbacks;

import requests.SignalRequest;

public interface SignalSource {
    void enqueueSignal(SignalRequest request);
}
