/*
 * Gives the app's fragments a shared way to handle bindings: subclasses build the binding in
 * onCreateBinding and read it back as nullable.
 */
package com.seldavik.gtc.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment holding its view binding only while its view exists (onCreateView to onDestroyView). */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    /**
     * Null outside the view's lifetime. The private setter means only the two lifecycle methods
     * below change it.
     */
    var binding: VB? = null
        private set

    abstract fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = onCreateBinding(inflater, container, savedInstanceState)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference releases the old view hierarchy while the fragment itself can
        // stay on the back stack.
        binding = null
    }
}
