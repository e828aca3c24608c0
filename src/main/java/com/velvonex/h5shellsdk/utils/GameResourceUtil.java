/*
 * Loads the asset agent_fileVersion.json into a JSONObject and reads fields from it; it also opens
 * other asset files and takes the extension from a download URL. transformVersionFile chains
 * getVersionFileStream and transStreamToString, and the object it returns is what
 * getGameResVersion and getBaseCDNUrl expect, so it has to be loaded first. Missing required keys
 * surface as RuntimeException, while a version asset that cannot be opened yields null.
 */
package com.velvonex.h5shellsdk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏资源工具类
 */
public class GameResourceUtil {

    //取文件版本信息文件
    public static JSONObject transformVersionFile (Context c){
        // A null stream means the asset could not be opened, so callers get null here rather than
        // an exception; only malformed JSON throws.
        InputStream inputStream = getVersionFileStream(c);
        if (inputStream == null) {
            return null;
        } else {
            try {
                return new JSONObject(transStreamToString(inputStream));
            } catch (JSONException e) {
                throw new RuntimeException("agent_versionFile is invalid");
            }
        }
    }

    private static InputStream getVersionFileStream(Context c){
        InputStream inputStream = null;
        try {
            inputStream =  c.getAssets().open("agent_fileVersion.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    private static String transStreamToString(InputStream inputStream){
        // Each line is appended with a trailing newline, and closing the reader afterwards also
        // closes the asset stream.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();
        String line = "";
        while (true) {
            try {
                if ((line = bufferedReader.readLine()) == null) break;
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            builder.append(line).append("\n");
        }
        try {
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    //从URL中取资源类型（文件扩展名）
    public static String getResTypeWithURL(String downUrl){
        // For "a/b/main.js?v=3" the path part is "a/b/main.js" and the result is "js"; a URL with
        // no '?' or with more than one '?' gives null, and a path with no dot returns the whole
        // path because lastIndexOf yields -1.
        if (downUrl != null && downUrl.contains("?")){
            String[] splitUrl = downUrl.split("\\?");
            if (splitUrl.length == 2){
                String path = splitUrl[0];
                return path.substring(path.lastIndexOf(".") + 1);
            }
        }
        return null;
    }

    //打开本地资源文件
    public static InputStream getLocalGameRes(Context context, String fileName){
        try {
            // The caller owns the returned stream and must close it; a missing file becomes a
            // RuntimeException.
            return context.getAssets().open(fileName);
        } catch (IOException e) {
            throw new RuntimeException("LocalGameRes is invalid");
        }
    }

    //取指定资源版本 resType:资源类别 resName：资源名
    public static String getGameResVersion(JSONObject jsonObject, String resType, String resName) {
        JSONObject gameResJSONObject;
        try {
            gameResJSONObject = jsonObject.getJSONObject("game_res");
        } catch (JSONException e1) {
            throw new RuntimeException("game_res is invalid");
        }
        // Returns "" when the resType object is absent (caught below) or resName is absent
        // (optString default); only a missing game_res throws.
        String version = "";
        try {
            version = gameResJSONObject.getJSONObject(resType).optString(resName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return version;
    }

    //取资源站地址
    public static String getBaseCDNUrl(JSONObject jsonObject) {
        try {
            return jsonObject.getString("base_cdn_url");
        } catch (JSONException e) {
            throw new RuntimeException("base_cdn_url is invalid");
        }
    }

}
