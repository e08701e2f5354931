/*
 * Exercises the reward SDK end to end against a local RewardServer holding coin100 and gem5. Each
 * test gets a fresh e_2 with its hash key and usn set, and tearDown stops the server and clears
 * both listeners. Request threads post their answers to the main looper, which Robolectric holds
 * paused. await therefore idles it in a polling loop until the expected callback state appears.
 */
package com.igaworks.adpopcorn.cores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.igaworks.adpopcorn.cores.common.a;
import com.igaworks.impl.CommonFrameworkImpl;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import rewardserver.RewardServer;

@RunWith(RobolectricTestRunner.class)
public class RewardSdkTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Listener listener = new Listener();
    private RewardServer server;
    private e_2 sdk;

    /**
     * Records the last reward-list status and message with its items, and every give result in
     * arrival order.
     */
    static class Listener implements IgawRewardItemEventListener {
        String info;
        IgawRewardItem[] items;
        final List<String> results = new ArrayList<>();

        public void onGetRewardInfo(boolean status, String message, IgawRewardItem[] items) {
            this.info = status + " " + message;
            this.items = items;
        }

        public void onDidGiveRewardItemResult(boolean status, String currencyName, int amount, String rewardKey) {
            results.add(status + " " + currencyName + " " + amount + " " + rewardKey);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Uses the manifest's server entry, the same one the URL builders read, so the SDK's
        // requests reach this server.
        server = new RewardServer(a.a(context, "adpopcorn_reward_server"));
        server.add("coin100", "100 coins", 100, "coin");
        server.add("gem5", "5 gems", 5, "gem");
        sdk = new e_2(context, new a_2(context));
        sdk.b("igaworks_hash_key", "hash");
        sdk.d("player1");
    }

    @After
    public void tearDown() {
        server.stop();
        // The reward listener lives in a static field, so leaving it set would leak into the next
        // test.
        CommonFrameworkImpl.setClientRewardListener(null);
        sdk.a((com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener) null);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 1000 rounds of a 10 ms sleep, so the wait gives up after about ten seconds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Delivers messages the request threads have posted to the main looper; without this
            // no callback would run.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the loop ended by timeout rather than by the condition.
        assertTrue(condition.getAsBoolean());
    }

    private IgawRewardItem[] checkRewards() throws InterruptedException {
        sdk.a(listener);
        sdk.b();
        // items stays null until onGetRewardInfo runs, so this waits for the list callback.
        await(() -> listener.items != null);
        return listener.items;
    }

    @Test
    public void setUpTakesTheKeysAndRestoresUserAndMarket() {
        // The app key starts as the manifest's value and is then overridden through b with the
        // igaworks_app_key name.
        assertEquals("jackpot777_app_key", sdk.d().b());
        sdk.b("igaworks_app_key", "other_app_key");
        assertEquals("other_app_key", sdk.d().b());
        assertEquals("hash", sdk.d().c());
        sdk.e("google");

        // A fresh SDK and config see the usn and market again after a(context) and b(context),
        // which shows both were restored from the preferences file.
        e_2 restarted = new e_2(context, new a_2(context));
        restarted.a(context);
        restarted.b(context);
        assertEquals("player1", restarted.d().d());
        assertEquals("google", restarted.d().e());
    }

    @Test
    public void checkRewardsHandsThePendingItemsToTheListener() throws Exception {
        IgawRewardItem[] items = checkRewards();
        assertEquals("true success", listener.info);
        assertEquals(2, items.length);
        assertEquals("gem5 5 gems 5 gem", items[1].getId() + " " + items[1].getName() + " " + items[1].getQuantity() + " " + items[1].getCurrency());
        // The id the config holds is the one Play services reports, stored when the device-id
        // lookup finished.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(context).getId(), sdk.d().g());
    }

    @Test
    public void anItemIsGivenOnce() throws Exception {
        IgawRewardItem coins = checkRewards()[0];
        coins.give();
        await(() -> listener.results.size() == 1);
        // The server gives an item only once. The second give reports false with an empty currency
        // and quantity 0, which is why the expected text has two spaces.
        coins.give();
        await(() -> listener.results.size() == 2);
        assertEquals(List.of("true coin 100 coin100", "false  0 coin100"), listener.results);
    }

    @Test
    public void aRewardForAUnityUserHandsTheUsnBack() throws Exception {
        checkRewards();
        // For a Unity user the reward key in the result is the usn passed here, not the item id.
        sdk.a("gem5", "unity_user");
        await(() -> listener.results.size() == 1);
        assertEquals("true gem 5 unity_user", listener.results.get(0));
    }

    @Test
    public void closingTheOfferwallTellsItsListener() {
        boolean[] closed = {false};
        // A lambda fits because the offerwall listener has one method; the static c() then fires
        // it.
        sdk.a(() -> closed[0] = true);
        e_2.c();
        assertTrue(closed[0]);
    }

    @Test
    public void showingAnAdPageIsLogged() {
        sdk.a("offerwall", "main", "", true);
        assertEquals("SHOW AD PAGE ", ShadowLog.getLogsForTag("IGAW_ADPOPCORN").get(0).msg);
    }

    @Test
    public void noListenerAsksNothingAndADownServerCallsNoListener() throws Exception {
        // No reward listener is set yet, so this call is expected to ask for nothing.
        sdk.b();
        assertNull(sdk.p);

        CommonFrameworkImpl.setClientRewardListener(listener);
        // Stopping the server makes the connection fail, and the error reaches the log instead of
        // the listener.
        server.stop();
        sdk.b();
        await(() -> !ShadowLog.getLogsForTag("IGAW_ADPOPCORN").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("IGAW_ADPOPCORN").get(0).msg.contains("ConnectException"));
        // Idles once more so that any message posted after the failure would have run before the
        // listener is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(listener.info);
    }
}
