/*
 * Wraps one shared OkHttp client behind static helpers for GET, form POST, JSON POST, multipart
 * upload and file download, each in an asynchronous form that takes a Callback or a blocking form
 * that returns the Response. Every helper gets the client through getInstance, which builds it
 * lazily with short timeouts, a per-host in-memory cookie jar, a socket factory limited to TLS 1.2
 * and 1.1, a trust manager that compares the server chain against a certificate bundled in the app
 * assets, and a host name verifier driven by an asset config file. The getOkHttpString overloads
 * sit on top of the blocking helpers, retry up to four times and return the body as a string.
 * Headers registered through addGlobalHttpHeader are attached only by doGetT and the form doPostT
 * that takes a user agent.
 */
package com.talrirex.minenavi.util

import android.content.Context
import android.text.TextUtils
import com.talrirex.minenavi.SDKInitializer
import com.talrirex.minenavi.mapdal.NativeEnv
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.math.BigInteger
import java.net.InetAddress
import java.net.Socket
import java.net.URLConnection
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object OkHttp3Utils {
    /**
     * Read once, when the object is first touched, so SDKInitializer must already hold a context
     * by then; the trust manager and host name verifier also read assets through it.
     */
    private val context: Context = SDKInitializer.getContext()

    // 全局唯一的okHttpclient
    private var client: OkHttpClient? = null

    /**
     * Cookies kept in memory only, keyed by host name; each response for a host replaces that
     * host's whole list rather than merging, and all access is synchronized on this map.
     */
    private val cookieStore = HashMap<String, List<Cookie>>()

    /**
     * Extra headers added to every request built by doGetT and by the doPostT overload that takes
     * a user agent; setting an existing key again overwrites its value.
     */
    private var httpHeaders = HashMap<String, String>()

    /**
     * Computed once at object initialization and passed by getOkHttpString(url, paramsMap) as the
     * User-Agent header.
     */
    private val userAgentString = NativeEnv.UserAgent.getAgent(context)

    @JvmStatic
    fun addGlobalHttpHeader(key: String, value: String) {
         httpHeaders[key] = value
    }

    /**
     * Fires one sample of each request style: an async GET, a form POST, a JSON POST and a file
     * download; the callbacks ignore the results except that the GET closes its body.
     */
    fun test() {
        doGet("https://www.so.com/", object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                response.body?.close()
            }
        })
        val map = HashMap<String, Any>()
        map["username"] = "jdoe"
        map["password"] = "<password>"
        this.doPost("http://192.168.31.109:8080/test.php", map, object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {

            }
        })
        this.doPost(
            "http://192.168.0.8:8080/test.php",
            "{\"name\":\"jdoe\"}",
            object : Callback {
                override fun onFailure(call: Call, e: IOException) {

                }

                override fun onResponse(call: Call, response: Response) {

                }
            })
        downFile(
            "http://shouji.360tpcdn.com/160804/a05b75b7779f7a4afae83601c195ed2b/com.qihoo.haosou_708.apk",
            "/data/data/com.handsome.app4/", "aqy.apk"
        )
    }

    /**
     * Queues a plain GET on the shared client; unlike doGetT it adds neither the appKey parameter
     * nor the global headers.
     */
    @JvmStatic
    fun doGet(url: String, callback: Callback) {
        val request = Request.Builder()
            .url(url)
            .build()
        getInstance()!!.newCall(request).enqueue(callback)
    }

    /**
     * Downloads asynchronously and writes the body to fileDir/fileName, overwriting any existing
     * file; network failures and write errors are only logged, so the caller gets no signal of
     * success or failure.
     */
    @JvmStatic
    fun downFile(url: String, fileDir: String, fileName: String) {
        val request = Request.Builder()
            .url(url)
            .build()
        getInstance()!!.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // A non-2xx response is closed and nothing is written, so no empty file is
                // created.
                if (!response.isSuccessful) {
                    response.close()
                    return
                }
                // Copies in 2048-byte chunks until read returns -1; for a 5000-byte body that is
                // writes of 2048, 2048 and 904 bytes.
                val buf = ByteArray(2048)
                var len = 0
                var inStream: InputStream? = null
                var fos: FileOutputStream? = null
                try {
                    inStream = response.body!!.byteStream()
                    fos = FileOutputStream(File(fileDir, fileName))
                    response.body!!.contentLength()
                    while (true) {
                        len = inStream.read(buf)
                        if (len == -1) {
                            break
                        }
                        fos.write(buf, 0, len)
                    }
                    fos.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    // Both streams are closed in finally so a failed write does not leak the file
                    // handle or the network stream.
                    inStream?.close()
                    fos?.close()
                }
            }
        })
    }

    /**
     * Builds the client on first call under a class lock with a second null check inside, so
     * concurrent first callers build it only once. If TLS setup throws, the error is logged and
     * null is returned, and the callers in this object would then fail on their !! dereference.
     */
    @JvmStatic
    fun getInstance(): OkHttpClient? {
        // 双重检查加锁，只有在第一次实例化的时候才启用同步机制，提高了性能。
        if (client == null) {
            synchronized(OkHttp3Utils::class.java) {
                if (client == null) {
                    try {
                        val builder = OkHttpClient.Builder()
                        // 10-second timeouts
                        builder.connectTimeout(10L, TimeUnit.SECONDS)
                        builder.readTimeout(10L, TimeUnit.SECONDS)
                        builder.writeTimeout(10L, TimeUnit.SECONDS)
                        // Keeps at most 5 idle connections, each dropped after 1 second of
                        // idleness, so connections are seldom reused between spaced-out requests.
                        builder.connectionPool(ConnectionPool(5, 1L, TimeUnit.SECONDS))
                        builder.cookieJar(object : CookieJar {
                                // Stores the response's cookies under the request host, replacing
                                // whatever was stored for that host before.
                                override fun saveFromResponse(
                                    url: HttpUrl,
                                    cookies: List<Cookie>
                                ) {
                                    synchronized(cookieStore) {
                                        cookieStore[url.host] = cookies
                                    }
                                }

                                // Returns a copy of the stored cookies for this exact host (no
                                // domain or path matching), then always appends an m_guid cookie
                                // bound to that host with path "/".
                                override fun loadForRequest(url: HttpUrl): List<Cookie> {
                                    val cookies: MutableList<Cookie> = ArrayList()
                                    synchronized(cookieStore) {
                                        cookieStore[url.host]?.let { cookies.addAll(it) }
                                    }
                                    // the builder's default expiry: 9999-12-31 23:59:59.999 UTC
                                    cookies.add(Cookie.Builder()
                                        .name("m_guid")
                                        .value("")
                                        .hostOnlyDomain(url.host)
                                        .path("/")
                                        .build()
                                    )
                                    return cookies
                                }
                            })
                        // The same trust manager class is given both to the socket factory, where
                        // it does the actual checks, and to OkHttp, which needs it for certificate
                        // chain cleaning.
                        builder.sslSocketFactory(
                            CustomSSLSocketFactory(arrayOf<TrustManager>(MyX509TrustManager())),
                            MyX509TrustManager()
                        )
                        // Replaces OkHttp's built-in host name check with the config-driven
                        // MyHostnameVerifier below.
                        builder.hostnameVerifier(MyHostnameVerifier())
                        client = builder.build()
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                    } catch (e: KeyManagementException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return client
    }

    /**
     * Blocking GET through doGetT with retries. pos counts attempts and the loop breaks once pos
     * exceeds 3, so at most 4 attempts are made: after the fourth, pos becomes 4 and the loop
     * stops. Returns the body of the first 2xx response, or null if no attempt succeeded.
     */
    @JvmStatic
    fun getOkHttpString(url: String): String? {
        var result: String? = null
        var success = false
        var pos = 0
        while (!success) {
            var response: Response? = null
            try {
                response = doGetT(url)
                if (response.isSuccessful) {
                    // The body is read before success is set, so a body read that throws counts as
                    // a failed attempt and is retried.
                    result = response.body!!.string()
                }
                success = response.isSuccessful
                pos++
                if (pos > 3) {
                    break
                }
            } catch (e: IOException) {
                e.printStackTrace()
                pos++
                if (pos > 3) {
                    break
                }
            }
            // Each attempt's response is closed before the next try so pooled connections are
            // released.
            response?.body?.close()
            response?.close()
        }
        return if (success) result else null
    }

    /**
     * Blocking GET that appends the API key as "&appKey=", so url is expected to already carry a
     * query: "/a?x=1" becomes "/a?x=1&appKey=K". With no key set, the url is used unchanged. All
     * global headers are then added.
     */
    @JvmStatic
    fun doGetT(url: String): Response {
        val url_sb = StringBuilder()
        url_sb.append(url)


        if(!TextUtils.isEmpty(SDKInitializer.getApiKey()))
        {
            url_sb.append("&appKey=")
            url_sb.append(SDKInitializer.getApiKey())
        }
        val requestBuilder = Request.Builder().url(url_sb.toString())
        for (key in httpHeaders.keys) {
            requestBuilder.addHeader(key, httpHeaders[key]!!)

        }
        val request = requestBuilder.build()
        return getInstance()!!.newCall(request).execute()
    }

    /**
     * Queues a POST whose body is the given JSON text with media type application/json;
     * charset=utf-8; no appKey or global headers are added.
     */
    @JvmStatic
    fun doPost(url: String, json: String, callback: Callback) {
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        getInstance()!!.newCall(request).enqueue(callback)
    }

    /**
     * Blocking counterpart of the JSON doPost; a null json throws at the !! before any request is
     * made.
     */
    @JvmStatic
    fun doPostT(url: String, json: String?): Response {
        val requestBody = json!!.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()
        return getInstance()!!.newCall(request).execute()
    }

    /**
     * Blocking JSON POST with up to 4 attempts, counted as in the GET overload. On a non-2xx
     * response it builds a small JSON text from the code and reason phrase, e.g. 404 with "Not
     * Found" gives {"status":404,"message":"Not Found"}, and with an empty reason the message
     * field is empty. It returns null only when every attempt threw an IOException.
     */
    @JvmStatic
    fun getOkHttpString(url: String, json: String): String? {
        var success = false
        var result: String? = null
        var pos = 0
        while (!success) {
            var response: Response? = null
            try {
                response = doPostT(url, json)
                // A non-2xx response ends the attempt without stopping the loop, so a server error
                // is retried; a later IOException leaves the earlier error text in result.
                success = response.isSuccessful
                val errorMsg = response.message
                if (success) {
                    result = response.body!!.string()
                } else {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        result =
                            """{"status":""" + response.code + ",\"message\":\"" + errorMsg + "\"}"
                    } else {
                        result = "{\"status\":" + response.code + ",\"message\":\"" + "\"}"
                    }
                }
                pos++
                if (pos > 3) {
                    break
                }
            } catch (e: IOException) {
                e.printStackTrace()
                pos++
                if (pos > 3) {
                    break
                }
            }
            response?.body?.close()
            response?.close()
        }
        return result
    }

    /**
     * Blocking form POST with no appKey or extra headers. Each value is converted with toString,
     * so a null value is sent as the text "null" and an Int 5 as "5".
     */
    @JvmStatic
    fun doPostT(url: String, paramsMap: Map<String, Any?>): Response {
        val formBuilder_key: MutableList<String> = ArrayList()
        val formBuilder_value: MutableList<String> = ArrayList()
        for (strKey in paramsMap.keys) {
            val strValue = paramsMap[strKey].toString() + ""
            formBuilder_key.add(
                strKey
            )
            formBuilder_value.add(
                strValue
            )
        }
        val request = Request.Builder()
            .url(url)
            .post(formBody(formBuilder_key, formBuilder_value))
            .build()
        return getInstance()!!.newCall(request).execute()
    }

    /**
     * Asynchronous form POST, building the body the same way as doPostT(url, paramsMap).
     */
    @JvmStatic
    fun doPost(url: String, paramsMap: Map<String, Any?>, callback: Callback) {
        val formBuilder_key: MutableList<String> = ArrayList()
        val formBuilder_value: MutableList<String> = ArrayList()
        for (strKey in paramsMap.keys) {
            val strValue = paramsMap[strKey].toString() + ""
            formBuilder_key.add(
                strKey
            )
            formBuilder_value.add(
                strValue
            )
        }
        val request = Request.Builder()
            .url(url)
            .post(formBody(formBuilder_key, formBuilder_value))
            .build()
        getInstance()!!.newCall(request).enqueue(callback)
    }

    /**
     * Blocking form POST with the same retry and error-text rules as the JSON overload, but sent
     * through the user-agent doPostT, so it gets the appKey, the stored User-Agent, the mck header
     * and the global headers.
     */
    @JvmStatic
    fun getOkHttpString(url: String, paramsMap: Map<String, Any?>): String? {
        var success = false
        var result: String? = null
        var pos = 0
        while (!success) {
            var response: Response? = null
            try {
                response = doPostT(url, paramsMap, userAgentString)
                success = response.isSuccessful
                val errorMsg = response.message
                if (success) {
                    result = response.body!!.string()
                } else {
                    if (!TextUtils.isEmpty(errorMsg)) {
                        result =
                            """{"status":""" + response.code + ",\"message\":\"" + errorMsg + "\"}"
                    } else {
                        result = "{\"status\":" + response.code + ",\"message\":\"" + "\"}"
                    }
                }
                pos++
                if (pos > 3) {
                    break
                }
            } catch (e: IOException) {
                e.printStackTrace()
                pos++
                if (pos > 3) {
                    break
                }
            }
            response?.body?.close()
            response?.close()
        }
        return result
    }

    /**
     * Blocking form POST that adds the API key as "?appKey=", so url is expected to have no query
     * yet: "/b" becomes "/b?appKey=K". It sends the given agent as User-Agent, a fixed mck header,
     * then every global header.
     */
    @JvmStatic
    fun doPostT(url: String, paramsMap: Map<String, Any?>, agent: String): Response {
        val formBuilder_key: MutableList<String> = ArrayList()
        val formBuilder_value: MutableList<String> = ArrayList()
        for (strKey in paramsMap.keys) {
            val strValue = paramsMap[strKey].toString() + ""
            formBuilder_key.add(
                strKey
            )
            formBuilder_value.add(
                strValue
            )
        }
        val url_sb = StringBuilder()
        url_sb.append(url)

        if(!TextUtils.isEmpty(SDKInitializer.getApiKey()))
        {
            url_sb.append("?appKey=")
            url_sb.append(SDKInitializer.getApiKey())
        }
        val requestBuilder = Request.Builder()
            .url(url_sb.toString())
            .addHeader("User-Agent", agent)
            .addHeader(
                "mck", "m_guid=" +
                        ""
            )
            .post(formBody(formBuilder_key, formBuilder_value))
        // addHeader does not replace, so a global User-Agent or mck entry is sent as a second
        // header next to the ones set above.
        for (key in httpHeaders.keys) {
            requestBuilder.addHeader(key, httpHeaders[key]!!)

        }
        val request = requestBuilder.build()

        return getInstance()!!.newCall(request).execute()
    }

    /**
     * Queues a multipart form upload. Plain text fields from paramsMap come first and the file at
     * path comes last under partName with the given fileName; a null map sends only the file part.
     */
    @JvmStatic
    fun doFile(
        url: String,
        path: String,
        fileName: String,
        partName: String,
        paramsMap: Map<String, Any?>?,
        callback: Callback
    ) {
        // Every file is labeled image/jpg whatever its real type; judgeType is not used here.
        val MEDIA_TYPE_PNG = "image/jpg".toMediaTypeOrNull()
        val multipartBodyBuilder = MultipartBody.Builder()
        multipartBodyBuilder.setType(MultipartBody.FORM)
        if (paramsMap == null) {
            multipartBodyBuilder.addFormDataPart(
                partName,
                fileName,
                File(path).asRequestBody(MEDIA_TYPE_PNG)
            )
        } else {
            // Map values are converted with toString like the form posts, so nulls become "null".
            for (strKey in paramsMap.keys) {
                val strValue = paramsMap[strKey].toString() + ""
                multipartBodyBuilder.addFormDataPart(strKey, strValue)
            }
            multipartBodyBuilder.addFormDataPart(
                partName,
                fileName,
                File(path).asRequestBody(MEDIA_TYPE_PNG)
            )
        }

        //构建请求体
        val request = Request.Builder()
            .url(url) //地址
            .post(multipartBodyBuilder.build()) //添加请求体
            .build()
        getInstance()!!.newCall(request).enqueue(callback)
    }

    /**
     * Blocking counterpart of doFile with the same part layout and media type.
     */
    @JvmStatic
    fun doFileT(
        url: String,
        path: String,
        fileName: String,
        partName: String,
        paramsMap: Map<String, Any?>?
    ): Response {
        val MEDIA_TYPE_PNG = "image/jpg".toMediaTypeOrNull()
        val multipartBodyBuilder = MultipartBody.Builder()
        multipartBodyBuilder.setType(MultipartBody.FORM)
        if (paramsMap == null) {
            multipartBodyBuilder.addFormDataPart(
                partName,
                fileName,
                File(path).asRequestBody(MEDIA_TYPE_PNG)
            )
        } else {
            for (strKey in paramsMap.keys) {
                val strValue = paramsMap[strKey].toString() + ""
                multipartBodyBuilder.addFormDataPart(strKey, strValue)
            }
            multipartBodyBuilder.addFormDataPart(
                partName,
                fileName,
                File(path).asRequestBody(MEDIA_TYPE_PNG)
            )
        }

        //构建请求体
        val request = Request.Builder()
            .url(url) //地址
            .post(multipartBodyBuilder.build()) //添加请求体
            .build()
        return getInstance()!!.newCall(request).execute()
    }

    /**
     * Pairs names and values by index; the callers fill both lists in the same loop, so they
     * always have equal length.
     */
    private fun formBody(names: List<String>, values: List<String>): FormBody {
        val builder = FormBody.Builder()
        for (i in names.indices) {
            builder.add(names[i], values[i])
        }
        return builder.build()
    }

    /**
     * Guesses a MIME type from the file name's extension through the platform file name map,
     * falling back to application/octet-stream when the extension is unknown.
     */
    private fun judgeType(path: String): String {
        return URLConnection.getFileNameMap().getContentTypeFor(path)
            ?: "application/octet-stream"

    }

    /**
     * Returns the names in an assets folder whose whole name matches regex; a listing that returns
     * null throws at the !!.
     */
    @Throws(IOException::class)
    private fun listFiles(context: Context, folder: String, regex: String): Array<String> {
        val result: MutableList<String> = ArrayList()
        for (file in context.assets.list(folder)!!) {
            if (file.matches(regex.toRegex())) {
                result.add(file)
            }
        }
        return result.toTypedArray()
    }

    /**
     * Trust manager used by the socket factory. Client certificates are never checked, and server
     * checks run the platform's default trust managers before comparing the chain with a bundled
     * certificate.
     */
    class MyX509TrustManager internal constructor() : X509TrustManager {
        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        }

        /**
         * The chain must be non-empty and the key exchange type exactly ECDHE_RSA; any other
         * value, including other RSA or ECDSA variants, is rejected before any certificate is
         * examined.
         */
        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
            if (chain == null) {
                throw CertificateException("X509Certificate array is null.")
            }
            if (chain.isEmpty()) {
                throw CertificateException("X509Certificate is empty.")
            }
            if (authType == null || authType != "ECDHE_RSA") {
                throw CertificateException("AuthType is not ECDHE_RSA.")
            }
            try {
                // Initializing with a null KeyStore makes the factory use the platform's default
                // trust store, so the chain must first pass normal CA validation; that check
                // throws on failure.
                val tmf = TrustManagerFactory.getInstance("X509")
                tmf.init(null as KeyStore?)
                for (trustManager in tmf.trustManagers) {
                    (trustManager as X509TrustManager).checkServerTrusted(chain, authType)
                }
            } catch (e: NoSuchAlgorithmException) {
                throw CertificateException("Unable to verify the server's certificate chain.", e)
            } catch (e: KeyStoreException) {
                throw CertificateException("Unable to verify the server's certificate chain.", e)
            }
            var localPublicKeyStr = ""
            var localSubjectDN = ""
            var localIssuerDN = ""
            try {
                val certificateFactory = CertificateFactory.getInstance("X.509")
                // The name match is case-insensitive and must cover the whole file name, so
                // "server.CER" and "a.crt" match but "a.crt.bak" does not.
                val files = listFiles(context, "certificate", "(?i).*\\.(cer|crt)")
                // With no bundled certificate, the check ends here and only the platform
                // validation above applies.
                if (files.isEmpty()) {
                    return
                }
                // Only the first matching file returned by the asset listing is used as the
                // reference certificate.
                val localCetificate = context.assets.open(
                    "certificate/" + files[0]
                ).use { certificateFactory.generateCertificate(it) } as X509Certificate
                val localPublicKey = localCetificate.publicKey
                // Hex of the encoded key read as a positive number, so leading zero bytes vanish:
                // bytes 00 1A 2B give "1a2b". The server side below uses the same conversion, so
                // the two stay comparable.
                localPublicKeyStr = BigInteger(1, localPublicKey.encoded).toString(16)
                localSubjectDN = localCetificate.subjectDN.name
                localIssuerDN = localCetificate.issuerDN.name
            } catch (e: IOException) {
                e.printStackTrace()
            }
            var isPass = false
            // Any single certificate in the chain, leaf or intermediate, passes if its public key,
            // subject name and issuer name all equal those of the bundled certificate.
            for (i in chain.indices) {
                val cert = chain[i]
                val publicKey = cert.publicKey
                val publicKeyStr = BigInteger(1, publicKey.encoded).toString(16)
                val serverSubjectDN = cert.subjectDN.name
                val serverIssuerDN = cert.issuerDN.name
                if (localPublicKeyStr == publicKeyStr && localSubjectDN == serverSubjectDN && localIssuerDN == serverIssuerDN) {
                    isPass = true
                    break
                }
            }
            if (!isPass) {
                throw CertificateException("Server's certificate is not equals to client's certificate.")
            }
        }

        /**
         * Advertises no accepted issuers, so no CA names are offered during the handshake.
         */
        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }
    /**
     * Host name verifier that reads config.ini from assets on every verification and uses its
     * search_hostname and inverse_hostname entries.
     */
    class MyHostnameVerifier internal constructor() :
        HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession?): Boolean {
            val map = FileUtil.loadFileFromAsset(context, "config.ini")
            // When the config lists neither name, the platform check decides alone. When
            // search_hostname matches, the platform check decides. Otherwise the host must equal
            // inverse_hostname and also pass the platform check, so with a config present any
            // other host is rejected.
            if (map != null && !map.isEmpty()) {
                val search_hostname = map["search_hostname"] as String?
                val inverse_hostname = map["inverse_hostname"] as String?
                if (TextUtils.isEmpty(search_hostname) && TextUtils.isEmpty(inverse_hostname)) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                }
                if (!TextUtils.isEmpty(search_hostname) && hostname == search_hostname) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
                }
                return !TextUtils.isEmpty(inverse_hostname) && hostname == inverse_hostname &&
                        HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
            }
            // without configured host names, fall back to the platform's host name check
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    /**
     * Socket factory backed by a TLS SSLContext built from the given trust managers. Every socket
     * it returns, connected or not, is limited to TLS 1.2 and 1.1 before it is handed back.
     */
    class CustomSSLSocketFactory @Throws(KeyManagementException::class, NoSuchAlgorithmException::class) constructor(
        trustManagers: Array<TrustManager>
    ) : SSLSocketFactory() {
        private val sslSocketFactory: SSLSocketFactory

        init {
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, trustManagers, SecureRandom())
            sslSocketFactory = sslContext.socketFactory
        }

        @Throws(IOException::class)
        private fun enableTLSOnSocket(socket: Socket): Socket {
            return (socket as SSLSocket).apply {
                enabledProtocols = arrayOf("TLSv1.2", "TLSv1.1")
            }
        }

        /**
         * Cipher suite lists come straight from the wrapped factory; only the protocol versions
         * are narrowed.
         */
        override fun getDefaultCipherSuites(): Array<String> {
            return sslSocketFactory.defaultCipherSuites
        }

        override fun getSupportedCipherSuites(): Array<String> {
            return sslSocketFactory.supportedCipherSuites
        }

        /**
         * Layers TLS over an existing socket, as used when connecting through a proxy; autoClose
         * decides whether closing the TLS socket also closes s.
         */
        @Throws(IOException::class)
        override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
            return enableTLSOnSocket(sslSocketFactory.createSocket(s, host, port, autoClose))
        }

        @Throws(IOException::class)
        override fun createSocket(host: String, port: Int): Socket {
            return enableTLSOnSocket(sslSocketFactory.createSocket(host, port))
        }

        @Throws(IOException::class)
        override fun createSocket(
            host: String,
            port: Int,
            localHost: InetAddress,
            localPort: Int
        ): Socket {
            return enableTLSOnSocket(
                sslSocketFactory.createSocket(
                    host, port, localHost, localPort
                )
            )
        }

        @Throws(IOException::class)
        override fun createSocket(host: InetAddress, port: Int): Socket {
            return enableTLSOnSocket(sslSocketFactory.createSocket(host, port))
        }

        @Throws(IOException::class)
        override fun createSocket(
            address: InetAddress,
            port: Int,
            localAddress: InetAddress,
            localPort: Int
        ): Socket {
            return enableTLSOnSocket(
                sslSocketFactory.createSocket(
                    address, port,
                    localAddress, localPort
                )
            )
        }

        @Throws(IOException::class)
        override fun createSocket(): Socket {
            // The unconnected socket created here is what OkHttp normally connects itself, so the
            // protocol limit is in place before it connects.
            return enableTLSOnSocket(sslSocketFactory.createSocket())
        }
    }
}
