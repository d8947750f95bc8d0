/*
 * Registers a shared mentoring repository over the API service and a cache strategy.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.business.data.repository.domain.mentoring.MentoringRepository
import com.lanroren.catalogue.business.data.repository.domain.mentoring.MentoringRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val mentoringRepositoryDefinition: Module = module {
    single<MentoringRepository> {
        // Because the strategy is bound as a factory, this singleton holds the one instance
        // created when the repository was built.
        MentoringRepositoryImpl(
            lanrorenAPIService = get(),
            mentorCodeInfosCacheStrategy = get()
        )
    }
}
