package com.solvoza.myfreedata;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Dat_SelectCountry extends AppCompatActivity {
    InterstitialAd interstitial;
    AdView mAdView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_select_country);

        initializeAds();

        final EditText editText=findViewById(R.id.fre_editText);
        Button btn = findViewById(R.id.fre_button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(editText.getText().toString().equals(""))  {
                    editText.setError("Select Your Country!");
                    return;
                }
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                startActivity(new Intent(Dat_SelectCountry.this, Dat_ChoiceForMB.class));

            }
        });

    }
    public void more(View view){
        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
    }

    private void initializeAds() {

        mAdView = findViewById(R.id.fre_adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdView.loadAd(adRequest);
    }
}
