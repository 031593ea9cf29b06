/*
 * Runs callbacks on the Android main thread with RxJava: timer fires once after a delay, and
 * interval fires repeatedly. Both store their subscription in the one shared field. cancel()
 * therefore reaches only the subscription started most recently. A one-shot timer releases its own
 * subscription on completion, but only while no newer call has replaced the shared field.
 */
package com.caldanor.vista.ah.module.main.my.font;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimer {

    /**
     * Subscription from the latest timer or interval call; cancel() disposes only this one.
     */
    private Disposable mDisposable;

    /**
     * milliseconds毫秒后执行next操作
     *
     * @param milliseconds
     * @param rxAction
     */
    public void timer(long milliseconds, final RxAction rxAction) {
        // Observable.timer emits a single 0L after the delay and then completes. observeOn moves
        // that delivery to the main thread, so rxAction may touch views.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Keeps this call's own subscription so onComplete can tell whether a later
                    // call has since overwritten mDisposable.
                    private Disposable mOwnDisposable;

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mOwnDisposable = disposable;
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (rxAction != null) {
                            rxAction.action(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Disposes whatever subscription mDisposable holds at this moment.
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        // The timer has already finished, so cancel() here just releases the
                        // subscription, and only while it is still the most recent one.
                        if (mDisposable == mOwnDisposable) {
                            cancel();
                        }
                    }
                });
    }

    /**
     * 每隔milliseconds毫秒后执行next操作
     *
     * @param milliseconds
     * @param rxAction
     */
    public void interval(long milliseconds, final RxAction rxAction) {
        // Observable.interval emits 0, 1, 2, … once per period, with the first tick after one full
        // period. It never completes, so only cancel() stops it.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (rxAction != null) {
                            rxAction.action(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void cancel() {
        // Does nothing when no subscription has started or it is already disposed, so repeated
        // calls are harmless.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface RxAction {
        /**
         * Receives the emitted value: always 0 for timer, and the tick index for interval.
         */
        void action(long number);
    }
}
