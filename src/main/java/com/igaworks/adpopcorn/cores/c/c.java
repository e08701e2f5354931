package com.igaworks.adpopcorn.cores.c;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a give-reward request: its status, and the amount and currency given. */
public class c {

    private final String json;

    private JSONObject result;

    public c(String json) {
        this.json = json;
    }

    public void a() throws JSONException {
        this.result = new JSONObject(this.json);
    }

    public boolean b() {
        return this.result.optBoolean("status");
    }

    public int c() {
        return this.result.optInt("quantity");
    }

    public String d() {
        return this.result.optString("currency");
    }
}
