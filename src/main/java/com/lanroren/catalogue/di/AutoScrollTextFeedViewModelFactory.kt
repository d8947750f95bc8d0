/*
 * Creates AutoScrollTextFeedViewModelImpl, whose only dependency is the application context taken
 * from the Koin scope.
 */
package com.lanroren.catalogue.di

import com.lanroren.catalogue.screens.components.text.AutoScrollTextFeedViewModelImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AutoScrollTextFeedViewModelFactory : Function2<Scope, ParametersHolder, AutoScrollTextFeedViewModelImpl> {
  /**
   * androidApplication() throws if Koin was started without an Android context.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): AutoScrollTextFeedViewModelImpl = AutoScrollTextFeedViewModelImpl(
      scope.androidApplication().applicationContext)
}
