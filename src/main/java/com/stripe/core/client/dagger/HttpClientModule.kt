/*
 * Supplies a new OkHttp client with default settings on each call.
 */
package com.stripe.core.client.dagger

import okhttp3.OkHttpClient as HttpClient

object HttpClientModule {
    fun provideHttpClient(): HttpClient {
        return HttpClient()
    }
}
