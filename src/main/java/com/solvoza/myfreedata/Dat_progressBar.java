package com.solvoza.myfreedata;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Dat_progressBar extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_activity_progress_bar);
    }

}
