// Stand-in for the ad SDK core's log-depend object (not available here).
package com.bytedance.sdk.openadsdk.core;

public class CoreLogDepend {}
