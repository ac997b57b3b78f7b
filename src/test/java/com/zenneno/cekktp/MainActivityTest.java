/*
 * Each test launches a fresh MainActivity and drives it through its views as a user would, while a
 * local HttpServer from SearchPage answers the searches. Fragment commits and Retrofit callbacks
 * are queued on the main looper, which Robolectric runs only when a test idles it, so shown() and
 * check() idle it before any view is read. The values asserted for STORED_NIK are what the search
 * page must return for it.
 */
package com.zenneno.cekktp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.sun.net.httpserver.HttpServer;
import com.zenneno.cekktp.fragment.HistoryFragment;
import com.zenneno.cekktp.fragment.MainFragment;

import java.lang.reflect.Field;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import searchpage.SearchPage;

/**
 * Each job of the app, from MainActivity as the host starts it, against the search-page stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STORED_NIK = "3273020202850002";
    private static HttpServer searchPage;

    @BeforeClass
    public static void startSearchPage() throws Exception {
        // Started once for the whole class on a fixed port, so every test shares one server and
        // that port must be free.
        searchPage = SearchPage.start(SearchPage.DEFAULT_PORT, Paths.get(SearchPage.DEFAULT_CSV));
    }

    @AfterClass
    public static void stopSearchPage() {
        // A delay of 0 stops it at once without waiting for open exchanges.
        searchPage.stop(0);
    }

    private MainActivity activity;

    private MainActivity launch() {
        // setup() drives create, start and resume, so onCreate has opened the Realm and queued
        // MainFragment.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private TextView text(int id) {
        return (TextView) activity.findViewById(id);
    }

    /**
     * The request runs off the main thread and its callback is queued on the main looper, so the
     * loop sleeps 20 ms and idles up to 500 times, about 10 seconds, until btnCek is enabled
     * again; the label check right after the click requires the searching state first.
     */
    private void check(String nik) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.inputNik)).setText(nik);
        Button btnCek = (Button) activity.findViewById(R.id.btnCek);
        btnCek.performClick();
        assertEquals(activity.getString(R.string.searching), btnCek.getText().toString());
        for (int i = 0; i < 500 && !btnCek.isEnabled(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(btnCek.isEnabled());
    }

    private void openDrawerItem(int position) {
        ViewGroup slider = (ViewGroup) activity.findViewById(com.mikepenz.materialdrawer.R.id.material_drawer_slider_layout);
        RecyclerView drawer = null;
        // Finds the drawer's item list as the first RecyclerView among the slider's children.
        for (int i = 0; drawer == null; i++) {
            if (slider.getChildAt(i) instanceof RecyclerView) {
                drawer = (RecyclerView) slider.getChildAt(i);
            }
        }
        // Position 0 is Cek KTP and 1 is History, in the order MainActivity adds them.
        drawer.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void saveCheckedNik() {
        activity.findViewById(R.id.btnSimpam).performClick();
    }

    @Test
    public void startsOnCekKtpAndDrawerSwapsScreens() {
        launch();
        assertTrue(shown() instanceof MainFragment);
        openDrawerItem(1);
        assertTrue(shown() instanceof HistoryFragment);
        openDrawerItem(0);
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void checkFillsFieldsForStoredNikAndShowsAds() throws Exception {
        launch();
        // Idles once so MainFragment's views exist before check looks them up.
        shown();
        check(STORED_NIK);
        assertEquals(STORED_NIK, text(R.id.txtNik).getText().toString());
        assertEquals("SITI RAHAYU", text(R.id.txtNama).getText().toString());
        assertEquals("PEREMPUAN", text(R.id.txtJenisKelamin).getText().toString());
        assertEquals("CIHAPIT", text(R.id.txtKelurahan).getText().toString());
        assertEquals("BANDUNG WETAN", text(R.id.txtKecamatan).getText().toString());
        assertEquals("KOTA BANDUNG", text(R.id.txtKabupatenKota).getText().toString());
        assertEquals("JAWA BARAT", text(R.id.txtProvinsi).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSimpam).getVisibility());
        // shown on Cek, closed at once by the stand-in, and loaded again
        Field interstitial = MainFragment.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        assertTrue(((InterstitialAd) interstitial.get(shown())).isLoaded());
    }

    @Test
    public void checkUnknownNikToastsAndClears() throws Exception {
        launch();
        shown();
        // A found NIK fills the fields first, so the empty texts below prove the unknown NIK
        // cleared them, not that they were never filled.
        check(STORED_NIK);
        check("1111222233334444");
        assertEquals("NIK Tidak ditemukan", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.txtNik).getText().toString());
        assertEquals("", text(R.id.txtNama).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSimpam).getVisibility());
    }

    @Test
    public void savedNikIsListedOnceAndDeletedThroughDialog() throws Exception {
        launch();
        shown();
        check(STORED_NIK);
        // Saving clears the form, so the second check fetches the NIK again before the second
        // save.
        saveCheckedNik();
        assertEquals(activity.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.txtNik).getText().toString());
        check(STORED_NIK);
        saveCheckedNik();

        openDrawerItem(1);
        shown();
        ListView list = (ListView) activity.findViewById(R.id.lv_history_ktp);
        // One row after two saves of one NIK shows the second save updated the first by its key.
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes HistoryKtpAdapter inflate a new row, so the row can be checked
        // without laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(STORED_NIK, ((TextView) row.findViewById(R.id.txtNik)).getText().toString());
        assertEquals("SITI RAHAYU", ((TextView) row.findViewById(R.id.txtNama)).getText().toString());

        // A tap on the row opens a dialog of actions whose first item is delete.
        list.performItemClick(row, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        assertEquals(activity.getString(R.string.delete), items.getAdapter().getItem(0));
        items.performItemClick(null, 0, 0);
        // Idled so any work the delete posted runs before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.section_no_data).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        // No Ktp left in the shared Realm confirms the one stored row was removed, not just
        // hidden.
        assertFalse(MainActivity.realm.where(com.zenneno.cekktp.model.Ktp.class).findAll().iterator().hasNext());
    }
}
