/*
 * Wraps one JSON response as a Gson tree and reads a success flag, an error code, an error message
 * and a typed payload from its top level. The constructor builds and logs the tree once, and each
 * accessor then reads one key on its own, so they can be called in any order.
 */
package com.cydania.cydania.model.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cydania.cydania.utils.LogTools;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

public class ACXJsonObject {
    private JsonObject TopJson;
    public ACXJsonObject(String json) {
        JSONObject jsonObject=JSON.parseObject(json);
        // Gson parses fastjson's re-serialized text rather than the raw input, so TopJson reflects
        // fastjson's rendering of the response.
        JsonElement jelement = new JsonParser().parse(jsonObject.toString());
        TopJson = jelement.getAsJsonObject();
        LogTools.logd("ACXJsonObject:TopJson", TopJson.toString());
    }

    public boolean isSucceed() {
        boolean ret;
        try {
            // Success means the string form of the state value equals "1"; an object or JSON null
            // there throws UnsupportedOperationException and yields false.
            ret = "1".equalsIgnoreCase(TopJson.get("state").getAsString());
        } catch ( UnsupportedOperationException e) {
            e.printStackTrace();
            ret = false;
        }
        return ret;
    }

    public String getErrCode() {
        String ret;
        try {
            ret = TopJson.get("errcode").getAsString();
        } catch ( UnsupportedOperationException e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

    public String getErrMsg() {
        String ret;
        try {
            ret = TopJson.get("errmsg").getAsString();
        } catch ( UnsupportedOperationException e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

    public Object getData(Type type) {
        return new Gson().fromJson(TopJson.get("data"), type);
    }
}
