/*
 * Shared helpers that format the current date and time, reshape server date strings, build Basic
 * authorization strings, show an error alert, and encrypt or decrypt text with an AES key held in
 * the Android Keystore. Encryption and decryption meet through a text form: gotoEncrypted returns
 * the Arrays.toString rendering of the cipher bytes, and gotoDecrypted parses exactly that
 * rendering back into bytes before decrypting. Both swallow crypto failures, so encryption then
 * returns "null" and decryption returns null.
 */
package com.dorreren.Server;

import android.app.AlertDialog;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.format.DateFormat;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.KeyStore;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class Util {
    public String gotoCurrentTime() {
        // Twelve-hour clock with an AM/PM marker, for example 03:07 PM, in the device locale.
        return DateFormat.format("hh:mm aaa", Calendar.getInstance().getTime()).toString();
    }

    public String gotoCurrentDate() {
        SimpleDateFormat sdf_yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
        return sdf_yyyy_MM_dd.format(new Date());
    }
    public String authorize( String key, String value) {
        String authString="";
        try {
            // For key user and value pass this yields Basic dXNlcjpwYXNz. NO_WRAP keeps the Base64
            // on one line, and an encoding failure leaves the empty string.
            String password = key+":"+value;
            authString = "Basic " + Base64.encodeToString(password.getBytes("UTF-8"), Base64.NO_WRAP);
        }catch (UnsupportedEncodingException e) {
        }
        return authString;
    }
    public static String prepareOAuthHeader(String oAuth_token, String oAuthSecretKey) {
        // Each &-separated piece must contain '='. For token T and secret a=1&b=2 the result is
        // Basic Ta="1",b="2", with no space after the token and each value taken from after the
        // first '='. A piece without '=' throws StringIndexOutOfBoundsException.
        String[] str_token = oAuthSecretKey.split("&");
        StringBuilder string_build = new StringBuilder("Basic "+oAuth_token);
        for(int i=0;i<str_token.length;i++) {
            if(i>0) {
                string_build.append(",");

            }

            string_build.append(str_token[i].substring(0,str_token[i].indexOf("="))+"=\""+str_token[i].substring(str_token[i].indexOf("=")+1)+"\"");

        }
        return string_build.toString();
    }
    public void showDailog(Context context, String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Error").setMessage(message);
        builder.setPositiveButton("Ok", null).show();

    }
    /** The app's AES key: made once in the Android Keystore, which keeps it and never hands it out. */
    static Key gotoKey() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (!keyStore.containsAlias("app_key")) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder("app_key", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB).setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setRandomizedEncryptionRequired(false).build());
            return generator.generateKey();
        }
        return keyStore.getKey("app_key", null);
    }

    public static String gotoEncrypted(String name){
        byte[] encrypted = null;
        try {
            Key key = gotoKey();
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Uses the platform default charset, which new String in gotoDecrypted matches.
            byte[] plainTextBytes = name.getBytes();
            encrypted = cipher.doFinal(plainTextBytes);
        }catch (Exception e){
        }
        return Arrays.toString(encrypted);
    }
    public static String gotoDecrypted(String encrypted){
        byte[] enc=null;
        String fdec = null;
        if(encrypted!=null) {
            // Drops the enclosing brackets and splits on ", ", the separator Arrays.toString
            // writes. A null input skips this loop and ends in the catch below, returning null.
            // The string "null" instead makes Byte.parseByte throw out of this method.
            String[] byteValues = encrypted.substring(1, encrypted.length() - 1).split(", ");
            byte[] bytes = new byte[byteValues.length];
            for (int i = 0, len = bytes.length; i < len; i++) {
                bytes[i] = Byte.parseByte(byteValues[i]);
            }
            enc=bytes;
        }
        try {
            Key key = gotoKey();
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] denc = cipher.doFinal(enc);
            fdec = new String(denc);
        }catch (Exception e){
        }
       return  fdec;
    }

    public static String gotoDateChange(String time) {
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        Date date = null;
        try {
            // Reads a 24-hour timestamp, so a time part of 14:05:00 comes out as 02:05 PM;
            // unparseable input comes back unchanged.
            date = sdfSource.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
        // Display time in 12 hr format with AM or PM
        return sdf.format(date);
    }
    public static String gotoDateBirth(String time) {
        SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
        // Rewrites yyyy-MM-dd as day, short month name and year; unparseable input comes back
        // unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        try {
            date = sdfSource.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
        return sdf.format(date);
    }

    public void Util() {}
}
