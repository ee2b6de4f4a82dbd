/*
 * Empty model that holds only what BaseMvpModel provides and makes no requests of its own.
 */
package com.pellatia.lanbedor.feature.model;

import com.pellatia.library.base.BaseMvpModel;

public class CashierModel extends BaseMvpModel {
}
