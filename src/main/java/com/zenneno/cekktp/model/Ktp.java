/*
 * A plain holder of seven strings whose setters check nothing, so any field may be null. The HTML
 * parser fills it, KtpConverter writes it as JSON, and Realm stores it under column names equal to
 * these field names.
 */
package com.zenneno.cekktp.model;

import io.realm.RealmObject;

/**
 * A person's record from the KTP search page, stored in Realm. KtpRealmProxy keeps nik as the
 * primary key.
 */
public class Ktp extends RealmObject {
    /**
     * Saving another Ktp with the same nik through copyToRealmOrUpdate overwrites the stored one
     * instead of adding a row.
     */
    private String nik;
    private String nama;
    private String jenisKelamin;
    private String kelurahan;
    private String kecamatan;
    /**
     * Written to JSON under the key kabupaten, as jenisKelamin is written under jenis_kelamin.
     */
    private String kabupatenKota;
    private String provinsi;

    public String getNik() {
        return nik;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getJenisKelamin() {
        return jenisKelamin;
    }

    public void setJenisKelamin(String jenisKelamin) {
        this.jenisKelamin = jenisKelamin;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public void setKelurahan(String kelurahan) {
        this.kelurahan = kelurahan;
    }

    public String getKecamatan() {
        return kecamatan;
    }

    public void setKecamatan(String kecamatan) {
        this.kecamatan = kecamatan;
    }

    public String getKabupatenKota() {
        return kabupatenKota;
    }

    public void setKabupatenKota(String kabupatenKota) {
        this.kabupatenKota = kabupatenKota;
    }

    public String getProvinsi() {
        return provinsi;
    }

    public void setProvinsi(String provinsi) {
        this.provinsi = provinsi;
    }
}
