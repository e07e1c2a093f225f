package com.example.livedemo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import com.example.livedemo.favdb.DatabaseHandler;
import com.example.livedemo.favdb.QueryConstants;
import com.parse.Parse;
import com.wssiptv.iptvnewwss.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android does (its Application, then MainActivity) against the backend that
 * server/start.sh runs with the sample data, and waits for what the backend sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	@Before
	public void newProcess() {
		MainActivity.isAdmobAlive = true;
		MainActivity.webViewCount = 0;
		QueryConstants.userAgent = null;
	}

	@After
	public void forgetProcessState() {
		// Each test is a new process start: no Parse setup and no open database carry over.
		ReflectionHelpers.setStaticField(Parse.class, "eventuallyQueue", null);
		ReflectionHelpers.callStaticMethod(Parse.class, "destroy");
		DatabaseHandler database = ReflectionHelpers.getStaticField(DatabaseHandler.class, "databaseHandler");
		if (database != null) {
			database.closeDatabase();
			ReflectionHelpers.setStaticField(DatabaseHandler.class, "databaseHandler", null);
		}
	}

	/**
	 * Runs the main looper, its clock and the screen's frames (so that animations such as the
	 * drawer's end) until the condition holds, for at most 60 seconds: the ad SDK's ten workers,
	 * shared by all tests, each hold a failing load for about 10 seconds, so a load can queue.
	 */
	protected void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (activity != null) {
				View screen = activity.getWindow().getDecorView();
				screen.draw(new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()),
						Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888)));
			}
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected MainActivity startApp() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		await(() -> drawer().getCount() > 0
				&& activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);
		return activity;
	}

	protected ListView drawer() {
		return (ListView) activity.findViewById(R.id.navigation_drawer);
	}

	protected List<Object> drawerNames() {
		List<Object> names = new ArrayList<Object>();
		for (int i = 0; i < drawer().getCount(); i++) {
			names.add(drawer().getItemAtPosition(i));
		}
		return names;
	}

	/** Picks the named drawer entry and waits for the category's channels. */
	protected MainActivity.PlaceholderFragment openCategory(String name) {
		((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
		int position = drawerNames().indexOf(name);
		drawer().performItemClick(null, position, position);
		await(() -> activity.placeholderFragment != null && activity.placeholderFragment.isAdded()
				&& activity.placeholderFragment.listViewChannels.getAdapter() != null);
		return activity.placeholderFragment;
	}

	protected static List<String> channelNames(MainActivity.PlaceholderFragment fragment) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < fragment.listViewChannels.getCount(); i++) {
			names.add(fragment.catChannelsDtos.get(i).getChannelName());
		}
		return names;
	}
}
