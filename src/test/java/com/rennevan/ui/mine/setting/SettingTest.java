/*
 * Checks the settings screen reached from the mine tab's settings icon. The first test covers
 * clearing the image cache, the shelf sort choice, the update-push switch confirmed by the server,
 * and the privacy and disclaimer texts loaded from the server. The second test follows an offered
 * update from its dialog to a downloaded APK handed to an ACTION_VIEW intent. The third test
 * lowers the server's offered version code through reflection so that only the up-to-date toast
 * appears, then restores it.
 */
package com.rennevan.ui.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennevan.AppTestCase;
import com.rennevan.R;
import com.rennevan.base.manager.StorageManager;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.mine.MineFragment;
import com.rennevan.ui.mine.MineSteps;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.DeviceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import server.ReplacementServer;

/** The settings screen, and the app update offered from it. */
public class SettingTest extends AppTestCase {

    /** Runs what the last click left queued (ButterKnife takes no click until it has run). */
    private SettingActivity openSettings() {
        MainActivity main = startApp();
        MineFragment mine = MineSteps.openMine(main);
        mine.getView().findViewById(R.id.id_img_set).performClick();
        return follow(SettingActivity.class);
    }

    /**
     * Pop-ups are found through the application's shadow, which records the latest one shown.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void settingsClearCacheSortShelfSwitchPushAndShowLegalTexts() throws Exception {
        SettingActivity setting = openSettings();
        TextView cacheSize = setting.findViewById(R.id.id_tv_net_cache);
        // The cache size is computed when the screen opens, so it is already non-empty.
        assertTrue(cacheSize.getText().length() > 0);

        // image cache: the pop-up's clear row empties the shown size
        tapAndIdle(setting.findViewById(R.id.id_ll_net_cache));
        tapAndIdle(latestPopup().getContentView().findViewById(R.id.id_tv_net_cache_clear));
        assertTrue(ShadowToast.showedToast("清除成功"));
        assertEquals("", cacheSize.getText().toString());

        // shelf order: "by update" is stored
        tapAndIdle(setting.findViewById(R.id.id_ll_shelf_sort));
        tapAndIdle(latestPopup().getContentView().findViewById(R.id.id_tv_update));
        // Choosing "by update" is stored as sort mode 2.
        assertEquals(2, AppHelper.getInstance().getShelfSortMode());

        // update push: stored after the server confirms, and the server keeps it for this device
        boolean before = AppHelper.getInstance().getNovelUpdatePush();
        tapAndIdle(setting.findViewById(R.id.id_ll_push));
        // The stored flag changes only after the server answers, so the test waits for it to flip.
        idleUntil("push answer", () -> AppHelper.getInstance().getNovelUpdatePush() != before);
        // The server keeps the push choice in a map keyed by this device's UUID, which should now
        // hold the flipped value.
        assertEquals(!before, serverMap("devicePush").get(DeviceUtil.getDeviceUuidToString()));
        ImageView push = setting.findViewById(R.id.id_img_push);
        // The switch icon follows the new state: if push was on before, the off icon is shown.
        assertEquals(before ? R.drawable.icon_checked_switch_off : R.drawable.icon_checked_switch_on,
                shadowOf(push.getDrawable()).getCreatedFromResId());

        // privacy and disclaimer texts come from the server
        tapAndIdle(setting.findViewById(R.id.id_ll_privacy));
        assertAboutText("隐私条款", "本应用仅在本机保存您的阅读记录与书架");
        tapAndIdle(setting.findViewById(R.id.id_ll_statement));
        assertAboutText("免责声明", "书中内容均为示例文本");
    }

    /**
     * Follows the text screen, checks its title at once, and waits until the body contains the
     * expected text from the server.
     */
    private static void assertAboutText(String title, String text) {
        AboutTextActivity about = follow(AboutTextActivity.class);
        assertEquals(title, ((TextView) about.findViewById(R.id.id_tv_title)).getText().toString());
        TextView body = about.findViewById(R.id.id_tv);
        idleUntil(title, () -> body.getText().toString().contains(text));
    }

    @Test
    public void versionRowOffersTheNewerVersionAndDownloadsItForTheInstaller() {
        SettingActivity setting = openSettings();
        assertEquals("V1.0", ((TextView) setting.findViewById(R.id.id_tv_app_version)).getText().toString());
        // the device: free storage, and the user grants the storage permission when asked
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 100000, 50000, 50000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapAndIdle(setting.findViewById(R.id.id_ll_app_version));
        // The update dialog appears after a server answer; the test waits until a showing dialog's
        // message contains the new version's notes.
        idleUntil("update dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.id_tv_msg) != null
                    && ((TextView) d.findViewById(R.id.id_tv_msg)).getText().toString().contains("新增书源切换");
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("立即更新", ((TextView) dialog.findViewById(R.id.id_tv_positive)).getText().toString());
        tapAndIdle(dialog.findViewById(R.id.id_tv_positive));
        // A one-element array lets the lambda store the found intent.
        Intent[] install = new Intent[1];
        idleUntil("installer", () -> {
            Intent i;
            // Drains every queued started intent and keeps the last ACTION_VIEW one; other starts
            // are skipped.
            while ((i = nextStarted()) != null) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) {
                    install[0] = i;
                }
            }
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The download is written to the app root dir with a name ending in v1.1.0.apk, and
        // exactly one non-empty file is expected.
        File[] apks = new File(StorageManager.getAppRootDir()).listFiles((d, n) -> n.endsWith("v1.1.0.apk"));
        assertNotNull(apks);
        assertEquals(1, apks.length);
        assertTrue(apks[0].length() > 0);
    }

    @Test
    public void versionRowSaysUpToDateWhenTheServerHasNothingNewer() throws Exception {
        // Reads the replacement server's static data field, then the version code inside its
        // version object.
        Field dataField = ReplacementServer.class.getDeclaredField("data");
        dataField.setAccessible(true);
        Object version = field(dataField.get(null), "version");
        Field verCode = version.getClass().getDeclaredField("verCode");
        verCode.setAccessible(true);
        int offered = verCode.getInt(version);
        // With the offered code equal to the installed one, the server has nothing newer to offer.
        verCode.setInt(version, 1); // the version installed here
        try {
            SettingActivity setting = openSettings();
            Dialog before = ShadowDialog.getLatestDialog();
            tapAndIdle(setting.findViewById(R.id.id_ll_app_version));
            idleUntil("answer", () -> ShadowToast.showedToast("已是最新版本"));
            // Passes if no new dialog appeared, or if the latest one is no longer showing.
            assertTrue(ShadowDialog.getLatestDialog() == before || !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The original code is restored even when an assertion fails, so later tests see the
            // server unchanged.
            verCode.setInt(version, offered);
        }
    }

    /**
     * getDeclaredField looks only at the object's runtime class, not its superclasses.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @SuppressWarnings("unchecked")
    static <T> Map<String, T> serverMap(String name) throws Exception {
        Field f = ReplacementServer.class.getDeclaredField(name);
        f.setAccessible(true);
        return (Map<String, T>) f.get(null);
    }
}
