/*
 * Tells whether text parses with Gson's JsonParser into a JSON object or array.
 */
package com.belranix.studyhometeacher.tools;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

public class Utils {

    /**
     * True when text is a JSON object or array.
     */
    public static boolean isJson(String text) {
        // Null and blank text give false without parsing.
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        try {
            JsonElement element = new JsonParser().parse(text);
            // A bare value such as "42" parses but is neither an object nor an array, so it gives
            // false.
            return element.isJsonObject() || element.isJsonArray();
        } catch (JsonParseException e) {
            return false;
        }
    }
}
