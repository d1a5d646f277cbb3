/*
 * Stand-in for the app's relocated copy of AndroidVideoCache's HttpProxyCacheServer
 * (lib.request.core.AppRequestManager): AndroidApplication creates one per process and hands it
 * out both as AppRequestManager and as com.danikula.videocache.HttpProxyCacheServer, so it is that
 * class under the app's name.
 */
package lib.request.core;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class AppRequestManager extends HttpProxyCacheServer {

    public AppRequestManager(Context context) {
        super(context);
    }
}
