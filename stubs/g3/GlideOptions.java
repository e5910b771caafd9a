package g3;

import com.bumptech.glide.request.RequestOptions;

/** Bridge for the app's generated Glide options under their shrunk name: d crops to the view. */
public final class GlideOptions {
    public static RequestOptions d() {
        return RequestOptions.centerCropTransform();
    }
}
