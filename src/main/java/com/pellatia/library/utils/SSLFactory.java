/*
 * Lazily builds one TLS SSLContext per process and hands the same instance to every caller of the
 * singleton.
 */
package com.pellatia.library.utils;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS context for the gateway clients, trusting the platform's certificate authorities
 * (no pinning, no trust-all).
 */
public class SSLFactory {
    private static SSLFactory instance;
    private SSLContext sslContext;

    public static SSLFactory getInstance() {
        if (instance == null) {
            synchronized (SSLFactory.class) {
                if (instance == null) {
                    instance = new SSLFactory();
                }
            }
        }
        return instance;
    }

    public synchronized SSLContext getSSLContext() {
        if (sslContext == null) {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trust store.
                tmf.init((KeyStore) null);
                TrustManager[] trustManagers = tmf.getTrustManagers();
                SSLContext context = SSLContext.getInstance("TLS");
                // Null key managers mean no client certificate is offered; a null SecureRandom
                // selects the default source.
                context.init(null, trustManagers, null);
                sslContext = context;
            } catch (Exception e) {
                // On failure sslContext stays null, so each later call tries again and throws
                // again if the cause persists.
                throw new IllegalStateException("SSL init failed", e);
            }
        }
        return sslContext;
    }
}
