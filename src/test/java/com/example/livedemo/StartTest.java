/*
 * Robolectric tests that start the app through the shared base class and check what the main
 * activity shows and does: drawer order, the opened web page, the startup popup, back handling,
 * the feedback chooser, fragment rebuilding and orientation changes. The tests read one backend
 * whose address comes from the app's resources. One test swaps in an Application whose network
 * client delays web-entry requests. Another test empties the web entries on that backend and then
 * reloads the backend data in a finally block, so the tests that follow see the full data set
 * again.
 */
package com.example.livedemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.parse.Parse;
import com.wssiptv.iptvnewwss.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

public class StartTest extends AppTestBase {

	/** Also what the README's start command prints: the screen as the app opens it. */
	@Test
	public void startListsWebEntriesAndCategoriesAndOpensLastWebEntry() {
		startApp();
		List<Object> names = drawerNames();
		// The web fragment shows the page of the entry that was opened at start.
		String page = activity.webVIewFragment.mWebView.getUrl();
		System.out.println("screen: title \"" + activity.getSupportActionBar().getTitle()
				+ "\"; drawer " + names + "; open: web page " + page);
		assertEquals("[Highlights, Schedule, Movies, News]", names.toString());
		// Schedule is the last web entry in the drawer, so its page is the one expected to be
		// open.
		assertEquals("https://livedemo.example/schedule", page);
	}

	/** The backend as the app sets it up, but answering for web entries a second late. */
	public static class SlowWebEntriesApplication extends Application {
		@Override
		public void onCreate() {
			super.onCreate();
			// This uses the same app id and server resources as the app, so only the timing of
			// replies differs.
			Parse.initialize(new Parse.Configuration.Builder(this)
					.applicationId(getString(R.string.parse_app_id))
					.server(getString(R.string.parse_server_url))
					.clientBuilder(new OkHttpClient.Builder().addInterceptor(chain -> {
						// Only requests whose path ends in the web-entry class are held back, for
						// 1000 ms, so the categories reply first.
						if (chain.request().url().encodedPath().endsWith("/WebViewCustom")) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								// An OkHttp interceptor may throw only IOException, so the
								// interruption is wrapped.
								throw new IOException(e);
							}
						}
						// Every request, delayed or not, then goes on unchanged.
						return chain.proceed(chain.request());
					}))
					.build());
		}
	}

	/**
	 * The expectations match the first test, so drawer order and the opened page must not depend
	 * on which reply arrives first.
	 */
	@Test
	@Config(application = SlowWebEntriesApplication.class)
	public void webEntriesAnsweredAfterTheCategoriesStillLeadTheDrawerAndOpen() {
		startApp();
		assertEquals(Arrays.asList("Highlights", "Schedule", "Movies", "News"), drawerNames());
		assertEquals("https://livedemo.example/schedule", activity.webVIewFragment.mWebView.getUrl());
	}

	@Test
	public void withoutWebEntriesTheFirstCategoryOpens() throws Exception {
		String server = RuntimeEnvironment.getApplication().getString(R.string.parse_server_url);
		// The master key lets curl delete all web entries; waitFor blocks until the delete ends,
		// before the app starts.
		new ProcessBuilder("curl", "-sf", "-X", "DELETE", "-H", "X-Parse-Application-Id: livedemo",
				"-H", "X-Parse-Master-Key: livedemo-master", server + "purge/WebViewCustom")
				.inheritIO().start().waitFor();
		try {
			startApp();
			// Channels load after the category fragment appears, so this waits for the list
			// adapter too.
			await(() -> activity.placeholderFragment != null
					&& activity.placeholderFragment.listViewChannels.getAdapter() != null);
			assertEquals(Arrays.asList("Movie Max", "Premium Sports"), channelNames(activity.placeholderFragment));
		} finally {
			// The reload runs even when an assertion above fails, and its exit status must be 0.
			assertEquals(0, new ProcessBuilder("node", "server/load-data.js").inheritIO().start().waitFor());
		}
	}

	@Test
	public void popupShowsForAvailableAppOnlyAndOkOpensItsLink() {
		startApp();
		// The popup shows after startup data arrives, so this waits before counting the dialogs.
		await(() -> !ShadowDialog.getShownDialogs().isEmpty());
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		assertEquals(1, dialogs.size());
		AlertDialog popup = (AlertDialog) dialogs.get(0);
		assertEquals("Cricket Scores", ((TextView) popup.findViewById(R.id.textView1)).getText());
		// The button that opens the app's link is the negative button.
		popup.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Running the main looper's queued tasks lets the click handler start its activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.livedemo.cricket",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void backGoesBackInPageHistoryElseLeavesOnSecondPress() {
		startApp();
		ShadowWebView page = shadowOf(activity.webVIewFragment.mWebView);
		page.pushEntryToHistory("https://livedemo.example/schedule");
		// With two pages in history, the first back press goes back within the page instead of
		// leaving.
		page.pushEntryToHistory("https://livedemo.example/schedule/today");
		activity.onBackPressed();
		assertEquals(1, page.getGoBackInvocations());
		// With no earlier page, one press only warns with a toast, and a second press finishes the
		// activity.
		activity.onBackPressed();
		assertEquals("Please back press again", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void feedbackOpensEmailChooserToFeedbackAddress() {
		startApp();
		// The menu id is spelled feeback in the resources.
		shadowOf(activity).clickMenuItem(R.id.feeback);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the email intent in EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] { "feedback@livedemo.example" },
				email.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void screensRebuiltFromTheirArgumentsShowTheirPageAndChannels() {
		startApp();
		// The page URL has to survive a rebuild from arguments alone.
		assertEquals("https://livedemo.example/schedule", rebuild(activity.webVIewFragment).mWebView.getUrl());
		MainActivity.PlaceholderFragment category = rebuild(openCategory("Movies"));
		await(() -> category.listViewChannels.getAdapter() != null);
		assertEquals(Arrays.asList("Movie Max", "Premium Sports"), channelNames(category));
	}

	/** Rebuilds the fragment as Android does after the process was stopped: from class and arguments. */
	@SuppressWarnings("unchecked")
	private <T extends Fragment> T rebuild(T fragment) {
		// The fragment is made with its no-argument constructor and given only its arguments, so
		// state held in fields is not carried over.
		T rebuilt = (T) Fragment.instantiate(activity, fragment.getClass().getName(), fragment.getArguments());
		// commitNow runs the replace at once, so the rebuilt fragment has its views on return.
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, rebuilt).commitNow();
		return rebuilt;
	}

	@Test
	public void landscapeGoesFullscreenAndPortraitRestoresBars() {
		startApp();
		// The copy leaves the activity's own configuration untouched.
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(config);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Only the low-profile flag may be set.
		assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, activity.getWindow().getDecorView().getSystemUiVisibility());
		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		controller.configurationChange(config);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// SYSTEM_UI_FLAG_VISIBLE is 0, so every system UI flag must be cleared again.
		assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, activity.getWindow().getDecorView().getSystemUiVisibility());
	}
}
