/*
 * Runs KtpRealmProxy through the Realm the app uses: save and update by nik, removal, the schema
 * check and both JSON imports. Each test opens the Realm as MainActivity does, and every write
 * sits between beginTransaction and commitTransaction, since the store throws
 * IllegalStateException for a change made outside them.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.util.JsonReader;

import com.zenneno.cekktp.model.Ktp;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Table;

import java.io.StringReader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Ktp proxy on the Realm stand-in, opened as MainActivity opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class KtpRealmProxyTest {
    private Realm realm;

    @Before
    public void open() {
        // Opens default.realm under the application's files dir, the same store the app opens.
        realm = Realm.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Only nik and nama vary; the other five are fixed, so a later check can tell whether an
     * update touched them.
     */
    private static Ktp ktp(String nik, String nama) {
        Ktp ktp = new Ktp();
        ktp.setNik(nik);
        ktp.setNama(nama);
        ktp.setJenisKelamin("B");
        ktp.setKelurahan("C");
        ktp.setKecamatan("D");
        ktp.setKabupatenKota("E");
        ktp.setProvinsi("F");
        return ktp;
    }

    @Test
    public void savesUpdatesByNikAndRemoves() {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(ktp("1234", "A"));
        realm.copyToRealmOrUpdate(ktp("5678", "X"));
        realm.commitTransaction();
        Ktp stored = realm.where(Ktp.class).equalTo("nik", "1234").findFirst();
        assertEquals("1234", stored.getNik());
        assertEquals("A", stored.getNama());
        assertEquals("B", stored.getJenisKelamin());
        assertEquals("C", stored.getKelurahan());
        assertEquals("D", stored.getKecamatan());
        assertEquals("E", stored.getKabupatenKota());
        assertEquals("F", stored.getProvinsi());

        realm.beginTransaction();
        // Same nik 1234 with nama Z: the count stays 2 and the name changes, so the update matched
        // the existing row by primary key.
        realm.copyToRealmOrUpdate(ktp("1234", "Z"));
        realm.commitTransaction();
        assertEquals(2, realm.where(Ktp.class).findAll().size());
        assertEquals("Z", realm.where(Ktp.class).equalTo("nik", "1234").findFirst().getNama());

        realm.beginTransaction();
        // stored was fetched before the update and stays bound to row 1234; removing it detaches
        // that row, so isValid turns false and only 5678 is left.
        stored.removeFromRealm();
        realm.commitTransaction();
        assertFalse(stored.isValid());
        assertNull(realm.where(Ktp.class).equalTo("nik", "1234").findFirst());
        assertEquals("X", realm.where(Ktp.class).findFirst().getNama());
    }

    @Test
    public void validateTableRefusesAMismatchedTable() {
        // Each table has one fault: the first lacks provinsi, the second names it propinsi, and
        // the third has all seven columns.
        String[][] tables = {
                {"nik", "nama", "jenisKelamin", "kelurahan", "kecamatan", "kabupatenKota"},
                {"nik", "nama", "jenisKelamin", "kelurahan", "kecamatan", "kabupatenKota", "propinsi"},
                {"nik", "nama", "jenisKelamin", "kelurahan", "kecamatan", "kabupatenKota", "provinsi"},
        };
        for (int i = 0; i < tables.length; i++) {
            // Each table gets its own store path, so none of them touches the app's class_Ktp.
            ImplicitTransaction transaction = new ImplicitTransaction("mismatch" + i);
            Table table = transaction.getTable("class_Ktp");
            for (String column : tables[i]) {
                // the last table is refused for a nullable nik
                table.addColumn(RealmFieldType.STRING, column, i == 2 || !column.equals("nik"));
            }
            table.setPrimaryKey("nik");
            table.addSearchIndex(table.getColumnIndex("nik"));
            try {
                KtpRealmProxy.validateTable(transaction);
                // Reached only if the table was accepted; the message lists its columns.
                fail(String.join(",", tables[i]));
            } catch (RealmMigrationNeededException expected) {
            }
        }
    }

    @Test
    public void createOrUpdateUsingJsonObjectUpdatesTheStoredNik() throws Exception {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(ktp("1234", "A"));
        // With update true and an existing nik, nama becomes Z, the explicit null clears
        // kelurahan, and jenisKelamin, absent from the JSON, keeps B.
        KtpRealmProxy.createOrUpdateUsingJsonObject(realm,
                new JSONObject("{\"nik\":\"1234\",\"nama\":\"Z\",\"kelurahan\":null}"), true);
        // With update false a new nik adds a second row, so the count below is 2.
        KtpRealmProxy.createOrUpdateUsingJsonObject(realm, new JSONObject("{\"nik\":\"5678\",\"nama\":\"Y\"}"), false);
        realm.commitTransaction();
        assertEquals(2, realm.where(Ktp.class).findAll().size());
        Ktp updated = realm.where(Ktp.class).equalTo("nik", "1234").findFirst();
        assertEquals("Z", updated.getNama());
        assertNull(updated.getKelurahan());
        assertEquals("B", updated.getJenisKelamin());
        assertEquals("Y", realm.where(Ktp.class).equalTo("nik", "5678").findFirst().getNama());
    }

    @Test
    public void createUsingJsonStreamReadsTheSevenKeysAndSkipsOthers() throws Exception {
        realm.beginTransaction();
        // The unknown key alamat is skipped along with its nested object and array, and a JSON
        // null for provinsi is stored as null.
        Ktp ktp = KtpRealmProxy.createUsingJsonStream(realm, new JsonReader(new StringReader(
                "{\"nik\":\"1234\",\"alamat\":{\"rt\":[1,2]},\"nama\":\"A\",\"jenisKelamin\":\"B\",\"kelurahan\":\"C\","
                        + "\"kecamatan\":\"D\",\"kabupatenKota\":\"E\",\"provinsi\":null}")));
        realm.commitTransaction();
        // The returned object is the stored row, found again by nik.
        assertEquals(ktp, realm.where(Ktp.class).equalTo("nik", "1234").findFirst());
        assertEquals("A", ktp.getNama());
        assertEquals("B", ktp.getJenisKelamin());
        assertEquals("C", ktp.getKelurahan());
        assertEquals("D", ktp.getKecamatan());
        assertEquals("E", ktp.getKabupatenKota());
        assertNull(ktp.getProvinsi());
    }
}
