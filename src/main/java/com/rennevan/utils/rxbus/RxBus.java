/*
 * Event bus keyed by tag objects and built on RxJava subjects. Each register call creates its own
 * serialized PublishSubject and appends it to the tag's list. post pushes the value to every
 * subject in that list, and unregister drops the list and completes each subject. The lists are
 * copy-on-write, so post iterates a snapshot while other threads register.
 */
package com.rennevan.utils.rxbus;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：按标记（RxBusTag 中的 int）注册、发送、注销事件。
 * 同一标记可多处注册，post 时每个注册者都会收到；事件不保留，注册之后发送的才能收到。
 */
public class RxBus {

    /**
     * volatile keeps the double-checked lock in $() from handing out a partly built instance.
     */
    private static volatile RxBus instance;

    private final ConcurrentHashMap<Object, List<Subject<Object>>> subjectMap = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus $() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * 注册标记，返回接收该标记事件的 Observable
     */
    public Observable register(Object tag) {
        List<Subject<Object>> subjects = subjectMap.get(tag);
        if (subjects == null) {
            subjects = new CopyOnWriteArrayList<>();
            // If two threads race to create a tag's list, only one list is stored, and the loser
            // switches to it so that no subject is lost.
            List<Subject<Object>> old = subjectMap.putIfAbsent(tag, subjects);
            if (old != null) {
                subjects = old;
            }
        }
        // Serializing the subject keeps onNext calls from several posting threads in order.
        Subject<Object> subject = PublishSubject.create().toSerialized();
        subjects.add(subject);
        return subject;
    }

    /**
     * 注销标记：该标记的所有注册者结束接收
     */
    public void unregister(Object tag) {
        // After removal, a post with this tag finds no list and is dropped until someone registers
        // the tag again.
        List<Subject<Object>> subjects = subjectMap.remove(tag);
        if (subjects != null) {
            for (Subject<Object> subject : subjects) {
                subject.onComplete();
            }
        }
    }

    /**
     * 向该标记的所有注册者发送事件
     */
    public void post(Object tag, Object content) {
        List<Subject<Object>> subjects = subjectMap.get(tag);
        // With no registration for the tag, the event is discarded, not queued.
        if (subjects == null) {
            return;
        }
        for (Subject<Object> subject : subjects) {
            subject.onNext(content);
        }
    }
}
