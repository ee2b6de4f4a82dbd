package com.demo.update_apk_library;

import gateway.Gateway;

/** Test helper for the update library: a fresh process's state, closing, and a stand-in APK. */
final class UpdateFlow {
    private UpdateFlow() {
    }

    /** Static state a new process starts with (Robolectric's clock restarts per test, the statics don't). */
    static void freshProcess() throws Exception {
        java.lang.reflect.Field click = com.demo.update_apk_library.uitls.Utils.class.getDeclaredField("lastClickTime");
        click.setAccessible(true);
        click.setLong(null, 0L);
    }

    static void close(Gateway gw) {
        // the downloader's service lives with the process; a test's process ends here
        com.liulishuo.filedownloader.FileDownloader.getImpl().pauseAll();
        com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
        gw.close();
    }

    /** A small file standing for the new APK. */
    static byte[] apk(String tag) {
        byte[] b = new byte[64 * 1024];
        byte[] t = tag.getBytes();
        for (int i = 0; i < b.length; i++) b[i] = (byte) (t[i % t.length] + i / 251);
        return b;
    }
}
