/*
 * Holds a single lazily created shared instance, built under a class lock on the first getInstance
 * call; the class has no other state or behavior.
 */
package com.pellatia.lanbedor.order.manager;

public class OrderDriverManager {
    private static OrderDriverManager instance=null;

    public static OrderDriverManager getInstance() {
        if (instance == null) {
            synchronized (OrderDriverManager.class) {
                if(instance ==null){
                    instance = new OrderDriverManager();
                }
            }
        }
        return instance;
    }

    private OrderDriverManager(){

    }

}
