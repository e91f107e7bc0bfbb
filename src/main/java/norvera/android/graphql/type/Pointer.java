package norvera.android.graphql.type;

/**
 * Describes the primary pointer method used by a browser on the device
 */
public enum Pointer {
  /**
   * Fine, such as a mouse pointer
   */
  POINTER_FINE("POINTER_FINE"),
  /**
   * Coarse, such as a finger touching the screen
   */
  POINTER_COARSE("POINTER_COARSE"),
  /**
   * Auto generated constant for unknown enum values
   */
  $UNKNOWN("$UNKNOWN");

  /**
   * Wire string for this pointer kind. It is identical to the constant's name, $UNKNOWN included.
   */
  private final String rawValue;

  Pointer(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return rawValue;
  }
}
