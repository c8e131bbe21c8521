package com.dorreren.Server;

/**
 * Notifies the caller with the web service response.
 */
public interface Response {

    public void gotoGetResponse(String response);
}
