/*
 * Stand-in for io.realm.internal.Table: typed columns (nullability, primary key, search index) and
 * rows in memory.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps columns in memory as three parallel lists, where a column's index is its position in them,
 * and rows as a list of UncheckedRow, whereas Realm's Table wraps a native table.
 */
public class Table {
    private static final long NO_PRIMARY_KEY = -2;

    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<RealmFieldType> columnTypes = new ArrayList<RealmFieldType>();
    private final List<Boolean> columnNullable = new ArrayList<Boolean>();
    private final Set<Long> searchIndices = new HashSet<Long>();
    private final List<UncheckedRow> rows = new ArrayList<UncheckedRow>();
    private long primaryKey = NO_PRIMARY_KEY;

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(RealmFieldType type, String name, boolean isNullable) {
        columnNames.add(name);
        columnTypes.add(type);
        columnNullable.add(isNullable);
        return columnNames.size() - 1;
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    /**
     * -1 when there is no column of this name.
     */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    public boolean isColumnNullable(long columnIndex) {
        return columnNullable.get((int) columnIndex);
    }

    public void addSearchIndex(long columnIndex) {
        searchIndices.add(columnIndex);
    }

    public boolean hasSearchIndex(long columnIndex) {
        return searchIndices.contains(columnIndex);
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    /**
     * The index of the first row holding this value, or -1.
     */
    public long findFirstString(long columnIndex, String value) {
        for (int i = 0; i < rows.size(); i++) {
            if (value.equals(rows.get(i).getString(columnIndex))) {
                return i;
            }
        }
        return -1;
    }

    public UncheckedRow getUncheckedRow(long index) {
        return rows.get((int) index);
    }

    public List<UncheckedRow> getRows() {
        return rows;
    }

    /**
     * Returns the new row itself, where Realm's Table returns its index as a long; every value of
     * the row starts as null.
     */
    public UncheckedRow addEmptyRow() {
        UncheckedRow row = new UncheckedRow(this, columnNames.size());
        rows.add(row);
        return row;
    }

    public void removeRow(UncheckedRow row) {
        rows.remove(row);
    }
}
