/*
 * Builds a WebView for an activity and keeps its container resized around the soft keyboard.
 * generateWebView first attaches AndroidBug5497Workaround to the container. That helper watches
 * layout passes and shrinks or restores the container's height as the visible window frame
 * changes. It then creates the WebView, enables JavaScript, DOM storage and file access, and sends
 * downloads to an external viewer. Finally it installs either the caller's WebViewClient or a
 * default one. The default client reports page titles through WebViewListener, finishes the
 * activity for URLs with a true _close query parameter, and otherwise lets the listener decide on
 * navigation.
 */
package com.calvotro.clover_common;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.calvotro.ihour.ActivityLifecycleObserver;
import com.calvotro.ihour.R;
import com.calvotro.ihour.ThemeBaseActivity;

@Deprecated()
public class WebViewHelper {

    /**
     * Resizes a container view when the visible window frame changes by more than a quarter of the
     * container's first measured height, treating such jumps as the soft keyboard showing or
     * hiding.
     */
    public static class AndroidBug5497Workaround {

        private View mParentView;
        /**
         * Container height from the first layout pass that measured nonzero; it is both the height
         * restored on hide and the base of the quarter threshold.
         */
        private int usableHeightInit;
        /**
         * Visible frame height from the previous pass; zero means there is no baseline yet, so the
         * first pass only records it.
         */
        private int rootViewVisibleHeightPrevious;
        /**
         * The same LayoutParams object the view holds, so setting its height and then requesting
         * layout resizes the view.
         */
        private ViewGroup.LayoutParams parentLayoutParams;
        private ViewTreeObserver.OnGlobalLayoutListener mListener;

        private AndroidBug5497Workaround(ThemeBaseActivity activity, int containerId) {
            mParentView = activity.findViewById(containerId);
            // With no view for containerId nothing is registered and the instance stays inert.
            if(mParentView == null)
                return;

            mListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Read inside the callback because the view is not measured at construction; a
                    // zero measurement is retried on the next pass.
                    if(usableHeightInit == 0) {
                        usableHeightInit = mParentView.getMeasuredHeight();
                    }
                    AndroidBug5497Workaround.this.possiblyResizeChildOfContent();
                }
            };

            parentLayoutParams = mParentView.getLayoutParams();
            // Registration is deferred to a later run of the view's message queue instead of
            // happening during construction.
            mParentView.post(new Runnable() {
                @Override
                public void run() {
                    mParentView.getViewTreeObserver()
                               .addOnGlobalLayoutListener(mListener);
                }
            });
            // Removing the listener on destroy stops resize callbacks from running against a
            // destroyed activity's views.
            activity.getLifecycle().addObserver(new ActivityLifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                public void onDestroy() {
                    if(mParentView != null && mListener != null)
                        mParentView.getViewTreeObserver()
                                   .removeOnGlobalLayoutListener(mListener);
                    mListener = null;
                }
            });
        }

        /**
         * The instance is not kept by the caller; it stays reachable through the layout listener
         * and lifecycle observer it registered.
         */
        public static void assistActivity(ThemeBaseActivity activity, int containerId) {
            new AndroidBug5497Workaround(activity, containerId);
        }

        private int computeUsableHeight() {
            Rect r = new Rect();
            // The window's visible frame, which shrinks when the soft keyboard covers part of the
            // window.
            mParentView.getWindowVisibleDisplayFrame(r);
            return r.height();
        }

        private void possiblyResizeChildOfContent() {
            int usableHeightNow = computeUsableHeight();
            if(rootViewVisibleHeightPrevious == 0) {
                rootViewVisibleHeightPrevious = usableHeightNow;
                return;
            }
            if(rootViewVisibleHeightPrevious == usableHeightNow)
                return;

            // Example with usableHeightInit 2000, so threshold 500: previous 2200 and now 1400
            // gives disparity 800 and height 1200. Going from 1400 back to 2200 gives -800 and
            // restores 2000. A change of 300 sets no height but still moves the baseline.
            int disparity = rootViewVisibleHeightPrevious - usableHeightNow;
            int threshold = usableHeightInit / 4;
            if(disparity > threshold) {
                // keyboard probably just became visible
                // shrink up to the keyboard's height
                parentLayoutParams.height = usableHeightInit - disparity;
            }
            if(disparity < -threshold) {
                // keyboard probably just became hidden
                // reset to the initial height
                parentLayoutParams.height = usableHeightInit;
            }
            // Layout is requested on every change, even when neither branch altered the height.
            mParentView.requestLayout();
            rootViewVisibleHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Hooks that the default WebViewClient calls for navigation decisions and title updates; they
     * are used only when generateWebView receives no client of its own.
     */
    public interface WebViewListener {
        /**
         * 返回 true 代表由 Listener 拦截处理，false 代表交由 WebView 默认逻辑
         */
        boolean shouldOverrideUrlLoading(WebView view, String url);

        /**
         * Receives the page title after a load or an error, and a placeholder title when a page
         * starts; the default client ignores the returned boolean.
         */
        boolean setTitle(String title);
    }

    /**
     * Returns null when activity is null; otherwise the WebView is created but not added to any
     * parent, which is left to the caller.
     */
    public static WebView generateWebView(ThemeBaseActivity activity, int containerId, WebViewClient webViewClient, WebViewListener webViewListener) {
        if(activity == null)
            return null;
        // Each call attaches a new resize helper to the container view.
        AndroidBug5497Workaround.assistActivity(activity, containerId);

        WebView webView;
        // If construction with the activity throws, a context derived from a default Configuration
        // is used for one more attempt; an exception there propagates.
        try {
            webView = new WebView(activity);
        } catch(Exception e) {
            // retry with a context built from a fresh configuration
            webView = new WebView(activity.createConfigurationContext(new Configuration()));
        }
        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        // An https page may not load http subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Downloads open the URL in whatever app handles a browsable VIEW intent; with no such app
        // the download is silently dropped.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                try {
                    activity.startActivity(intent);
                } catch(ActivityNotFoundException e) {
                    // no app can handle this download
                }
            }
        });
        // A caller-supplied client replaces all of the default behaviour below, including the
        // title updates and _close handling.
        if(webViewClient != null){
            webView.setWebViewClient(webViewClient);
        } else {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if(webViewListener != null)
                        webViewListener.setTitle(view.getTitle());
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // A placeholder title shows while loading; onPageFinished replaces it with the
                    // real page title.
                    if(webViewListener != null)
                        webViewListener.setTitle(activity.getString(R.string.title_webview));
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if(webViewListener != null)
                        webViewListener.setTitle(view.getTitle());
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    if(webViewListener != null)
                        webViewListener.setTitle(view.getTitle());
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Example: a URL with _close=true or _close=1 finishes the activity and
                    // consumes the navigation, while _close=false, _close=0 or no parameter falls
                    // through. Opaque URIs such as mailto: throw UnsupportedOperationException
                    // here and count as no close.
                    if(url != null) {
                        Uri uri = Uri.parse(url);
                        boolean hasClose;
                        try {
                            hasClose = uri.getBooleanQueryParameter("_close", false);
                        } catch(UnsupportedOperationException e) {
                            hasClose = false;
                        }
                        if(hasClose) {
                            activity.finish();
                            return true;
                        }
                        // The listener's answer is final; super is reached only when there is no
                        // listener or the URL is null.
                        if(webViewListener != null)
                            return webViewListener.shouldOverrideUrlLoading(view, url);
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }

                // Lollipop and later call this overload; it follows the string version, passing
                // the request URL on as a string.
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    Uri uri = request.getUrl();
                    if(uri != null) {
                        boolean hasClose;
                        try {
                            hasClose = uri.getBooleanQueryParameter("_close", false);
                        } catch(UnsupportedOperationException e) {
                            hasClose = false;
                        }
                        if(hasClose) {
                            activity.finish();
                            return true;
                        }
                        if(webViewListener != null) {
                            String url = uri.toString();
                            return webViewListener.shouldOverrideUrlLoading(view, url);
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, request);
                }
            });
        }
        return webView;
    }
}
