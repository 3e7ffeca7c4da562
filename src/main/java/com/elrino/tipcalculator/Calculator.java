/*
 * Computes tip, total and per-person share from a bill amount, a tip rate and a head count, and
 * keeps those three inputs across visits. Tapping one of the three input fields sets
 * currentDataTypeInput, which picks the input that NumberPad value changes feed, and highlights
 * that field. Each pad change or up/down tap updates the number and its string twin and then calls
 * updateOutput to redraw every label. The strings are saved to shared preferences in onStop and
 * read back in onCreateView, where the numbers are reparsed from them.
 */
package com.elrino.tipcalculator;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;

public class Calculator extends Fragment implements View.OnClickListener {
    private static final String TAG = "TipCalculator";
    private static final String PREFS_NAME = "TipCalculatorPrefs";
    private static final String KEY_CURRENT_BILL_AMOUNT = "currentBillAmount",
            KEY_CURRENT_TIP_PERCENT = "currentTipPercent",
            KEY_CURRENT_NUM_PEOPLE = "currentNumPeople";

    private NumberPad numberPad;
    /**
     * Selects the target of pad input: 0 is the bill amount, 1 the tip percent and 2 the number of
     * people; any other value is reset to 0 on the next pad change, and that change is not
     * applied.
     */
    private int currentDataTypeInput = 0;
    private float billAmount = 0.0f;
    /**
     * Tip as a fraction, not a percent: 0.15 means 15%.
     */
    private float tipPercentInput = 0.15f;
    private int numOfPeople = 1;


    /**
     * String forms of the three inputs, kept in step with the numbers and used for saving and
     * restoring; the tip is held as a whole percent, e.g. "15" for 0.15.
     */
    private String billAmountString = "10.00";
    private String tipPercentString = "15";
    private String numOfPeopleString = "2";


    private TextView btnDecimal, btnNegative, btnTipUp, btnTipDown,
            btnNumPeopleUp, btnNumPeopleDown,
            textViewBillAmountInput,
            textViewTipPercentageInput,
            textViewNumPeopleInput,
            textViewTotalAmountOutput,
            textViewTotalTipOutput,
            textViewSplitAmountOutput;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.calculator, container, false);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        numberPad = (NumberPad) rootView.findViewById(R.id.numberPad);
        numberPad.setOnValueChangedListener(new NumberPad.OnValueChangedListener() {
            @Override
            public void onValueChanged(String value) {
                if (currentDataTypeInput == 0) {
                    billAmountString = value;
                    billAmount = Float.parseFloat(billAmountString);
                    updateOutput();
                } else if (currentDataTypeInput == 1) {
                    tipPercentString = value;
                    // The pad gives a whole percent here, so "18" becomes 0.18.
                    tipPercentInput = Float.parseFloat(tipPercentString) / 100;
                    updateOutput();
                } else if (currentDataTypeInput == 2) {
                    // Clamps the head count to at least 1 so updateOutput never divides by zero: a
                    // value of "0" is stored as 1, and the string is rebuilt from the clamped
                    // number rather than taken from the pad.
                    numOfPeople = Math.max(1, Integer.parseInt(value));
                    numOfPeopleString = String.valueOf(numOfPeople);
                    updateOutput();
                } else {
                    currentDataTypeInput = 0;
                }
            }
        });

        btnDecimal = (TextView) rootView.findViewById(R.id.btnDecimal);

        btnNegative = (TextView) rootView.findViewById(R.id.btnNegative);
        // The negative key is blanked and made unclickable for the whole life of this view;
        // nothing below turns it back on.
        btnNegative.setClickable(false);
        btnNegative.setText("");

        btnTipDown = (TextView) rootView.findViewById(R.id.btnTipDown);
        btnTipUp = (TextView) rootView.findViewById(R.id.btnTipUp);

        btnNumPeopleDown = (TextView) rootView.findViewById(R.id.btnNumPeopleDown);
        btnNumPeopleUp = (TextView) rootView.findViewById(R.id.btnNumPeopleUp);

        textViewBillAmountInput = (TextView) rootView.findViewById(R.id.textViewBillAmountInput);
        textViewTipPercentageInput = (TextView) rootView.findViewById(R.id.textViewTipPercentInput);
        textViewNumPeopleInput = (TextView) rootView.findViewById(R.id.textViewNumPeopleInput);

        textViewTotalAmountOutput = (TextView) rootView.findViewById(R.id.textViewTotalAmountOutput);
        textViewTotalTipOutput = (TextView) rootView.findViewById(R.id.textViewTotalTipOutput);
        textViewSplitAmountOutput = (TextView) rootView.findViewById(R.id.textViewSplitAmountOutput);

        btnTipDown.setOnClickListener(this);
        btnTipUp.setOnClickListener(this);

        btnNumPeopleDown.setOnClickListener(this);
        btnNumPeopleUp.setOnClickListener(this);

        textViewBillAmountInput.setOnClickListener(this);
        textViewTipPercentageInput.setOnClickListener(this);
        textViewNumPeopleInput.setOnClickListener(this);

        // The bill field starts as the selected input, matching the initial currentDataTypeInput
        // of 0, so it gets the highlight colour and the other two get the plain one.
        textViewBillAmountInput.setBackgroundColor(Color.parseColor("#DAF7A6"));
        textViewTipPercentageInput.setBackgroundColor(Color.parseColor("#d0d0d0"));
        textViewNumPeopleInput.setBackgroundColor(Color.parseColor("#d0d0d0"));

        // Must run before the parsing below: it replaces the three string fields with saved
        // values, or with its own defaults when a key is missing, and the numbers are then rebuilt
        // from those strings.
        restoreSettings();

        billAmount = Float.parseFloat(billAmountString);
        tipPercentInput = Float.parseFloat(tipPercentString) / 100;
        numOfPeople = Integer.parseInt(numOfPeopleString);
        // Runs only after every TextView has been found, since updateOutput writes to six of them.
        updateOutput();

        return rootView;
    }

    public void updateOutput() {
        // Example: a bill of 10.00 at 0.15 with 2 people gives a tip of 1.50, a total of 11.50 and
        // a split of 5.75; the pad clamp and the down button's guard keep numOfPeople at 1 or
        // more.
        float tipAmount = billAmount * tipPercentInput;

        float totalAmount = billAmount + tipAmount;
        float splitAmount = totalAmount / numOfPeople;

        // Both formatters follow the device's default locale, so symbols and separators vary; the
        // percent formatter turns 0.15 into 15%.
        NumberFormat currency = NumberFormat.getCurrencyInstance();

        textViewTotalTipOutput.setText(currency.format(tipAmount));

        textViewTotalAmountOutput.setText(currency.format(totalAmount));
        textViewSplitAmountOutput.setText(currency.format(splitAmount));

        NumberFormat percent = NumberFormat.getPercentInstance();

        textViewBillAmountInput.setText(currency.format(billAmount));
        textViewTipPercentageInput.setText(percent.format(tipPercentInput));
        textViewNumPeopleInput.setText(String.valueOf(numOfPeople));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewBillAmountInput:
                // Clears the pad so typing starts fresh for the newly selected field; the three
                // field cases differ only in the selector value, which field is highlighted and
                // whether the decimal key is active, which it is only for the bill.
                numberPad.setCurrentValue("");
                currentDataTypeInput = 0;
                textViewBillAmountInput.setBackgroundColor(Color.parseColor("#DAF7A6"));
                textViewTipPercentageInput.setBackgroundColor(Color.parseColor("#d0d0d0"));
                textViewNumPeopleInput.setBackgroundColor(Color.parseColor("#d0d0d0"));
                numberPad.setVisibility(View.VISIBLE);
                btnDecimal.setClickable(true);
                btnDecimal.setText(".");
                break;

            case R.id.btnTipDown:
                if (tipPercentInput > 0.00f) {
                    // Steps down one whole percent by rounding first, which drops float drift left
                    // by repeated 0.01 additions: 0.15 becomes 15, then 14, then 0.14.
                    tipPercentInput = (Math.round(tipPercentInput * 100) - 1) / 100f;
                    tipPercentString = String.valueOf(Math.round(tipPercentInput * 100));
                    updateOutput();
                } else {
                    // At 0% the down button is disabled instead of going negative; tip up or
                    // selecting the people field turns it back on.
                    btnTipDown.setClickable(false);
                }
                break;

            case R.id.textViewTipPercentInput:
                numberPad.setCurrentValue("");
                currentDataTypeInput = 1;
                textViewBillAmountInput.setBackgroundColor(Color.parseColor("#d0d0d0"));
                textViewTipPercentageInput.setBackgroundColor(Color.parseColor("#DAF7A6"));
                textViewNumPeopleInput.setBackgroundColor(Color.parseColor("#d0d0d0"));
                numberPad.setVisibility(View.VISIBLE);
                btnDecimal.setClickable(false);
                btnDecimal.setText("");
                break;

            case R.id.btnTipUp:
                // Adds 0.01 with no upper limit; the float may drift slightly, but the saved
                // string is rounded to a whole percent, e.g. "16" after 0.15.
                tipPercentInput += 0.01f;
                tipPercentString = String.valueOf(Math.round(tipPercentInput * 100));
                updateOutput();
                btnTipDown.setClickable(true);
                break;

            case R.id.btnNumPeopleDown:
                if (numOfPeople > 1) {
                    numOfPeople--;
                    numOfPeopleString = String.valueOf(numOfPeople);
                    updateOutput();
                } else {
                    // At one person the down button is disabled; people up or selecting the people
                    // field re-enables it.
                    btnNumPeopleDown.setClickable(false);
                }
                break;

            case R.id.textViewNumPeopleInput:
                numberPad.setCurrentValue("");
                currentDataTypeInput = 2;
                textViewBillAmountInput.setBackgroundColor(Color.parseColor("#d0d0d0"));
                textViewTipPercentageInput.setBackgroundColor(Color.parseColor("#d0d0d0"));
                textViewNumPeopleInput.setBackgroundColor(Color.parseColor("#DAF7A6"));
                numberPad.setVisibility(View.VISIBLE);
                btnDecimal.setClickable(false);
                // Selecting the people field also re-enables both down buttons, in case either was
                // disabled at its lower limit.
                btnNumPeopleDown.setClickable(true);
                btnTipDown.setClickable(true);
                btnDecimal.setText("");
                break;

            case R.id.btnNumPeopleUp:
                btnNumPeopleDown.setClickable(true);
                numOfPeople++;
                numOfPeopleString = String.valueOf(numOfPeople);
                updateOutput();
                break;

            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving on every stop captures the latest strings before the fragment can be destroyed;
        // onCreateView reads them back.
        saveSettings();
    }

    private void saveSettings() {
        // commit writes synchronously, so the values are stored by the time this returns.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_CURRENT_BILL_AMOUNT, billAmountString);
        editor.putString(KEY_CURRENT_TIP_PERCENT, tipPercentString);
        editor.putString(KEY_CURRENT_NUM_PEOPLE, numOfPeopleString);
        //Apply the edits
        editor.commit();
    }

    private void restoreSettings() {
        // Any exception is swallowed, leaving the strings from the field initializers in place.
        try {
            //Get the saved data
            SharedPreferences prefs = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            billAmountString = prefs.getString(KEY_CURRENT_BILL_AMOUNT, "10.0");
            tipPercentString = prefs.getString(KEY_CURRENT_TIP_PERCENT, "15");
            numOfPeopleString = prefs.getString(KEY_CURRENT_NUM_PEOPLE, "2");
        } catch (Exception ex) {
        }
    }
}
