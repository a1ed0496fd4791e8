/*
 * Base for the app's Robolectric tests. Before each test it routes AsyncTasks to one background
 * thread, stores a logged-out state and waits until the server accepts connections. After each
 * test it waits for that thread to drain and stops Volley's shared queue. The static helpers build
 * each started activity as the system would, and keep idling the main looper so replies Volley
 * posts there are delivered. saveLogin writes a login directly, without going through the login
 * screens.
 */
package com.evvorix.givenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.android.volley.RequestQueue;
import com.evvorix.givenet.common.AppPreferences;
import com.evvorix.givenet.common.CacheManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the app's tests: a fresh install, the stand-in server (started by the build) up,
 * and waiting on the main looper for the replies that Volley hands back to it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GiveNetTestCase {

	/** Runs the app's AsyncTasks, so that each test can wait for its own to end. */
	private static final ExecutorService background = Executors.newSingleThreadExecutor();

	@Before
	public void freshInstall() throws Exception {
		// All AsyncTasks of every test share this one-thread executor, so a task submitted at the
		// end runs only after them.
		ShadowPausedAsyncTask.overrideExecutor(background);
		// AppPreferences keeps loggedIn in memory when the stored key is absent, and a previous
		// test's background work may still load its own login into memory: store it as false.
		AppPreferences preferences = AppPreferences.getInstance();
		preferences.load(RuntimeEnvironment.getApplication());
		preferences.loggedIn = false;
		preferences.save(RuntimeEnvironment.getApplication());
		Uri server = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url));
		// Retries the connection every 100 ms. The 301st failure, about thirty seconds on,
		// rethrows its exception.
		for (int i = 0; ; i++) {
			try (Socket socket = new Socket(server.getHost(), server.getPort())) {
				// The socket is closed at once by try-with-resources; opening it only shows the
				// port accepts connections.
				return;
			} catch (java.io.IOException e) {
				if (i == 300) throw e;
				Thread.sleep(100);
			}
		}
	}

	/** Lets no work of this test reach the next one's application through the shared singletons. */
	@After
	public void endBackgroundWork() throws Exception {
		// Blocks until every AsyncTask queued before it has run, since the executor runs tasks in
		// order on one thread.
		background.submit(() -> { }).get();
		RequestQueue queue = CacheManager.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
		// Cancels every request before stopping, because the queue is reached through the
		// CacheManager singleton and outlives the test.
		queue.cancelAll(request -> true);
		queue.stop();
	}

	/** Runs the main looper until the condition holds, for up to ten seconds. */
	static void waitFor(BooleanSupplier condition) {
		// Each pass idles the looper, checks the condition, then sleeps 20 ms so background
		// threads can answer. Past ten seconds the test fails.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts the app from its launcher activity and returns the screen that Splash routes to. */
	static <T extends Activity> T launch(Class<T> type) {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Advances the main looper's clock by three seconds, running work Splash posted for up to
		// then, before the activity it started is read.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		return next(splash, type);
	}

	/** Starts the activity that the given one started last, as the system would, and checks its class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each started activity can be
		// taken only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup runs create, start and resume, so the returned screen is showing and has begun its
		// requests.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Saves a contributor's or an NGO's login as the login screens do. */
	static void saveLogin(String contributorId, String ngoId, String city, boolean enterprise) {
		AppPreferences preferences = AppPreferences.getInstance();
		preferences.load(RuntimeEnvironment.getApplication());
		preferences.contributorId = contributorId;
		preferences.ngoId = ngoId;
		preferences.city = city;
		// The stored name follows the ids: an NGO login, contributor 2 and any other contributor
		// each get a fixed name. The comment tests expect these names as authors.
		preferences.name = contributorId.isEmpty() ? "Helping Hands Trust" : contributorId.equals("2") ? "Sunrise Foods Pvt Ltd" : "Asha Rao";
		preferences.profileImage = "http://127.0.0.1:18080/GiveNet/photos/me.png?sz=50";
		preferences.enterprise = enterprise;
		preferences.loggedIn = true;
		preferences.save(RuntimeEnvironment.getApplication());
	}
}
