/*
 * Applies one thread policy to a request Observable: work and disposal run on RxJava's IO
 * scheduler, and results arrive on the Android main thread.
 */
package com.torvanex.jingyeunion.http.loader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseLoader {
    public <T> Observable<T> observe(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
