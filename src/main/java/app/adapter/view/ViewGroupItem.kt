/*
 * Inflates a list item layout using a parent ViewGroup's context.
 */
package app.adapter.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
    // The parent supplies layout params, but attachToRoot is false so the adapter can attach the
    // view later.
    return LayoutInflater.from(this.context).inflate(layoutResId, this, false)
}
