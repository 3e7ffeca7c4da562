/*
 * Hosts one fragment at a time in the window's content area, starting with a Calculator and
 * swapping in Calculator, Settings, Share or About when the matching options-menu item is chosen.
 */
package com.elrino.tipcalculator;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when state is restored, so the fragment the fragment manager brings back is kept
        // instead of being reset to a Calculator.
        if (savedInstanceState == null) {
            show(new Calculator());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_calculator:
                show(new Calculator());
                return true;

            case R.id.menu_settings:
                show(new Settings());
                return true;

            case R.id.menu_share:
                show(new Share());
                return true;

            case R.id.menu_about:
                show(new About());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void show(Fragment fragment) {
        // Each menu choice passes a new instance, and replace removes the fragment already shown
        // in the content area.
        getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
