/*
 * Wraps a Flow so it can be collected by suspending, or from a scope by launching a coroutine that
 * passes values, completion and errors to optional callbacks. The launching form returns a
 * Closable that cancels that coroutine; the shorter overload forwards to it with the Main
 * dispatcher and no completion callback.
 */
import com.pelnelor.core.base.coroutines.Closable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class FlowWrapper<out T>(private val flow: Flow<T>) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(collector)
    }

    fun collect(
        coroutineScope: CoroutineScope,
        coroutineContext: CoroutineContext = Dispatchers.Main,
        onEach: ((T) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        onThrow: ((Throwable) -> Unit)? = null
    ): Closable {
        // catch only sees errors thrown by the wrapped flow, not by onEach; onCompletion comes
        // after it, so it still runs after a caught error or when close cancels the job.
        val job = coroutineScope.launch(coroutineContext) {
            catch { throwable ->
                onThrow?.invoke(throwable)
            }.onCompletion {
                onComplete?.invoke()
            }.collect { value ->
                onEach?.invoke(value)
            }
        }
        return object : Closable {
            override fun close() {
                job.cancel()
            }
        }
    }

    fun collect(
        coroutineScope: CoroutineScope,
        onEach: ((T) -> Unit),
        onThrow: ((Throwable) -> Unit)? = null
    ): Closable {
        return collect(coroutineScope, Dispatchers.Main, onEach, null, onThrow)
    }
}
