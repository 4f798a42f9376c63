/*
 * Shows a web page full screen with zoom turned on. The title and address come from the launching
 * intent's "Title" and "URL" extras, and the toolbar's up arrow closes the screen.
 */
package com.telnodor.offroadearth.launch

import android.os.Bundle

import com.telnodor.offroadearth.basic.ui.BaseActivity
import com.telnodor.offroadearth.databinding.ActivityWebviewBinding

import ui.hideSystemUI

class WebViewActivity: BaseActivity() {
    private var title:String? = null
    private var url:String? = null
    private lateinit var binding: ActivityWebviewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemUI()
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        with(binding.webview) {
            // Wide viewport together with overview mode fits the page to the screen width. Zoom
            // uses pinch gestures without the on-screen buttons.
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            settings.setSupportZoom(true)
            settings.setBuiltInZoomControls(true)
            settings.setDisplayZoomControls(false)
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra("Title")
        url = intent.getStringExtra("URL")
        title?.let { setTitle(it) }
        // If the "URL" extra is missing, the WebView stays empty.
        url?.let {  binding.webview.loadUrl(it) }
    }

    /**
     * Returning true tells the toolbar that up navigation was handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
