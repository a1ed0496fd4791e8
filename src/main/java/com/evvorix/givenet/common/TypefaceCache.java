/*
 * Loads font files from the app's assets by base name, appending ".otf" or ".ttf", and keeps each
 * Typeface in one shared table keyed by that bare name. Because both methods share the table,
 * whichever extension is loaded first for a name is what either method returns afterwards.
 */
package com.evvorix.givenet.common;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {

	private static final Hashtable cache = new Hashtable();

	public static Typeface loadOtf(Context context, String name) {

		synchronized (cache) {
			if (!cache.containsKey(name)) {
				Typeface t = Typeface.createFromAsset(context.getAssets(),
						String.format("%s.otf", name));
				cache.put(name, t);
			}
		}
		return (Typeface) cache.get(name);
	}

	public static Typeface loadTtf(Context context, String name) {
		synchronized (cache) {
			if (!cache.containsKey(name)) {
				Typeface t = Typeface.createFromAsset(context.getAssets(),
						String.format("%s.ttf", name));
				cache.put(name, t);
			}
		}
		return (Typeface) cache.get(name);
	}
}
