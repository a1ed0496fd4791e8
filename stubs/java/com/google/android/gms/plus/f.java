// Stand-in for Google Play services' Plus options: the strings e.java hands on to the Plus session.
package com.google.android.gms.plus;

import java.util.ArrayList;
import java.util.Collection;

final class f {
    final Collection<String> b = new ArrayList<String>();
}
