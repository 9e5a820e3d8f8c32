/*
 * Gathers several small callbacks in one class: an extractor factory, an error handler, a result
 * listener and an RPC handler, plus shared instances and factory constants.
 * createDataSourceFactory picks a data source factory by connectivity: TransferDataSourceFactory
 * when Connectivity reports a connection, DefaultDataSourceFactory otherwise. handleError forwards
 * a fixed PlaybackError to the ErrorSink it receives, and getValue returns a config value from
 * ServiceLocator as an Integer.
 */
package app.clicks;

import android.content.Context;
import android.net.Uri;

import app.config.ErrorHandler;
import app.config.ErrorPolicy;
import app.config.ErrorSink;
import app.config.Extractor;
import app.config.ExtractorsFactory;
import app.config.Fmp4Extractor;
import app.config.LoaderFactory;
import app.config.Mp4Extractor;
import app.config.PlaybackError;

import d8.DefaultDataSourceFactory;
import d8.TransferDataSourceFactory;

import f2.ResultListener;

import oa.ServiceLocator;

import t7.Connectivity;

import rpc.RpcHandler;

import v6.TransferListener;

import java.util.Map;

public final class MediaExtractorProvider implements ResultListener, ExtractorsFactory, ErrorHandler, RpcHandler {
    public static final LoaderFactory LOADER_FACTORY = new LoaderFactory(0);
    public static final MediaExtractorProvider INSTANCE = new MediaExtractorProvider();
    public static final MediaExtractorProvider SHARED_INSTANCE = new MediaExtractorProvider();
    public static final ErrorPolicy ERROR_POLICY = new ErrorPolicy(0);
    public static final MediaExtractorProvider DEFAULT_INSTANCE = new MediaExtractorProvider();

    public static TransferDataSourceFactory createDataSourceFactory(Context context, TransferListener transferListener, String userAgent) {
        if (Connectivity.isAvailable(context)) {
            return new TransferDataSourceFactory(context, transferListener, userAgent);
        }
        return new DefaultDataSourceFactory(context, transferListener, userAgent);
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        // The uri and response headers are ignored, so every request gets the same extractor set.
        return createDefaultExtractors();
    }

    public final Extractor[] createDefaultExtractors() {
        // Each call builds fresh extractor objects in a new array, so two callers never share
        // extractor instances.
        return new Extractor[]{new Mp4Extractor(), new Fmp4Extractor()};
    }

    @Override
    public final void handleError(Object obj) {
        ((ErrorSink) obj).onError(PlaybackError.create(11, null, null));
    }

    @Override
    public final Object getValue() {
        // The long config value is narrowed to int, keeping only its low 32 bits; for example
        // 4294967297 becomes 1.
        return Integer.valueOf((int) ServiceLocator.instance.getConfig().longValue());
    }
}
