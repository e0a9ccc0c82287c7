/*
 * Item provider base for MultiItem rows that exposes its owning adapter as a ProviderMultiAdapter.
 */
package app.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider

import app.adapter.ProviderMultiAdapter
import app.adapter.model.MultiItem

abstract class MultiAdapterItemProvider : BaseItemProvider<MultiItem>() {

    override fun getAdapter() : ProviderMultiAdapter? {
        // The safe cast returns null when there is no adapter or it is another adapter type.
        return super.getAdapter() as? ProviderMultiAdapter
    }

}
