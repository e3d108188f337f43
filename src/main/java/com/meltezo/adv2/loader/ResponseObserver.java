package com.meltezo.adv2.loader;

import com.meltezo.adv2.helper.ALog;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/** Hands a request's answer to onSuccess and its error to onFailure. */
public abstract class ResponseObserver<T> implements Observer<T> {
    private final CompositeDisposable disposables;

    /** @param disposables where the request is kept so that its owner can cancel it, or null */
    public ResponseObserver(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    public abstract void onSuccess(T t);

    public void onFailure(Throwable e) {
        ALog.e("adSdk request failed: " + e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (disposables != null) {
            disposables.add(d);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
