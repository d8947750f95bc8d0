package com.lanroren.catalogue.model;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final String CAPTAIN_WALLET_SECRET = "YOUR_CAPTAIN_WALLET_SECRET";
  public static final String CYPHER_KEY = "YOUR_CYPHER_KEY";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "prod";
  public static final String LIBRARY_PACKAGE_NAME = "com.lanroren.catalogue.model";
  public static final String MIAM_SDK_KEY = "YOUR_MIAM_SDK_KEY";
  public static final String WOOSMAP_API_PRIVATE_KEY = "YOUR_WOOSMAP_API_PRIVATE_KEY";
  public static final String WOOSMAP_API_PUBLIC_KEY = "YOUR_WOOSMAP_API_PUBLIC_KEY";
}
