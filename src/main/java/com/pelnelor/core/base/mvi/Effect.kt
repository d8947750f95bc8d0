/*
 * Empty marker interface for effect types; it declares no members.
 */
package com.pelnelor.core.base.mvi

interface Effect
