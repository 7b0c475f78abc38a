/*
 * Fetches profile images on a two-thread pool and sets them on the main thread. Each target first
 * shows the placeholder and is tagged with its URL. A finished download is applied only if the tag
 * still equals that URL, so a view bound to another friend meanwhile keeps the newer picture.
 */
package com.kakao.sdk.partner.friend.imageloader

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.kakao.sdk.partner.friend.imageloader.model.DownloadResult
import com.kakao.sdk.v2.partner.friend.R
import java.net.URL
import java.util.concurrent.Executors

/** Loads images off the main thread; a view rebound meanwhile keeps its new one. */
internal object ImageLoader {
    private val executor = Executors.newFixedThreadPool(2)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun load(url: String?, target: ImageView) {
        target.setImageResource(R.drawable.profile_placeholder)
        target.tag = url
        // A null URL keeps the placeholder and starts no download.
        if (url == null) return
        executor.execute {
            val result = try {
                // A failed fetch, or a stream that decodes to no bitmap, leaves the bitmap null,
                // so the placeholder stays.
                DownloadResult(URL(url).openStream().use(BitmapFactory::decodeStream), null, target)
            } catch (e: Exception) {
                DownloadResult(null, e.toString(), target)
            }
            mainHandler.post {
                if (result.target.tag == url) result.bitmap?.let(result.target::setImageBitmap)
            }
        }
    }
}
