/*
 * Holds the fixed endpoint addresses the app's network calls use, as public static strings that
 * any code can read or reassign.
 */
package com.dorreren.Server.Helper;

public class URL {

    public static String baseurl = "https://api-aertrakasia.aeris.com/api/";
    public static String MainUrl = "https://api-aertrakasia.aeris.com/v1.0/api/things";
    public static String login = "https://api-aertrakasia.aeris.com/v1.0/api/auth/login";
    public static String storelist ="https://projects.example/selis_store";
}
