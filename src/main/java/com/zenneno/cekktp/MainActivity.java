/*
 * onCreate sets both public static fields before any screen is built, and other classes read them
 * from there, so each new activity instance replaces the Realm and service left by the one before.
 * The service is a Retrofit RestAdapter whose endpoint is the base_url string resource and whose
 * responses go through KtpConverter rather than a JSON converter. Both the drawer listener and the
 * first-launch branch go through showFragment, so the container holds one screen at a time.
 */
package com.zenneno.cekktp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.zenneno.cekktp.fragment.HistoryFragment;
import com.zenneno.cekktp.fragment.MainFragment;
import com.zenneno.cekktp.parser.KtpConverter;
import com.zenneno.cekktp.services.CekKTPServices;

import io.realm.Realm;
import retrofit.RestAdapter;

/**
 * Opens the Realm and the search service that the fragments share, and swaps the Cek KTP and
 * History screens from the drawer.
 */
public class MainActivity extends AppCompatActivity {
    public static final boolean IS_PRO = false;
    public static Realm realm;
    public static CekKTPServices cekKTPServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        realm = Realm.getInstance(this);
        cekKTPServices = new RestAdapter.Builder()
                .setEndpoint(getString(R.string.base_url))
                .setConverter(new KtpConverter())
                .build()
                .create(CekKTPServices.class);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .addDrawerItems(
                        new PrimaryDrawerItem().withName(R.string.menu_cek_ktp),
                        new PrimaryDrawerItem().withName(R.string.menu_history))
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Position 0 is Cek KTP and any other position is History, in the order
                        // the items are added above; each click builds a new fragment, so the
                        // screen's state is not kept.
                        showFragment(position == 0 ? MainFragment.newInstance() : HistoryFragment.newInstance());
                        // Returning false leaves the click unconsumed, so the drawer closes itself
                        // after the swap.
                        return false;
                    }
                })
                .build();

        // On recreation the fragment manager restores the shown screen itself, and adding
        // MainFragment here would replace that screen.
        if (savedInstanceState == null) {
            showFragment(MainFragment.newInstance());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
