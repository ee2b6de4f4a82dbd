/* Stand-in for TakePhoto 4.1.0 (not served on Maven Central): only the callback type the app implements; no
   photo taking is offered here. */
package org.devio.takephoto.app;

public interface TakePhoto {

    interface TakeResultListener {
    }
}
