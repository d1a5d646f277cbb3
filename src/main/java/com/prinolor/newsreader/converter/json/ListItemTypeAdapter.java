/*
 * Picks the concrete class for a JSON list entry from its sourceType field. A value of 6 gives an
 * ActivityItem, any other value a plain ListItem, and an entry without sourceType gives null.
 * Parsing goes through the shared Gson from GsonProvider rather than the passed context.
 */
package com.prinolor.newsreader.converter.json;

import com.prinolor.newsreader.domain.ActivityItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.gson.GsonProvider;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ListItemTypeAdapter implements JsonSerializer<ListItem>, JsonDeserializer<ListItem> {


  @Override
  public ListItem deserialize(final JsonElement data, final Type typeOfT, final JsonDeserializationContext ctx)
      throws JsonParseException {
    if (data == null) {
      return null;
    }

    // getAsJsonObject throws if the element is an array or primitive, so only objects reach the
    // sourceType check. A string "6" also matches, because getAsInt parses it.
    if (data.getAsJsonObject().has("sourceType")) {
      if (data.getAsJsonObject().get("sourceType").getAsInt() == 6) {
        return GsonProvider.getGson().fromJson(data, ActivityItem.class);
      }
      return GsonProvider.getGson().fromJson(data, ListItem.class);
    }

    return null;
  }

  @Override
  public JsonElement serialize(ListItem src, Type typeOfSrc, JsonSerializationContext context) {
    return null;
  }
}
