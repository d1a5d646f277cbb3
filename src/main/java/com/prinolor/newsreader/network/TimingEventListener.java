/*
 * OkHttp event listener that prints each phase of a call to standard output, with the seconds
 * elapsed since callStart. Every override passes only its event name to logEvent; connectStart and
 * connectFailed also print the remote address. The single lastTimestamp field is shared by every
 * call that uses the same listener instance, so calls that overlap reset each other's starting
 * point.
 */
package com.prinolor.newsreader.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import javax.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TimingEventListener extends EventListener {

    /**
     * Holds the nanoTime of the latest callStart; it is zero until then, so events before any
     * callStart print the raw nanoTime value as elapsed time.
     */
    private long lastTimestamp;

    private void logEvent(String name) {
        long nowTimestamp = System.nanoTime();
        // Only callStart resets the starting point, so it prints 0.000 and later events show the
        // time since it.
        if (name.equals("callStart")) {
            lastTimestamp = nowTimestamp;
        }

        long elapsedNanos = nowTimestamp - lastTimestamp;
        // Nanoseconds divided by 1e9 give seconds with three decimals, e.g. 1,234,567,890 ns
        // prints "1.235 dnsEnd".
        System.out.printf ("%.3f %s%n", elapsedNanos/1000000000d, name);
    }

    @Override
    public void callEnd(Call call){
        logEvent("callEnd");
    }

    @Override
    public void callStart(Call call){
        logEvent("callStart");
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol){
        logEvent("connectEnd");
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, @Nullable Protocol protocol, IOException ioe){
        logEvent("connectFailed");
        // The format ends without %n and puts the address and the error text side by side, so the
        // next event's output starts on the same line; the connectStart line does the same.
        System.out.printf ("connectFailed addr = %s%s"
                , inetSocketAddress.getAddress (), ioe.getLocalizedMessage());
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy){
        logEvent("connectStart");
        System.out.printf ("connectStart addr = %s"
                , inetSocketAddress.getAddress ());
    }

    @Override
    public void connectionAcquired(Call call, Connection connection){
        logEvent("connectionAcquired");
    }

    @Override
    public void connectionReleased(Call call, Connection connection){
        logEvent("connectionReleased");
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList){
        logEvent("dnsEnd");
    }

    @Override
    public void dnsStart(Call call, String domainName){
        logEvent("dnsStart");
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount){
        logEvent("requestBodyEnd");
    }

    @Override
    public void requestBodyStart(Call call){
        logEvent("requestBodyStart");
    }

    @Override
    public void requestHeadersEnd(Call call, Request request){
        logEvent("requestHeadersEnd");
    }

    @Override
    public void requestHeadersStart(Call call){
        logEvent("requestHeadersStart");
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount){
        logEvent("responseBodyEnd");
    }

    @Override
    public void responseBodyStart(Call call){
        logEvent("responseBodyStart");
    }

    @Override
    public void responseHeadersEnd(Call call, Response response){
        logEvent("responseHeadersEnd");
    }

    @Override
    public void responseHeadersStart(Call call){
        logEvent("responseHeadersStart");
    }

    @Override
    public void secureConnectEnd(Call call, @Nullable Handshake handshake){
        logEvent("secureConnectEnd");
    }

    @Override
    public void secureConnectStart(Call call){
        logEvent("secureConnectStart");
    }
}
