/*
 * Runs GameActivity under Robolectric as its host: start, play every job, then the remaining
 * lifecycle events. Input comes from system properties (see README).
 */
package com.valbetro.example;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void run() {
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        game.get().play();
        game.get().onActivityResult(1, Activity.RESULT_OK, null);
        game.newIntent(new Intent("example"));
        game.get().onRequestPermissionsResult(2, new String[]{"android.permission.CAMERA"}, new int[]{0});
        game.pause().stop().restart().destroy();
    }
}
