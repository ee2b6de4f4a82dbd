package com.demo.update_apk_library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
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
 * the app's SSLFactory), FileDownloader's services bindable.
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
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // an SD card
        bindable(app, FileDownloadService.SharedMainProcessService.class);
        bindable(app, FileDownloadService.SeparateProcessService.class);
        // One process plays both ends of the downloader's IPC here: a new service takes over the
        // shared message flow, so hand it back to the app's end, where it points across processes.
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
                .setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
        return gw;
    }

    /** Static state a new process starts with (Robolectric's clock restarts per test, the statics don't). */
    private static void freshProcess() throws Exception {
        java.lang.reflect.Field click = com.demo.update_apk_library.uitls.Utils.class.getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.setLong(null, 0L);
    }

    static void close(Gateway gw) {
        // the downloader's service lives with the process; a test's process ends here
        com.liulishuo.filedownloader.FileDownloader.getImpl().pauseAll();
        com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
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
