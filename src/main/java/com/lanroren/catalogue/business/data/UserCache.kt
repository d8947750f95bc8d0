/*
 * A distinct Cache type for user-managed data that adds no members.
 */
package com.lanroren.catalogue.business.data

interface UserCache : Cache
