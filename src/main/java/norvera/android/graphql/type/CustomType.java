/*
 * Maps each custom GraphQL scalar name to the Java class that values of that scalar are held as,
 * through Apollo's ScalarType interface. Each constant overrides typeName with the schema's scalar
 * name and javaType with its Java class.
 */
package norvera.android.graphql.type;

import com.apollographql.apollo.api.ScalarType;
import com.norvera.android.materialcolorcreator.MaterialColor;

import java.util.Date;

public enum CustomType implements ScalarType {
  COLOR {
    @Override
    public String typeName() {
      return "Color";
    }

    @Override
    public Class javaType() {
      // Color values are held as MaterialColor objects, not raw strings.
      return MaterialColor.class;
    }
  },
  COUNTRYCODE {
    @Override
    public String typeName() {
      return "CountryCode";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },
  /**
   * DateTime values are held as java.util.Date.
   */
  DATETIME {
    @Override
    public String typeName() {
      return "DateTime";
    }

    @Override
    public Class javaType() {
      return Date.class;
    }
  },
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },
  /**
   * Incito content is kept as a plain String.
   */
  INCITO {
    @Override
    public String typeName() {
      return "Incito";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },
  LOCALECODE {
    @Override
    public String typeName() {
      return "LocaleCode";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },
  NONNEGINT {
    @Override
    public String typeName() {
      return "NonNegInt";
    }

    @Override
    public Class javaType() {
      // NonNegInt is held as a boxed Integer.
      return Integer.class;
    }
  };
}
