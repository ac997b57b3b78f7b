/*
 * Stand-in for io.realm.exceptions.RealmMigrationNeededException: a table in the store does not
 * match its model.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(canonicalRealmPath + ": " + detailMessage);
    }
}
