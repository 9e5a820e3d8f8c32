// Stand-in for protobuf-lite's MessageLiteOrBuilder (not available here).
package app.config;

public interface BaseMessageOrBuilder {}
