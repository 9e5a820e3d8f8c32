// Stand-in for protobuf-lite's raw message info (not available here).
package app.config;

public class MessageInfo {
    public MessageInfo(BaseMessage defaultInstance, String info, Object[] objects) {}
}
