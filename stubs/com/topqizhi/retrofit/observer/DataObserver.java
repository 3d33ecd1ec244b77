// Stand-in for the app maker's own com.topqizhi.retrofit library, not served here: only the members this app calls.
package com.topqizhi.retrofit.observer;

/**
 * For the data part of an answer: data.RetrofitApi already unwraps the {status, msg, data} envelope into T, so this
 * observes T like {@link CommonObserver}.
 */
public abstract class DataObserver<T> extends CommonObserver<T> {
}
