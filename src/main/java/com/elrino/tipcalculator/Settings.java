/*
 * Shows the settings screen with a banner ad and two buttons, and answers a tap on either button
 * with the same informational dialog built from string resources; no setting is changed here.
 */
package com.elrino.tipcalculator;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Settings extends Fragment implements View.OnClickListener {
    private Button btnAddTaxPercent;
    private Button btnRemoveAds;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.settings, container, false);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        btnRemoveAds = (Button)rootView.findViewById(R.id.btnRemoveAds);
        btnAddTaxPercent = (Button)rootView.findViewById(R.id.btnAddTaxPercent);

        btnRemoveAds.setOnClickListener(this);
        btnAddTaxPercent.setOnClickListener(this);


        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Both ids lead to the same dialog, so the two cases behave identically; other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.btnRemoveAds:
                showProVerDialog();
            break;

            case R.id.btnAddTaxPercent:
                showProVerDialog();
            break;

            default:
                break;
        }
    }

    private void showProVerDialog() {
        // The builder takes getActivity() as its context, so the fragment must be attached; the
        // positive button has a null listener, so tapping it only dismisses the dialog.
        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        build.setTitle(getString(R.string.pro_ver_notes));
        build.setMessage(getString(R.string.pro_ver_message));
        build.setPositiveButton(R.string.ok,null);
        build.create();
        build.show();
    }
}
