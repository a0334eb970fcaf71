package com.calvotro.ihour;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/**
 * Type, length, source and close all go straight to delegate, so closing this closes the wrapped
 * body. serverTime holds the response's Cl-Time header, the key id GsonConverterFactory decodes
 * with; it plays no part in contentType.
 */
public final class DelegatingResponseBody extends ResponseBody {

    public final ResponseBody delegate;

    public String serverTime;

    public DelegatingResponseBody(ResponseBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public final MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public final long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public final BufferedSource source() {
        return delegate.source();
    }

    @Override
    public final void close() {
        delegate.close();
    }
}
