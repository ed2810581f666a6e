/*
 * Shows a quotation PDF that the view model fetches from the "pdf_url" extra, and lets the user
 * share that file or ask for it to be mailed. onCreate sets up the UI and the view model channel
 * and registers observers, all before it makes the PDF request. downloadPdfResult drives the
 * progress overlay, and on success it stores the file and renders it. The share action relies on
 * that stored file. The mail action sends a state event built from the "quotation_id" extra, and
 * viewState reports the mail result in a snackbar.
 */
package com.seldavik.gtc.ui.make_quotation

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.seldavik.gtc.R
import com.seldavik.gtc.databinding.ActivityQuotationPdfViewBinding
import com.seldavik.gtc.ui.base.BaseActivity
import com.seldavik.gtc.ui.make_quotation.state.MakeQuotationStateEvent
import com.seldavik.gtc.util.Status
import com.seldavik.gtc.util.hide
import com.seldavik.gtc.util.show
import com.seldavik.gtc.viewmodel.ViewModelProviderFactory
import java.io.File
import javax.inject.Inject

class PdfViewActivity :
    BaseActivity<ActivityQuotationPdfViewBinding>(),
    OnLoadCompleteListener {

    /**
     * Injected factory that the lazy viewModels delegate reads on first access, so it must be set
     * before viewModel is first used.
     */
    @Inject
    lateinit var providerFactory: ViewModelProviderFactory
    val viewModel: MakeQuotationViewModel by viewModels { providerFactory }

    /**
     * Holds the "pdf_url" extra; it stays null when the extra is absent.
     */
    var pdfUrl: String? = null
    /**
     * Set only by a successful download that carries a file; sharing reads it together with
     * isFileDownloaded.
     */
    private var tempPdfFile: File? = null

    /**
     * Zero means no "quotation_id" extra was given, and the mail action is then skipped.
     */
    var quotationId = 0L
    private var isFileDownloaded: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindUI()
        setupChannel()
        subscribeObserver()
        // The download is requested only when the extra is present and not empty.
        if (intent != null && intent.hasExtra("pdf_url")) {
            pdfUrl = intent.getStringExtra("pdf_url")
            if (!pdfUrl.isNullOrEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    viewModel.getPdfFromFile(pdfUrl!!)
                } else {
                    viewModel.getPdfFromFile(pdfUrl!!)
                }
            }
        }
        if (intent != null && intent.hasExtra("quotation_id")) {
            quotationId = intent.getLongExtra("quotation_id", 0)
        }
    }

    private fun bindUI() {
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
        binding.toolbar.setNavigationOnClickListener { finish() }
        try {
            StrictMode::class.java.getMethod("disableDeathOnFileUriExposure").invoke(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must run before the observers and the PDF request in onCreate, which is the order used
     * there.
     */
    private fun setupChannel() = viewModel.setupChannel()

    private fun subscribeObserver() {
        viewModel.downloadPdfResult.observe(
            this,
            { dataState ->
                when (dataState.status) {
                    Status.LOADING -> {
                        displayProgressBar(true)
                    }
                    // A success with null data hides the progress overlay but renders nothing and
                    // leaves sharing disabled.
                    Status.SUCCESS -> {
                        displayProgressBar(false)
                        dataState.data?.let {
                            isFileDownloaded = true
                            tempPdfFile = it
                            displayPdfFromFile(it)
                        }
                    }
                    // The snackbar appears only when a message exists, but the overlay is hidden
                    // in every case.
                    Status.ERROR -> {
                        dataState.message?.let { message ->
                            binding.rootView.showSnackBar(message, Snackbar.LENGTH_LONG)
                        }
                        displayProgressBar(false)
                    }
                }
            }
        )


        // Only sendPdfInMail is used from the view state; when it is present, its message is
        // shown.
        viewModel.viewState.observe(this, {
            it?.let { data ->
                data.sendPdfInMail?.let { sendPdf ->
                    binding.rootView.showSnackBar(sendPdf.message, Snackbar.LENGTH_LONG)
                }
            }
        })
    }

    /**
     * Returning true makes the share menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Nothing happens until a download has succeeded. The FileProvider authority is
            // packageName plus ".provider", and it must match a provider declared for the app.
            R.id.id_share -> {
                if (isFileDownloaded && tempPdfFile != null) {
                    val uri = FileProvider.getUriForFile(
                            this,
                            packageName + ".provider",
                            tempPdfFile!!
                    )

                    val share = Intent()
                    share.action = Intent.ACTION_SEND
                    // The uri is put in ClipData as well as EXTRA_STREAM, because the grant flags
                    // apply to an intent's data and clip data.
                    share.clipData = ClipData(
                            "Share",
                            arrayOf("application/pdf"),
                            ClipData.Item(uri)
                    )
                    share.type = "application/pdf"
                    share.putExtra(Intent.EXTRA_STREAM, uri)
                    share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(Intent.createChooser(share, "Share"))
                }
                return false
            }
            // Acts only when a quotation id was passed. It clears pdfResponseBody and then assigns
            // the mail event with the id narrowed to Int.
            R.id.id_send_mail -> {
                if (quotationId != 0L) {
                    viewModel.pdfResponseBody = null
                    viewModel.stateEvent = MakeQuotationStateEvent.SendPdfInMailEvent(quotationId.toInt())
                }
            }
        }
        // The send-mail branch and unknown items reach the superclass; the share branch returns
        // before this line.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called because displayPdfFromFile registers this activity with onLoad; it hides the overlay
     * once the document has loaded, and the page count is ignored.
     */
    override fun loadComplete(nbPages: Int) {
        binding.pdfViewProgressLayout.container.hide()
    }

    /**
     * Renders from the first page with vertical swiping and no password. A load error hides the
     * overlay and shows a snackbar, while a successful load hides the overlay through
     * loadComplete.
     */
    private fun displayPdfFromFile(pdfFile: File) {
        binding.pdfView.fromFile(pdfFile.absoluteFile)
            .enableSwipe(true) // allows to block changing pages using swipe
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .onLoad(this)
            .onError {
                binding.pdfViewProgressLayout.container.hide()
                binding.rootView.showSnackBar("PDF Load error", Snackbar.LENGTH_LONG)
            }
            .enableAnnotationRendering(false) // render annotations (such as comments, colors or forms)
            .password(null)
            .scrollHandle(null)
            .enableAntialiasing(true) // improve rendering a little bit on low-res screens
            .spacing(0) // in dp
            .load()
    }

    /**
     * Shared by the download observer; it toggles the same overlay container that loadComplete and
     * the load error handler hide.
     */
    override fun displayProgressBar(isLoading: Boolean) {
        if (isLoading) {
            binding.pdfViewProgressLayout.container.show()
        } else {
            binding.pdfViewProgressLayout.container.hide()
        }
    }

    /**
     * Supplies the view binding that BaseActivity exposes as binding.
     */
    override fun createBinding(): ActivityQuotationPdfViewBinding {
        return ActivityQuotationPdfViewBinding.inflate(layoutInflater)
    }
}
