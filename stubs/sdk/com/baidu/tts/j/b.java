/* Stand-in for Baidu TTS SDK (not served on Maven Central): lifecycle interface that the app's own
 * com.baidu.tts.h.b.b implements. */
package com.baidu.tts.j;

import com.baidu.tts.aop.tts.TtsError;

public interface b {
    TtsError b();

    void c();

    void d();

    void e();

    void f();
}
