/*
 * Builds the options menu from the edition's paper list and swaps the container between the home
 * page and the paper fragments. A menu item's id is its position, and that id goes back to the
 * same adapter to pick the fragment. The error view lives outside the container: setErrorView
 * shows it and only showFragment hides it, so an error stays up until the next menu choice.
 */
package com.jalvilin.belgiumnews.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalvilin.belgiumnews.BuildConfig;
import com.jalvilin.belgiumnews.R;
import com.jalvilin.belgiumnews.adapters.NewsMenuAdapter;
import com.jalvilin.belgiumnews.factories.MenuFactory;
import com.jalvilin.belgiumnews.fragments.MainFragment;

import java.util.List;

/**
 * Hosts the home page and the paper fragments, with the edition's papers in the options menu.
 */
public class MainActivity extends FragmentActivity {

    private NewsMenuAdapter menuAdapter;
    private View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        errorView = findViewById(R.id.error_view);
        // MenuFactory.build gives null for a flavor it does not know, so the build flavor must be
        // one of its editions or building the menu fails.
        menuAdapter = MenuFactory.build(BuildConfig.FLAVOR);
        // After a recreation the fragment manager restores the shown fragment itself.
        if (savedInstanceState == null) {
            showFragment(MainFragment.getInstance());
        }
    }

    /**
     * One item per paper; the item id is the paper's position in the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        List<String> titles = menuAdapter.getMenu();
        for (int position = 0; position < titles.size(); position++) {
            menu.add(Menu.NONE, position, position, titles.get(position));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        showFragment(menuAdapter.getFragment(item.getItemId()));
        return true;
    }

    /**
     * Shows that the news could not be loaded.
     */
    public void setErrorView() {
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * The error is hidden before the replace; commit() only queues the transaction, which runs
     * later on the main thread.
     */
    private void showFragment(Fragment fragment) {
        errorView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
