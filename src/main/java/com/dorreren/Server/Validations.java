package com.dorreren.Server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Validations {

    /**
     * True when the text is a JSON object or a JSON array.
     */
    public boolean isJSONValid(String test) {
        try {
            new JSONObject(test);
        } catch (JSONException ex) {
            try {
                new JSONArray(test);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }
}
