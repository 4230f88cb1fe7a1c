/* Stand-in for the YaYaWan channel SDK, which can't be had here: exit outcome. */
package com.yayawan.callback;

public interface YYWExitCallback {
    void onExit();
}
