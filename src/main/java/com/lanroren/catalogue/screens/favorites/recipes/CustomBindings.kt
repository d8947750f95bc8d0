package com.lanroren.catalogue.screens.favorites.recipes

/** The favourites page's "visit the catalog" action: the fragment's lambda that opens the recipes. */
typealias CustomBindings = SetComposeContentLambda
