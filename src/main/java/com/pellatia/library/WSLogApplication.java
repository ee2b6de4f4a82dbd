/*
 * Sets up app-wide logging: logback is configured in code to write every event both to Logcat and
 * to a rolling file under a per-user directory, and a Timber tree is planted so Timber calls reach
 * that logback setup. One shared instance is reached through getInstance. Its chained setters
 * store the path, user id, retention days and file size, and configureLogbackDirectly reads them
 * only when init runs. So the setters must be called before init; later changes do not touch
 * appenders already started.
 */
package com.pellatia.library;

import android.content.Context;
import android.util.Log;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeAndTimeBasedRollingPolicy;
import ch.qos.logback.core.util.FileSize;

import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

public class WSLogApplication {

    /**
     * Static, so every instance shares it; init assigns it only after logback is already
     * configured.
     */
    private static Context mContext;

    private String mUserID;

    private String mPath;

    public static final String SAVE_TAG = "save";

    /**
     * Days of archived log files to keep; it is passed to setMaxHistory, so the default of 3 keeps
     * three rolling periods.
     */
    private int mCaCheDay = 3;

    private int mCacheMemory = 10;

    /**
     * The holder class is initialized by the JVM on first access, so the single instance is
     * created lazily and only once.
     */
    public static WSLogApplication getInstance() {
        return WSLogApplicationHolder.holder;
    }

    /**
     * Logging is configured before the context is stored and the tree is planted, so it uses
     * whatever path, user id and limits were set before this call.
     */
    public void init(Context context) {
        configureLogbackDirectly();
        mContext = context;
        // After this, each Timber call is also passed to FileLoggingTree and therefore to the
        // logback root appenders.
        Timber.plant(new FileLoggingTree());
    }

    public WSLogApplication setUserID(String userID) {
        this.mUserID = userID;
        return this;
    }

    public WSLogApplication setPath(String path) {
        this.mPath = path;
        return this;
    }

    /**
     * Does the same as setCaCheDay; either one must be called before init to take effect.
     */
    public WSLogApplication seCacheDay(int mCacheDay) {
        this.mCaCheDay = mCacheDay;
        return this;
    }

    /**
     * Dynamic configuration of parameters
     * <p>
     * 动态配置参数
     */
    private void configureLogbackDirectly() {
        // reset the default context (which may already been initialized)
        // since we want to reconfigure it
        LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();

        loggerContext.stop();

        // setup LogcatAppender
        PatternLayoutEncoder encoder2 = new PatternLayoutEncoder();
        encoder2.setContext(loggerContext);
        encoder2.setCharset(Charset.forName("UTF-8"));
        // default log style
        encoder2.setPattern("%d{yyyy-MM-dd HH:mm:ss} [%p] [%thread][%file:%M:%line] - %msg%n");
        encoder2.start();

        LogcatAppender logcatAppender = new LogcatAppender();
        logcatAppender.setContext(loggerContext);
        logcatAppender.setEncoder(encoder2);
        logcatAppender.start();

        // log directory of the current user
        final String LOG_DIR = mPath + "/" + mUserID;

        // setup FileAppender
        RollingFileAppender<ILoggingEvent> rollingFileAppender = new RollingFileAppender<>();
        rollingFileAppender.setAppend(true);
        rollingFileAppender.setContext(loggerContext);
        // Active file, for example mPath "/logs" with mUserID "u1" gives "/logs/u1/text.log";
        // archives are written next to it.
        rollingFileAppender.setFile(LOG_DIR + "/text.log");
        // The long literals make the product long-valued, so large megabyte counts do not overflow
        // int arithmetic.
        FileSize maxFileSize = new FileSize(mCacheMemory * 1024L * 1024L);

        SizeAndTimeBasedRollingPolicy<ILoggingEvent> policy = new SizeAndTimeBasedRollingPolicy<>();
        // The policy is linked and started before the appender starts at 145, because the appender
        // depends on it as its triggering policy.
        policy.setParent(rollingFileAppender);
        policy.setMaxFileSize(maxFileSize);
        // keep mCaCheDay days of history
        policy.setMaxHistory(mCaCheDay);
        // remove expired archives on start
        policy.setCleanHistoryOnStart(true);
        // %d names the daily period and %i counts the files within that day once maxFileSize is
        // reached, so files roll both by day and by size.
        policy.setFileNamePattern(LOG_DIR + "/text.%d.%i.log");
        policy.setContext(loggerContext);
        policy.start();

        // add our new FileAppender
        rollingFileAppender.setTriggeringPolicy(policy);
        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(loggerContext);
        encoder.setCharset(Charset.forName("UTF-8"));
        encoder.setPattern("%d{yyyy-MM-dd HH:mm:ss} [%p] [%thread][%file:%M:%line] - %msg%n");
        encoder.start();

        rollingFileAppender.setEncoder(encoder);
        rollingFileAppender.start();

        // add the newly created appenders to the root logger;
        // qualify Logger to disambiguate from org.slf4j.Logger
        Logger root = (Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        // TRACE lets the root pass every level; filtering happens earlier, in FileLoggingTree.
        root.setLevel(Level.TRACE);
        root.addAppender(logcatAppender);
        root.addAppender(rollingFileAppender);
    }

    private static class WSLogApplicationHolder {
        private static WSLogApplication holder = new WSLogApplication();
    }

    /**
     * Bridges Timber to slf4j by sending the tag-prefixed message to one logger at the matching
     * level.
     */
    private static class FileLoggingTree extends Timber.Tree {
        /**
         * All Timber output goes through this single logger, which inherits the root appenders
         * added in configureLogbackDirectly.
         */
        static org.slf4j.Logger mLogger = LoggerFactory.getLogger(FileLoggingTree.class);

        @Override
        protected void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable t) {

            // VERBOSE is dropped here, and ASSERT or any other priority falls to the default
            // branch and is dropped too, so only DEBUG through ERROR are written.
            if (priority != Log.VERBOSE) {
                // For example, tag "Net" and message "ok" become "Net: ok"; a null tag is
                // concatenated as the text "null".
                message = tag + ": " + message;

                switch (priority) {
                    case Log.DEBUG:
                        mLogger.debug(message);
                        break;
                    case Log.INFO:
                        mLogger.info(message);
                        break;
                    case Log.WARN:
                        mLogger.warn(message);
                        break;
                    case Log.ERROR:
                        mLogger.error(message);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public WSLogApplication setCaCheDay(int day) {
        this.mCaCheDay = day;
        return this;
    }

    /**
     * Value in megabytes, read once by init when the file size limit is built.
     */
    public WSLogApplication setCacheMemory(int size) {
        this.mCacheMemory = size;
        return this;
    }
}
