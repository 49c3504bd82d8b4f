/*
 * Gives the server root URL through a singleton created on first use; getRootUrl reads the system
 * property on every call, so a property set later still applies.
 */
package com.zalvotia.conf;

/**
 * Where the app's server is. The root URL is the system property "findcar.server" (it ends with
 * "/", because api names such as "getdeviceUmm" are appended to it), by default this machine.
 */
public class NetConfig {
    private static NetConfig instance;

    public static NetConfig getInstance() {
        if (instance == null) instance = new NetConfig();
        return instance;
    }

    public String getRootUrl() {
        return System.getProperty("findcar.server", "http://localhost:8080/");
    }
}
