/*
 * Maps a seven-column string record in a Realm table onto the Ktp model, so every getter and
 * setter reads or writes the backing row instead of Java fields. initTable creates the table with
 * a non-nullable, indexed primary-key column "nik" and six nullable columns. validateTable checks
 * that an existing file matches this layout and returns the column indices that the accessors rely
 * on. Records enter the Realm from a JSON object, a JSON stream, or by copying an unmanaged Ktp,
 * and a primary-key lookup decides between updating an existing row and creating a new one.
 * Equality and hashing depend on Realm path, table name and row index, not on field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.zenneno.cekktp.model.Ktp;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A proxy holds no field values of its own. In the lookup paths below, realm and row are assigned
 * right after construction, so the accessors must not be called before that binding.
 */
public class KtpRealmProxy extends Ktp
    implements RealmObjectProxy {

    /**
     * Resolves each of the seven column names to its index in the given table once, so accessors
     * can use a stored long instead of a name lookup on every call.
     */
    static final class KtpColumnInfo extends ColumnInfo {

        public final long nikIndex;
        public final long namaIndex;
        public final long jenisKelaminIndex;
        public final long kelurahanIndex;
        public final long kecamatanIndex;
        public final long kabupatenKotaIndex;
        public final long provinsiIndex;

        KtpColumnInfo(String path, Table table) {
            // Capacity 7 matches the seven entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(7);
            this.nikIndex = getValidColumnIndex(path, table, "Ktp", "nik");
            indicesMap.put("nik", this.nikIndex);

            this.namaIndex = getValidColumnIndex(path, table, "Ktp", "nama");
            indicesMap.put("nama", this.namaIndex);

            this.jenisKelaminIndex = getValidColumnIndex(path, table, "Ktp", "jenisKelamin");
            indicesMap.put("jenisKelamin", this.jenisKelaminIndex);

            this.kelurahanIndex = getValidColumnIndex(path, table, "Ktp", "kelurahan");
            indicesMap.put("kelurahan", this.kelurahanIndex);

            this.kecamatanIndex = getValidColumnIndex(path, table, "Ktp", "kecamatan");
            indicesMap.put("kecamatan", this.kecamatanIndex);

            this.kabupatenKotaIndex = getValidColumnIndex(path, table, "Ktp", "kabupatenKota");
            indicesMap.put("kabupatenKota", this.kabupatenKotaIndex);

            this.provinsiIndex = getValidColumnIndex(path, table, "Ktp", "provinsi");
            indicesMap.put("provinsi", this.provinsiIndex);

            // Registers the same name-to-index pairs on the base ColumnInfo, in addition to the
            // typed fields above.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared column index lookup supplied at construction; every accessor takes its column index
     * from here.
     */
    private final KtpColumnInfo columnInfo;
    /**
     * Names are listed in the same order as the columns added in initTable. The list is wrapped as
     * unmodifiable so getFieldNames can hand out the shared instance without callers changing it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("nik");
        fieldNames.add("nama");
        fieldNames.add("jenisKelamin");
        fieldNames.add("kelurahan");
        fieldNames.add("kecamatan");
        fieldNames.add("kabupatenKota");
        fieldNames.add("provinsi");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast makes a ColumnInfo of any other subclass fail here with ClassCastException. Callers
     * pass the instance returned by realm.schema.getColumnInfo(Ktp.class), as the lookup paths
     * below do.
     */
    KtpRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (KtpColumnInfo) columnInfo;
    }

    @Override
    public String getNik() {
        // Every accessor runs this validity check before touching the row. The getter returns
        // whatever string the row holds at the cached index.
        realm.checkIfValid();
        return row.getString(columnInfo.nikIndex);
    }

    @Override
    public void setNik(String value) {
        realm.checkIfValid();
        // initTable creates the nik column as non-nullable, so null is rejected here with
        // IllegalArgumentException before the row is written.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field nik to null.");
        }
        row.setString(columnInfo.nikIndex, value);
    }

    @Override
    public String getNama() {
        realm.checkIfValid();
        return row.getString(columnInfo.namaIndex);
    }

    @Override
    public void setNama(String value) {
        realm.checkIfValid();
        // The other six columns are nullable, so null is stored as an empty cell through setNull
        // rather than passed to setString; the remaining setters below follow the same pattern.
        if (value == null) {
            row.setNull(columnInfo.namaIndex);
            return;
        }
        row.setString(columnInfo.namaIndex, value);
    }

    @Override
    public String getJenisKelamin() {
        realm.checkIfValid();
        return row.getString(columnInfo.jenisKelaminIndex);
    }

    @Override
    public void setJenisKelamin(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.jenisKelaminIndex);
            return;
        }
        row.setString(columnInfo.jenisKelaminIndex, value);
    }

    @Override
    public String getKelurahan() {
        realm.checkIfValid();
        return row.getString(columnInfo.kelurahanIndex);
    }

    @Override
    public void setKelurahan(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.kelurahanIndex);
            return;
        }
        row.setString(columnInfo.kelurahanIndex, value);
    }

    @Override
    public String getKecamatan() {
        realm.checkIfValid();
        return row.getString(columnInfo.kecamatanIndex);
    }

    @Override
    public void setKecamatan(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.kecamatanIndex);
            return;
        }
        row.setString(columnInfo.kecamatanIndex, value);
    }

    @Override
    public String getKabupatenKota() {
        realm.checkIfValid();
        return row.getString(columnInfo.kabupatenKotaIndex);
    }

    @Override
    public void setKabupatenKota(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.kabupatenKotaIndex);
            return;
        }
        row.setString(columnInfo.kabupatenKotaIndex, value);
    }

    @Override
    public String getProvinsi() {
        realm.checkIfValid();
        return row.getString(columnInfo.provinsiIndex);
    }

    @Override
    public void setProvinsi(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.provinsiIndex);
            return;
        }
        row.setString(columnInfo.provinsiIndex, value);
    }

    /**
     * The table and its columns are built only when "class_Ktp" is absent. Otherwise the existing
     * table is returned without any layout check, which is left to validateTable. The third
     * addColumn argument is the nullable flag, so nik is the only required column.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Ktp")) {
            Table table = transaction.getTable("class_Ktp");
            table.addColumn(RealmFieldType.STRING, "nik", false);
            table.addColumn(RealmFieldType.STRING, "nama", true);
            table.addColumn(RealmFieldType.STRING, "jenisKelamin", true);
            table.addColumn(RealmFieldType.STRING, "kelurahan", true);
            table.addColumn(RealmFieldType.STRING, "kecamatan", true);
            table.addColumn(RealmFieldType.STRING, "kabupatenKota", true);
            table.addColumn(RealmFieldType.STRING, "provinsi", true);
            // The search index is added before nik becomes the primary key, and validateTable
            // requires both on an existing file.
            table.addSearchIndex(table.getColumnIndex("nik"));
            table.setPrimaryKey("nik");
            return table;
        }
        return transaction.getTable("class_Ktp");
    }

    /**
     * Checks run in a fixed order and stop at the first mismatch by throwing
     * RealmMigrationNeededException with the file path. The order is: the table exists, it has
     * exactly 7 columns, then each field's presence, STRING type and nullability, with nik also
     * checked for primary key and search index. On success, the returned KtpColumnInfo is what the
     * proxy constructor expects.
     */
    public static KtpColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Ktp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Ktp class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Ktp");
        // An extra or missing column fails here before any per-field check; for example, a file
        // with 8 columns reports "expected 7 but was 8".
        if (table.getColumnCount() != 7) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 7 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Because the count was just shown to be 7, indices 0 through 6 cover every column. The
        // map is keyed by name, so the later checks do not depend on column order.
        for (long i = 0; i < 7; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks read their column
        // indices from it.
        final KtpColumnInfo columnInfo = new KtpColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("nik")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nik' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nik") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nik' in existing Realm file.");
        }
        // This is the reverse of the later fields: nik must be non-nullable, while each of the
        // other six must be nullable.
        if (table.isColumnNullable(columnInfo.nikIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nik' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'nik' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary key index with nik's column index, so a primary key on any
        // other column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("nik")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'nik' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("nik"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'nik' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("nama")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'nama' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nama") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'nama' in existing Realm file.");
        }
        // A non-nullable column here would clash with setNama, which writes null cells through
        // setNull.
        if (!table.isColumnNullable(columnInfo.namaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'nama' is required. Either set @Required to field 'nama' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("jenisKelamin")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'jenisKelamin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("jenisKelamin") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'jenisKelamin' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.jenisKelaminIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'jenisKelamin' is required. Either set @Required to field 'jenisKelamin' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("kelurahan")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'kelurahan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("kelurahan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'kelurahan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.kelurahanIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'kelurahan' is required. Either set @Required to field 'kelurahan' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("kecamatan")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'kecamatan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("kecamatan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'kecamatan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.kecamatanIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'kecamatan' is required. Either set @Required to field 'kecamatan' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("kabupatenKota")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'kabupatenKota' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("kabupatenKota") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'kabupatenKota' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.kabupatenKotaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'kabupatenKota' is required. Either set @Required to field 'kabupatenKota' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("provinsi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'provinsi' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("provinsi") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'provinsi' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.provinsiIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'provinsi' is required. Either set @Required to field 'provinsi' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        return columnInfo;
    }

    /**
     * Must equal the name used in initTable and validateTable.
     */
    public static String getTableName() {
        return "class_Ktp";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, a non-null nik is looked up in the primary key column, and a hit (any
     * index other than -1) binds a fresh proxy to that row; otherwise a new row is created. Each
     * field is then written only if its key is present, so absent keys leave the row's current
     * values in place. Example: update=true with JSON {"nik":"A","nama":null}, when a row for "A"
     * exists, sets that row's nama to null and leaves the other five columns unchanged.
     */
    public static Ktp createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Ktp obj = null;
        if (update) {
            Table table = realm.getTable(Ktp.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is true both for an explicit null and for a missing key, so the
            // lookup runs only when a real nik value is given.
            if (!json.isNull("nik")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("nik"));
                if (rowIndex != -1L) {
                    // The proxy is wired by hand: column info from the schema, then the realm,
                    // then the unchecked row at the found index.
                    obj = new KtpRealmProxy(realm.schema.getColumnInfo(Ktp.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // Creation is keyed by nik when the key is present; in the JSON-null case, null is
            // passed as the key value.
            if (json.has("nik")) {
                if (json.isNull("nik")) {
                    obj = realm.createObject(Ktp.class, null);
                } else {
                    obj = realm.createObject(Ktp.class, json.getString("nik"));
                }
            } else {
                // With no nik key at all, the row is created without a key argument.
                obj = realm.createObject(Ktp.class);
            }
        }
        // Runs for both found and newly created rows; for a found row it rewrites nik with the
        // same value it was matched on.
        if (json.has("nik")) {
            if (json.isNull("nik")) {
                obj.setNik(null);
            } else {
                obj.setNik(json.getString("nik"));
            }
        }
        if (json.has("nama")) {
            if (json.isNull("nama")) {
                obj.setNama(null);
            } else {
                obj.setNama(json.getString("nama"));
            }
        }
        if (json.has("jenisKelamin")) {
            if (json.isNull("jenisKelamin")) {
                obj.setJenisKelamin(null);
            } else {
                obj.setJenisKelamin(json.getString("jenisKelamin"));
            }
        }
        if (json.has("kelurahan")) {
            if (json.isNull("kelurahan")) {
                obj.setKelurahan(null);
            } else {
                obj.setKelurahan(json.getString("kelurahan"));
            }
        }
        if (json.has("kecamatan")) {
            if (json.isNull("kecamatan")) {
                obj.setKecamatan(null);
            } else {
                obj.setKecamatan(json.getString("kecamatan"));
            }
        }
        if (json.has("kabupatenKota")) {
            if (json.isNull("kabupatenKota")) {
                obj.setKabupatenKota(null);
            } else {
                obj.setKabupatenKota(json.getString("kabupatenKota"));
            }
        }
        if (json.has("provinsi")) {
            if (json.isNull("provinsi")) {
                obj.setProvinsi(null);
            } else {
                obj.setProvinsi(json.getString("provinsi"));
            }
        }
        return obj;
    }

    /**
     * Creates the row first, then fills it as names arrive from the stream, so the order of fields
     * in the JSON does not matter and no primary-key lookup is made. The reader must be positioned
     * at the start of an object, because beginObject and endObject consume its braces.
     */
    public static Ktp createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Ktp obj = realm.createObject(Ktp.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("nik")) {
                // A JSON null must still be consumed with skipValue; without it the reader would
                // stay on the null token and the next nextName call would fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNik(null);
                } else {
                    obj.setNik(reader.nextString());
                }
            } else if (name.equals("nama")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setNama(null);
                } else {
                    obj.setNama(reader.nextString());
                }
            } else if (name.equals("jenisKelamin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setJenisKelamin(null);
                } else {
                    obj.setJenisKelamin(reader.nextString());
                }
            } else if (name.equals("kelurahan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setKelurahan(null);
                } else {
                    obj.setKelurahan(reader.nextString());
                }
            } else if (name.equals("kecamatan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setKecamatan(null);
                } else {
                    obj.setKecamatan(reader.nextString());
                }
            } else if (name.equals("kabupatenKota")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setKabupatenKota(null);
                } else {
                    obj.setKabupatenKota(reader.nextString());
                }
            } else if (name.equals("provinsi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setProvinsi(null);
                } else {
                    obj.setProvinsi(reader.nextString());
                }
            } else {
                // Any name outside the seven fields is skipped together with its whole value,
                // including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object whose realm has the same path as the target is already stored there and is
     * returned unchanged. Otherwise, with update true, a row with the same nik is searched for: a
     * hit is updated in place, and a miss falls back to copy, as does update false.
     */
    public static Ktp copyOrUpdate(Realm realm, Ktp object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        Ktp realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Ktp.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A null key is rejected with IllegalArgumentException before the lookup starts.
            if (object.getNik() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getNik());
            if (rowIndex != -1L) {
                realmObject = new KtpRealmProxy(realm.schema.getColumnInfo(Ktp.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source object is recorded against its stored counterpart before update runs.
                // Because copy also records its result, the cache holds the mapping whichever
                // branch finishes the call.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // No row exists for this key, so the method switches to creating one; update is
                // therefore reached only with a bound realmObject.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source's nik and records it in the cache. It then copies all
     * seven values through the setters, so the null rejection on nik and setNull for the other
     * fields apply as usual.
     */
    public static Ktp copy(Realm realm, Ktp newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        Ktp realmObject = realm.createObject(Ktp.class, newObject.getNik());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setNik(newObject.getNik());
        realmObject.setNama(newObject.getNama());
        realmObject.setJenisKelamin(newObject.getJenisKelamin());
        realmObject.setKelurahan(newObject.getKelurahan());
        realmObject.setKecamatan(newObject.getKecamatan());
        realmObject.setKabupatenKota(newObject.getKabupatenKota());
        realmObject.setProvinsi(newObject.getProvinsi());
        return realmObject;
    }

    /**
     * Copies the six non-key fields onto an already bound row. nik is left alone because the row
     * was found by that same value.
     */
    static Ktp update(Realm realm, Ktp realmObject, Ktp newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setNama(newObject.getNama());
        realmObject.setJenisKelamin(newObject.getJenisKelamin());
        realmObject.setKelurahan(newObject.getKelurahan());
        realmObject.setKecamatan(newObject.getKecamatan());
        realmObject.setKabupatenKota(newObject.getKabupatenKota());
        realmObject.setProvinsi(newObject.getProvinsi());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields a fixed string instead of reading the row.
        if (!isValid()) {
            return "Invalid object";
        }
        // Output takes the form "Ktp = [{nik:A},{nama:null},...,{provinsi:X}]", with one brace
        // group per field in column order.
        StringBuilder stringBuilder = new StringBuilder("Ktp = [");
        stringBuilder.append("{nik:");
        stringBuilder.append(getNik());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nama:");
        // Nullable columns print the literal text null when empty, while nik is appended as is
        // because its column is non-nullable.
        stringBuilder.append(getNama() != null ? getNama() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jenisKelamin:");
        stringBuilder.append(getJenisKelamin() != null ? getJenisKelamin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kelurahan:");
        stringBuilder.append(getKelurahan() != null ? getKelurahan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kecamatan:");
        stringBuilder.append(getKecamatan() != null ? getKecamatan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kabupatenKota:");
        stringBuilder.append(getKabupatenKota() != null ? getKabupatenKota() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{provinsi:");
        stringBuilder.append(getProvinsi() != null ? getProvinsi() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash comes from where the row lives, not from its contents: path, table name and row
        // index. This matches what equals compares.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. For example, rowIndex 4294967299 (2^32 + 3) gives
        // 4294967299 ^ 1 = 4294967298, whose int cast is 2; small indices such as 5 hash as 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means only other KtpRealmProxy instances can be equal, never
        // plain Ktp objects.
        if (o == null || getClass() != o.getClass()) return false;

        KtpRealmProxy aKtp = (KtpRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aKtp.realm.getPath();
        // Null-tolerant comparison: two null paths count as equal, but one null and one non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aKtp.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same Realm path, table and row index identify the same stored record, so two
        // distinct proxy objects over one row are equal.
        if (row.getIndex() != aKtp.row.getIndex()) return false;

        return true;
    }
}
