/* Stand-in for the MQTT broker (the real one can't be had): keeps Moquette's trace logging off. */
package gateway;

import java.lang.reflect.Proxy;

/**
 * Moquette 0.17 logs each PUBLISH it sends at TRACE through DebugUtils.payload2Str, which leaves
 * the payload's reader index wrong, so the subscriber gets only the payload's tail. Where the app
 * shares the JVM (Robolectric) its WSLogApplication sets logback's root logger to TRACE, so the
 * io.moquette loggers are held at INFO: set now, and again whenever logback is reset. Found by
 * reflection; without logback (the gateway run on its own) there is nothing to do.
 */
final class LogGuard {
    private static Object listener;

    private LogGuard() {
    }

    static synchronized void apply() {
        try {
            Object context = org.slf4j.LoggerFactory.getILoggerFactory();
            if (!"ch.qos.logback.classic.LoggerContext".equals(context.getClass().getName())) return;
            ClassLoader cl = context.getClass().getClassLoader();
            holdInfo(context);
            Class<?> type = Class.forName("ch.qos.logback.classic.spi.LoggerContextListener", true, cl);
            if (listener == null || listener.getClass().getClassLoader() != cl) {
                listener = Proxy.newProxyInstance(cl, new Class<?>[]{type}, (proxy, m, args) -> {
                    switch (m.getName()) {
                        case "isResetResistant":
                            return true;
                        case "onReset":
                        case "onStart":
                            holdInfo(args[0]);
                            return null;
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "toString":
                            return "gateway.LogGuard";
                        default:
                            return null;
                    }
                });
            }
            java.util.List<?> now = (java.util.List<?>) context.getClass().getMethod("getCopyOfListenerList").invoke(context);
            if (!now.contains(listener)) context.getClass().getMethod("addListener", type).invoke(context, listener);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            // no usable logback: Moquette's trace logging is off by default
        }
    }

    private static void holdInfo(Object context) throws ReflectiveOperationException {
        Class<?> level = Class.forName("ch.qos.logback.classic.Level", true, context.getClass().getClassLoader());
        Object logger = context.getClass().getMethod("getLogger", String.class).invoke(context, "io.moquette");
        logger.getClass().getMethod("setLevel", level).invoke(logger, level.getField("INFO").get(null));
    }
}
