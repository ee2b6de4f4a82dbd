/*
 * Starts the driver file logger with the settings the home screen uses, for user 4711. It logs
 * once through Timber and once through WSLog, then reads the rolling file straight away. The file
 * must hold the info line in Timber's "tag: message" form and the WSLog line in "tag-->message"
 * form, and must not hold the verbose line.
 */
package com.pellatia.library;

import static org.junit.Assert.assertTrue;

import com.pellatia.library.utils.Constant;
import com.pellatia.library.utils.WSLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class FileLoggingTest {

    @Test
    public void logsGoToTheRollingFileOfTheDriver() throws Exception {
        // as OrderHomeActivity.initData starts it
        WSLogApplication.getInstance().seCacheDay(3).setCacheMemory(10).setUserID("4711")
                .setPath(Constant.DOWNLOAD_LOG_WS_DRIVER).init(RuntimeEnvironment.getApplication());
        Timber.tag("Order").i("start work");
        Timber.v("verbose is dropped");
        WSLog.d("Mqtt", "connected");

        // The file path is the configured directory, then the user id, then text.log.
        File log = new File(Constant.DOWNLOAD_LOG_WS_DRIVER + "/4711/text.log");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("Order: start work"));
        assertTrue(text, text.contains("Mqtt-->connected"));
        assertTrue(text, !text.contains("verbose is dropped"));
    }
}
