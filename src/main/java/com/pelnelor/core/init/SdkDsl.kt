package com.pelnelor.core.init

/**
 * Marks the SDK's builder DSL, so an inner block cannot reach the members of an outer builder.
 */
@DslMarker
annotation class SdkDsl
