package com.lxj.xpopup.core

import android.content.Context
import android.content.SharedPreferences
import android.os.ParcelFileDescriptor
import app.account.NetworkCallback
import com.google.android.gms.common.ConnectionResult
import com.mapbar.android.location.g0_2
import com.mapbar.android.location.g_2
import com.mapbar.android.location.LocationConfig
import connection.ConnectionReportCallback
import connection.RemoteServiceClient
import descriptor.DescriptorSource
import java.io.IOException
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.nio.channels.FileChannel
import java.util.LinkedHashSet
import java.util.Optional
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import okhttp3.ResponseBody
import okhttp3.Route
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import source.ChannelSource

/**
 * The single field content plays a different role per method, and each method casts it to the
 * type it needs. Calling a method on an instance built for another role throws ClassCastException.
 */
class ValueHolder : ChannelSource, DescriptorSource, CallAdapter<Any?, Any>, Converter<ResponseBody, Any>, ConnectionReportCallback {
    fun f(response: g0_2, status: Int) {
        val locationFlag = LocationConfig.logLevel
        val state = this.content as g_2
        if (state.t && state.u) {
            state.t = false
        }
        if (status != 200) {
            val responseValue = response.j
            val current = this.content as g_2
            if (responseValue > current.n) {
                current.j = null
                current.k = null
                current.r_2.sendEmptyMessage(5)
            }
        }
    }

    @JvmField
    var content: Any? = null

    constructor()

    constructor(type: Int) {
        // Type 5 gives a concurrent map and 6 an insertion-ordered set. Any other value leaves
        // content null.
        when (type) {
            5 -> {
                content = ConcurrentHashMap<Any, Any>()
            }
            6 -> {
                content = LinkedHashSet<Any>()
            }
        }
    }

    constructor(any: Any?) {
        content = any
    }

    @Throws(IOException::class)
    override fun getChannel(): FileChannel {
        // A stat size of -1 means the descriptor is not a regular file. It is closed before
        // throwing so it does not stay open.
        if ((content as ParcelFileDescriptor).getStatSize() == -1L) {
            (content as ParcelFileDescriptor).close()
            throw java.lang.IllegalArgumentException("Not a file: " + content as ParcelFileDescriptor?)
        }
        // Closing the returned channel's stream also closes the descriptor.
        return ParcelFileDescriptor.AutoCloseInputStream(content as ParcelFileDescriptor).getChannel()
    }

    override fun responseType(): Type {
        return content as Type
    }

    override fun adapt(call: Call<Any?>): Any {
        // Returns the future at once; the callback completes it later.
        val future = CompletableFuture<Any?>()
        call.enqueue(NetworkCallback(24, this, future) as retrofit2.Callback<Any?>)
        return future
    }

    override fun convert(value: ResponseBody): Any {
        // A null result becomes an empty Optional.
        return Optional.ofNullable((content as Converter<ResponseBody, Any?>).convert(value))
    }

    override fun onReportResult(connectionResult: ConnectionResult) {
        // On success the remote request is repeated with the stored serviceArgs. On failure the
        // result is forwarded only when a failure callback is set.
        if(connectionResult.isSuccess()) (content as RemoteServiceClient).requestRemoteService(null,(content as RemoteServiceClient).serviceArgs)
        else if((content as RemoteServiceClient).failureCallback != null) (content as RemoteServiceClient).failureCallback!!.listener.onConnectionFailed(connectionResult)
    }

    @Synchronized //确保多线程并发环境下数据的安全性
    fun g(route: Route) {
        (content as MutableSet<Route>).remove(route)
    }

    /**
     * Description: 从响应头读取"Set-Cookie"字段的值，并存储到sp
     */
    fun e(context: Context?, connection: HttpURLConnection) {
        //1.获取响应头的所有字段，已按字段名分类
        val headerFields: Map<String, List<String>>? = connection.headerFields
        // With no headers at all, or no Set-Cookie header, the stored cookie is kept.
        if (headerFields != null && !headerFields.isEmpty()) {
            //2.获取connection服务器响应头里 "Set-Cookie" 字段的所有值。
            val cookie = StringBuilder()
            val headers = headerFields["Set-Cookie"]
            if (headers == null || headers.isEmpty()) return
            if (headers != null && !headers.isEmpty()) {
                // Values are appended in order, separated by "; ".
                for (header in headers) {
                    if (cookie.isNotEmpty()) cookie.append("; ")
                    cookie.append(header)
                }
            }
            //3.将cookie存储到sp
            if ((this.content as SharedPreferences?) == null)
                // Preferences are opened once and reused. A null context leaves content null, so the
                // following cast throws.
                this.content = context?.getSharedPreferences("sp_net_cookie_location", Context.MODE_PRIVATE)
            (this.content as SharedPreferences).edit().putString("cookie", cookie.toString()).commit()
        }
    }
}
