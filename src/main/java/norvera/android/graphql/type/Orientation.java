package norvera.android.graphql.type;

/**
 * Describes the orientation of a device
 */
public enum Orientation {
  /**
   * Horizontal
   */
  ORIENTATION_HORIZONTAL("ORIENTATION_HORIZONTAL"),
  /**
   * Vertical
   */
  ORIENTATION_VERTICAL("ORIENTATION_VERTICAL"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * Wire string for this orientation. It always equals the constant's name, $UNKNOWN included.
   */
  private final String rawValue;

  Orientation(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }
}
