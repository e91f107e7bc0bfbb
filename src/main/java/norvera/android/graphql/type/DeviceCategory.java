package norvera.android.graphql.type;

/**
 * Describes the type of device being used
 */
public enum DeviceCategory {
  /**
   * Mobile
   */
  DEVICE_CATEGORY_MOBILE("DEVICE_CATEGORY_MOBILE"),
  /**
   * Tablet
   */
  DEVICE_CATEGORY_TABLET("DEVICE_CATEGORY_TABLET"),
  /**
   * Desktop
   */
  DEVICE_CATEGORY_DESKTOP("DEVICE_CATEGORY_DESKTOP"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * Wire string for this constant. Each one equals the constant's own name, including $UNKNOWN.
   */
  private final String rawValue;

  DeviceCategory(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }
}
