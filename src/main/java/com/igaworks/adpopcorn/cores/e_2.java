/*
 * Runs the client-side reward flow of the ad SDK. It holds the configuration, builds request URLs
 * through l and m, runs each request on a new daemon thread j, parses JSON replies and passes
 * results to the registered reward listener. Every request first needs an advertising ID:
 * config.g() is used when config.i() is true, and otherwise the ID is fetched asynchronously and a
 * callback object carries the request on. Parsing a reward-info reply stores values in n, which is
 * where the completion requests read their session, app and device keys. The offer-wall listeners
 * h and i are static, so all instances share them.
 */
package com.igaworks.adpopcorn.cores;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.igaworks.adpopcorn.cores.c.d;
import com.igaworks.adpopcorn.cores.common.APUpdateLog;
import com.igaworks.adpopcorn.cores.e.a.a;
import com.igaworks.adpopcorn.cores.e.b.b;
import com.igaworks.adpopcorn.cores.e.b.c;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornExtensionEventListener;
import com.igaworks.core.DeviceIDManger;
import com.igaworks.impl.CommonFrameworkImpl;
import com.igaworks.interfaces.IgawRewardItem;
import com.igaworks.interfaces.IgawRewardItemEventListener;

import java.util.List;

import org.json.JSONException;

public class e_2 {

    public static boolean a_3 = false;

    /**
     * Shared by all instances, so registering from any instance replaces it; the static c() reads
     * it to report that the offer wall closed.
     */
    protected static IAdPOPcornEventListener h = null;

    /**
     * Static like h, so a later registration from any instance replaces the earlier one.
     */
    protected static IAdPOPcornExtensionEventListener i = null;

    /**
     * Set to this at the end of the constructor; passed to the d parser in a(String).
     */
    protected e_2 d;

    /**
     * The config interface given to the constructor, narrowed to a_2.
     */
    protected a_2 config;

    protected String b;

    protected String e_3;

    protected String g;

    /**
     * Receives reward info and completion results; a() may adopt it from CommonFrameworkImpl if
     * none was set.
     */
    protected IgawRewardItemEventListener rewardListener;

    protected Context context;

    /**
     * Every tagged message in this class goes through k with a level number: 0 on failures, 2 for
     * progress and 3 for raw HTTP replies.
     */
    protected com.igaworks.adpopcorn.cores.common.k k;

    /**
     * Builds the reward-list URL from an ADID; l.a(...) must run again whenever the app key, hash
     * key or usn changes.
     */
    protected b l;

    /**
     * Builds the completion URL; set up from the config in the constructor and again in b(key,
     * value).
     */
    protected a m;

    /**
     * Holder from which the completion requests take their session, app and device keys; a(String)
     * fills it.
     */
    protected c n;

    /**
     * Only the latest request thread; starting a new request replaces the reference without
     * stopping the previous thread.
     */
    protected j p;

    protected boolean o;
    /**
     * Built on the main looper, so anything posted to it runs on the UI thread.
     */
    Handler q;

    public e_2(Context context, com.igaworks.adpopcorn.interfaces.b config) {
        this.b = "";
        this.e_3 = "";
        this.g = null;
        this.rewardListener = null;
        this.k = new com.igaworks.adpopcorn.cores.common.k();
        this.l = new b();
        this.m = new a();
        this.n = new c();
        this.o = false;
        this.q = new f(this, Looper.getMainLooper());
        this.context = context;
        // Throws ClassCastException unless the caller passes an a_2 implementation.
        this.config = (a_2) config;
        this.config.b(com.igaworks.adpopcorn.cores.common.a.b(context));
        // l and m are configured here from config.b(), c() and d(), and again whenever b(key,
        // value) or d(usn) changes those values.
        this.l.a(this.config.b(), this.config.c(), this.config.d(), this.context);
        this.m.a(this.config.b(), this.config.d(), this.context);
        Log.d("IGAW_QA", "adpopcorn sdk version : " + APUpdateLog.SDK_VERSION + " thirdparty");
        Log.d("IGAW_QA", "adpopcorn sdk media key : " + this.config.b());
        this.d = this;
    }

    /**
     * Static bridges that let same-package code reach the private request methods f, c and the
     * three-argument a.
     */
    static void requestRewardList(e_2 sdk, String adid) {
        sdk.f(adid);
    }

    static void giveReward(e_2 sdk, String itemId, String adid) {
        sdk.c(itemId, adid);
    }

    static void giveRewardForUnity(e_2 sdk, String itemId, String usn, String adid) {
        sdk.a(itemId, usn, adid);
    }

    /**
     * Same URL as c(itemId, adid), but the thread is given usn as its fourth argument instead of
     * itemId.
     */
    private void a(String itemId, String usn, String adid) {
        try {
            String sessionKey = this.n.e();
            String appKey = this.n.c();
            String url = this.m.a(sessionKey, appKey, this.n.d(), itemId, adid);
            this.p = new j(this, url, 3, usn);
            // A daemon thread does not keep the JVM alive while a request is still pending.
            this.p.setDaemon(true);
            this.p.start();
        } catch (Exception exception) {
            this.k.a("IGAW_ADPOPCORN_CLIENT_REWARD", "sendCompleteClientRewardRequestForUnity Exception - \n " + exception.getMessage(), 0);
            exception.printStackTrace();
        }
    }

    /**
     * Stores any key in config, but only the app key and the hash key also rebuild l and m, which
     * still hold the old values; key must not be null.
     */
    public void b(String key, String value) {
        this.config.a(key, value);
        if (key.equals("igaworks_app_key")) {
            this.l.a(this.config.b(), this.config.c(), this.config.d(), this.context);
            this.m.a(this.config.b(), this.config.d(), this.context);
            return;
        }
        if (key.equals("igaworks_hash_key")) {
            this.l.a(this.config.b(), this.config.c(), this.config.d(), this.context);
            this.m.a(this.config.b(), this.config.d(), this.context);
            return;
        }
    }

    public void a(boolean enabled) {
        this.o = enabled;
    }

    /**
     * Static, so it needs no instance; it does nothing until an event listener has been
     * registered.
     */
    public static void c() {
        if (h != null) {
            Log.d("IGAW_QA", "called onClosedOfferWallPage");
            h.OnClosedOfferWallPage();
        }
    }

    /**
     * Logs the exception text together with the current call stack.
     */
    protected void a(Exception exception, int errorCode) {
        this.k.a("IGAW_ADPOPCORN", new Throwable().getStackTrace(), exception.toString(), 0);
    }

    public void a(IAdPOPcornEventListener listener) {
        h = listener;
    }

    public void a(IAdPOPcornExtensionEventListener listener) {
        i = listener;
    }

    public void a(IgawRewardItemEventListener listener) {
        this.rewardListener = listener;
    }

    public void e(String market) {
        this.config.a(market);
    }

    public a_2 d() {
        return this.config;
    }

    public void d(String usn) {
        Log.d("IGAW_QA", "adpopcorn sdk setUsn :" + usn);
        this.config.d(usn);
        this.l.a(this.config.b(), this.config.c(), this.config.d(), this.context);
    }

    /**
     * Requests the reward list only when a() finds a reward listener. The stored ADID is used at
     * once when config.i() is true; otherwise the ID is fetched and a new i receives it.
     */
    public void b() {
        try {
            if (a()) {
                if (this.config.i())
                    f(this.config.g());
                else
                    DeviceIDManger.getInstance(this.context).getAndroidADID(this.context, new i(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adopts CommonFrameworkImpl's client reward listener if none was set, then reports whether
     * any listener is present.
     */
    public boolean a() {
        if (this.rewardListener == null && CommonFrameworkImpl.getClientRewardListener() != null)
            a(CommonFrameworkImpl.getClientRewardListener());
        if (this.rewardListener == null)
            return false;
        else
            return true;
    }

    /**
     * A null URL from l.b is logged and no request is sent.
     */
    private void f(String adid) {
        try {
            String url = this.l.b(adid);
            this.k.a("IGAW_ADPOPCORN_CLIENT_REWARD", "CONNECT TO ADPOPCORN REWARD SERVER by URL : " + url, 2);
            if (url != null) {
                this.p = new j(this, url, 2);
                this.p.setDaemon(true);
                this.p.start();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A null list is only logged, and an empty list gives no callback; otherwise the items go to
     * the listener with n.a() and n.b() as status and message.
     */
    public void a(String json, Context context) {
        try {
            List list = a(json);
            if (list == null)
                this.k.a("IGAW_ADPOPCORN_CLIENT_REWARD", "rewardItem null", 0);
            if (list != null && list.size() > 0) {
                IgawRewardItem items[] = (IgawRewardItem[]) list.toArray(new IgawRewardItem[0]);
                this.onGetRewardInfo(n.a(), n.b(), items);
            }
        } catch (Exception exception) {
            this.k.a("IGAW_ADPOPCORN_CLIENT_REWARD", "\uc544\uc774\ud15c \uc9c0\uae09 \uc694\uccad \uc2e4\ud328 = \n " + exception.getMessage(), 0);
            exception.printStackTrace();
        }
    }

    /**
     * Follows the same ADID choice as b(), then continues into c(itemId, adid).
     */
    public void b(String itemId) {
        k.a("IGAW_ADPOPCORN_CLIENT_REWARD", "Did Give Reward Item", 2);
        try {
            if (config.i())
                c(itemId, config.g());
            else
                DeviceIDManger.getInstance(context).getAndroidADID(context, new g(this, itemId));
        } catch (Exception e) {
            k.a("IGAW_ADPOPCORN_CLIENT_REWARD", "didGiveRewardItem Exception - \n " + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * Combines the three keys from n with the item and ADID into the completion URL; the thread is
     * started with 3 and itemId, where f uses 2.
     */
    private void c(String itemId, String adid) {
        try {
            String sessionKey = this.n.e();
            String appKey = this.n.c();
            String deviceKey = this.n.d();
            String url = this.m.a(sessionKey, appKey, deviceKey, itemId, adid);
            this.p = new j(this, url, 3, itemId);
            this.p.setDaemon(true);
            this.p.start();
        } catch (Exception exception) {

            this.k.a("IGAW_ADPOPCORN_CLIENT_REWARD", "sendCompleteClientRewardRequest Exception - \n " + exception.getMessage(), 0);
            exception.printStackTrace();
        }
    }

    /**
     * __UNDEFINED__USN__ is the default returned when nothing was saved under adpopcorn_sdk_usn,
     * so d is called only for a usn that was actually saved.
     */
    public void a(Context context) {
        String usn = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE).getString("adpopcorn_sdk_usn", "__UNDEFINED__USN__");
        Log.d("IGAW_QA", "restoreUsn : " + usn);
        if (usn.equals("__UNDEFINED__USN__") == false)
            d(usn);
    }

    /**
     * Same sentinel pattern as a(Context): e is called only for a market that was actually saved.
     */
    public void b(Context context) {
        String market = context.getSharedPreferences("adpopcorn_parameter", Context.MODE_PRIVATE).getString("adpopcorn_sdk_market", "__UNDEFINED__MARKET__");
        if (!market.equals("__UNDEFINED__MARKET__")) {
            e(market);
        }
    }

    /**
     * Unity version of b(String): same ADID choice, but it continues into the three-argument a
     * with the usn.
     */
    public void a(String itemId, String usn) {
        k.a("IGAW_ADPOPCORN_CLIENT_REWARD", "Did Give Reward Item For Unity", 2);
        try {
            if (this.config.i())
                this.a(itemId, usn, this.config.g());
            else
                DeviceIDManger.getInstance(this.context).getAndroidADID(this.context, new h(this, itemId, usn));
        } catch (Exception e) {
            k.a("IGAW_ADPOPCORN_CLIENT_REWARD", "didGiveRewardItemForUnity Exception - \n " + e.getMessage(), 0);
            e.printStackTrace();
        }
    }

    /**
     * Always ends in exactly one onDidGiveRewardItemResult call: the parsed status, currency and
     * amount on success, or false, an empty currency and 0 if anything throws.
     */
    public void a(String json, String unityUsn, Context context) {
        try {
            k.a("IGAW_ADPOPCORN_CLIENT_REWARD", "\uc544\uc774\ud15c \uc9c0\uae09 \ucc98\ub9ac \ud655\uc815 \uc694\uccad", 2);
            com.igaworks.adpopcorn.cores.c.c resultItem = c(json);

            boolean status = resultItem.b();
            int amount = resultItem.c();
            String currencyName = resultItem.d();
            k.a("IGAW_ADPOPCORN_CLIENT_REWARD", "callback On Reward Completed " + status + "/" + currencyName + "/" + amount + "/" + unityUsn, 2);

            onDidGiveRewardItemResult(status, currencyName, amount, unityUsn);
        } catch (Exception e) {
            k.
                    a("IGAW_ADPOPCORN_CLIENT_REWARD", "\uc544\uc774\ud15c \uc9c0\uae09 \ucc98\ub9ac \ud655\uc815 \uc644\ub8cc \uc2e4\ud328 - \n"
                            + e.getMessage(), 0);
            e.printStackTrace();
            onDidGiveRewardItemResult(false, "", 0, unityUsn);
        }
    }

    /**
     * resultItem.a() runs before the caller reads b(), c() and d(); any JSONException goes back to
     * the caller.
     */
    protected com.igaworks.adpopcorn.cores.c.c c(String json) throws JSONException {
        k.a("IGAW_ADPOPCORN_CLIENT_REWARD", new Throwable().getStackTrace(), "HTTP JSON Response = " + json, 3);
        com.igaworks.adpopcorn.cores.c.c resultItem = new com.igaworks.adpopcorn.cores.c.c(json);
        resultItem.a();
        return resultItem;
    }

    /**
     * Only logs and calls config.e().
     */
    public void a(String pageType, String pageKey, String pageExtra, boolean showNow) {
        k.a("IGAW_ADPOPCORN", "SHOW AD PAGE ", 2);
        this.config.e();
    }

    /**
     * Parses with d, handing it this instance through the d field, then copies six parser values
     * into n in a fixed order; the three n.a calls are told apart only by argument type.
     */
    protected List a(String json) throws JSONException {
        d resultItem = new d(json, d);
        List rewards = resultItem.a();
        n.a(resultItem.b());
        n.a(resultItem.d());
        n.a(resultItem.c());
        n.c(resultItem.e());
        n.b(resultItem.f());
        n.d(resultItem.g());
        return rewards;
    }

    /**
     * Does nothing without a reward listener, so results that arrive before one is set are
     * dropped.
     */
    public void onDidGiveRewardItemResult(boolean status, String currencyName, int amount, String rewardKey) {
        if (this.rewardListener != null) {
            this.rewardListener.onDidGiveRewardItemResult(status, currencyName, amount, rewardKey);
        }
    }

    /**
     * Same rule as onDidGiveRewardItemResult: reward info is dropped while no listener is
     * registered.
     */
    public void onGetRewardInfo(boolean status, String message,
                                IgawRewardItem[] items) {
        if (this.rewardListener != null) {
            this.rewardListener.onGetRewardInfo(status, message, items);
        }
    }
}
