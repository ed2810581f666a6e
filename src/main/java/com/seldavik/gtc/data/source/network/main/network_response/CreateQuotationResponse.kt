package com.seldavik.gtc.data.source.network.main.network_response

/** Answer of quotation/create and quotation/update; on success data.quotation is the stored quotation. */
data class CreateQuotationResponse(
    val success: Boolean?,
    val message: String,
    val data: Data
) {
    /**
     * quotation can be null even when data is present, so read it with a null check.
     */
    data class Data(val quotation: QuotationInfo?)

    /** id is a Long: it reaches PdfViewActivity as "quotation_id", which is read with getLongExtra. */
    data class QuotationInfo(
        val id: Long,
        val quotationNumber: String?,
        val pdfFile: String?
    )
}

/** Answer of quotation/send-mail: the server's message (e-mail sent, or why not). */
data class SendPdfInMailResponse(
    val success: Boolean?,
    val message: String
)
