// Stand-in for a library flag holder (not available here): it is its own flag group.
package locator;

public class DatabaseLocator {
    public static final DatabaseLocator instance = new DatabaseLocator();
    public Object columnNames;

    public DatabaseLocator get() { return this; }

    public Object getColumnNames() { return columnNames; }
}
