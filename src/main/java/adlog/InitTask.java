/*
 * Runnable that runs LogInitializer.start when AdLogSdk.init is called from the main thread.
 */
package adlog;

import logstartup.LogInitializer;

public final class InitTask implements Runnable {
    public InitTask() {
    }

    @Override
    public final void run() {
       LogInitializer.start();
    }
}
