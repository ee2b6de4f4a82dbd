/* Stand-in for VasSonic (not served on Maven Central): there is no offline cache or local server here.
 * A session binds one client; when the client is ready it is told to load the page URL itself, and every
 * resource request answers null, so the WebView fetches pages over the network as usual. */
package com.tencent.sonic.sdk;

public class SonicSession {

    private final String url;
    private final SonicSessionConfig config;
    private SonicSessionClient sessionClient;
    private boolean destroyed;

    SonicSession(String url, SonicSessionConfig config) {
        this.url = url;
        this.config = config;
    }

    public synchronized boolean bindClient(SonicSessionClient client) {
        if (destroyed || client == null || sessionClient != null) {
            return false;
        }
        sessionClient = client;
        client.bindSession(this);
        return true;
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }

    /** Called by the client when its WebView is set up; the client then loads the page. */
    public boolean onClientReady() {
        SonicSessionClient client = sessionClient;
        if (destroyed || client == null) {
            return false;
        }
        client.loadUrl(url, null);
        return true;
    }

    public Object onClientRequestResource(String url) {
        return null;
    }

    public boolean onClientPageFinished(String url) {
        return !destroyed;
    }

    public synchronized void destroy() {
        destroyed = true;
        sessionClient = null;
    }
}
