/*
 * Stand-in for io.realm.RealmResults: the objects that a query found, as a List.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {
}
