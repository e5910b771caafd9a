package h7;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import u8.GlideRequestBuilder;

/**
 * Bridge for the app's generated Glide entry point and request manager under their shrunk names:
 * J and K start requests for a context or a view, t loads a URL.
 */
public final class GlideWrapper {
    private final RequestManager manager;
    private final Context context;

    private GlideWrapper(RequestManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    public static GlideWrapper J(Context context) {
        return new GlideWrapper(Glide.with(context), context);
    }

    public static GlideWrapper K(View view) {
        return new GlideWrapper(Glide.with(view), view.getContext());
    }

    public GlideRequestBuilder<Drawable> t(String url) {
        return (GlideRequestBuilder<Drawable>) new GlideRequestBuilder<>(manager, Drawable.class, context).load(url);
    }
}
