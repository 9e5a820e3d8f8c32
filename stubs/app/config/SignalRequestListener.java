// Stand-in for an ad library signal callback (not available here).
package app.config;

import requests.SignalRequest;

public interface SignalRequestListener {
    void requestSignals(SignalRequest request);
}
