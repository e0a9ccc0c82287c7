/*
 * Wraps a list item view and attaches its data binding when the holder is created.
 */
package app.adapter.holder

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.viewholder.BaseViewHolder

open class BindingViewHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {

    /**
     * Nullable because DataBindingUtil.bind may return null; Java callers see this getter as
     * getBoundBinding().
     */
    @get:JvmName("getBoundBinding")
    val binding: BD? = DataBindingUtil.bind(view)

}
