/*
 * Rows are bound straight from the RealmResults passed in, so the list shows whatever that result
 * holds when getView runs.
 */
package com.zenneno.cekktp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenneno.cekktp.R;
import com.zenneno.cekktp.model.Ktp;

import io.realm.RealmResults;

/**
 * One row per saved Ktp, showing its NIK and Nama.
 */
public class HistoryKtpAdapter extends ArrayAdapter<Ktp> {
    /**
     * Kept here because ArrayAdapter does not expose the layout id it was given.
     */
    private final int resource;

    public HistoryKtpAdapter(Context context, int resource, RealmResults<Ktp> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new one is inflated without attaching, since the
        // ListView adds it to parent.
        View v = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        Ktp ktp = getItem(position);
        ((TextView) v.findViewById(R.id.txtNik)).setText(ktp.getNik());
        ((TextView) v.findViewById(R.id.txtNama)).setText(ktp.getNama());
        return v;
    }
}
