// Stand-in for LongZhu web-view SDK's floating menu, which can't be had here: it logs what it is asked to do.
package com.qiyao.webviewsdklib.floatmenu;

import android.app.Activity;
import android.util.Log;

public class FloatLogoMenu {
    private static final String TAG = "FloatLogoMenu";

    public static class Builder {
        public FloatLogoMenu setDefault(Activity activity) {
            Log.i(TAG, "setDefault");
            return new FloatLogoMenu();
        }
    }

    public void show() {
        Log.i(TAG, "show");
    }

    public void hide() {
        Log.i(TAG, "hide");
    }

    public void destoryFloat() {
        Log.i(TAG, "destoryFloat");
    }
}
