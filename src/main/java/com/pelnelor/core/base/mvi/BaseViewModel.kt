package com.pelnelor.core.base.mvi

import com.pelnelor.core.base.executor.MainExecutor
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Base ViewModel implementing MVI pattern with:
 * - StateFlow for UI state
 * - SharedFlow for one-time events
 * - Channel for side effects (effects)
 * - Typed contracts for type safety
 */
abstract class BaseViewModel<Event : UiEvent, State : UiState, Effect : UiEffect> : MainExecutor() {
    /**
     * Built from the base constructor while _uiState initializes, so createInitialState must not
     * read subclass properties, which are still unset.
     */
    val initialState: State by lazy { createInitialState() }
    val listeners = mutableMapOf<String, Job>()

    private val _uiState: MutableStateFlow<State> = MutableStateFlow(initialState)
    val uiState: StateFlow<State> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit waits for the collector, and events sent while nothing
     * collects are dropped.
     */
    private val _event: MutableSharedFlow<Event> = MutableSharedFlow()
    val event: SharedFlow<Event> = _event.asSharedFlow()

    /**
     * Rendezvous channel: send waits until a collector takes the effect, and each effect reaches
     * only one collector.
     */
    private val _effect: Channel<Effect> = Channel()
    val effect: Flow<Effect> = _effect.receiveAsFlow()

    private var eventJob: Job? = null

    init {
        subscribeEvents()
    }

    private fun subscribeEvents() {
        eventJob = launch { event.collect { handleEvent(it) } }
    }

    fun addListener(key: String, listener: Job) {
        // A duplicate key keeps the first job and cancels the new one.
        if (this.listeners.containsKey(key)) {
            listener.cancel()
            return
        }
        this.listeners[key] = listener
    }

    open fun dispose() {
        this.listeners.forEach { (_, job) -> job.cancel() }
        this.listeners.clear()
    }

    /**
     * Get the current state value.
     * Useful help functions to get uiState.value directly
     */
    val currentState: State
        get() = uiState.value

    /**
     * Create the initial state for this ViewModel
     */
    abstract fun createInitialState(): State

    open fun registerListeners() {
    }

    /**
     * Handle incoming events
     */
    abstract fun handleEvent(event: Event)

    /**
     * Set a new state
     * @param reduce Function to reduce the current state to a new state
     */
    fun setState(reduce: State.() -> State) {
        val newState = currentState.reduce()
        _uiState.value = newState
    }

    /**
     * Emit a one-time event
     */
    fun setEvent(event: Event) {
        if (eventJob?.isActive != true) subscribeEvents()
        launch {
            _event.emit(event)
        }
    }

    fun setEffect(builder: () -> Effect) {
        // Built on the calling thread now, not when the effect is delivered.
        val effectValue = builder()
        launch { _effect.send(effectValue) }
    }
}
