/*
 * Binds the mentor-code cache strategy to the time-based implementation with a fixed lifetime.
 */
package com.lanroren.catalogue.business.data.repository.domain.mentoring

import com.lanroren.catalogue.business.data.repository.GlobalTimeCacheStrategy

/**
 * 60000 ms, so a cached result stays valid for 60 seconds.
 */
private const val TIME_CACHE = 60000L

class MentorCodeInfosCacheStrategyImpl :
    GlobalTimeCacheStrategy(TIME_CACHE),
    MentorCodeInfosCacheStrategy
