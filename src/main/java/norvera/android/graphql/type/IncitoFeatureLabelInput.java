/*
 * Holds one key and numeric value pair as a GraphQL input object that is built only through its
 * Builder. The Builder gathers key and value, and build() rejects a null key before calling the
 * package-private constructor. marshaller() writes the two fields as "key" and "value" into an
 * Apollo InputFieldWriter. equals and hashCode compare the same two fields, and the hash is cached
 * after its first computation.
 */
package norvera.android.graphql.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;

/**
 * Key value pair of feature label & value
 */
public final class IncitoFeatureLabelInput implements InputType {
  private final String key;

  private final double value;

  private transient volatile boolean hashCodeMemoized;

  private transient volatile int hashCode;

  IncitoFeatureLabelInput(String key, double value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("key", key);
        writer.writeDouble("value", value);
      }
    };
  }

  @Override
  public int hashCode() {
    // The hash is computed on the first call and then reused, which is valid because key and value
    // are final.
    if (!hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= key.hashCode();
      h *= 1000003;
      h ^= Double.valueOf(value).hashCode();
      hashCode = h;
      hashCodeMemoized = true;
    }
    return hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IncitoFeatureLabelInput) {
      IncitoFeatureLabelInput that = (IncitoFeatureLabelInput) o;
      // Bit-level comparison of the double makes NaN equal to NaN and treats 0.0 and -0.0 as
      // different, matching Double.hashCode.
      return this.key.equals(that.key)
       && Double.doubleToLongBits(this.value) == Double.doubleToLongBits(that.value);
    }
    return false;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String key;

    /**
     * If value() is never called, build() uses 0.0.
     */
    private double value;

    Builder() {
    }

    /**
     * Feature label key
     */
    public Builder key(String key) {
      this.key = key;
      return this;
    }

    /**
     * Feature label value
     */
    public Builder value(double value) {
      this.value = value;
      return this;
    }

    public IncitoFeatureLabelInput build() {
      Utils.checkNotNull(key, "key == null");
      return new IncitoFeatureLabelInput(key, value);
    }
  }
}
