package app.rx;

import android.support.v4.app.Fragment;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线
 * 发送：RxBus.getInstance().post(code, content)，可在任意线程调用
 * 接收：RxBus.builder(owner) 设置 code、结束订阅的 ActivityEvent 与回调后 create()，回调在主线程执行
 */
public class RxBus {

    public static volatile RxBus instance;

    public final Subject<RxBusResult, RxBusResult> bus = new SerializedSubject<>(PublishSubject.<RxBusResult>create());

    public static RxBus getInstance() {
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
     * 发送事件
     *
     * @param code    事件码
     * @param content 事件内容
     */
    public void post(int code, Object content) {
        bus.onNext(new RxBusResult<>(code, content));
    }

    /**
     * @param owner 订阅者：Activity（RxAppCompatActivity），或 Fragment（随其所在 Activity 的生命周期）
     */
    public static <T> RxBusBuilder<T> builder(Object owner) {
        return new RxBusBuilder<>(owner);
    }

    /**
     * 事件
     */
    public static class RxBusResult<T> {
        public final int code;
        public final T content;

        public RxBusResult(int code, T content) {
            this.code = code;
            this.content = content;
        }

        public T getContent() {
            return content;
        }
    }

    /**
     * 事件回调
     */
    public interface OnNext<T> {
        void call(RxBusResult<T> result);
    }

    public static class RxBusBuilder<T> {
        public final Object owner;
        public int code;
        public ActivityEvent activityEvent;
        public OnNext<T> onNext;
        public Action1<Throwable> onError;

        public RxBusBuilder(Object owner) {
            this.owner = owner;
        }

        public RxBusBuilder<T> setCode(int code) {
            this.code = code;
            return this;
        }

        /**
         * 订阅在 owner（或 Fragment 所在 Activity）的这个生命周期事件时结束
         */
        public RxBusBuilder<T> setActivityEvent(ActivityEvent activityEvent) {
            this.activityEvent = activityEvent;
            return this;
        }

        public RxBusBuilder<T> setOnNext(OnNext<T> onNext) {
            this.onNext = onNext;
            return this;
        }

        public RxBusBuilder<T> setOnError(Action1<Throwable> onError) {
            this.onError = onError;
            return this;
        }

        /**
         * 开始订阅
         */
        @SuppressWarnings("unchecked")
        public Subscription create() {
            Observable<RxBusResult<T>> observable = getInstance().bus
                    .filter(result -> result.code == code)
                    .map(result -> (RxBusResult<T>) result)
                    .observeOn(AndroidSchedulers.mainThread());
            // Bound after observeOn: the lifecycle event arrives on the main thread too, so no
            // event is delivered once it has passed.
            ActivityLifecycleProvider provider = lifecycleProvider();
            if (provider != null && activityEvent != null) {
                observable = observable.compose(provider.<RxBusResult<T>>bindUntilEvent(activityEvent));
            }
            return observable.subscribe(result -> onNext.call(result), onError);
        }

        public ActivityLifecycleProvider lifecycleProvider() {
            if (owner instanceof ActivityLifecycleProvider) {
                return (ActivityLifecycleProvider) owner;
            }
            if (owner instanceof Fragment && ((Fragment) owner).getActivity() instanceof ActivityLifecycleProvider) {
                return (ActivityLifecycleProvider) ((Fragment) owner).getActivity();
            }
            return null;
        }
    }
}
