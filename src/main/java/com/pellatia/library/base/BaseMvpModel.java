/*
 * Abstract model base with no state and a no-argument constructor.
 */
package com.pellatia.library.base;

public abstract class BaseMvpModel {

    public BaseMvpModel(){
    }


}
