package tech.pelnelor.franprixui.template.catalog

import com.pelnelor.core.model.Recipe
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Maps a recipe to its id, used as the item key.
internal class RecipeIdGetter(arity: Int) : Lambda<Any>(arity),
    Function1<Recipe, Any> {
    /**
     * The id is used as the item key, so ids must be unique within one list.
     */
    override fun invoke(item: Recipe): Any = item.id

    companion object {
        @JvmField
        val INSTANCE = RecipeIdGetter(1)
    }
}
