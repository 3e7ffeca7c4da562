/*
 * Shows the share screen with a banner ad and three share buttons, and answers a tap on any of
 * them with the same informational dialog; nothing is sent or shared by this code.
 */
package com.elrino.tipcalculator;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Share extends Fragment implements View.OnClickListener {
    private TextView btn_facebook, btn_messenger, btn_email;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.share, container, false);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        btn_messenger = (TextView) rootView.findViewById(R.id.btn_messenger);
        btn_facebook = (TextView) rootView.findViewById(R.id.btn_facebook);
        btn_email = (TextView) rootView.findViewById(R.id.btn_email);

        // All three buttons use this fragment as their listener, and onClick tells them apart by
        // view id.
        btn_messenger.setOnClickListener(this);
        btn_facebook.setOnClickListener(this);
        btn_email.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The three cases are identical, and any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_email:
                showProVerDialog();
                break;

            case R.id.btn_messenger:
                showProVerDialog();
                break;

            case R.id.btn_facebook:
                showProVerDialog();
                break;

            default:
                break;
        }
    }

    private void showProVerDialog() {
        // Title and message come from string resources, and the OK button has a null listener, so
        // it only closes the dialog; the builder takes getActivity() as its context, so the
        // fragment must be attached.
        AlertDialog.Builder build = new AlertDialog.Builder(getActivity());
        build.setTitle(getString(R.string.pro_ver_notes));
        build.setMessage(getString(R.string.pro_ver_message));
        build.setPositiveButton(R.string.ok,null);
        build.create();
        build.show();
    }
}
