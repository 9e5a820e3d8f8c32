// Stand-in for the ad SDK's named Runnable base (not available here).
package task;

public abstract class AsyncTask implements Runnable {}
