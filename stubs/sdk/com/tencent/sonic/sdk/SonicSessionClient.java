/* Stand-in for VasSonic (not served on Maven Central): the WebView side of a session. The app's subclass
 * implements loadUrl (the session calls it once the client reports ready through
 * SonicSession.onClientReady()); requestResource and pageFinish forward to the bound session. */
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {

    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    public SonicSession getSession() {
        return session;
    }

    /** Cached/local response for url, or null to let the WebView load it itself. */
    public Object requestResource(String url) {
        return session != null ? session.onClientRequestResource(url) : null;
    }

    public void pageFinish(String url) {
        if (session != null) {
            session.onClientPageFinished(url);
        }
    }

    public abstract void loadUrl(String url, Bundle extraData);
}
