package com.dorreren;

import org.junit.rules.ExternalResource;

import stubserver.FleetStubServer;

/** A fresh stub server for each test, with the app's addresses pointed at it and the geocoder answering. */
public class StubServerRule extends ExternalResource {
    public FleetStubServer server;

    @Override
    protected void before() throws Exception {
        server = Host.startServer();
        AnsweringGeocoder.finds = true;
    }

    @Override
    protected void after() {
        server.stop();
    }
}
