// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer): the real view
// renders with native pdfium, which cannot load in the JVM. This plain view checks that the file is
// a PDF, counts its pages and reports to the load or error listener; it draws no pages.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import java.io.File
import java.io.IOException

class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Pages of the loaded document (0 until one is loaded), and the page shown. */
    var pageCount = 0
        private set
    var currentPage = 0
        private set

    fun fromFile(file: File) = Configurator(file)

    inner class Configurator(private val file: File) {
        private var defaultPage = 0
        private var password: String? = null
        private var scrollHandle: ScrollHandle? = null
        private var onLoad: OnLoadCompleteListener? = null
        private var onError: OnErrorListener? = null

        fun defaultPage(page: Int) = apply { defaultPage = page }
        fun onLoad(listener: OnLoadCompleteListener) = apply { onLoad = listener }
        fun onError(listener: OnErrorListener) = apply { onError = listener }
        fun password(password: String?) = apply { this.password = password }
        fun scrollHandle(handle: ScrollHandle?) = apply { scrollHandle = handle }

        // Gesture and rendering options of the real renderer; this view draws no pages, so they pass through.
        fun enableSwipe(enable: Boolean) = this
        fun swipeHorizontal(horizontal: Boolean) = this
        fun enableDoubletap(enable: Boolean) = this
        fun enableAnnotationRendering(enable: Boolean) = this
        fun enableAntialiasing(enable: Boolean) = this
        fun spacing(dp: Int) = this

        /** Reads the file off the main thread and reports on the main thread, as the real view does. */
        fun load() {
            val main = Handler(Looper.getMainLooper())
            Thread {
                val result = runCatching { countPages(file, password) }
                main.post {
                    result.onSuccess { pages ->
                        pageCount = pages
                        currentPage = defaultPage.coerceIn(0, pages - 1)
                        scrollHandle?.setupLayout(this@PDFView)
                        onLoad?.loadComplete(pages)
                    }.onFailure { e -> onError?.onError(e) }
                }
            }.start()
        }
    }

    private fun countPages(file: File, password: String?): Int {
        val text = String(file.readBytes(), Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF")) throw IOException("File is not a PDF: ${file.name}")
        // A given password is never checked here, so a wrong one still loads; pdfium rejects it.
        if (password == null && text.contains("/Encrypt")) throw IOException("Password required: ${file.name}")
        // Pages held in compressed object streams escape this count; pdfium counts them.
        val pages = PAGE.findAll(text).count()
        if (pages == 0) throw IOException("PDF has no pages: ${file.name}")
        return pages
    }

    private companion object {
        // A page object ("/Type /Page"), not the page tree ("/Type /Pages").
        val PAGE = Regex("/Type\\s*/Page(?![A-Za-z])")
    }
}
