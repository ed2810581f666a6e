package com.seldavik.gtc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.seldavik.gtc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 10006;
  public static final String VERSION_NAME = "1.0.6";
  public static final String BASE_URL = "https://api.example/api/web/v1/";
  public static final boolean IS_ADMIN_FEATURE_ENABLED = true;
  public static final boolean IS_FOLLOW_UP_ENABLED = false;
  public static final boolean IS_PRODUCT_IMAGES_ENABLED = false;
  public static final boolean IS_PRODUCT_WISE_DISCOUNT_ENABLED = true;
  public static final boolean IS_PRODUCT_WISE_TAX_ENABLED = false;
  public static final boolean IS_TOTAL_DISCOUNT_ENABLED = false;
}
