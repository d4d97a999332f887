package com.cydania.cydania;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final boolean LOG_ENABLE = false;
  public static final String APPLICATION_ID = "com.cydania.cydania.Tonglida";

  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tonglida_yingyongbao";
  public static final int VERSION_CODE = 3020000;
  public static final String VERSION_NAME = "3.0.2";
  public static final String FLAVOR_app = "tonglida";
  public static final int APPTYPE = 2;
  public static final int ENV_TYPE = 1;
  public static final String CITY = "";
  public static final String FLAVOR_environment = "_yingyongbao";
  public static final String LICENCEID = "YOUR_FACE_LICENCE_ID";
  public static final String H5PREFIX = "tld";
  public static final int REQSOURCE = 10;
  public static final String LICENSEFILENAME = "idl-license.face-android";
  public static final String WXShareID = "YOUR_WX_APP_ID";
  public static final String WXShareSecrte = "YOUR_WX_APP_SECRET";
  public static final String QQShareID = "YOUR_QQ_APP_ID";
  public static final String QQShareSecrte = "YOUR_QQ_APP_SECRET";
  public static final String UMPushSecret = "YOUR_UMENG_PUSH_SECRET";
}
