/*
 * Prepares app-wide state when the process starts. onCreate configures Prefs and the Volley queue,
 * loads the saved token, and settles the device id and local IPv4 address into static fields.
 * Other code reads these through the static getters and fields, which hold their values only after
 * onCreate has run.
 */
package com.belranix.studyhometeacher;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.provider.Settings;
import android.text.TextUtils;

import com.belranix.studyhometeacher.tools.QuackVolley;
import com.pixplicity.easyprefs.library.Prefs;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.UUID;

/**
 * Sets up Prefs and the Volley queue before the first screen, and keeps the login token and the
 * device identity that the account requests send.
 */
public class StudyApplication extends Application {
    private static StudyApplication instance;
    private static String token;
    public static String deviceId;
    public static String ip;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come before the Prefs calls below, which read the store configured here.
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
        QuackVolley.initVolley(this);
        // Null when no token was saved. setToken later changes only this field, not the stored
        // value.
        token = Prefs.getString("token", null);
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(deviceId)) {
            // Without an Android id the app makes up one and keeps it.
            deviceId = Prefs.getString("deviceId", null);
            if (deviceId == null) {
                // A random UUID is 36 characters; removing its four hyphens leaves 32 hex digits.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                Prefs.putString("deviceId", deviceId);
            }
        }
        // Looked up once at start, so a later change of network leaves this value as it was.
        ip = localIp();
    }

    public static StudyApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public static String getToken() {
        // When the field is null, Prefs is read again, so a token stored there is still found.
        return token != null ? token : Prefs.getString("token", null);
    }

    public static void setToken(String token) {
        StudyApplication.token = token;
    }

    /**
     * The first IPv4 address of this device that is not a loopback address.
     */
    private static String localIp() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces returns null when the device has no interfaces; the loopback
            // address is then the answer.
            if (interfaces == null) {
                return "127.0.0.1";
            }
            // Returns the first match in enumeration order, so with several interfaces up, the
            // order of the interfaces decides which address is returned.
            for (NetworkInterface nif : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Also reached when no interface has a non-loopback IPv4 address, or when the enumeration
        // throws.
        return "127.0.0.1";
    }
}
