@file:JvmName("LiveDataExtensionsKt")

package com.lanroren.catalogue.utils.extensions

import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Observe the [LiveData] only if it's not null
 */
fun <T> LiveData<T>.nonNullObserve(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
    observe(owner) { if (it != null) observer(it) }
}

/**
 * Observe the [LiveData] only  once, if it's not null, and removes it to not get notifications
 */
fun <T> LiveData<T>.nonNullObserveOnce(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            if (value != null) {
                // The observer is removed before the action runs, so a value set from inside the
                // action cannot reach it again. A null leaves it registered.
                this@nonNullObserveOnce.removeObserver(this)
                observer(value)
            }
        }
    })
}

/**
 * Posts [value] through [MutableLiveData.postValue]
 */
infix fun <T> MutableLiveData<T>.postSafeValue(value: T?) {
    // postValue can be called from any thread. When several calls happen before the main thread
    // runs, only the last value is delivered.
    postValue(value)
}

/**
 * Hands each non-null value to [action], then posts null back to the [LiveData] (which must be a
 * [MutableLiveData]) so that the value is consumed only once
 */
fun <T> LiveData<T>.nonNullObserveConsume(owner: LifecycleOwner, action: (T & Any) -> Unit) {
    val data = this
    observe(owner) { if (it != null) {
        action(it)
        (data as MutableLiveData<T>).postValue(null)
    } }
}

/**
 * Observe the [LiveData], for as long as the fragment's view lives, only if the [androidx.fragment.app.Fragment]
 * has the state [Lifecycle.State.RESUMED] and the [LiveData] is nonNull,
 * then consumes the value by posting null back
 */
fun <T> LiveData<T>.nonNullObserveConsumeIfResumed(fragment: Fragment, action: (T & Any) -> Unit) {
    val data = this
    // A value that arrives while the fragment is not resumed is neither handled nor cleared.
    observe(fragment.viewLifecycleOwner) { if (it != null && fragment.isResumed) {
        action(it)
        (data as MutableLiveData<T>).postValue(null)
    } }
}

/**
 * Maps every value of the source with [mapAction].
 * @param initialValue : posted first, and used whenever the source value or the result of [mapAction] is null
 */
fun <S, R> LiveData<S>.safeMap(initialValue: R? = null, mapAction: (S) -> R?): LiveData<R?> {
    val mediator = MediatorLiveData<R?>()
    // A new MediatorLiveData holds no value, so initialValue is always posted. Because postValue
    // only keeps the latest pending value, a source emission posted before the main thread runs
    // replaces it.
    if (mediator.value == null) mediator.postValue(initialValue)
    mediator.addSource(this) {
        val result = when(it) {
            // For example, with initialValue 0, a null source value gives 0, and so does a
            // mapAction result of null.
            null -> initialValue
            else -> mapAction(it) ?: initialValue
        }
        mediator.postValue(result)
    }
    return mediator
}

/**
 * Instead of [CheckBox.setChecked], will update the
 * checkBox to a new state. Thus, any change in the data ,from
 * your ViewModel for example, should update the UI giving the new state
 */
fun CheckBox.bindTo(owner: LifecycleOwner, liveData: MutableLiveData<Boolean>,
                    onChangeFun: (Boolean) -> Unit, canHideListener: Boolean = true) {
    liveData.nonNullObserve(owner) { setCheckedLiveData(it, onChangeFun, canHideListener) }
}

fun CheckBox.setCheckedLiveData(
    isChecked: Boolean,
    onChangeFun: (Boolean) -> Unit,
    canHideListener: Boolean
) {
    // Without clearing the listener, setChecked would call onChangeFun as if the user had tapped
    // the box, which can write back into the LiveData. With canHideListener false, the previous
    // listener does fire.
    when (canHideListener) {
        true -> setOnCheckedChangeListener(null)
        false -> Unit
    }
    setChecked(isChecked)
    // The listener is installed again every time, so it always reflects the latest onChangeFun.
    setOnCheckedChangeListener { _, checked -> onChangeFun.invoke(checked) }
}

/**
 * Combine the latest emission of the 4 [LiveData]s into 1
 */
@Suppress("UNCHECKED_CAST")
fun <S, T, U, V, W> combineLatest(
    liveData1: LiveData<S>, liveData2: LiveData<T>, liveData3: LiveData<U>,
    liveData4: LiveData<V>, map: (S, T, U, V) -> W?
): MutableLiveData<W> {
    val result = MediatorLiveData<W>()
    var last: W? = null

    fun emitIfCan() {
        // Sources that have no value yet reach map as null, despite the declared types.
        val value = map.invoke(liveData1.value as S, liveData2.value as T, liveData3.value as U, liveData4.value as V)
        // The first result is compared with null, so a map result of null is never posted. Repeats
        // of the same result are dropped. When the result becomes active, each source with a value
        // triggers this check.
        if (last == value) return
        last = value
        result.postValue(value)
    }

    result.addSource(liveData1) { emitIfCan() }
    result.addSource(liveData2) { emitIfCan() }
    result.addSource(liveData3) { emitIfCan() }
    result.addSource(liveData4) { emitIfCan() }
    return result
}

/**
 * Combine the latest emission of the 3 [LiveData]s into 1, emitting only when at least one
 * of the values changed since the last check
 */
@Suppress("UNCHECKED_CAST")
fun <T, U, V, W> combineLatestDifferent(liveData1: LiveData<T>, liveData2: LiveData<U>, liveData3: LiveData<V>, map: (T, U, V) -> W?): MutableLiveData<W> {
    var last1: T? = null
    var last2: U? = null
    var last3: V? = null
    val result = MediatorLiveData<W>()

    fun emitIfCan() {
        val value1 = liveData1.value
        val value2 = liveData2.value
        val value3 = liveData3.value
        // This compares the inputs, not the map result. Until one source is non-null, nothing is
        // posted.
        if (value1 == last1 && value2 == last2 && value3 == last3) return
        val value = map.invoke(value1 as T, value2 as U, value3 as V)
        result.postValue(value)
        // The inputs are recorded only after posting, so a map call that throws leaves them
        // unchanged and the same inputs are tried again on the next emission.
        last1 = value1
        last2 = value2
        last3 = value3
    }

    result.addSource(liveData1) { emitIfCan() }
    result.addSource(liveData2) { emitIfCan() }
    result.addSource(liveData3) { emitIfCan() }

    return result
}

/**
 * Combine the latest emission of the 2 [LiveData]s into 1 [MediatorLiveData]
 */
@Suppress("UNCHECKED_CAST")
fun <T, U, W> combineLatest(liveData1: LiveData<T>, liveData2: LiveData<U>, map: (T, U) -> W?): MediatorLiveData<W> {
    val result = MediatorLiveData<W>()
    var last: W? = null

    fun emitIfCan() {
        val value = map.invoke(liveData1.value as T, liveData2.value as U)
        if (last == value) return
        last = value
        result.postValue(value)
    }

    result.addSource(liveData1) { emitIfCan() }
    result.addSource(liveData2) { emitIfCan() }

    return result
}

/**
 * Combine the latest emission of the 3 [LiveData]s into 1
 */
@Suppress("UNCHECKED_CAST")
fun <T, U, V, W> combineLatest(
    liveData1: LiveData<T>, liveData2: LiveData<U>, liveData3: LiveData<V>,
    map: (T, U, V) -> W?
): MutableLiveData<W> {
    val result = MediatorLiveData<W>()
    var last: W? = null

    fun emitIfCan() {
        val value = map.invoke(liveData1.value as T, liveData2.value as U, liveData3.value as V)
        if (last == value) return
        last = value
        result.postValue(value)
    }

    result.addSource(liveData1) { emitIfCan() }
    result.addSource(liveData2) { emitIfCan() }
    result.addSource(liveData3) { emitIfCan() }

    return result
}

/**
 * Combine the latest emission of the 5 [LiveData]s into 1
 */
@Suppress("UNCHECKED_CAST")
fun <S, T, U, V, W, Y> combineLatest(
    liveData1: LiveData<S>, liveData2: LiveData<T>, liveData3: LiveData<U>,
    liveData4: LiveData<V>, liveData5: LiveData<W>, map: (S, T, U, V, W) -> Y?
): MutableLiveData<Y> {
    val result = MediatorLiveData<Y>()
    var last: Y? = null

    fun emitIfCan() {
        val value = map.invoke(
            liveData1.value as S, liveData2.value as T, liveData3.value as U,
            liveData4.value as V, liveData5.value as W
        )
        if (last == value) return
        last = value
        result.postValue(value)
    }

    result.addSource(liveData1) { emitIfCan() }
    result.addSource(liveData2) { emitIfCan() }
    result.addSource(liveData3) { emitIfCan() }
    result.addSource(liveData4) { emitIfCan() }
    result.addSource(liveData5) { emitIfCan() }
    return result
}

/**
 * Combine the latest emission of the 3 [LiveData]s into 1, and not letting
 * any of the [LiveData] null
 */
fun <T, U, V, W> combineLatestNonNull(liveData1: LiveData<T>, liveData2: LiveData<U>, liveData3: LiveData<V>, map: (T, U, V) -> W?): MutableLiveData<W> {
    val result = MediatorLiveData<W>()
    var last: W? = null

    fun emitIfCan() {
        val value1 = liveData1.value
        val value2 = liveData2.value
        val value3 = liveData3.value
        // Nothing is posted until all three sources hold a value. After that, a source that turns
        // null leaves the last result in place.
        if (value1 != null && value2 != null && value3 != null) {
            val value = map.invoke(value1, value2, value3)
            if (last == value) return
            last = value
            result.postValue(value)
        }
    }

    result.addSource(liveData1) { emitIfCan() }
    result.addSource(liveData2) { emitIfCan() }
    result.addSource(liveData3) { emitIfCan() }

    return result
}

/**
 * Combine the latest emission of the 4 [LiveData]s into 1, and not letting
 * any of the [LiveData] null
 */
fun <S, T, U, V, W> combineLatestNonNull(
    liveData1: LiveData<S>, liveData2: LiveData<T>, liveData3: LiveData<U>,
    liveData4: LiveData<V>, map: (S, T, U, V) -> W?
): MutableLiveData<W> {
    val result = MediatorLiveData<W>()
    var last: W? = null

    fun emitIfCan() {
        val value1 = liveData1.value
        val value2 = liveData2.value
        val value3 = liveData3.value
        val value4 = liveData4.value
        if (value1 != null && value2 != null && value3 != null && value4 != null) {
            val value = map.invoke(value1, value2, value3, value4)
            if (last == value) return
            last = value
            result.postValue(value)
        }
    }

    result.addSource(liveData1) { emitIfCan() }
    result.addSource(liveData2) { emitIfCan() }
    result.addSource(liveData3) { emitIfCan() }
    result.addSource(liveData4) { emitIfCan() }
    return result
}

/**
 * Combine the latest emission of the 5 [LiveData]s into 1, and not letting
 * any of the [LiveData] null
 */
fun <S, T, U, V, W, X> combineLatestNonNull(
    liveData1: LiveData<S>, liveData2: LiveData<T>, liveData3: LiveData<U>,
    liveData4: LiveData<V>, liveData5: LiveData<W>, map: (S, T, U, V, W) -> X?
): MutableLiveData<X> {
    val result = MediatorLiveData<X>()
    var last: X? = null

    fun emitIfCan() {
        val value1 = liveData1.value
        val value2 = liveData2.value
        val value3 = liveData3.value
        val value4 = liveData4.value
        val value5 = liveData5.value
        if (value1 != null && value2 != null && value3 != null && value4 != null && value5 != null) {
            val value = map.invoke(value1, value2, value3, value4, value5)
            if (last == value) return
            last = value
            result.postValue(value)
        }
    }

    result.addSource(liveData1) { emitIfCan() }
    result.addSource(liveData2) { emitIfCan() }
    result.addSource(liveData3) { emitIfCan() }
    result.addSource(liveData4) { emitIfCan() }
    result.addSource(liveData5) { emitIfCan() }
    return result
}

/**
 * Combine the latest emission of the 2 [LiveData]s into 1, and not letting
 * any of the [LiveData] null
 */
fun <T, U, W> combineLatestNonNull(liveData1: LiveData<T>, liveData2: LiveData<U>, map: (T, U) -> W?): MediatorLiveData<W> {
    val result = MediatorLiveData<W>()

    fun emitIfCan() {
        val value1 = liveData1.value
        val value2 = liveData2.value
        if (value1 != null && value2 != null) {
            // Unlike the other variants, this one does not compare against the previous result, so
            // every emission with both values present is posted, even an identical one.
            val value = map.invoke(value1, value2)
            result.postValue(value)
        }
    }

    result.addSource(liveData1) { emitIfCan() }
    result.addSource(liveData2) { emitIfCan() }
    return result
}
