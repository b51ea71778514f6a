/*
 * Runs as the Application, so onCreate stores the instance in a static field and sets up Fresco
 * once per process. Other code reaches the shared Volley queue through
 * getInstance().addToRequestQueue. The queue is created on first use, and every request added gets
 * TAG as its tag.
 */
package com.velvarex.emirinfotech.evm.Singleton;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The application object: holds the one Volley queue of the app and starts Fresco before any
 * SimpleDraweeView is inflated.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    /**
     * Null until onCreate runs; getInstance returns this field and creates nothing.
     */
    private static AppController mInstance;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built from the application context, so the queue does not keep an activity alive.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
