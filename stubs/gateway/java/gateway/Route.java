/* Stand-in for the driver gateway (the real server can't be had): one served path. */
package gateway;

/** Answers one path, for HTTP POSTs and for MQTT actions alike. */
@FunctionalInterface
public interface Route {
    Picket handle(Call call) throws Exception;
}
