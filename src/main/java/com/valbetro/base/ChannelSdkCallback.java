/*
 * Results that the channel layer reports to the game; the game's activity implements it.
 */
package com.valbetro.base;

public interface ChannelSdkCallback {
    void onLoginChannelCallback(String result);

    void onLogOutCallback(String message);

    void onExiGameCallback(boolean exit, String message);

    void onGetOaidCallback(boolean found, String oaid);
}
