// Stand-in for the Unity engine's activity, which can't be had here: one plain view stands for the game's surface.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameSurface = new View(this);
        gameSurface.setBackgroundColor(Color.BLACK);
        setContentView(gameSurface);
    }
}
