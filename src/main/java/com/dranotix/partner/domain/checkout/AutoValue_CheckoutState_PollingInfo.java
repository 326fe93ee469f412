/*
 * Holds an immutable polling target, a URL string and a next poll time in milliseconds, and
 * converts it to and from JSON through a Gson TypeAdapter. Writing emits both fields in a fixed
 * order. Reading starts from configurable defaults and overwrites them with any matching fields
 * the JSON object carries, ignoring unknown names.
 */
package com.dranotix.partner.domain.checkout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_CheckoutState_PollingInfo extends $AutoValue_CheckoutState_PollingInfo {

  AutoValue_CheckoutState_PollingInfo(
      final String url,
      final long nextPollTimeUtcMs) {
    super(url, nextPollTimeUtcMs);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<CheckoutState.PollingInfo> {

    private final TypeAdapter<String> urlAdapter;
    private final TypeAdapter<Long> nextPollTimeUtcMsAdapter;
    /**
     * These defaults seed read(), so a field that is absent from the JSON, or present as null,
     * keeps this value. Set them before reading, because read() copies them at the start of each
     * call.
     */
    private String defaultUrl = null;
    private long defaultNextPollTimeUtcMs = 0L;

    public GsonTypeAdapter(final Gson gson) {
      this.urlAdapter = gson.getAdapter(String.class);
      this.nextPollTimeUtcMsAdapter = gson.getAdapter(Long.class);
    }

    /**
     * Returns this adapter so both setters can be chained right after construction.
     */
    public GsonTypeAdapter setDefaultUrl(final String defaultUrl) {
      this.defaultUrl = defaultUrl;
      return this;
    }

    public GsonTypeAdapter setDefaultNextPollTimeUtcMs(final long defaultNextPollTimeUtcMs) {
      this.defaultNextPollTimeUtcMs = defaultNextPollTimeUtcMs;
      return this;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final CheckoutState.PollingInfo object) throws IOException {
      // A null PollingInfo is written as JSON null, which read() turns back into a null result.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("url");
      urlAdapter.write(jsonWriter, object.url());
      jsonWriter.name("nextPollTimeUtcMs");
      nextPollTimeUtcMsAdapter.write(jsonWriter, object.nextPollTimeUtcMs());
      jsonWriter.endObject();
    }

    @Override
    public CheckoutState.PollingInfo read(final JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String url = defaultUrl;
      long nextPollTimeUtcMs = defaultNextPollTimeUtcMs;
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null field value is consumed and skipped, so the default stays in place; for example
        // {"url":null} yields the default URL.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "url": {
            url = urlAdapter.read(jsonReader);
            continue;
          }
          case "nextPollTimeUtcMs": {
            nextPollTimeUtcMs = nextPollTimeUtcMsAdapter.read(jsonReader);
            continue;
          }
          // An unknown name has its whole value skipped, nested objects included, so extra fields
          // do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_CheckoutState_PollingInfo(
          url,
          nextPollTimeUtcMs);
    }
  }

}
