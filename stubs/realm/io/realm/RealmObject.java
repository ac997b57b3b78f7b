/*
 * Stand-in for io.realm.RealmObject: a model object that a proxy binds to a row of the in-memory
 * store (see Realm.java in this folder).
 */
package io.realm;

import io.realm.internal.UncheckedRow;

public abstract class RealmObject {
    protected Realm realm;
    protected UncheckedRow row;

    public boolean isValid() {
        return row != null && row.isAttached();
    }

    public void removeFromRealm() {
        if (row == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        realm.checkInTransaction();
        row.getTable().removeRow(row);
    }
}
