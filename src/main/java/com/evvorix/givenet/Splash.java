package com.evvorix.givenet;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.evvorix.givenet.common.TypefaceCache;

public class Splash extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((TextView)findViewById(R.id.appName)).setTypeface(TypefaceCache.loadTtf(this, "Pacifico"));
    }

    @Override
    protected void onResume() {
        Runnable runnable = new SplashRunnable(Splash.this);
        new Handler().postDelayed(runnable, 3000);
        super.onResume();

    }
}
