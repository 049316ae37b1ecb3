/*
 * Both tests seed the stored config version before startApp, so the start-up check against the
 * replacement server decides whether the rules are fetched again.
 */
package com.rennevan.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rennevan.AppTestCase;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;

/** The sites' extraction rules are fetched again only when /ver/decode reports a newer version. */
public class ConfigManagerTest extends AppTestCase {

    @Test
    public void rulesAreRefreshedOnlyForANewerVersion() {
        MySharedPreUtil prefs = MySharedPreUtil.getInstance();
        prefs.putString("config_version", "0");
        startApp();
        // Version "0" is older than the server's, so the test waits until the stored version
        // changes, then checks the new rules hold a "#content" selector and give content for key
        // "1".
        idleUntil("the new rules", () -> !"0".equals(prefs.getString("config_version", "0")));
        assertTrue(prefs.getString("config_info", "").contains("#content"));
        assertFalse(ConfigManager.getInstance().getConfigInfoContent("1").isEmpty());
    }

    @Test
    public void rulesOfTheSameOrALaterVersionAreKept() throws Exception {
        MySharedPreUtil prefs = MySharedPreUtil.getInstance();
        prefs.putString("config_version", "99999");
        prefs.putString("config_info", "[]");
        startApp();
        // With nothing to wait on, a fixed 1.5 seconds lets any start-up request finish before
        // both stored values are checked as untouched.
        idleFor(1500);
        assertEquals("99999", prefs.getString("config_version", ""));
        assertEquals("[]", prefs.getString("config_info", ""));
    }
}
