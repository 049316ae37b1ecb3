/*
 * Subscribes two anonymous MyObserver subclasses to RxJava sources under Robolectric. The first
 * gets an error source and records what onFail sees. The second gets a two-item source and checks
 * its state after completion.
 */
package com.rennevan.utils.okgo.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** Every request's observer drops its subscription before its failure path runs. */
@RunWith(RobolectricTestRunner.class)
public class MyObserverTest {

    @Test
    public void errorDisposesBeforeOnFailAndCompletionDisposes() {
        // Callbacks are recorded in order. In the error case, index 0 holds the isDisposed()
        // result taken when onFail ran and index 1 holds the throwable.
        final List<Object> seen = new ArrayList<>();
        IllegalStateException failure = new IllegalStateException("密码错误");
        MyObserver<String> failing = new MyObserver<String>() {
            @Override
            public void onNext(String s) {
                seen.add(s);
            }

            @Override
            public void onFail(Throwable e) {
                seen.add(d.isDisposed());
                seen.add(e);
            }
        };
        // Observable.error emits on subscribe with no scheduler, so the assertions below can run
        // at once.
        Observable.<String>error(failure).subscribe(failing);
        assertEquals(2, seen.size());
        assertEquals(Boolean.TRUE, seen.get(0));
        assertSame(failure, seen.get(1));

        // The list is reused, so it is cleared to start the second observer's count at zero.
        seen.clear();
        MyObserver<String> ok = new MyObserver<String>() {
            @Override
            public void onNext(String s) {
                seen.add(s);
            }
        };
        // just emits "a" and "b", then completes on the calling thread. A size of 2 shows both
        // onNext calls ran and nothing else was added, since this subclass does not override
        // onFail.
        Observable.just("a", "b").subscribe(ok);
        assertEquals(2, seen.size());
        assertTrue(ok.d.isDisposed());
    }
}
