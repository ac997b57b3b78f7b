/*
 * Stand-in for Realm (io.realm.Realm): Realm is not served here and its native core cannot run on
 * a JVM. An in-memory store, one per Realm file path, with only the members that the app calls.
 * It finds a model's generated proxy as io.realm.<Model>RealmProxy and lets it do the work.
 */
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class Realm {
    private static final Map<String, ImplicitTransaction> STORES = new HashMap<String, ImplicitTransaction>();

    final ImplicitTransaction transaction;
    final RealmSchema schema = new RealmSchema(this);
    private boolean inTransaction;

    private Realm(String path) {
        synchronized (STORES) {
            ImplicitTransaction store = STORES.get(path);
            if (store == null) {
                store = new ImplicitTransaction(path);
                STORES.put(path, store);
            }
            transaction = store;
        }
    }

    /**
     * Opens default.realm in the context's files dir.
     */
    public static Realm getInstance(Context context) {
        return new Realm(new File(context.getFilesDir(), "default.realm").getAbsolutePath());
    }

    public String getPath() {
        return transaction.getPath();
    }

    /**
     * This stand-in has no close(), so an instance stays valid.
     */
    public void checkIfValid() {
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    Table getTable(Class<? extends RealmObject> clazz) {
        schema.getColumnInfo(clazz);
        return transaction.getTable("class_" + clazz.getSimpleName());
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        return get(clazz, getTable(clazz).addEmptyRow());
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKey) {
        checkInTransaction();
        Table table = getTable(clazz);
        UncheckedRow row = table.addEmptyRow();
        row.setString(table.getPrimaryKey(), (String) primaryKey);
        return get(clazz, row);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        return (E) invoke(proxyClass(object.getClass()), "copyOrUpdate",
                new Class<?>[]{Realm.class, superModel(object.getClass()), boolean.class, Map.class},
                this, object, true, new HashMap<RealmObject, RealmObjectProxy>());
    }

    /**
     * A proxy of the model bound to a row of its table.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E get(Class<E> clazz, UncheckedRow row) {
        try {
            E object = (E) proxyClass(clazz).getDeclaredConstructor(ColumnInfo.class).newInstance(schema.getColumnInfo(clazz));
            object.realm = this;
            object.row = row;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A proxy class's model is its superclass; a model is its own.
     */
    private static Class<?> superModel(Class<?> clazz) {
        return RealmObjectProxy.class.isAssignableFrom(clazz) ? clazz.getSuperclass() : clazz;
    }

    static Class<?> proxyClass(Class<?> clazz) {
        try {
            return Class.forName("io.realm." + superModel(clazz).getSimpleName() + "RealmProxy", true, clazz.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(clazz + " is not part of the schema for this Realm", e);
        }
    }

    static Object invoke(Class<?> proxy, String method, Class<?>[] types, Object... args) {
        try {
            return proxy.getMethod(method, types).invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
