/*
 * Lazily provides a view model. The first getValue call runs the three producers, asks a
 * ViewModelCreator for the instance under a key built from the class's qualified name, and caches
 * it. Later calls return the cache without calling any producer.
 */
package com.calvotro.ihour

import kotlin.jvm.functions.Function0
class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: Function0<ViewModelStore>,
    private val factoryProducer: Function0<ViewModelFactory>,
    private val extrasProducer: Function0<CreationExtras>
) : ValueProvider<VM> {
    private var cached: VM? = null

    override fun getValue(): VM {
        val viewModel = cached
        return if (viewModel == null) {
            val store = storeProducer.invoke()
            val factory = factoryProducer.invoke()
            val extras = extrasProducer.invoke()
            val provider = ViewModelCreator(store, factory, extras)
            // Local and anonymous classes have no qualified name and are rejected, but only after
            // all three producers have run.
            val qualifiedName = viewModelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // For a class named a.b.Vm the key is
            // androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Vm.
            provider.getViewModel(viewModelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName").also {
                cached = it
            }
        } else {
            viewModel
        }
    }
}
