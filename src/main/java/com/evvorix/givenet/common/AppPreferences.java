/*
 * Keeps the signed-in user's profile, registration tokens and app flags in one shared object
 * backed by an Android preferences file. Callers get the object through getInstance and call load
 * with a Context to pull every stored value into the public fields. They then read or assign those
 * fields and call save to write all of them back in one edit. Because one object is shared across
 * the process, a load discards any field changes not yet saved. Until the first load, the fields
 * hold their Java defaults of null or false.
 */
package com.evvorix.givenet.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A single instance in the process that mirrors the "com.evvorix.givenet" shared preferences. Its
 * public fields change only through load or direct assignment, and they are written back only by
 * save.
 */
public class AppPreferences {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static AppPreferences instance;
    public String email;
    public String name;
    public String city;
    public String city_id;
    public String contributorId;
    public String ngoId;
    public String phoneNumber;
    public String address;
    public String profileImage;
    public String gcmRegistration;
    public String ngoGcmRegistration;
    public String about;
    public String webUrl;
    public String userName;
    public String password;
    public boolean loggedIn;
    public boolean receiveNotification;
    public boolean firstLaunch;
    public boolean enterprise;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor sharedPreferenceEditor;
    /**
     * The file name used by both load and save; under a different name, values saved under this
     * one would no longer be read.
     */
    private String prefsName = "com.evvorix.givenet";

    /**
     * Storage keys, one per public field; load and save must use the same key for a field or a
     * saved value is not read back.
     */
    private String nameKey = "NAME";
    private String emailKey = "EMAIL";
    private String profileImageKey = "PROFILE IMAGE";
    private String addressKey = "ADDRESS";
    private String phoneNumberKey = "PHONE_NUMBER";
    private String webUrlKey = "WEB_URL";
    private String userNameKey = "USER_NAME";
    private String passwordKey = "PASSWORD";
    private String cityKey = "CITY";
    private String contributorIdKey = "CONTRIBUTOR_ID";
    private String ngoIdKey = "NGO_ID";
    private String city_id_key = "CITY_ID";
    private String aboutKey = "ABOUT";
    private String gcmRegistrationKey = "GCM_REGISTRATION";
    private String ngoGcmRegistrationKey = "NGO_GCM_REGISTRATION";
    private String loggedInKey = "IS_LOGGED_IN";
    private String firstLaunchKey = "IS_FIRST_LAUNCH";
    private String receiveNotificationKey = "RECEIVE_NOTIFICATION";
    private String enterpriseKey = "IS_ENTERPRISE";

    private AppPreferences() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance; it does not load
     * any values itself.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * Opens the file in private mode and overwrites every public field; a string with no stored
     * value becomes the empty string, not null.
     */
    public void load(Context context) {
        sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.email = sharedPreferences.getString(emailKey, "");
        this.contributorId = sharedPreferences.getString(contributorIdKey, "");
        this.ngoId = sharedPreferences.getString(ngoIdKey, "");
        this.name = sharedPreferences.getString(nameKey, "");
        this.phoneNumber = sharedPreferences.getString(phoneNumberKey, "");
        this.city = sharedPreferences.getString(cityKey, "");
        this.city_id = sharedPreferences.getString(city_id_key, "");
        this.webUrl = sharedPreferences.getString(webUrlKey, "");
        this.userName = sharedPreferences.getString(userNameKey, "");
        this.password = sharedPreferences.getString(passwordKey, "");
        this.address = sharedPreferences.getString(addressKey, "");
        this.about = sharedPreferences.getString(aboutKey, "");
        this.gcmRegistration = sharedPreferences.getString(gcmRegistrationKey, "");
        this.ngoGcmRegistration = sharedPreferences.getString(ngoGcmRegistrationKey, "");
        this.profileImage = sharedPreferences.getString(profileImageKey, "");
        // With no stored value, the field keeps whatever it held before the call: a fresh instance
        // reads false, but a value that was assigned and never saved survives the load.
        this.loggedIn = sharedPreferences.getBoolean(loggedInKey, loggedIn);
        // With nothing stored, notifications default to on and the first-launch flag to true.
        this.receiveNotification = sharedPreferences.getBoolean(receiveNotificationKey, true);
        this.firstLaunch = sharedPreferences.getBoolean(firstLaunchKey, true);
        this.enterprise = sharedPreferences.getBoolean(enterpriseKey, false);
    }

    /**
     * Writes all nineteen fields in one edit; a string field that is still null because load was
     * skipped removes its key rather than storing a value.
     */
    public void save(Context context) {
        sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        sharedPreferenceEditor = sharedPreferences.edit();
        sharedPreferenceEditor.putString(emailKey, this.email);
        sharedPreferenceEditor.putString(aboutKey, this.about);
        sharedPreferenceEditor.putString(cityKey, this.city);
        sharedPreferenceEditor.putString(addressKey, this.address);
        sharedPreferenceEditor.putString(city_id_key, this.city_id);
        sharedPreferenceEditor.putString(webUrlKey, this.webUrl);
        sharedPreferenceEditor.putString(userNameKey, this.userName);
        sharedPreferenceEditor.putString(passwordKey, this.password);
        sharedPreferenceEditor.putString(phoneNumberKey, this.phoneNumber);
        sharedPreferenceEditor.putString(gcmRegistrationKey, this.gcmRegistration);
        sharedPreferenceEditor.putString(ngoGcmRegistrationKey, this.ngoGcmRegistration);
        sharedPreferenceEditor.putString(nameKey, this.name);
        sharedPreferenceEditor.putString(profileImageKey, this.profileImage);
        sharedPreferenceEditor.putString(contributorIdKey, this.contributorId);
        sharedPreferenceEditor.putString(ngoIdKey, this.ngoId);
        sharedPreferenceEditor.putBoolean(loggedInKey, this.loggedIn);
        sharedPreferenceEditor.putBoolean(receiveNotificationKey, this.receiveNotification);
        sharedPreferenceEditor.putBoolean(firstLaunchKey, this.firstLaunch);
        sharedPreferenceEditor.putBoolean(enterpriseKey, this.enterprise);
        // commit applies the edit synchronously on the calling thread, so save blocks until the
        // file is written.
        sharedPreferenceEditor.commit();
    }
}
