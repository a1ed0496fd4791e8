/*
 * Builds one request queue per application context, made of a disk cache in the app cache
 * directory and a network stack whose URL rewriter swaps the published server prefix for the
 * configured one.
 */
package com.evvorix.givenet.common;

import android.content.Context;

import java.io.File;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.evvorix.givenet.R;

/**
 * Holds the one Volley RequestQueue of the application, with its disk cache. Requests name the
 * server by its published address; the queue sends them to the address in the server_url setting.
 */
public class CacheManager {

	/**
	 * This is the prefix the rewriter matches; request URLs and cache keys in the listing code are
	 * written with it.
	 */
	private static final String PUBLISHED_SERVER = "http://203.0.113.10:8080/GiveNet/rest/service/";
	private static CacheManager instance;
	private final Context context;
	private final RequestQueue requestQueue;

	private CacheManager(Context context) {
		this.context = context;
		final String server = context.getString(R.string.server_url);
		requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack(new HurlStack.UrlRewriter() {
			@Override
			public String rewriteUrl(String url) {
				// Every occurrence of the prefix is replaced, and a URL without it passes
				// unchanged. Cache keys keep the published form, since only the outgoing URL is
				// rewritten.
				return url.replace(PUBLISHED_SERVER, server);
			}
		})));
		// start launches the cache and network dispatcher threads, so requests added later are
		// processed.
		requestQueue.start();
	}

	public static synchronized CacheManager getInstance(Context context) {
		// A different application context builds a new queue with its own cache; the same context
		// reuses the instance.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new CacheManager(context.getApplicationContext());
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
