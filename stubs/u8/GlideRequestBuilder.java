package u8;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Bridge for the app's generated Glide request under its shrunk name: r sets the placeholder, K
 * applies options, E loads into a view.
 */
public final class GlideRequestBuilder<T> extends RequestBuilder<T> {
    public GlideRequestBuilder(RequestManager manager, Class<T> resourceClass, Context context) {
        super(Glide.get(context), manager, resourceClass, context);
    }

    public GlideRequestBuilder<T> r(Drawable placeholder) {
        return (GlideRequestBuilder<T>) placeholder(placeholder);
    }

    public GlideRequestBuilder<T> K(BaseRequestOptions<?> options) {
        return (GlideRequestBuilder<T>) apply(options);
    }

    public void E(ImageView view) {
        into(view);
    }
}
