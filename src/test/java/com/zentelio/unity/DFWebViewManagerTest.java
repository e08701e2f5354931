/*
 * Checks DFWebViewManager on a Robolectric activity whose content is a UnityPlayer. initialize
 * lays a full-size frame over the game, and create places a scaled web view in that frame and
 * loads the URL. remove hides and destroys only views the manager added, and a load error becomes
 * a toast.
 */
package com.zentelio.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DFWebViewManagerTest {
	private final DFWebViewManager manager = new DFWebViewManager();
	private Activity activity;
	private UnityPlayer player;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		player = new UnityPlayer(activity);
		activity.setContentView(player);
		// The manager works on the current activity's content, so this is set before initialize.
		UnityPlayer.currentActivity = activity;
		// Robolectric's screen is 320 x 470: twice this base size
		manager.initialize(160, 235);
	}

	@Test
	public void initializeLaysAFullScreenFrameOverTheGame() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The game view stays first and the overlay comes second, so the overlay draws above it.
		assertSame(player, content.getChildAt(0));
		FrameLayout overlay = (FrameLayout) content.getChildAt(1);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().height);
	}

	@Test
	public void createAddsAScaledWebViewLoadingTheUrl() {
		// The size is scaled by the screen-to-base ratio of 2, so 100 x 50 becomes 200 x 100,
		// while the margins keep the given 10 and 20 unscaled.
		WebView webView = manager.create(10, 20, 100, 50, "http://notice.example/");
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
		assertEquals(200, params.width);
		assertEquals(100, params.height);
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertTrue(webView.getParent() instanceof FrameLayout);
		assertEquals("http://notice.example/", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void removeHidesAndDestroysAnAddedViewOnly() {
		WebView webView = manager.create(0, 0, 10, 10, "http://notice.example/");
		manager.remove(webView);
		assertEquals(View.GONE, webView.getVisibility());
		assertTrue(shadowOf(webView).wasDestroyCalled());

		// A view that was never added has no parent, so remove only logs an error and leaves it
		// undestroyed.
		WebView loose = new WebView(activity);
		manager.remove(loose);
		assertFalse(shadowOf(loose).wasDestroyCalled());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DFWebViewManager");
		assertEquals("remove parent null", logs.get(logs.size() - 1).msg);
		assertEquals(Log.ERROR, logs.get(logs.size() - 1).type);
	}

	@Test
	public void aLoadErrorIsToasted() {
		WebView webView = manager.create(0, 0, 10, 10, "http://notice.example/");
		// The toast shows a fixed prefix before the error description.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "http://notice.example/");
		assertEquals("오류 : net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
	}
}
