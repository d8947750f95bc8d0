package com.pelnelor.core.usecase.environment

import android.content.Context
import com.pelnelor.core.base.useCase.ParameterisedUseCase
import com.pelnelor.core.di.MiamDI
import com.pelnelor.core.store.Environment

/**
 * Stores the given context in the environment.
 *
 * @param input The application context.
 */
internal class InitContextUseCase(
    private val environment: Environment = MiamDI.environment,
) : ParameterisedUseCase<Context, Unit> {

    /**
     * Overwrites any previously stored context, so the last call wins.
     */
    override operator fun invoke(input: Context) {
        environment.context = input
    }
}
