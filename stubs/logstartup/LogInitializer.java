// Stand-in for the ad SDK log component's start-up (not available here): builds LogManager with the configured uploader.
package logstartup;

import adlog.AdLogHolder;
import logmanager.LogManager;

public class LogInitializer {
    public static synchronized void start() {
        if (LogManager.instance == null) LogManager.instance = new LogManager();
        LogManager.instance.prepare();
        LogManager.instance.dispatcher.uploadHandler = AdLogHolder.getInstance().uploader;
    }
}
