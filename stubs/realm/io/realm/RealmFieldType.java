/*
 * Stand-in for io.realm.RealmFieldType: the column types that the app's models use.
 */
package io.realm;

public enum RealmFieldType {
    STRING
}
