// Stand-in for the app maker's own com.topqizhi.retrofit library, not served here: only the members this app calls.
package com.topqizhi.retrofit.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each result to onSuccess and a failure's message to onError(String).
 */
public abstract class CommonObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onError(e.getMessage() != null ? e.getMessage() : e.toString());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T data);

    protected abstract void onError(String msg);
}
