/*
 * Empty subclass of the support FileProvider, adding no behaviour.
 */
package com.pellatia.library.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {}
