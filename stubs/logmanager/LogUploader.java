// Stand-in for the ad SDK log component's upload back end (not available here).
package logmanager;

import java.util.List;

public interface LogUploader {
    void upload(List events, boolean immediate);
}
