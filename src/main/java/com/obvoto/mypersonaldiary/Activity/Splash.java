/*
 * Launch screen that waits three seconds, then sends a first-time user to RegisterProfile and
 * everyone else to Login. First-run state is a boolean in private SharedPreferences that defaults
 * to true. It is set to false right after registration starts, so later launches go to Login.
 */
package com.obvoto.mypersonaldiary.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.obvoto.mypersonaldiary.R;
import com.obvoto.mypersonaldiary.RegisterProfile;

public class Splash extends AppCompatActivity {
    TextView mTextViewMyPersonalDiary;
    SharedPreferences prefs = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        initialising();
        String fontPath = "fonts/personal.ttf";
        Typeface tf = Typeface.createFromAsset(getAssets(),fontPath);
        mTextViewMyPersonalDiary.setTypeface(tf);

        prefs = getSharedPreferences("com.mycompany.MyPersonalDiary", MODE_PRIVATE);

        // Posts the routing step to the main thread, to run after 3000 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                // A missing key reads as true, so a fresh install counts as a first run.
                if (prefs.getBoolean("firstrun", true)) {

                    // record the fact that the app has been started at least once
                    Intent mintent = new Intent(Splash.this,RegisterProfile.class);
                    startActivity(mintent);
                    // commit writes the flag synchronously, before the screen closes.
                    prefs.edit().putBoolean("firstrun", false).commit();
                } else {
                    Intent mintent = new Intent(Splash.this,Login.class);
                    startActivity(mintent);

                }
                // Closing the splash means back from the next screen does not return here.
                finish();
            }
        }, 3000);
    }

    private void initialising() {
        mTextViewMyPersonalDiary = (TextView)findViewById(R.id.splash_textview);
    }
}
