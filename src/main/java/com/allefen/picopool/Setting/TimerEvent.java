package com.allefen.picopool.Setting;

/**
 * Callback of the Setting countdowns: onTick gets the remaining time as text, once a second.
 */
public interface TimerEvent {
    void onTick(String text);

    void onFinish();
}
