/*
 * Builds and cancels coroutine scopes on a small custom context type. scopeWithJob makes sure a
 * job is present, and newScope layers the main dispatcher's elements over a default exception
 * handler. cancelScope needs a job in the scope's context.
 */
package com.calvotro.ihour

public fun scopeWithJob(context: CoroutineContextHolder): CoroutineScopeImpl {
    val contextWithJob = if (context.get(CancellableJob.Key) == null) {
        context.plus(JobHolder(null))
    } else {
        context
    }
    return CoroutineScopeImpl(contextWithJob)
}

public fun newScope(): CoroutineScopeImpl {
    val exceptionHandler: CoroutineContextHolder = DefaultExceptionHandler(null)
    // Read only for its side effect of initializing the registry
    DispatcherRegistry.defaultDispatcher
    val dispatcher = MainDispatcherHolder.dispatcher
    val dispatcherWithExceptionHandler = if (dispatcher !== EmptyContext) {
        dispatcher.fold(exceptionHandler) { acc: CoroutineContextHolder, element: ContextElement ->
            acc.plus(element)
        }
    } else {
        exceptionHandler
    }
    return CoroutineScopeImpl(dispatcherWithExceptionHandler)
}

public fun cancelScope(scope: CoroutineScopeImpl) {
    val job = scope.context.get(CancellableJob.Key)
    // Throws IllegalStateException for a job-less scope, for example one from newScope when
    // neither the handler nor the dispatcher elements supply a job.
    check(job != null) { "Scope cannot be cancelled because it does not have a job: $scope" }

    job.cancel(null)
}
