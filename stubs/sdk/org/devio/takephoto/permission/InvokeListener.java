/* Stand-in for TakePhoto 4.1.0 (not served on Maven Central): the permission-callback type the app implements. */
package org.devio.takephoto.permission;

public interface InvokeListener {
}
