package com.solvoza.myfreedata;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class Dat_EnterNumber extends AppCompatActivity {
    AdView mAdView;
    Button btn;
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
        setContentView(R.layout.data_enter_number);

        initializeAds();

        UnityAds.addListener(unityAdsListener);
        UnityAds.initialize(this, unityGameID, testMode);

        final EditText editText = findViewById(R.id.fre_editText);
        btn = findViewById(R.id.fre_button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DisplayInterstitialAd();
                if (editText.getText().toString().equals("")) {
                    editText.setError("Enter Mobile Number!");
                    return;
                }
                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.click);
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                startActivity(new Intent(Dat_EnterNumber.this, Dat_SelectNetwork.class));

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
    }
}
