/*
 * Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer), written from the
 * app's calls. No local caching proxy is run: getProxyUrl hands back the URL it is given, so the
 * player streams straight from the source.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /**
     * The URL to play this source through; here the source URL itself.
     */
    public String getProxyUrl(String url) {
        return url;
    }
}
