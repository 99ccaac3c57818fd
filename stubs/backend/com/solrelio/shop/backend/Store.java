/*
 * The backend stand-in's state, in memory: users, the SMS codes it "sent", carts, ... and the
 * catalog read from seed.json. Part of the backend stand-in (see Backend).
 */
package com.solrelio.shop.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {

    /** the catalog of seed.json */
    public final JsonObject seed;
    /** users by phone (or email) */
    public final Map<String, JsonObject> users = new HashMap<>();
    /** the last SMS code "sent" to each phone: a test or run reads it here */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** cart rows by app_user_id */
    public final Map<String, List<JsonObject>> carts = new HashMap<>();

    Store() {
        seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** the seed list of the given name, as objects */
    public List<JsonObject> seedList(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray array = seed.getAsJsonArray(name);
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }
}
