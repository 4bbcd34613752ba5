/*
 * Typed request builder that passes Glide, the request manager, the result class and the context
 * straight to RequestBuilder; its constructor is package-private, so only code in this package
 * creates instances.
 */
package com.belvelix.springlike.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * RequestBuilder type that GlideRequests hands out.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
