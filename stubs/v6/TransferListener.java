// Stand-in for the media player's transfer listener (not available here).
package v6;

public interface TransferListener {}
