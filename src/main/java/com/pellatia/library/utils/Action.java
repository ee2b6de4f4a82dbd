package com.pellatia.library.utils;

/**
 * 描述: 不同参数个数的无返回值回调定义
 */
public class Action {

    /**
     * Public so callers can create the enclosing instance that the inner, non-static classes need,
     * for example new Action().new One<String>() { ... }.
     */
    public Action() {
    }

    /**
     * 定义一个没有参数的 无返回值 方法
     */
    public abstract class Void {
        public abstract void invoke();
    }

    /**
     * 定义一个一个参数的 无返回值 方法
     */
    public abstract class One<T> {
        public abstract void invoke(T arg1);
    }

    /**
     * 定义一个 两个参数的 无返回值 方法
     */
    public abstract class Two<T1, T2> {
        public abstract void invoke(T1 arg1, T2 arg2);
    }

    /**
     * 定义一个 三个参数的 无返回值 方法
     */
    public abstract class Three<T1, T2, T3> {
        public abstract void invoke(T1 arg1, T2 arg2, T3 arg3);
    }

    /**
     * 定义一个 四个参数的 无返回值 方法
     */
    public abstract class Four<T1, T2, T3, T4> {
        public abstract void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4);
    }

    /**
     * 定义一个 五个参数的 无返回值 方法
     */
    public abstract class Five<T1, T2, T3, T4, T5> {
        public abstract void invoke(T1 arg1, T2 arg2, T3 arg3, T4 arg4, T5 arg5);
    }

}
