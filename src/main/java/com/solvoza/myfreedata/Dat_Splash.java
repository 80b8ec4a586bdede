package com.solvoza.myfreedata;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Dat_Splash extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_splash);

    Thread th=new Thread()
    {
      public void run()
      {
          try{
              sleep(5000);
              startActivity(new Intent(Dat_Splash.this, Dat_EnterName.class));
              finish();
          }
      catch (Exception e){}
      }
    };
        th.start();
    }

    private static int SPLASH_TIME_OUT=3000;
}
