/*
 * Checks the adult-check activity: its start intent and the page it loads with the phone number.
 * It also checks the result and cancel messages sent to the AdultCheck object in Unity, back
 * navigation, JavaScript alerts, which links stay out of the page, and error toasts. setUp starts
 * the activity the way a game would, from UnityPlayer's current activity, then builds the recorded
 * intent into a live activity.
 */
package com.zentelio.unityadultwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdultWebViewActivityTest {
	private Intent started;
	private AdultWebViewActivity activity;
	private WebView webView;
	private WebViewClient client;

	@Before
	public void setUp() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		AdultWebViewActivity.StartAdultWebViewActivity("AdultCheck");
		// Robolectric only records the start, so the intent is read back from the launching
		// activity's shadow.
		started = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
		ActivityController<AdultWebViewActivity> controller = Robolectric.buildActivity(AdultWebViewActivity.class, started);
		// Set on the activity before it is created, because the number goes into the page URL
		// during creation.
		shadowOf(controller.get().getSystemService(TelephonyManager.class)).setLine1Number("+821012345678");
		activity = controller.setup().get();
		// The view id is looked up by name at run time.
		webView = activity.findViewById(activity.getResources().getIdentifier("adult_webview", "id", activity.getPackageName()));
		client = shadowOf(webView).getWebViewClient();
	}

	/**
	 * Unity messages are read from log lines under the Unity tag, where each UnitySendMessage
	 * shows up in the form the tests expect.
	 */
	private static List<String> unityMessages() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			messages.add(item.msg);
		return messages;
	}

	@Test
	public void startOpensTheCheckPageWithJavaScript() {
		assertEquals(AdultWebViewActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		// The number travels as the mdn parameter, URL-encoded so that the leading + becomes %2B.
		assertEquals("https://p.adultcheck.example/adult_confirm_new2/mm_cnfrm_embed1.php?mdn=%2B821012345678", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void aFinishedPageWithAResultSendsItAndCloses() {
		// A finished page without adult_result sends nothing and keeps the activity open.
		client.onPageFinished(webView, "http://p.adultcheck.example/step2.php");
		assertTrue(unityMessages().isEmpty());
		assertFalse(activity.isFinishing());

		// The value after adult_result= is passed on, here Y, and the activity finishes.
		client.onPageFinished(webView, "http://p.adultcheck.example/done.php?adult_result=Y");
		assertEquals(List.of("UnitySendMessage AdultCheck.OnAdultWebViewResult(Y)"), unityMessages());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backGoesBackInTheHistoryElseCancels() {
		shadowOf(webView).setCanGoBack(true);
		// With history, the back key only steps back once.
		activity.onBackPressed();
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertFalse(activity.isFinishing());

		shadowOf(webView).setCanGoBack(false);
		// With no history, the back key reports the cancel to Unity and finishes the activity.
		activity.onBackPressed();
		assertEquals(List.of("UnitySendMessage AdultCheck.OnAdultWebViewUserCancle()"), unityMessages());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aJavaScriptAlertIsConfirmedByOk() {
		boolean[] confirmed = {false};
		// The lambda receives the JsResult on confirm or cancel and records its outcome.
		JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
		// Returning true means the page's alert is shown in the activity's own dialog.
		assertTrue(shadowOf(webView).getWebChromeClient().onJsAlert(webView, "http://p.adultcheck.example/", "Enter your number", result));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Enter your number", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the dialog's posted click handling run before the result is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(confirmed[0]);
	}

	@Test
	public void appAndMarketLinksStayOutOfThePage() {
		// True means the web view does not load the URL itself; market, app and s3e schemes and a
		// URL carrying more=true all qualify.
		for (String url : new String[] {"market://details?id=a", "app://open", "s3e://open", "http://p.adultcheck.example/?more=true"})
			assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
		// An ordinary page URL is left to load normally.
		assertFalse(client.shouldOverrideUrlLoading(webView, "http://p.adultcheck.example/step2.php"));
	}

	@Test
	public void aLoadErrorIsToasted() {
		// The toast shows a fixed prefix before the error description.
		client.onReceivedError(webView, -6, "net::ERR_CONNECTION_REFUSED", "http://p.adultcheck.example/");
		assertEquals("Oh no! net::ERR_CONNECTION_REFUSED", ShadowToast.getTextOfLatestToast());
	}
}
