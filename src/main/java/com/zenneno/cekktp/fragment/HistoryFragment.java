/*
 * Shows every Ktp record saved in the shared realm on MainActivity as a list, or a no-data section
 * when there are none. onCreateView wires the views and the tap listener, fills the one-entry
 * dialog menu, then calls refreshList. Tapping a row opens a dialog titled with that record's NIK,
 * and choosing delete removes the record in a realm transaction and reloads the list through
 * refreshList again.
 */
package com.zenneno.cekktp.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenneno.cekktp.MainActivity;
import com.zenneno.cekktp.R;
import com.zenneno.cekktp.adapter.HistoryKtpAdapter;
import com.zenneno.cekktp.model.Ktp;

import io.realm.RealmResults;

public class HistoryFragment extends Fragment {
    private static final String TAG = "HistoryFragment";

    private Activity mActivity;
    private ListView lvHistoryKtp;
    /**
     * Labels for the tap dialog; it has one slot, filled with the delete string in onCreateView
     * because getString needs the fragment to be attached.
     */
    private final CharSequence[] items = new CharSequence[1];
    private LinearLayout sectionNoData;

    public static Fragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the container adds the view itself after
        // onCreateView returns.
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_history, container, false);
        mActivity = getActivity();
        initComponent(v);
        initListener();

        // Must be set before any row can be tapped, since showDialogActionKtp passes this array
        // straight to setItems.
        items[0] = getString(R.string.delete);
        refreshList();
        return v;
    }

    private void initComponent(View v) {
        lvHistoryKtp = (ListView) v.findViewById(R.id.lv_history_ktp);
        sectionNoData = (LinearLayout) v.findViewById(R.id.section_no_data);
    }

    private void initListener() {
        lvHistoryKtp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showDialogActionKtp((Ktp) parent.getItemAtPosition(position));
            }
        });
    }

    private void refreshList() {
        // Reads all Ktp rows each time, so a refresh after a delete reflects the current realm
        // contents.
        RealmResults<Ktp> ktpRealmResults = MainActivity.realm.where(Ktp.class).findAll();

        // Both a null result and an empty one show the no-data section and hide the list.
        if(ktpRealmResults == null || ktpRealmResults.size() == 0) {
            sectionNoData.setVisibility(View.VISIBLE);
            lvHistoryKtp.setVisibility(View.GONE);
        } else {
            sectionNoData.setVisibility(View.GONE);
            lvHistoryKtp.setVisibility(View.VISIBLE);

            // A new adapter is built on each refresh rather than updating the old one.
            lvHistoryKtp.setAdapter(new HistoryKtpAdapter(mActivity, R.layout.list_item_ktp, ktpRealmResults));
        }
    }

    private void showDialogActionKtp(final Ktp ktp) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(ktp.getNik());

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // The chosen row is matched by its label text, not its index, so the branch
                // depends on items holding the same string resources.
                if (items[item].equals(getString(R.string.delete))) {
                    deleteKtp(ktp.getNik());
                } else if(items[item].equals(getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private void deleteKtp(String nik) {
        MainActivity.realm.beginTransaction();
        // The lookup runs inside the open transaction and finds the record by its nik field, the
        // same value shown as the dialog title.
        Ktp ktpToDelete = MainActivity.realm.where(Ktp.class).equalTo("nik", nik).findFirst();
        ktpToDelete.removeFromRealm();
        MainActivity.realm.commitTransaction();
        // Called after the commit so the list is rebuilt without the removed record.
        refreshList();
    }
}
