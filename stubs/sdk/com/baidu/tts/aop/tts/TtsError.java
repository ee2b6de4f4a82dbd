/* Stand-in for Baidu TTS SDK (not served on Maven Central): engine error type (only passed around). */
package com.baidu.tts.aop.tts;

public class TtsError {
}
