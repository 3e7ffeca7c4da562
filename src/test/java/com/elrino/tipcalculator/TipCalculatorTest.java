/*
 * Drives the tip calculator under Robolectric by clicking real views. A fresh MainActivity is
 * built before each test, menu choices are replayed through the activity's own menu callbacks, and
 * numbers are entered by pressing number-pad keys that match by label. The tests compare the
 * displayed bill, tip percent, people count and results, and check that the input survives a stop
 * and rebuild. They also check the pro-version dialogs and the About screen's outgoing view
 * intents.
 */
package com.elrino.tipcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TipCalculatorTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Inflates R.menu.main into a RoboMenu, so findItem returns an item with the real id, then
     * selects it as the framework would.
     */
    private void open(int menuId) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(menuId));
        // The fragment transaction is committed asynchronously, and idling the main looper runs it
        // so the new screen's views exist before findViewById is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each character is compared with every pad child's label, and a character that matches no key
     * is silently skipped.
     */
    private void type(String keys) {
        ViewGroup pad = (ViewGroup) activity.findViewById(R.id.numberPad);
        for (char key : keys.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                if (((TextView) pad.getChildAt(i)).getText().toString().equals(String.valueOf(key))) {
                    pad.getChildAt(i).performClick();
                }
            }
        }
    }

    private void assertResults(String tip, String total, String perPerson) {
        assertEquals(tip, text(R.id.textViewTotalTipOutput));
        assertEquals(total, text(R.id.textViewTotalAmountOutput));
        assertEquals(perPerson, text(R.id.textViewSplitAmountOutput));
    }

    @Test
    public void startShowsDefaultsAndMenuReachesEachScreen() {
        assertEquals("$10.00", text(R.id.textViewBillAmountInput));
        assertEquals("15%", text(R.id.textViewTipPercentInput));
        assertEquals("2", text(R.id.textViewNumPeopleInput));
        // Defaults traced: 15% of $10.00 is $1.50, giving $11.50, and split between 2 people that
        // is $5.75.
        assertResults("$1.50", "$11.50", "$5.75");

        open(R.id.menu_settings);
        assertEquals("Remove ads", text(R.id.btnRemoveAds));
        open(R.id.menu_share);
        assertEquals("Share by email", text(R.id.btn_email));
        open(R.id.menu_about);
        assertEquals("Version 1.0.3", text(R.id.text_view_app_version));
        open(R.id.menu_calculator);
        assertEquals("$10.00", text(R.id.textViewBillAmountInput));
    }

    @Test
    public void billEntry() {
        click(R.id.textViewBillAmountInput);
        type("42.5");
        assertEquals("$42.50", text(R.id.textViewBillAmountInput));
        // 15% of 42.50 is 6.375, shown as $6.38; the total 48.875 shows as $48.88, and half of it,
        // 24.4375, as $24.44.
        assertResults("$6.38", "$48.88", "$24.44");
    }

    @Test
    public void decimalKeyAddsOnePointAndALeadingZero() {
        click(R.id.textViewBillAmountInput);
        // The first "." yields "0." by NumberPad's empty-value rule, and the second is ignored,
        // giving 0.5.
        type(".5.");
        assertEquals("$0.50", text(R.id.textViewBillAmountInput));
    }

    @Test
    public void tipPercentEntry() {
        click(R.id.textViewTipPercentInput);
        // The decimal key's label is empty for the tip field, so a "." typed here would match no
        // key.
        assertEquals("", text(R.id.btnDecimal));
        type("20");
        assertEquals("20%", text(R.id.textViewTipPercentInput));
        assertResults("$2.00", "$12.00", "$6.00");
    }

    @Test
    public void peopleEntry() {
        click(R.id.textViewNumPeopleInput);
        type("4");
        assertEquals("4", text(R.id.textViewNumPeopleInput));
        // $11.50 split 4 ways is 2.875, shown as $2.88.
        assertResults("$1.50", "$11.50", "$2.88");
    }

    @Test
    public void stepButtonsStopAtZeroTipAndOnePerson() {
        click(R.id.btnTipUp);
        assertEquals("16%", text(R.id.textViewTipPercentInput));
        // From 16%, 17 presses would reach -1%, so the assert shows the value holding at 0%.
        for (int i = 0; i < 17; i++) {
            click(R.id.btnTipDown);
        }
        assertEquals("0%", text(R.id.textViewTipPercentInput));
        assertResults("$0.00", "$10.00", "$5.00");

        // From 2 people, the second press would reach 0, so the count must stay at 1.
        click(R.id.btnNumPeopleDown);
        click(R.id.btnNumPeopleDown);
        assertEquals("1", text(R.id.textViewNumPeopleInput));
        click(R.id.btnNumPeopleUp);
        assertEquals("2", text(R.id.textViewNumPeopleInput));
    }

    @Test
    public void typedAndSteppedInputIsRememberedAfterStop() {
        click(R.id.textViewBillAmountInput);
        type("80");
        click(R.id.textViewNumPeopleInput);
        type("3");
        click(R.id.btnNumPeopleUp);
        click(R.id.btnTipUp);
        // The rebuilt activity is created without a saved Bundle, so the values checked next
        // cannot come from instance state.
        controller.pause().stop().destroy();
        start();
        assertEquals("$80.00", text(R.id.textViewBillAmountInput));
        assertEquals("16%", text(R.id.textViewTipPercentInput));
        assertEquals("4", text(R.id.textViewNumPeopleInput));
    }

    private void assertProDialogFrom(int... buttons) {
        for (int id : buttons) {
            click(id);
            // Each button must show its own dialog, and dismissing it before the next click keeps
            // only one dialog open at a time.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Pro version", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
            assertEquals("This feature is in the pro version of Tip Calculator.",
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            dialog.dismiss();
        }
    }

    @Test
    public void settingsButtonsShowTheProVersionDialog() {
        open(R.id.menu_settings);
        assertProDialogFrom(R.id.btnRemoveAds, R.id.btnAddTaxPercent);
    }

    @Test
    public void shareButtonsShowTheProVersionDialog() {
        open(R.id.menu_share);
        assertProDialogFrom(R.id.btn_facebook, R.id.btn_messenger, R.id.btn_email);
    }

    @Test
    public void aboutLinksOpenPlayStoreAndWebsite() {
        open(R.id.menu_about);
        click(R.id.open_playstore);
        // getNextStartedActivity consumes the recorded intent, so the second call below sees the
        // website intent rather than the store one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=exampleapps&c=apps", intent.getDataString());
        click(R.id.visit_ntec_website);
        assertEquals("http://www.tipapp.example", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
