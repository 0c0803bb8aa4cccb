package com.vanniktech.rx

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.functions.BiFunction

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
  add(disposable)
}

/** Subscribes to the items; an error is not swallowed but thrown. */
fun <T : Any> Observable<T>.subscribeThrowing(onNext: (T) -> Unit): Disposable = subscribe({ onNext(it) }, { throw OnErrorNotImplementedException(it) })

/** Pairs the latest item of this with the latest of [other]. */
fun <A : Any, B : Any> Observable<A>.combineWith(other: Observable<B>): Observable<Pair<A, B>> = Observable.combineLatest(this, other, BiFunction { a, b -> a to b })
