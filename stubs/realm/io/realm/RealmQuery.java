/*
 * Stand-in for io.realm.RealmQuery: equality conditions on string fields, run over the rows of the
 * model's table in the in-memory store.
 */
package io.realm;

import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, String> conditions = new LinkedHashMap<String, String>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Repeating a field name here replaces its earlier value, so only the last equalTo on it
        // counts; real Realm keeps both conditions and requires both.
        conditions.put(fieldName, value);
        return this;
    }

    public RealmResults<E> findAll() {
        Table table = realm.getTable(clazz);
        RealmResults<E> results = new RealmResults<E>();
        for (UncheckedRow row : table.getRows()) {
            if (matches(table, row)) {
                results.add(realm.get(clazz, row));
            }
        }
        return results;
    }

    /**
     * Null when no object matches.
     */
    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    private boolean matches(Table table, UncheckedRow row) {
        for (Map.Entry<String, String> condition : conditions.entrySet()) {
            String value = row.getString(table.getColumnIndex(condition.getKey()));
            if (value == null ? condition.getValue() != null : !value.equals(condition.getValue())) {
                return false;
            }
        }
        return true;
    }
}
