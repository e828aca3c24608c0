/*
 * Pins down GameResourceUtil against the version file shipped with the app, under Robolectric.
 * Known lookups give the shipped values, and an unknown category or name gives an empty string. An
 * object lacking the expected sections throws. Type extraction from a URL needs exactly one '?'
 * with a non-empty query after it.
 */
package com.velvonex.h5shellsdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameResourceUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsShippedVersionFile() {
        JSONObject versions = GameResourceUtil.transformVersionFile(context);
        // Both values come from the shipped file, so changing that file means changing these
        // expectations.
        assertEquals("http://localhost/cdn/", GameResourceUtil.getBaseCDNUrl(versions));
        assertEquals("12", GameResourceUtil.getGameResVersion(versions, "script", "main.js"));
    }

    @Test
    public void unknownCategoryOrNameGivesEmpty() {
        JSONObject versions = GameResourceUtil.transformVersionFile(context);
        // The sections exist here, so an unknown category or file name yields an empty string
        // rather than an exception.
        assertEquals("", GameResourceUtil.getGameResVersion(versions, "sound", "main.js"));
        assertEquals("", GameResourceUtil.getGameResVersion(versions, "script", "none.js"));
    }

    @Test
    public void missingSectionsThrow() {
        // An empty object has no sections at all, which makes both lookups throw instead of
        // returning empty.
        assertThrows(RuntimeException.class, () -> GameResourceUtil.getGameResVersion(new JSONObject(), "script", "main.js"));
        assertThrows(RuntimeException.class, () -> GameResourceUtil.getBaseCDNUrl(new JSONObject()));
    }

    @Test
    public void resTypeNeedsOneQuestionMarkAndQuery() {
        // Worked cases: "res/a.png?v=3" gives png; no '?', a '?' with nothing after it, or two '?'
        // each give null.
        assertEquals("png", GameResourceUtil.getResTypeWithURL("res/a.png?v=3"));
        assertNull(GameResourceUtil.getResTypeWithURL("res/a.png"));
        assertNull(GameResourceUtil.getResTypeWithURL("res/a.png?"));
        assertNull(GameResourceUtil.getResTypeWithURL("res/a.png?v=3?w=4"));
    }

    @Test
    public void opensLocalResourceAndThrowsWhenMissing() throws Exception {
        // read returns the first byte, and '{' shows the bundled JSON file opened; a name that is
        // not bundled throws instead of returning null.
        assertEquals('{', GameResourceUtil.getLocalGameRes(context, "agent_fileVersion.json").read());
        assertThrows(RuntimeException.class, () -> GameResourceUtil.getLocalGameRes(context, "missing.js"));
    }
}
