/*
 * Looks up an NIK through MainActivity.cekKTPServices, shows the returned fields, and lets the
 * user save the result into the shared realm. A Cek tap disables the button and starts the
 * asynchronous request; success fills the text views, stores the result in currentKtp and reveals
 * the Simpan button, while failure clears everything through resetUI. currentKtp is the only
 * record Simpan can save, and it is cleared at the start of every lookup. Unless
 * MainActivity.IS_PRO is set, a banner is loaded and an interstitial is shown on each lookup and
 * each save.
 */
package com.zenneno.cekktp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.mikepenz.materialdrawer.util.KeyboardUtil;
import com.zenneno.cekktp.MainActivity;
import com.zenneno.cekktp.R;
import com.zenneno.cekktp.model.Ktp;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MainFragment extends Fragment {
    private static final String TAG = "MainFragment";
    private Activity mActivity;
    Button btnCek, btnSimpan;
    TextView txtNik, txtNama, txtJenisKelamin, txtKelurahan, txtKecamatan, txtKabupatenKota, txtProvinsi;
    EditText inputNik;
    /**
     * Last successful lookup result; null while a request is pending or after a failure.
     */
    private Ktp currentKtp;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;

    public static Fragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_main, container, false);
        mActivity = getActivity();
        initComponent(v);
        initListener();

        return v;
    }

    @Override
    public void onDestroyView() {
        // Releases the banner with its view, so it stops refreshing and lets go of the activity.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroyView();
    }

    private void initComponent(View v) {
        inputNik = (EditText) v.findViewById(R.id.inputNik);
        txtNik = (TextView) v.findViewById(R.id.txtNik);
        txtNama = (TextView) v.findViewById(R.id.txtNama);
        txtJenisKelamin = (TextView) v.findViewById(R.id.txtJenisKelamin);
        txtKelurahan = (TextView) v.findViewById(R.id.txtKelurahan);
        txtKecamatan = (TextView) v.findViewById(R.id.txtKecamatan);
        txtKabupatenKota = (TextView) v.findViewById(R.id.txtKabupatenKota);
        txtProvinsi = (TextView) v.findViewById(R.id.txtProvinsi);
        btnCek = (Button) v.findViewById(R.id.btnCek);
        btnSimpan = (Button) v.findViewById(R.id.btnSimpam);

        // In the pro build the banner is never looked up, so mAdView stays null, which is why
        // onDestroyView checks it.
        if (!MainActivity.IS_PRO) {
            mAdView = (AdView) v.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();

            // Start loading the ad in the background.
            mAdView.loadAd(adRequest);
        }

        // The interstitial is created and loaded in every build, but it is only shown when IS_PRO
        // is false.
        mInterstitialAd = new InterstitialAd(mActivity);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // Loads a fresh ad after each close, so the next lookup or save has one to show.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void initListener() {
        btnCek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until the callback runs, either success restoring it
                // or failure calling resetUI.
                btnCek.setText(R.string.searching);
                btnCek.setEnabled(false);
                if(!MainActivity.IS_PRO) {
                    mInterstitialAd.show();
                }
                // The raw field text is sent unchanged, including an empty string.
                cekKTP(inputNik.getText().toString());
            }
        });

        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against saving when no successful lookup has happened yet.
                if (currentKtp != null) {
                    // Clears the display and hides Simpan before saving, but currentKtp itself is
                    // kept for the copy below.
                    resetUI();
                    MainActivity.realm.beginTransaction();
                    // Inserts the record, or overwrites the stored one that has the same primary
                    // key, so saving the same NIK twice keeps one row.
                    MainActivity.realm.copyToRealmOrUpdate(currentKtp);
                    MainActivity.realm.commitTransaction();
                    Toast.makeText(mActivity, R.string.save_success, Toast.LENGTH_SHORT).show();
                    if(!MainActivity.IS_PRO) {
                        mInterstitialAd.show();
                    }
                }
            }
        });
    }

    private void cekKTP(String nik) {
        // Cleared first so a result from an earlier lookup cannot be saved while this request is
        // in flight.
        currentKtp = null;
        btnSimpan.setVisibility(View.GONE);
        // The callbacks update views directly; Retrofit 1 on Android delivers them on the main
        // thread.
        MainActivity.cekKTPServices.getKtp(nik, new Callback<Ktp>() {
            @Override
            public void success(Ktp ktp, Response response) {
                btnSimpan.setVisibility(View.VISIBLE);
                currentKtp = ktp;
                btnCek.setText(R.string.check);
                btnCek.setEnabled(true);
                txtNik.setText(ktp.getNik());
                txtNama.setText(ktp.getNama());
                txtJenisKelamin.setText(ktp.getJenisKelamin());
                txtKelurahan.setText(ktp.getKelurahan());
                txtKecamatan.setText(ktp.getKecamatan());
                txtKabupatenKota.setText(ktp.getKabupatenKota());
                txtProvinsi.setText(ktp.getProvinsi());
            }

            @Override
            public void failure(RetrofitError error) {
                // Any request error, not only a missing NIK, ends here and shows the same
                // not-found message.
                resetUI();
                Toast.makeText(mActivity, "NIK Tidak ditemukan", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs right after the request is queued, without waiting for the response.
        KeyboardUtil.hideKeyboard(mActivity);
    }

    /**
     * Returns the screen to its pre-lookup state: Cek enabled with its normal label, Simpan
     * hidden, all result fields empty.
     */
    private void resetUI() {
        btnSimpan.setVisibility(View.GONE);
        btnCek.setText(R.string.check);
        btnCek.setEnabled(true);
        txtNik.setText("");
        txtNama.setText("");
        txtJenisKelamin.setText("");
        txtKelurahan.setText("");
        txtKecamatan.setText("");
        txtKabupatenKota.setText("");
        txtProvinsi.setText("");
    }
}
