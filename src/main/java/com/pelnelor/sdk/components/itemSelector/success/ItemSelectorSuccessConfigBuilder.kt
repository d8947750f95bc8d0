/*
 * A mutable builder collects a success view and turns it into an immutable config through build.
 */
package com.pelnelor.sdk.components.itemSelector.success

class ItemSelectorSuccessConfigBuilder {
	var view: ItemSelectorSuccess = ItemSelectorSuccessImp()

	/**
	 * The function is internal but published, so public inline functions can call it.
	 */
	@PublishedApi
	internal fun build(): ItemSelectorSuccessConfig = ItemSelectorSuccessConfig(
		view = view
	)

    /**
     * Returns this builder for chaining, and the view set last before build is used.
     */
    fun setView(view: ItemSelectorSuccess): ItemSelectorSuccessConfigBuilder {
        this.view = view
        return this
    }
}
