/*
 * Stand-in for io.realm.internal.UncheckedRow: one row's values in a Table in memory.
 */
package io.realm.internal;

public class UncheckedRow {
    private final Table table;
    private final String[] values;

    UncheckedRow(Table table, int columnCount) {
        this.table = table;
        this.values = new String[columnCount];
    }

    public Table getTable() {
        return table;
    }

    /**
     * The row's place in its table, or -1 once it is removed.
     */
    public long getIndex() {
        return table.getRows().indexOf(this);
    }

    public boolean isAttached() {
        return getIndex() != -1;
    }

    public String getString(long columnIndex) {
        return values[(int) columnIndex];
    }

    public void setString(long columnIndex, String value) {
        values[(int) columnIndex] = value;
    }

    public void setNull(long columnIndex) {
        values[(int) columnIndex] = null;
    }
}
