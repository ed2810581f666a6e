/*
 * Resolves a requested view model class to a Dagger Provider from the injected map and returns
 * what that provider supplies.
 */
package com.seldavik.gtc.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

/** Creates any view model bound with @IntoMap @ViewModelKey, through its Dagger provider. */
class ViewModelProviderFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact key wins; otherwise the first registered class that is a subtype of the
        // requested one is used, and the map's order decides among several matches.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        // The cast is unchecked; the map's binding decides the real type.
        return creator.get() as T
    }
}
