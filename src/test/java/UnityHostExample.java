/*
 * Drives the three Unity-facing parts in the order a game would: a scaled web view, the
 * adult-check page, then a reward list followed by a give against a local reward server. Log
 * output goes to stdout. The callbacks counter lets each wait resume only after its callback has
 * run on the main looper.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.igaworks.adpopcorn.cores.a_2;
import com.igaworks.adpopcorn.cores.common.a;
import com.igaworks.adpopcorn.cores.RewardSdkTest;
import com.igaworks.adpopcorn.cores.e_2;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;
import com.unity3d.player.UnityPlayer;
import com.zentelio.unity.DFWebViewManager;
import com.zentelio.unityadultwebview.AdultWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import rewardserver.RewardServer;

/**
 * The start: Unity is not rebuilt, so this plays the game's part under Robolectric. It makes the
 * calls that the game's scripts make and prints what the game would see: the log, with the
 * UnitySendMessage lines, and each web view's URL and size.
 * Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	private int callbacks;

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		game.setContentView(new UnityPlayer(game));
		// Set before the web view manager and the adult check are used, as their own tests also
		// do, since the check is started from this activity.
		UnityPlayer.currentActivity = game;

		DFWebViewManager webViews = new DFWebViewManager();
		// The base size is half of Robolectric's 320 x 470 screen, so the 100 x 50 view below
		// prints as 200x100 while its 10,20 position prints as given.
		webViews.initialize(160, 235);
		WebView notice = webViews.create(10, 20, 100, 50, "http://notice.example/");
		System.out.println("web view " + shadowOf(notice).getLastLoadedUrl() + " at 10,20 size "
				+ notice.getLayoutParams().width + "x" + notice.getLayoutParams().height);
		webViews.remove(notice);

		AdultWebViewActivity.StartAdultWebViewActivity("AdultCheck");
		// Robolectric records started activities but does not start them, so the recorded intent
		// is built into the check activity by hand.
		AdultWebViewActivity check = Robolectric.buildActivity(AdultWebViewActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		WebView page = check.findViewById(check.getResources().getIdentifier("adult_webview", "id", check.getPackageName()));
		System.out.println("web view " + shadowOf(page).getLastLoadedUrl());
		// A finished page whose URL carries adult_result=Y makes the check send that result to the
		// AdultCheck object and close.
		shadowOf(page).getWebViewClient().onPageFinished(page, "http://p.adultcheck.example/done.php?adult_result=Y");

		Context context = game.getApplicationContext();
		// Reads the same manifest entry the URL builders use, so the SDK's requests reach this
		// local server.
		RewardServer server = new RewardServer(a.a(context, "adpopcorn_reward_server"));
		server.add("coin100", "100 coins", 100, "coin");
		server.add("gem5", "5 gems", 5, "gem");
		e_2 sdk = new e_2(context, new a_2(context));
		// Sets the hash key in the SDK's config, as RewardSdkTest checks.
		sdk.b("igaworks_hash_key", "jackpot777_hash_key");
		sdk.d("player1");
		sdk.a(new IgawRewardItemEventListener() {
			public void onGetRewardInfo(boolean status, String message, IgawRewardItem[] items) {
				System.out.println("onGetRewardInfo " + status + " " + message);
				for (IgawRewardItem item : items)
					System.out.println("  " + item.getId() + ": " + item.getName() + ", " + item.getQuantity() + " " + item.getCurrency());
				callbacks++;
			}

			public void onDidGiveRewardItemResult(boolean status, String currencyName, int amount, String rewardKey) {
				System.out.println("onDidGiveRewardItemResult " + status + " " + currencyName + " " + amount + " " + rewardKey);
				callbacks++;
			}
		});
		// Asks for the reward list; the wait idles the main looper until onGetRewardInfo has
		// counted one callback.
		sdk.b();
		RewardSdkTest.await(() -> callbacks == 1);
		// Gives gem5 for the Unity user player1, whose usn comes back as the reward key.
		sdk.a("gem5", "player1");
		RewardSdkTest.await(() -> callbacks == 2);
		// Stops the local server so the run leaves nothing listening.
		server.stop();
	}
}
