/*
 * Fills the about screen: it inflates the about layout, requests a banner ad into its ad view,
 * writes the version label and turns taps on two text views into view intents handled by other
 * apps. onCreateView must run before onClick can fire, since it is what registers this fragment as
 * the click listener of those two views.
 */
package com.elrino.tipcalculator;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class About extends Fragment implements View.OnClickListener {

    /**
     * Shown as "Version " plus this string by onCreateView; it is a fixed literal here, not read
     * from the installed package.
     */
    String versionName = "1.0.3";

    private TextView textViewAppVersion;

    private TextView open_playstore;
    private TextView visit_ntec_website;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.about, container, false);

        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        textViewAppVersion = (TextView) rootView.findViewById(R.id.text_view_app_version);
        textViewAppVersion.setText("Version " + versionName);

        open_playstore = (TextView) rootView.findViewById(R.id.open_playstore);
        visit_ntec_website = (TextView) rootView.findViewById(R.id.visit_ntec_website);

        open_playstore.setOnClickListener(this);
        visit_ntec_website.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id, so only the two views registered in onCreateView
        // lead anywhere; the view passed on to each helper is not used by it.
        switch (v.getId()) {
            case R.id.visit_ntec_website:
                visitWebsite(v);
                break;

            case R.id.open_playstore:
                openPlayStore(v);
                break;

            default:
                break;
        }
    }

    private void openPlayStore(View v) {
        Uri uri = Uri.parse("market://search?q=exampleapps&c=apps");

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // An ACTION_VIEW on this market URI throws ActivityNotFoundException when no installed app
        // handles it; catching it keeps the tap from crashing the fragment and leaves the screen
        // unchanged.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }


    private void mailFeedback(View v) {
        Uri uri = Uri.parse("mailto:support@tipapp.example");

        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Calculator Plus - Example Apps");
        startActivity(sendIntent);
    }

    private void visitWebsite(View v) {
        Uri uri = Uri.parse("http://www.tipapp.example");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}
