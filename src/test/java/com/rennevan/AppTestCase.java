package com.rennevan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.rennevan.base.Constants;
import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.service.DownloadManager;
import com.rennevan.module.book.utils.FileUtils;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.other.adv.AdvActivity;
import com.rennevan.ui.other.welcome.WelcomeActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/**
 * The jobs' tests start the app as Android does (MyApp, then the activities it starts) against the
 * replacement server, which runs once per JVM on loopback; its address goes into the setting that
 * Urls.getUrl() reads. Robolectric builds a new Application for every test but keeps the classes, so
 * the app's singletons that hold the old context, database or preferences are forgotten after each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final String[] SINGLETONS = {
            "com.rennevan.base.MyApp", "com.rennevan.utils.MySharedPreUtil", "com.rennevan.utils.AppHelper",
            "com.rennevan.utils.user.LoginHelper", "com.rennevan.utils.BookListHelper",
            "com.rennevan.utils.NightModeManager", "com.rennevan.utils.AvatarUtil", "com.rennevan.utils.MyToastUtil",
            "com.rennevan.utils.rxbus.RxBus", "com.rennevan.utils.dialog.LoaddingDialog",
            "com.rennevan.utils.dialog.GeneralDialog", "com.rennevan.utils.sdk.jpush.TagAliasOperatorHelper",
            "com.rennevan.base.manager.MyActivityManager", "com.rennevan.base.manager.ConfigManager",
            "com.rennevan.base.manager.AppVersionManager", "com.rennevan.base.manager.DownloadManager",
            "com.rennevan.ui.main.MainActivity", "com.rennevan.ui.find.FindFragment",
            "com.rennevan.ui.other.guide.GuideHelper", "com.rennevan.ui.other.share.ShareHelper",
            "com.rennevan.module.book.manager.ReadSettingManager", "com.rennevan.module.book.service.DownloadManager",
            "com.rennevan.module.book.db.helper.DaoDbHelper", "com.rennevan.module.book.db.helper.CollBookHelper",
            "com.rennevan.module.book.db.helper.BookRecordHelper", "com.rennevan.module.book.db.helper.HistoryBookHelper",
            "com.rennevan.module.book.db.helper.BookChapterHelper", "com.rennevan.module.book.db.helper.BookChaptersHelper",
            "com.rennevan.module.book.db.helper.BookResourceHelper", "com.rennevan.module.book.db.helper.CacheBookHelper",
            "com.rennevan.module.book.db.helper.UserHelper", "com.rennevan.module.book.utils.BookUtils",
            "com.rennevan.module.book.utils.BookSaveUtils", "com.rennevan.module.book.utils.rx.RxBusBook",
            "com.rennevan.module.book.utils.ReadingTimingUtil", "com.lzy.okgo.db.DBHelper",
            "com.umeng.socialize.UMShareAPI", "com.baidu.tts.client.SpeechSynthesizer", "com.hjq.toast.ToastUtils"};

    private static final Class<?>[] HELD = {AbstractDaoSession.class, AbstractDao.class, SharedPreferences.class,
            SharedPreferences.Editor.class, WeakReference.class, Stack.class, Application.class, Toast.class,
            Activity.class, android.support.v4.app.Fragment.class, Dialog.class};

    protected String serverUrl;

    @Before
    public void pointAppAtServer() throws Exception {
        String url = System.getProperty("rennevan.server");
        if (url == null) {
            url = "http://127.0.0.1:" + ReplacementServer.start(0, null);
            System.setProperty("rennevan.server", url);
        }
        serverUrl = url;
        MySharedPreUtil.getInstance().putString(Constants.SP_BASE_URL, url);
        // the chapter cache folder is fixed when Constant is first loaded: each test's app has its own
        Constant.BOOK_CACHE_PATH = FileUtils.getCachePath() + File.separator + "book_cache" + File.separator;
    }

    @After
    public void forgetSingletons() throws Exception {
        // a click's debounce is lifted by a post that the next test's new looper never runs
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // a download a test started ends in that test: none goes on into the next test's app
        Field downloads = DownloadManager.class.getDeclaredField("sDownloadDispatcher");
        downloads.setAccessible(true);
        DownloadManager dispatcher = (DownloadManager) downloads.get(null);
        if (dispatcher != null) {
            ThreadPoolExecutor pool = (ThreadPoolExecutor) dispatcher.executorService();
            idleUntil("the downloads to end", () -> pool.getActiveCount() == 0);
        }
        // what an instance holds first, the instance last: a thread of the last test that asks for
        // the instance meanwhile then cannot leave one behind whose session is gone
        for (boolean instances : new boolean[]{false, true}) {
            for (String name : SINGLETONS) {
                Class<?> c = Class.forName(name);
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) && !Modifier.isFinal(m) && (f.getType() == c) == instances
                            && holdsState(c, f.getType())) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        }
    }

    private static boolean holdsState(Class<?> owner, Class<?> type) {
        if (type == owner) {
            return true;
        }
        for (Class<?> held : HELD) {
            if (held.isAssignableFrom(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A list in the in-process server's data (its books, ...), or in one of its records when record
     * is not null. A test that changes it puts it back.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> serverList(Object record, String name) throws ReflectiveOperationException {
        if (record == null) {
            Field data = ReplacementServer.class.getDeclaredField("data");
            data.setAccessible(true);
            record = data.get(null);
        }
        Field f = record.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (List<T>) f.get(record);
    }

    /** Runs the main looper until the condition holds: network answers arrive from other threads. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the download service to finish the book (state 3): it fetches a chapter every two seconds. */
    public static void idleUntilDownloaded(String bookId) {
        idleUntil("the download of " + bookId, () -> CollBookHelper.getsInstance().findBookById(bookId).getBookState() == 3);
    }

    /** A user's tap: the click, then the main looper runs (ButterKnife takes the next click only then). */
    public static void tapAndIdle(View v) {
        v.performClick();
        idleFor(10);
    }

    /** Lets pending work run for a while (answers the test does not wait on by a condition). */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil("time", () -> System.currentTimeMillis() >= end);
    }

    /** The next activity the app started, as Android would start it. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Starts the app from its launcher as on a later run (guide and taste picker done) and follows it
     * through the start-up ad to the main screen.
     */
    public static MainActivity startApp() {
        AppHelper.getInstance().setFirstOpenGuide();
        AppHelper.getInstance().setFirstOpenTaste();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        follow(AdvActivity.class).findViewById(R.id.id_progress_view).performClick();
        return follow(MainActivity.class);
    }

    /** Waits for the app to start an activity of this class, and starts it. */
    public static <T extends Activity> T follow(Class<T> expected) {
        return Robolectric.buildActivity(expected, nextStartOf(expected)).setup().get();
    }

    /** Waits for the app to ask for an activity of this class (not started here). */
    public static Intent nextStartOf(Class<?> type) {
        Intent[] next = new Intent[1];
        idleUntil("start of " + type.getSimpleName(), () -> {
            Intent i;
            while ((i = nextStarted()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertNotNull(next[0]);
        return next[0];
    }
}
