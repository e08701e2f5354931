/*
 * Plain mutable holder for the last reward-list answer: setters fill each field and getters read
 * them back, with nothing checked or derived.
 */
package com.igaworks.adpopcorn.cores.e.b;

/** What the last reward list said: its status, message and code, and the session, app and device keys. */
public class c {

    private boolean status;

    private String message;

    private int code;

    private String sessionKey;

    private String appKey;

    private String deviceKey;

    /**
     * The three setters named a are told apart by parameter type: the boolean one sets the status,
     * the int one the code, and the String one the session key.
     */
    public void a(boolean status) {
        this.status = status;
    }

    public void a(int code) {
        this.code = code;
    }

    public void a(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void b(String message) {
        this.message = message;
    }

    public void c(String appKey) {
        this.appKey = appKey;
    }

    public void d(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public boolean a() {
        return this.status;
    }

    public String b() {
        return this.message;
    }

    public String c() {
        return this.appKey;
    }

    public String d() {
        return this.deviceKey;
    }

    public String e() {
        return this.sessionKey;
    }
}
