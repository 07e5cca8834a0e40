// Stand-in for ShengShi's web page activity, which can't be had here: a plain activity that the web page call starts.
package com.sgame.loginsdk;

import android.app.Activity;
import android.content.Intent;

public class UcActivity extends Activity {
    public static void startWebActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UcActivity.class));
    }
}
