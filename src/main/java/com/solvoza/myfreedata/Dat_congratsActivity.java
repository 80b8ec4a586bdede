package com.solvoza.myfreedata;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Dat_congratsActivity extends Activity {
    InterstitialAd interstitial;
    AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_congrats_activity);

        initializeAds();

        Intent i = getIntent();
        TextView txt=findViewById(R.id.fre_textView);
        txt.setText(i.getStringExtra("newValue"));

        Button shareButton=findViewById(R.id.fre_button4);
        Button rateButton=findViewById(R.id.fre_rate);

            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(Dat_congratsActivity.this, "Please Rate Us ", Toast.LENGTH_LONG).show();
                    rate();
                }
            });
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                share();
                }
            });

        }
        public void share(){
            if(hasConnection()) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String ShareBody = "https://play.google.com/store/apps/details?id="+ getPackageName();
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Share app");
                    intent.putExtra(Intent.EXTRA_TEXT, ShareBody);
                    startActivity(Intent.createChooser(intent, "Share Free Data"));
                    Toast.makeText(this, "sharing", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            }else
                Toast.makeText(this,"No network connection",Toast.LENGTH_LONG).show();
        }
        public boolean hasConnection(){
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetwork != null && wifiNetwork.isConnected()) {
                return true;
            }

            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetwork != null && mobileNetwork.isConnected()) {
                return true;
            }

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                return true;
            }
            return false;
        }

        public void rate(){
            if(hasConnection()) {
                Uri uri;
                try {
                    uri = Uri.parse("market://details?id=" + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }else
                Toast.makeText(this,"No network connection",Toast.LENGTH_LONG).show();
        }

    private void initializeAds() {

        mAdView = findViewById(R.id.fre_adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);
        interstitial = new InterstitialAd(this);

        // Insert the Ad Unit ID
        interstitial.setAdUnitId(getString(R.string.interstitial_id));

        AdRequest interstitialRequest = new AdRequest.Builder().build();

        // Prepare the Interstitial Ad
        interstitial.loadAd(interstitialRequest);
    }
}
