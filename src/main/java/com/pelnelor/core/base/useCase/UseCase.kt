package com.pelnelor.core.base.useCase

/**
 * A use case that needs no input and returns [O].
 */
interface UseCase<out O> {
    operator fun invoke(): O
}
