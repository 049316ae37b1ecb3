/*
 * Robolectric tests of the start-up patch check, built on AppTestCase. Each test calls startApp()
 * and then idles until a file in the patch directory reaches the expected state. One expects patch
 * 10.1 to be downloaded along with a verified temp copy. The other stores version 10.5 and its
 * jar, then expects that jar deleted and no 10.1 jar fetched.
 */
package com.rennevan.utils.sdk.robust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennevan.AppTestCase;
import com.rennevan.base.manager.StorageManager;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The start-up patch check fetches the newer patch and has it verified for the runtime. */
public class HotPatchTest extends AppTestCase {

    @Test
    public void aNewerPatchIsDownloadedAndVerified() {
        startApp();
        File jar = new File(StorageManager.getPatchDir(), "patch_10.1.jar");
        File verified = new File(StorageManager.getPatchDir(), "patch_10.1_temp.jar");
        // The test polls a condition instead of waiting a fixed time. A non-empty temp file means
        // the verification step has written its copy.
        idleUntil("verified patch", () -> verified.length() > 0);
        // Equal lengths tie the verified copy to the size of the downloaded jar.
        assertEquals(jar.length(), verified.length());
        assertEquals("10.1", AppHelper.getInstance().getPatchVersion(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anOlderPatchOnOfferRemovesTheStoredOnes() throws Exception {
        // this device holds patch 10.5 from before; the server now offers 10.1
        MySharedPreUtil.getInstance().putString("patch_version", "10.5");
        File old = new File(StorageManager.getPatchDir(), "patch_10.5.jar");
        // createNewFile returns false if the file already exists, so this also asserts that the
        // stored jar starts out absent.
        assertTrue(old.createNewFile());
        startApp();
        idleUntil("old patch removed", () -> !old.exists());
        // An older version on offer must not be downloaded either.
        assertTrue(!new File(StorageManager.getPatchDir(), "patch_10.1.jar").exists());
    }
}
