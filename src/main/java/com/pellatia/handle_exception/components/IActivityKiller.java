/*
 * Contract for finishing an activity at launch, pause, resume or stop, each step driven by the
 * Message passed in.
 */
package com.pellatia.handle_exception.components;

import android.os.Message;

public interface IActivityKiller {

    void finishLaunchActivity(Message message);

    void finishPauseActivity(Message message);

    void finishResumeActivity(Message message);

    void finishStopActivity(Message message);
}
