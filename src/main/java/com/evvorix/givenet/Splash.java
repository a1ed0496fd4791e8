/*
 * Shows the app name in the Pacifico font and runs SplashRunnable after the screen has stayed in
 * front for 3 seconds.
 */
package com.evvorix.givenet;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.evvorix.givenet.common.TypefaceCache;

public class Splash extends Activity {
    private final Handler handler = new Handler();
    private final Runnable runnable = new SplashRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ((TextView)findViewById(R.id.appName)).setTypeface(TypefaceCache.loadTtf(this, "Pacifico"));
    }

    @Override
    protected void onResume() {
        // Posting here and removing in onPause restarts the 3000 ms delay each time the screen
        // returns and keeps it from firing while paused.
        handler.postDelayed(runnable, 3000);
        super.onResume();

    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(runnable);
        super.onPause();
    }
}
