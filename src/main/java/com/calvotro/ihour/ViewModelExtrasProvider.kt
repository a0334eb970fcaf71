/*
 * Returns source.value's default creation extras when it has a default factory, otherwise
 * CreationExtras.Empty; source.value must be a ViewModelOwner.
 */
package com.calvotro.ihour

import kotlin.jvm.functions.Function0
internal class ViewModelExtrasProvider(private val source: ValueProvider<*>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return ((source.value as ViewModelOwner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
