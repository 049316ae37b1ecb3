package com.rennevan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.lzy.okgo.OkGo;
import com.rennevan.base.Constants;
import com.rennevan.module.book.common.Constant;
import com.rennevan.module.book.db.helper.CollBookHelper;
import com.rennevan.module.book.service.DownloadManager;
import com.rennevan.module.book.utils.FileUtils;
import com.rennevan.services.ServiceSteps;
import com.rennevan.ui.main.MainActivity;
import com.rennevan.ui.other.adv.AdvActivity;
import com.rennevan.ui.other.welcome.WelcomeActivity;
import com.rennevan.utils.AppHelper;
import com.rennevan.utils.MySharedPreUtil;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Dispatcher;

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
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/**
 * The jobs' tests start the app as Android does (MyApp, then the activities it starts) against the
 * replacement server, which runs once per JVM on loopback; its address goes into the setting that
 * Urls.getUrl() reads. Robolectric builds a new Application for every test but keeps the classes, so
 * after each test the app ends as on a device (its screens and services destroyed, its work waited out)
 * and the app's singletons that hold the old context, database or preferences are forgotten.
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

    /** The app's Rx io and new-thread work runs here in the tests, so the test base sees when none is left. */
    private static final CountedPool BACKGROUND = new CountedPool();

    protected String serverUrl;
    private final Screens screens = new Screens();

    @Before
    public void pointAppAtServer() throws Exception {
        String url = System.getProperty("rennevan.server");
        if (url == null) {
            url = "http://127.0.0.1:" + ReplacementServer.start(0, null);
            System.setProperty("rennevan.server", url);
        }
        serverUrl = url;
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(screens);
        if (RxJavaPlugins.getIoSchedulerHandler() == null) {
            Scheduler background = Schedulers.from(BACKGROUND, true);
            RxJavaPlugins.setIoSchedulerHandler(io -> background);
            RxJavaPlugins.setNewThreadSchedulerHandler(newThread -> background);
        }
        MySharedPreUtil.getInstance().putString(Constants.SP_BASE_URL, url);
        // the chapter cache folder is fixed when Constant is first loaded: each test's app has its own
        Constant.BOOK_CACHE_PATH = FileUtils.getCachePath() + File.separator + "book_cache" + File.separator;
    }

    @After
    public void endTheApp() throws Exception {
        // a click's debounce is lifted by a post that the next test's new looper never runs
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // the app goes as on a device: its screens end (their timers, handlers and subscriptions with
        // them), a download a test started ends in that test, the services end, and the requests and
        // Rx work still running end too, so none of it runs in or writes to the next test's app
        screens.endAll();
        Field downloads = DownloadManager.class.getDeclaredField("sDownloadDispatcher");
        downloads.setAccessible(true);
        DownloadManager dispatcher = (DownloadManager) downloads.get(null);
        ThreadPoolExecutor pool = dispatcher == null ? null : (ThreadPoolExecutor) dispatcher.executorService();
        idleUntil("the downloads to end", () -> pool == null || pool.getActiveCount() == 0);
        ServiceSteps.destroyStarted();
        Dispatcher http = OkGo.getInstance().getOkHttpClient().dispatcher();
        ThreadPoolExecutor calls = (ThreadPoolExecutor) http.executorService();
        int[] quiet = {0};
        idleUntil("the app's requests and Rx work to end", () -> {
            // what a thread posts to the main looper, it posts before it ends; a task handed to the
            // HTTP pool counts only once its thread runs it, so the quiet holds over three polls
            boolean idle = BACKGROUND.pending.get() == 0 && http.runningCallsCount() == 0
                    && calls.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] == 3;
        });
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

    /** The host's record of the app's activities, to end those still there as Android would. */
    private static final class Screens implements Application.ActivityLifecycleCallbacks {
        final List<Activity> alive = new ArrayList<>();
        final Set<Activity> started = new HashSet<>();
        final Set<Activity> resumed = new HashSet<>();

        /** Pauses, stops and destroys each, the newest first, and takes its window away. */
        void endAll() {
            Instrumentation host = InstrumentationRegistry.getInstrumentation();
            for (int i = alive.size() - 1; i >= 0; i--) {
                Activity a = alive.get(i);
                shadowOf(Looper.getMainLooper()).runPaused(() -> {
                    if (resumed.contains(a)) {
                        host.callActivityOnPause(a);
                    }
                    if (started.contains(a)) {
                        host.callActivityOnStop(a);
                    }
                    host.callActivityOnDestroy(a);
                    View decor = a.getWindow().peekDecorView();
                    if (decor != null && decor.isAttachedToWindow()) {
                        a.getWindowManager().removeViewImmediate(decor);
                    }
                });
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle state) {
            alive.add(a);
        }

        @Override
        public void onActivityStarted(Activity a) {
            started.add(a);
        }

        @Override
        public void onActivityResumed(Activity a) {
            resumed.add(a);
        }

        @Override
        public void onActivityPaused(Activity a) {
            resumed.remove(a);
        }

        @Override
        public void onActivityStopped(Activity a) {
            started.remove(a);
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            alive.remove(a);
        }
    }

    /** A cached thread pool that counts the tasks handed to it and not yet ended. */
    private static final class CountedPool extends ThreadPoolExecutor {
        final AtomicInteger pending = new AtomicInteger();

        CountedPool() {
            super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>(), r -> {
                Thread t = new Thread(r, "app-background");
                t.setDaemon(true);
                return t;
            });
        }

        @Override
        public void execute(Runnable task) {
            pending.incrementAndGet();
            try {
                super.execute(task);
            } catch (RuntimeException e) {
                pending.decrementAndGet();
                throw e;
            }
        }

        @Override
        protected void afterExecute(Runnable task, Throwable error) {
            pending.decrementAndGet();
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
