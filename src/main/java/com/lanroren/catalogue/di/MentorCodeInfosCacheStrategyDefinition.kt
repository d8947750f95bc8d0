/*
 * Binds the mentor-code cache strategy as a factory, so every lookup builds a fresh instance with
 * no arguments and no two consumers receive the same object.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.business.data.repository.domain.mentoring.MentorCodeInfosCacheStrategy
import com.lanroren.catalogue.business.data.repository.domain.mentoring.MentorCodeInfosCacheStrategyImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val mentorCodeInfosCacheStrategyDefinition: Module = module {
    factory<MentorCodeInfosCacheStrategy> {
        MentorCodeInfosCacheStrategyImpl()
    }
}
