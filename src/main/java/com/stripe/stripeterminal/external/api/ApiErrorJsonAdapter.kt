/*
 * Moshi adapter that converts an ApiError to and from JSON through the InnerError adapter Moshi
 * passes in, so the JSON holds only the inner error object.
 */
package com.stripe.stripeterminal.external.api

import com.stripe.stripeterminal.external.serialization.InnerError
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class ApiErrorJsonAdapter {
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        delegate: JsonAdapter<InnerError>
    ): ApiError? {
        // Only a JSON object is decoded, and any other token, including null, is skipped so the
        // reader stays in step before null is returned.
        return if (jsonReader.peek() == JsonReader.Token.BEGIN_OBJECT) {
            delegate.fromJson(jsonReader)!!
                .let(::ApiError)
        } else {
            jsonReader.skipValue()
            null
        }
    }

    @ToJson
    fun toJson(
        jsonWriter: JsonWriter,
        value: ApiError?,
        delegate: JsonAdapter<InnerError>
    ) {
        // A null ApiError is written as JSON null.
        value?.let {
            delegate.toJson(jsonWriter, it.error)
        }
            ?: jsonWriter.nullValue()
    }
}
