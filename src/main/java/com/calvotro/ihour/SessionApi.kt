package com.calvotro.ihour

interface SessionApi {
    /**
     * Pings the app session endpoint; the response body is empty.
     */
    @HttpPost("/api/app_sessions/ping")
    @ApiEndpoint
    fun pingSession(@RequestBodyParam requestBody: RequestPayload?, @QueryParams params: Map<String?, String?>?, @HeaderParams headers: Map<String?, String?>?): ApiCall<EmptyPlaceholder>
}
