/*
 * Marker type that gives mentor-code lookups their own injectable cache strategy.
 */
package com.lanroren.catalogue.business.data.repository.domain.mentoring

import com.lanroren.catalogue.business.data.repository.GlobalCacheStrategy

interface MentorCodeInfosCacheStrategy : GlobalCacheStrategy
