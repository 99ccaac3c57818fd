package com.solrelio.shop.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * Holds the view between attach and detach (mView is null after detach) and reads the reply
 * envelope {"code":0,"message":"...","data":...}.
 */
public abstract class BasePresenter<V> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    private static JsonElement get(String json, String key) {
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        return object.get(key);
    }

    /** the code as text: "0" for a numeric 0 */
    public String getCode(String json) {
        return get(json, "code").getAsString();
    }

    /** the message, unquoted */
    public String getMessage(String json) {
        JsonElement message = get(json, "message");
        return message == null || message.isJsonNull() ? "" : message.getAsString();
    }

    /** the JSON text of data */
    public String getData(String json) {
        return get(json, "data").toString();
    }

    /** the whole reply parsed as the given type, e.g. BaseListEntity&lt;X&gt; */
    public <T> T getObject(String json, Type type) {
        return new Gson().fromJson(json, type);
    }
}
