/*
 * Builds a static about screen once in onCreate: a pink action bar with a custom title, cached
 * typefaces on every text view, the installed version name and a tappable web link. The three
 * fields only hold views looked up there, and the up arrow closes the screen.
 */
package com.evvorix.givenet;

import android.support.v7.app.ActionBarActivity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evvorix.givenet.common.TypefaceCache;

public class About extends ActionBarActivity
{
  private TextView aboutView;
  private TextView linkView;
  private TextView versionView;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4081")));
    getSupportActionBar().setDisplayShowCustomEnabled(true);
    View view = getLayoutInflater().inflate(R.layout.action_bar_layout, null);
    ((TextView)view.findViewById(R.id.actionBarTitle)).setText("About");
    ((TextView)view.findViewById(R.id.actionBarTitle)).setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    getSupportActionBar().setCustomView(view);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // These lookups must follow setContentView, since findViewById searches that layout.
    this.versionView = ((TextView)findViewById(R.id.version));
    this.aboutView = ((TextView)findViewById(R.id.aboutGiveNet));
    this.linkView = ((TextView)findViewById(R.id.evvorixLink));
    ((TextView)findViewById(R.id.appName)).setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
    this.versionView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    this.aboutView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    this.linkView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    try
    {
      // Flags 0 asks for no extra package details; a versionName of "1.2" is shown as "Ver. 1.2".
      String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      this.versionView.setText("Ver. " + versionName);
    }
    catch (PackageManager.NameNotFoundException e)
    {
      // If the lookup fails, the version view keeps its layout text and only a stack trace is
      // printed.
      e.printStackTrace();
    }
    this.linkView.setText("(www.app-vendor.example)");
    // Linkify works on the view's current text, so it must run after the setText above.
    Linkify.addLinks(this.linkView, Linkify.WEB_URLS);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.about, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // Only the up arrow is handled here; finish returns to the previous screen, and other items go
    // to the superclass.
    if (item.getItemId() == android.R.id.home)
    {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
