/*
 * Empty interface; the base activity and fragments here implement it.
 */
package com.pellatia.library.base;

public interface BaseMvpView {

}
