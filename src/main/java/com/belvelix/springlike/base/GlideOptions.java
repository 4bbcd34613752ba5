package com.belvelix.springlike.base;

import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions type that GlideRequests stores.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
