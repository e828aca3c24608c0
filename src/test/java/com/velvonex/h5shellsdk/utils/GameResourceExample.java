/*
 * Prints what GameResourceUtil returns for the calls a game shell makes, using Robolectric's
 * application context. It parses the shipped version file and reads its CDN base URL and one
 * resource version from it. It then takes the file type from a URL and opens a bundled file. It
 * asserts nothing.
 */
package com.velvonex.h5shellsdk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A game shell's calls: run with mvn -q test -Dtest=GameResourceExample */
@RunWith(RobolectricTestRunner.class)
public class GameResourceExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The parsed object feeds both lookups below, so the version file is read only once.
        JSONObject versions = GameResourceUtil.transformVersionFile(context);
        System.out.println("base CDN url: " + GameResourceUtil.getBaseCDNUrl(versions));
        System.out.println("script/main.js version: " + GameResourceUtil.getGameResVersion(versions, "script", "main.js"));
        // The type is taken from the part before the single '?' and prints png.
        System.out.println("type of res/logo.png?v=3: " + GameResourceUtil.getResTypeWithURL("res/logo.png?v=3"));
        BufferedReader local = new BufferedReader(new InputStreamReader(
                GameResourceUtil.getLocalGameRes(context, "agent_fileVersion.json")));
        // Only the first line is read, which shows that the bundled file was found and opened.
        System.out.println("local agent_fileVersion.json, first line: " + local.readLine());
    }
}
