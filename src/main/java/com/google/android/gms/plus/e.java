/*
 * Implements h as a factory. The generic a casts the options object to f and delegates to the
 * typed overload. That overload builds a plus.internal.g from the context, the looper, the
 * callbacks and a plus.internal.h. The plus.internal.h holds two values from the settings, the
 * options' b list as a String array, an empty array, the package name twice and new
 * PlusCommonExtras.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.internal.jg;
import com.google.android.gms.plus.internal.PlusCommonExtras;

final class e implements com.google.android.gms.common.api.h
{
  @Override
  public com.google.android.gms.common.api.g a(Context paramContext, Looper paramLooper, jg paramSettings, Object paramObject, ConnectionCallbacks paramCallbacks, OnConnectionFailedListener paramFailedListener)
  {
    // Any object that is not an f makes this cast throw ClassCastException; a null passes and is
    // replaced below.
    return a(paramContext, paramLooper, paramSettings, (f)paramObject, paramCallbacks, paramFailedListener);
  }

  public com.google.android.gms.plus.internal.g a(Context paramContext, Looper paramLooper, jg paramSettings, f paramOptions, ConnectionCallbacks paramCallbacks, OnConnectionFailedListener paramFailedListener)
  {
    if (paramOptions == null)
      paramOptions = new f();
    return new com.google.android.gms.plus.internal.g(paramContext, paramLooper, paramCallbacks, paramFailedListener, new com.google.android.gms.plus.internal.h(paramSettings.b(), paramSettings.d(), (String[])paramOptions.b.toArray(new String[0]), new String[0], paramContext.getPackageName(), paramContext.getPackageName(), null, new PlusCommonExtras()));
  }

  @Override
  public int a()
  {
    return 2;
  }
}
