/*
 * Writes a Ktp as a flat JSON object with snake_case keys, one property for each of the record's
 * seven fields.
 */
package com.zenneno.cekktp.model.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zenneno.cekktp.model.Ktp;

import java.lang.reflect.Type;

public class KtpSerializer implements JsonSerializer<Ktp> {

    @Override
    public JsonElement serialize(Ktp src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nik", src.getNik());
        jsonObject.addProperty("jenis_kelamin", src.getJenisKelamin());
        // The kabupaten key carries the combined regency/city value from getKabupatenKota.
        jsonObject.addProperty("kabupaten", src.getKabupatenKota());
        jsonObject.addProperty("kecamatan", src.getKecamatan());
        jsonObject.addProperty("kelurahan", src.getKelurahan());
        jsonObject.addProperty("nama", src.getNama());
        jsonObject.addProperty("provinsi", src.getProvinsi());
        return jsonObject;
    }
}
