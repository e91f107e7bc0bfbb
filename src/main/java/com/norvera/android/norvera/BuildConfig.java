/**
 * Written by hand: there is no Gradle build to generate it.
 */
package com.norvera.android.norvera;

import com.norvera.android.sdk.api.Environment;
import com.norvera.android.sdk.api.EnvironmentEvents;
import com.norvera.android.sdk.api.EnvironmentGraph;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.norvera.android.norvera";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 5050300;
  public static final String VERSION_NAME = "5.5.3";
  // Fields from build type: release
  public static final Environment SGN_SDK_ENV = Environment.PRODUCTION;
  public static final EnvironmentEvents SGN_EVENT_ENV = EnvironmentEvents.PRODUCTION;
  public static final EnvironmentGraph SGN_GRAPH_ENV = EnvironmentGraph.PRODUCTION;
}
