package com.pelnelor.core.base.useCase

/**
 * A use case that takes an input [I] and returns [O].
 */
interface ParameterisedUseCase<in I, out O> {
    operator fun invoke(input: I): O
}
