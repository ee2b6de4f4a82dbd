package com.demo.update_apk_library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.app.Service;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.pellatia.library.http.AccessLayerHostNew;

import gateway.Gateway;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Test helper for the update library: the gateway in its HTTPS mode (the library speaks
 * HttpsURLConnection only), trusted by the device the way an installed CA certificate would be
 * (the JVM's default trust: HttpsURLConnection's default factory and javax.net.ssl.trustStore for
 * the app's SSLFactory), FileDownloader's services bindable, and the install FileProvider.
 */
final class UpdateFlow {
    private static SSLSocketFactory platformFactory;

    private UpdateFlow() {
    }

    static Gateway httpsGateway() throws Exception {
        Gateway gw = new Gateway(0, 0, true).start();
        if (platformFactory == null) platformFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(gw.clientSslContext().getSocketFactory());
        System.setProperty("javax.net.ssl.trustStore", gw.trustStore().getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "gateway");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        AccessLayerHostNew.getInstance().setDefHost(gw.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // an SD card
        bindable(app, FileDownloadService.SharedMainProcessService.class);
        bindable(app, FileDownloadService.SeparateProcessService.class);
        String authority = app.getPackageName() + ".fileprovider";
        if (app.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA) == null) {
            // stands in for the manifest's <provider> until it is declared (see tools/manifest-feature.txt)
            ProviderInfo p = new ProviderInfo();
            p.authority = authority;
            p.name = "android.support.v4.content.FileProvider";
            p.packageName = app.getPackageName();
            p.grantUriPermissions = true;
            p.metaData = new Bundle();
            p.metaData.putInt("android.support.FILE_PROVIDER_PATHS", com.syrelio.whsj.R.xml.update_file_paths);
            shadowOf(app.getPackageManager()).addOrUpdateProvider(p);
        }
        return gw;
    }

    static void close(Gateway gw) {
        gw.close();
        HttpsURLConnection.setDefaultSSLSocketFactory(platformFactory);
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    private static void bindable(Application app, Class<? extends Service> type) {
        Service s = Robolectric.buildService(type).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), s.onBind(new Intent(app, type)));
    }

    /** A small file standing for the new APK. */
    static byte[] apk(String tag) {
        byte[] b = new byte[64 * 1024];
        byte[] t = tag.getBytes();
        for (int i = 0; i < b.length; i++) b[i] = (byte) (t[i % t.length] + i / 251);
        return b;
    }
}
