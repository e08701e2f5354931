/*
 * Wraps a reward-list JSON answer that is parsed once in the constructor, and reads its fields on
 * demand. a() turns the items array into IgawRewardItem objects whose give() goes back to the SDK
 * passed at construction. The scalar getters use opt reads, so a missing field gives false, 0 or
 * an empty string instead of an error.
 */
package com.igaworks.adpopcorn.cores.c;

import com.igaworks.adpopcorn.cores.e_2;
import com.igaworks.interfaces.IgawRewardItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The server's reward list: the pending items, each able to give itself through the SDK, and the session. */
public class d {

    private final JSONObject result;

    private final e_2 sdk;

    public d(String json, e_2 sdk) throws JSONException {
        this.result = new JSONObject(json);
        this.sdk = sdk;
    }

    /**
     * Builds a new list in array order on every call. For example, an items array of coin100 and
     * gem5 yields two items with coin100 first, while a missing items field throws JSONException.
     */
    public List<IgawRewardItem> a() throws JSONException {
        List<IgawRewardItem> items = new ArrayList<IgawRewardItem>();
        JSONArray list = this.result.getJSONArray("items");
        for (int index = 0; index < list.length(); index++)
            items.add(new Item(list.getJSONObject(index)));
        return items;
    }

    public boolean b() {
        return this.result.optBoolean("status");
    }

    public String c() {
        return this.result.optString("session_key");
    }

    public int d() {
        return this.result.optInt("code");
    }

    public String e() {
        return this.result.optString("app_key");
    }

    public String f() {
        return this.result.optString("message");
    }

    public String g() {
        return this.result.optString("device_key");
    }

    /**
     * An inner, not static, class, so give() can reach the enclosing object's sdk; each getter
     * reads the item's JSON object again on every call.
     */
    private class Item implements IgawRewardItem {

        private final JSONObject item;

        Item(JSONObject item) {
            this.item = item;
        }

        public String getId() {
            return this.item.optString("id");
        }

        public String getName() {
            return this.item.optString("name");
        }

        public int getQuantity() {
            return this.item.optInt("quantity");
        }

        public String getCurrency() {
            return this.item.optString("currency");
        }

        /**
         * Hands this item's id to the SDK. RewardSdkTest shows that a second give of the same item
         * reports false with an empty currency and quantity 0.
         */
        public void give() {
            sdk.b(getId());
        }
    }
}
