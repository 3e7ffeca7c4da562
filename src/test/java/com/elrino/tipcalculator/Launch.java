/*
 * Builds MainActivity through its full Robolectric lifecycle, then walks the decor view tree depth
 * first and prints the text of every TextView currently shown.
 */
package com.elrino.tipcalculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app under Robolectric and prints the texts its screen shows; kept out of the test run.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        print(Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView());
    }

    private void print(View view) {
        // isShown also requires every ancestor to be visible, so text inside hidden or gone views
        // is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
