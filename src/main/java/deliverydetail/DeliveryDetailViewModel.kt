package deliverydetail

import android.app.Application
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.FirestoreSource
import app.data.IRepository
import app.items.ListItem
import com.braveria.braveria.model.viewmodel.BaseViewModel
import java.io.File

/**
 * One delivery's rows, and its invoice saved as a PDF file that other apps may open.
 */
class DeliveryDetailViewModel(
    application: Application,
    store: FirestoreSource,
    repository: IRepository
) : BaseViewModel(application, store, repository) {

    companion object {
        const val INVOICE_AUTHORITY = "com.braveria.braveria.invoices"
    }

    private val detailData = MutableLiveData<List<ListItem>>()
    private val invoiceData = MutableLiveData<Uri>()
    private val failureData = MutableLiveData<Throwable>()
    private val invoiceFailureData = MutableLiveData<Throwable>()

    fun detail(): LiveData<List<ListItem>> = detailData

    fun invoice(): LiveData<Uri> = invoiceData

    fun failure(): LiveData<Throwable> = failureData

    fun invoiceFailure(): LiveData<Throwable> = invoiceFailureData

    // Answers may arrive on a background thread, so values are posted.
    fun loadDetail(deliveryId: String) {
        repository.fetchDeliveryDetail(deliveryId, detailData::postValue, failureData::postValue)
    }

    fun downloadInvoice(deliveryId: String, invoiceCode: String) {
        repository.fetchDeliveryInvoice(deliveryId, { saveInvoice(invoiceCode, it) }, invoiceFailureData::postValue)
    }

    // The server sends the PDF as Base64 text; it is written to the cache as <invoice code>.pdf.
    private fun saveInvoice(invoiceCode: String, encodedContent: String) {
        try {
            val folder = File(getApplication<Application>().cacheDir, "invoices")
            folder.mkdirs()
            val file = File(folder, "$invoiceCode.pdf")
            file.writeBytes(Base64.decode(encodedContent, Base64.DEFAULT))
            invoiceData.postValue(FileProvider.getUriForFile(getApplication(), INVOICE_AUTHORITY, file))
        } catch (e: Exception) {
            invoiceFailureData.postValue(e)
        }
    }
}
