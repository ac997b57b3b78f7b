/*
 * Turns a search result HTML page into a Ktp with Jsoup. Each div.form block is matched by its
 * label text to one Ktp field, and then any div.errorbox text replaces the NIK with a status code,
 * so callers tell success from failure by reading the NIK. Parsing errors are caught, so the
 * method always returns a Ktp, possibly partly or wholly empty.
 */
package com.zenneno.cekktp.parser;

import android.util.Log;

import com.zenneno.cekktp.model.Ktp;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ParseaHrefWeb {
    private final String TAG = "ParseaHrefWeb";

    // Parses the search result page into a Ktp; error pages set NIK to "1" (captcha) or "2" (not found)
    public Ktp parseHTML(String value) {
        Ktp ktp = new Ktp();
        try {
            Document doc = Jsoup.parse(value);

            // The captcha element is only logged; it does not affect the returned Ktp.
            Element captchaFrame = doc.select("#kpu_search_captcha").first();
            Log.d(TAG, "captchaFrame " + captchaFrame);

            for (Element e : doc.select("div.form")) {
                // Labels are tested in this order and the first match wins, so a label containing
                // both NIK and Nama fills only the NIK; the "kelamin" test is case-sensitive.
                if (e.select("span.label").text().contains("NIK")) {
                    // text() joins all span.field elements in the block and gives an empty string
                    // when there are none.
                    ktp.setNik(e.select("span.field").text());
                } else if (e.select("span.label").text().contains("Nama")) {
                    ktp.setNama(e.select("span.field").text());
                } else if (e.select("span.label").text().contains("kelamin")) {
                    ktp.setJenisKelamin(e.select("span.field").text());
                } else if (e.select("span.label").text().contains("Kelurahan")) {
                    ktp.setKelurahan(e.select("span.field").text());
                } else if (e.select("span.label").text().contains("Kecamatan")) {
                    ktp.setKecamatan(e.select("span.field").text());
                } else if (e.select("span.label").text().contains("Kabupaten")) {
                    ktp.setKabupatenKota(e.select("span.field").text());
                } else if (e.select("span.label").text().contains("Provinsi")) {
                    ktp.setProvinsi(e.select("span.field").text());
                }
                System.out.println(e.text());
            }
            // Runs after the field loop, so an error code overwrites any NIK read above; with
            // several matching error boxes the last one decides.
            try {
                for (Element e : doc.select("div.errorbox")) {
                    String strErr = e.text();
                    if (strErr.contains("Centang")) {
                        ktp.setNik("1");
                        Log.d(TAG, "Centang cek box");
                    } else if (strErr.contains("tidak ditemukan")) {
                        ktp.setNik("2");
                        Log.d(TAG, "tidak ditemukan");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ktp;
    }
}
