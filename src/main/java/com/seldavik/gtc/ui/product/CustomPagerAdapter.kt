/*
 * Shows one image page for each string in the list inside a ViewPager, loading it with Glide and
 * falling back to a placeholder drawable. instantiateItem inflates a page, adds it to the
 * container and returns that same view as the page key. isViewFromObject then matches the key by
 * identity, and destroyItem removes it.
 */
package com.seldavik.gtc.ui.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.seldavik.gtc.R

class CustomPagerAdapter(private val mContext: Context, private val list:List<String>) : PagerAdapter() {
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)
        // Passing false avoids attaching the page during inflation, because it is added to the
        // container by hand below.
        val layout = inflater.inflate(R.layout.custom_view_pager_layout, collection, false)
        val img = layout.findViewById<ImageView>(R.id.imageView)
        Glide.with(mContext).load(list[position]).apply(
            RequestOptions().placeholder(
            R.drawable.ic_placeholder_product).error(R.drawable.ic_placeholder_product)).into(img)
        collection.addView(layout)
        return layout
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    /**
     * Keeps the default result, so pages count as unchanged and are not rebuilt when the list
     * changes.
     */
    override fun getItemPosition(obj: Any): Int {
        return super.getItemPosition(obj)
    }

}
