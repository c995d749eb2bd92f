/*
 * Lazily creates one shared HttpProxyCacheServer from the first context it receives and returns
 * that same instance on every later call.
 */
package com.rentaren.fjp;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;

public class HttpProxyFactory {
    private static HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context);
        }
        return proxy;
    }

}
