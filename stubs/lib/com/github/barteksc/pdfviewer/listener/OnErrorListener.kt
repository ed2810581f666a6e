// Stand-in for AndroidPdfViewer's (com.github.barteksc:android-pdf-viewer) listener, whose PDFView
// can't run here (its native pdfium cannot load in the JVM).
package com.github.barteksc.pdfviewer.listener

fun interface OnErrorListener {
    /** The document could not be opened. */
    fun onError(t: Throwable)
}
