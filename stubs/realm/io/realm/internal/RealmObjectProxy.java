/*
 * Stand-in for io.realm.internal.RealmObjectProxy: marks a generated model proxy.
 */
package io.realm.internal;

public interface RealmObjectProxy {
}
