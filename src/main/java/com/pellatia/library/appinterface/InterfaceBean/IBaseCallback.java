/*
 * Empty interface with no members; nothing here constrains implementers.
 */
package com.pellatia.library.appinterface.InterfaceBean;

public interface IBaseCallback {
}
