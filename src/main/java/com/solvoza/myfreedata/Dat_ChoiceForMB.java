package com.solvoza.myfreedata;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Dat_ChoiceForMB extends AppCompatActivity {
    InterstitialAd interstitial;
    AdView mAdView;
    Button btn20, btn30, btn50, btn100;
    private String unityGameID ="YOUR_UNITY_GAME_ID";
    private Boolean testMode = true;
    private String surfacingId = "Interstitial_Android";
    private final UnityAdsListener unityAdsListener = new UnityAdsListener();

    public void DisplayInterstitialAd(){
        if (UnityAds.isReady(surfacingId)){
            UnityAds.show(this, surfacingId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_choice_for_mb);

        initializeAds();

        UnityAds.addListener(unityAdsListener);
        UnityAds.initialize(this, unityGameID, testMode);

        btn20 = findViewById(R.id.fre_button20);
        btn30 = findViewById(R.id.fre_button30);
        btn50 = findViewById(R.id.fre_button50);
        btn100 = findViewById(R.id.fre_button100);

        btn20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(Dat_ChoiceForMB.this, "5 GB", Toast.LENGTH_LONG).show();
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.clapping);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Intent intent = new Intent(Dat_ChoiceForMB.this, Dat_congratsActivity.class);
                intent.putExtra("newValue", "You win 5 GB free internet data!");
                startActivity(intent);
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
        btn30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(Dat_ChoiceForMB.this, "10 GB", Toast.LENGTH_LONG).show();
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.clapping);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Intent intent = new Intent(Dat_ChoiceForMB.this, Dat_congratsActivity.class);
                intent.putExtra("newValue", "You win 10 GB free internet data!");
                startActivity(intent);
                DisplayInterstitialAd();
            }
        });
        btn50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(Dat_ChoiceForMB.this, "15 GB", Toast.LENGTH_LONG).show();
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.clapping);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Intent intent = new Intent(Dat_ChoiceForMB.this, Dat_congratsActivity.class);
                intent.putExtra("newValue", "You win 15 GB free internet data!");
                startActivity(intent);
                DisplayInterstitialAd();
            }
        });
        btn100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(Dat_ChoiceForMB.this, "25 GB", Toast.LENGTH_LONG).show();
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.clapping);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                Intent intent = new Intent(Dat_ChoiceForMB.this, Dat_congratsActivity.class);
                intent.putExtra("newValue", "You win 25 GB free internet data!");
                startActivity(intent);
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        UnityAds.removeListener(unityAdsListener);
        super.onDestroy();
    }
    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {
        }
        @Override
        public void onUnityAdsStart(String s) {
        }
        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        }
        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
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
