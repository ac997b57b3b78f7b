/*
 * Feeds hand-built HTML to ParseaHrefWeb and KtpConverter, so no server or network is involved,
 * and checks the JSON keys that toBody writes.
 */
package com.zenneno.cekktp.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenneno.cekktp.model.Ktp;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedByteArray;

@RunWith(RobolectricTestRunner.class)
public class KtpConverterTest {
    /**
     * One label and value pair in the markup the parser reads: a div of class form holding a label
     * span and a field span.
     */
    private static String row(String label, String field) {
        return "<div class=\"form\"><span class=\"label\">" + label + "</span><span class=\"field\">" + field + "</span></div>";
    }

    private static final String NOT_FOUND = "<div class=\"errorbox\">Data tidak ditemukan</div>";

    @Test
    public void parsesEveryRowOfThePage() {
        // The labels must match the page text exactly, including Jenis kelamin and Kabupaten/Kota.
        Ktp ktp = new ParseaHrefWeb().parseHTML("<html><body>" + row("NIK", "1234")
                + row("Nama", "A") + row("Jenis kelamin", "B") + row("Kelurahan", "C")
                + row("Kecamatan", "D") + row("Kabupaten/Kota", "E") + row("Provinsi", "F") + "</body></html>");
        assertEquals("1234", ktp.getNik());
        assertEquals("A", ktp.getNama());
        assertEquals("B", ktp.getJenisKelamin());
        assertEquals("C", ktp.getKelurahan());
        assertEquals("D", ktp.getKecamatan());
        assertEquals("E", ktp.getKabupatenKota());
        assertEquals("F", ktp.getProvinsi());
    }

    @Test
    public void errorBoxesOverwriteTheNik() {
        // An error box after a valid NIK row replaces the NIK: the captcha text gives 1 and the
        // not-found text gives 2.
        assertEquals("1", new ParseaHrefWeb().parseHTML(row("NIK", "1234")
                + "<div class=\"errorbox\">Centang kotak captcha</div>").getNik());
        assertEquals("2", new ParseaHrefWeb().parseHTML(row("NIK", "1234") + NOT_FOUND).getNik());
    }

    @Test
    public void notFoundOrEmptyPageIsAConversionError() {
        // The not-found page yields NIK 2 and the empty page yields no NIK; both must throw, and
        // fail names the page that got through.
        for (String page : new String[]{NOT_FOUND, "<html></html>"}) {
            try {
                new KtpConverter().fromBody(new TypedByteArray("text/html", page.getBytes(StandardCharsets.UTF_8)), Ktp.class);
                fail(page);
            } catch (ConversionException expected) {
            }
        }
    }

    @Test
    public void toBodyWritesSnakeCaseKeys() throws Exception {
        Ktp ktp = new Ktp();
        ktp.setNik("1234");
        ktp.setNama("A");
        ktp.setJenisKelamin("B");
        ktp.setKelurahan("C");
        ktp.setKecamatan("D");
        ktp.setKabupatenKota("E");
        ktp.setProvinsi("F");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new KtpConverter().toBody(ktp).writeTo(out);
        JsonObject json = new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject();
        // Exactly seven keys, so nothing beyond the seven fields is written.
        assertEquals(7, json.entrySet().size());
        assertEquals("1234", json.get("nik").getAsString());
        assertEquals("A", json.get("nama").getAsString());
        // Keys are not the field names: jenisKelamin becomes jenis_kelamin and kabupatenKota
        // becomes kabupaten.
        assertEquals("B", json.get("jenis_kelamin").getAsString());
        assertEquals("C", json.get("kelurahan").getAsString());
        assertEquals("D", json.get("kecamatan").getAsString());
        assertEquals("E", json.get("kabupaten").getAsString());
        assertEquals("F", json.get("provinsi").getAsString());
    }
}
