/*
 * Holds one lazily created shared instance with a weak Context reference, a constructor-filled
 * table of string settings, and a cache of `a` objects keyed by weak context references.
 * a(Context) sets the context that g() and i() look up, and f() clears both the cache and the
 * context.
 */
package com.baidu.tts.h.b;

import android.content.Context;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.f.g;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

/**
 * 对应初始化时的Context资源
 */
public class b implements com.baidu.tts.j.b {

    private static volatile b a = null;

    private WeakReference<Context> c;

    private Hashtable<String, Object> d;

    private Hashtable<WeakReference<Context>, a> b = new Hashtable<>();

    private b() {
        d = new Hashtable<>();
        d.put(g.CTP.a(), "10");
        d.put(g.VERSION.a(), "2.6.1.109");
    }

    /**
     * Double-checked locking; the volatile field publishes the finished instance to threads that
     * skip the lock.
     */
    public static b a() {
        if (a == null) {
            synchronized (b.class) {
                if (a == null) {
                    a = new b();
                }
            }
        }
        return a;
    }

    @Override
    public TtsError b() {
        return null;
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void f() {
        if (b != null) {
            b.clear();
        }
        c = null;
    }

    /**
     * WeakReference does not override equals, so a cached entry is found only with the same
     * reference object, and each a(Context) call makes a new key. A null key returns null without
     * caching.
     */
    public a a(WeakReference<Context> key) {
        if (key == null) {
            return null;
        }
        a result = b.get(key);
        if (result == null) {
            result = new a(key);
            b.put(key, result);
        }
        return result;
    }

    public a g() {
        a contextInfo = a(this.c);
        return contextInfo;
    }

    /**
     * Throws NullPointerException unless a(Context) ran since the last f(); returns null once the
     * context is collected.
     */
    public Context h() {
        return c.get();
    }

    public void a(Context context) {
        this.c = new WeakReference<Context>(context);
    }

    /**
     * Returns null for a missing key, a null key or a non-String value; Hashtable throws on null
     * keys and the caught exception leaves null.
     */
    public String a(String key) {
        String result = null;
        try {
            result = (String) d.get(key);
        } catch (Exception e) {
        }
        return result;
    }

    public String i() {
        String id = null;
        try {
            a contextInfo = g();
            if (contextInfo != null) {
                id = contextInfo.a();
            }
        } catch (Exception e) {
        }
        return id;
    }

    public String j() {
        return a(g.VERSION.a());
    }

}
