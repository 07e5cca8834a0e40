// Working replacement for the Kurwa splash player, which can't be had here: it shows the images of an asset folder one after another.
package com.kurwa.splash;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class KurwaSplash {
    /** How long each image stays on screen. */
    public static final long IMAGE_MILLIS = 2000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean log;
    private String directory = "";
    private KurwaSplashFinishListener listener;
    private ImageView view;

    public KurwaSplash(Activity activity) {
        this.activity = activity;
    }

    public void SwitchLog(boolean on) {
        log = on;
    }

    public void SetCustomSplashDirectory(String directory) {
        this.directory = directory;
    }

    public void Init(KurwaSplashFinishListener listener) {
        this.listener = listener;
    }

    public void Play() {
        String[] images;
        try {
            images = activity.getAssets().list(directory);
        } catch (IOException e) {
            images = new String[0];
        }
        Arrays.sort(images);
        show(images, 0);
    }

    private void show(String[] images, int index) {
        if (index >= images.length) {
            log("finished " + directory);
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }
        try (InputStream in = activity.getAssets().open(directory + "/" + images[index])) {
            if (view == null) {
                view = new ImageView(activity);
                view.setBackgroundColor(Color.WHITE);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
            }
            view.setImageBitmap(BitmapFactory.decodeStream(in));
            log("showing " + images[index]);
        } catch (IOException e) {
            log(e.toString());
        }
        handler.postDelayed(() -> show(images, index + 1), IMAGE_MILLIS);
    }

    public void Stop() {
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    private void log(String line) {
        if (log) {
            Log.i("KurwaSplash", line);
        }
    }
}
