/*
 * Reads and writes the signed-in user's session values, such as ids, tokens, name, mail, language
 * and flags, in the app's default SharedPreferences, one string key per value. Each getter
 * re-fetches the preferences from the given Context, copies the stored string into the matching
 * field and returns it, with "" when the key is absent. Each setter updates the field, then writes
 * the key and commits. The password pair also routes the value through Util's encryption helpers.
 */
package com.dorreren.Server.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorreren.Server.Util;

public class SPreferences {
    /**
     * The fields below only mirror the last value read or written through this instance; every
     * getter reads the stored value again.
     */
    private static SPreferences sp;
    SharedPreferences sharedPreferences;

    String loginstatus = "";
    String id, accountid, token, mail, name, phoneno;
    String userpassord = "";
    String usertoken, vehicleSclId, state;
    String videoscreen = "";
    String AntitheftisOn = "true";
    String language = "en";

    /**
     * Returns sp if it holds an instance, else a new SPreferences; since each accessor goes to
     * storage, callers see the same stored data either way.
     */
    public static SPreferences getinstance() {
        if (sp == null) {
            return new SPreferences();
        } else {
            return sp;
        }
    }

    public String getState(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        state = sharedPreferences.getString("state", "");
        return state;
    }

    /**
     * commit writes synchronously and its success result is ignored; the same pattern repeats in
     * every setter below.
     */
    public void setState(Context mActivity, String state) {
        this.state = state;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("state", state);
        editor.commit();
    }

    /**
     * An empty string, not null, is returned until setUserid has stored an id.
     */
    public String getUserid(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        id = sharedPreferences.getString("id", "");
        return id;
    }

    public void setUserid(Context mActivity, String id) {
        this.id = id;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("id", id);
        editor.commit();
    }
    public String getToken(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        token = sharedPreferences.getString("token", "");
        return token;
    }

    public void setToken(Context mActivity, String token) {
        this.token = token;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("token", token);
        editor.commit();
    }
    /**
     * The value is saved as given; no format check is made on the address.
     */
    public String getMail(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        mail = sharedPreferences.getString("mail", "");
        return mail;
    }

    public void setMail(Context mActivity, String mail) {
        this.mail = mail;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mail", mail);
        editor.commit();
    }

    /**
     * Any string can be stored as the login status; the getter only returns it, leaving its
     * meaning to callers.
     */
    public String getLoginstatus(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        loginstatus = sharedPreferences.getString("loginstatus", "");
        return loginstatus;
    }

    public void setLoginstatus(Context mActivity, String loginstatus) {
        this.loginstatus = loginstatus;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("loginstatus", loginstatus);
        editor.commit();
    }

    public String getVehicleSclId(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        vehicleSclId = sharedPreferences.getString("vehicleSclId", "");
        return vehicleSclId;
    }

    public void setVehicleSclId(Context mActivity, String vehicleSclId) {
        this.vehicleSclId = vehicleSclId;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("vehicleSclId", vehicleSclId);
        editor.commit();
    }

    /**
     * accountid and usertoken are kept under separate keys from id and token; each pair is read
     * and written independently.
     */
    public String getAccountid(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        accountid = sharedPreferences.getString("accountid", "");
        return accountid;
    }

    public void setAccountid(Context mActivity, String accountid) {
        this.accountid = accountid;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("accountid", accountid);
        editor.commit();
    }

    public String getUsertoken(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        usertoken = sharedPreferences.getString("usertoken", "");
        return usertoken;
    }

    public void setUsertoken(Context mActivity, String usertoken) {
        this.usertoken = usertoken;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("usertoken", usertoken);
        editor.commit();
    }

    public String getUserpassord(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        // Kept encrypted (Util.gotoEncrypted, with the app's Keystore key) under the key spelled
        // "userpassord"; a plain value saved before that is read as it is and stored encrypted.
        userpassord = sharedPreferences.getString("userpassord", "");
        // The encrypted form is a bracketed list of signed integers such as "[12, -3, 7]"; any
        // other string is taken as plain text, re-saved through setUserpassord and returned
        // unchanged.
        if (!userpassord.matches("\\[[-0-9, ]+\\]")) {
            setUserpassord(mActivity, userpassord);
            return userpassord;
        }
        // Only values in that list form reach this call, so a plain value is never passed to
        // gotoDecrypted.
        userpassord = Util.gotoDecrypted(userpassord);
        return userpassord;
    }

    /**
     * Keeps the plain password in the field while the stored value is whatever gotoEncrypted
     * returns; getUserpassord decrypts it only if it has the bracketed number-list form.
     */
    public void setUserpassord(Context mActivity, String userpassord) {
        this.userpassord = userpassord;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userpassord", Util.gotoEncrypted(userpassord));
        editor.commit();
    }


    /**
     * VideoView stores "NotView" here when the intro video opens; an unset key reads as "".
     */
    public String getVideoscreen(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        videoscreen = sharedPreferences.getString("videoscreen", "");
        return videoscreen;
    }

    public void setVideoscreen(Context mActivity, String videoscreen) {
        this.videoscreen = videoscreen;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("videoscreen", videoscreen);
        editor.commit();
    }


    /**
     * Saved as a string, not a boolean; though the field starts as "true", a missing key reads
     * back as "" and replaces it.
     */
    public String getAntitheftisOn(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        AntitheftisOn = sharedPreferences.getString("AntitheftisOn", "");
        return AntitheftisOn;
    }

    public void setAntitheftisOn(Context mActivity, String AntitheftisOn) {
        this.AntitheftisOn = AntitheftisOn;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("AntitheftisOn", AntitheftisOn);
        editor.commit();
    }



    /**
     * Each call fetches the preferences again from mActivity, so any Context of the app works and
     * no instance state is needed between calls.
     */
    public String getName(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        name = sharedPreferences.getString("name", "");
        return name;
    }
    public void setName(Context mActivity, String name) {
        this.name = name;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("name", name);
        editor.commit();
    }



    /**
     * Likewise the field's starting "en" is replaced by "" when no language has been saved, so an
     * empty result means none was stored.
     */
    public String getLanguage(Context mActivity) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        language = sharedPreferences.getString("language", "");
        return language;
    }

    public void setLanguage(Context mActivity, String language) {
        this.language = language;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("language", language);
        editor.commit();
    }


}
