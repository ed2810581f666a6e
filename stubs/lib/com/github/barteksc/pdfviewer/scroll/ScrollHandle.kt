// Stand-in for AndroidPdfViewer's (com.github.barteksc:android-pdf-viewer) scroll handle type,
// whose PDFView can't run here (its native pdfium cannot load in the JVM).
package com.github.barteksc.pdfviewer.scroll

import com.github.barteksc.pdfviewer.PDFView

/**
 * The library's ScrollHandle has more methods; this one has only setupLayout.
 */
interface ScrollHandle {
    /** Attaches the handle to the view once a document is loaded. */
    fun setupLayout(pdfView: PDFView)
}
