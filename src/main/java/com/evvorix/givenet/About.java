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
  protected void onCreate(Bundle paramBundle)
  {
    boolean bool = true;
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_about);
    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4081")));
    getSupportActionBar().setDisplayShowCustomEnabled(bool);
    View localView = getLayoutInflater().inflate(R.layout.action_bar_layout, null);
    ((TextView)localView.findViewById(R.id.actionBarTitle)).setText("About");
    ((TextView)localView.findViewById(R.id.actionBarTitle)).setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    getSupportActionBar().setCustomView(localView);
    getSupportActionBar().setDisplayHomeAsUpEnabled(bool);
    this.versionView = ((TextView)findViewById(R.id.version));
    this.aboutView = ((TextView)findViewById(R.id.aboutGiveNet));
    this.linkView = ((TextView)findViewById(R.id.evvorixLink));
    ((TextView)findViewById(R.id.appName)).setTypeface(TypefaceCache.loadTtf(this, "Harabara"));
    this.versionView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    this.aboutView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    this.linkView.setTypeface(TypefaceCache.loadOtf(this, "HelveticaNeueCE-Light"));
    try
    {
      String str = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      this.versionView.setText("Ver. " + str);
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      localNameNotFoundException.printStackTrace();
    }
    this.linkView.setText("(www.app-vendor.example)");
    Linkify.addLinks(this.linkView, Linkify.WEB_URLS);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    getMenuInflater().inflate(R.menu.about, paramMenu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    if (paramMenuItem.getItemId() == android.R.id.home)
    {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(paramMenuItem);
  }
}
