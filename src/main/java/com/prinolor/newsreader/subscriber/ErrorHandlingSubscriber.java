/*
 * Base class for subscribers that take their three fallback error messages from string resources
 * and, for some API error codes, post a bus event before passing the exception to the subclass.
 */
package com.prinolor.newsreader.subscriber;

import android.content.Context;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.network.base.BaseSubscriber;
import com.prinolor.newsreader.data.exception.ApiException;

public abstract class ErrorHandlingSubscriber<T> extends BaseSubscriber<T> {

    private Context context;

    protected ErrorHandlingSubscriber(Context context) {
        // The strings are read from resources here, so context must be non-null; they are passed
        // in the order no connection, parse failed, unknown.
        super(context.getString(R.string.exp_msg_no_connection),
                context.getString(R.string.exp_msg_parse_failed),
                context.getString(R.string.exp_msg_unknown));
        this.context = context;
    }
    protected ErrorHandlingSubscriber(String noNetwork, String parseError, String unknownError) {
        super(noNetwork, parseError, unknownError);
    }


    // Posts an app event for selected error codes before the subclass handles the error.
    @Override
    protected void onApiError(ApiException exception) {
        // Code 107 posts event 11, 104 posts 12 and 106 posts 17, each carrying the display
        // message; another code such as 105 posts nothing. onApiErrorReceived runs in every case,
        // after any post.
        if (exception.getCode() == 107) {
            EventBus.getInstance().post(new BusEvent(11, exception.getDisplayMessage()));
        } else if (exception.getCode() == 104) {
            EventBus.getInstance().post(new BusEvent(12, exception.getDisplayMessage()));
        } else if (exception.getCode() == 106) {
            EventBus.getInstance().post(new BusEvent(17, exception.getDisplayMessage()));
        }
        onApiErrorReceived(exception);
    }

    protected abstract void onApiErrorReceived(ApiException exception);
}
