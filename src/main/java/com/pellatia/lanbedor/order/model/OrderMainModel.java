package com.pellatia.lanbedor.order.model;

/**
 * Empty model class with no members and no base type.
 */
public class OrderMainModel{
}
