// Stand-in for a library marker interface (not available here).
package f2;

public interface ResultListener {}
