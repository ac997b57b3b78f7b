/*
 * Stand-in for Realm's schema (io.realm.RealmSchema): on a model's first use it has the model's
 * proxy make its table (initTable) and check it (validateTable), and keeps the column info.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Realm realm;
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<Class<?>, ColumnInfo>();

    RealmSchema(Realm realm) {
        this.realm = realm;
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            Class<?> proxy = Realm.proxyClass(clazz);
            Class<?>[] types = {ImplicitTransaction.class};
            Realm.invoke(proxy, "initTable", types, realm.transaction);
            columnInfo = (ColumnInfo) Realm.invoke(proxy, "validateTable", types, realm.transaction);
            columnInfos.put(clazz, columnInfo);
        }
        return columnInfo;
    }
}
