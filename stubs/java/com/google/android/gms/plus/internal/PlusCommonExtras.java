// Stand-in for Google Play services' Plus extras: e.java hands one to the Plus session; it carries nothing here.
package com.google.android.gms.plus.internal;

public class PlusCommonExtras {
}
