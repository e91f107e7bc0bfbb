/*
 * Defines a GraphQL query named Bootstrap that takes no variables and asks for one optional
 * estimatedGeolocation object with seven fields, and converts the response between wire form and
 * Java objects. When reading, responseFieldMapper supplies Data.Mapper, which reads the single
 * top-level field and passes the nested object to EstimatedGeolocation.Mapper. Each class reads
 * fields by position from its static $responseFields array. Writing runs the other way through the
 * marshaller methods, which emit the same fields at the same indices. Data and
 * EstimatedGeolocation are immutable value holders that compute toString and hashCode once and
 * cache them in volatile fields.
 */
package norvera.android.graphql;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;

import java.util.Collections;

import norvera.android.graphql.type.CustomType;

public final class BootstrapQuery implements Query<BootstrapQuery.Data, BootstrapQuery.Data, Operation.Variables> {
    /**
     * Shared by every instance and returned from name(); it matches the operation name written
     * inside QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "Bootstrap";
        }
    };
    /**
     * Minified once when the class loads, and queryDocument returns this same string. The seven
     * nested fields it requests are the ones that EstimatedGeolocation.$responseFields reads, in
     * the same order.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query Bootstrap {\n  estimatedGeolocation {\n    __typename\n    latitude\n    longitude\n    accuracyRadius\n    city\n    postalCode\n    countryCode\n  }\n}");
    /**
     * The query declares no variables, so the shared empty instance is used and never replaced.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    /**
     * Outside this package it can only be obtained through BootstrapQuery.builder(), because its
     * constructor is package-private; build needs no settings since the query has none.
     */
    public static final class Builder {
        Builder() {
        }

        public BootstrapQuery build() {
            return new BootstrapQuery();
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Holds a single entry, estimatedGeolocation, marked optional and taking no arguments;
         * both the marshaller and the Mapper refer to it as index 0.
         */
        static final ResponseField[] $responseFields = {ResponseField.forObject("estimatedGeolocation", "estimatedGeolocation", null, true, Collections.emptyList())};
        /**
         * The value is stored before the volatile flag is set, so any thread that sees the flag as
         * true also sees the finished hash.
         */
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        /**
         * Built on first use; threads that race on the first call may each build it, but they
         * produce equal strings.
         */
        private volatile transient String $toString;
        /**
         * May be null, because the response field is optional.
         */
        final EstimatedGeolocation estimatedGeolocation;

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    ResponseField responseField = Data.$responseFields[0];
                    EstimatedGeolocation estimatedGeolocation = Data.this.estimatedGeolocation;
                    // Passes a null marshaller when there is no geolocation; otherwise the nested
                    // marshaller writes all seven fields.
                    responseWriter.writeObject(responseField, estimatedGeolocation != null ? estimatedGeolocation.marshaller() : null);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per Data.Mapper and reused for every nested object this mapper reads.
             */
            final EstimatedGeolocation.Mapper estimatedGeolocationFieldMapper = new EstimatedGeolocation.Mapper();

            @Override
            public Data map(ResponseReader responseReader) {
                // The anonymous ObjectReader hands the nested reader straight to the geolocation
                // mapper, which builds the object from it.
                return new Data(responseReader.readObject(Data.$responseFields[0], new ResponseReader.ObjectReader<EstimatedGeolocation>() {
                    @Override
                    public EstimatedGeolocation read(ResponseReader objectReader) {
                        return Mapper.this.estimatedGeolocationFieldMapper.map(objectReader);
                    }
                }));
            }
        }

        public Data(EstimatedGeolocation estimatedGeolocation) {
            this.estimatedGeolocation = estimatedGeolocation;
        }

        public EstimatedGeolocation estimatedGeolocation() {
            return this.estimatedGeolocation;
        }

        @Override
        public String toString() {
            // The string is cached after the first call; this is valid because the field is final
            // and the object never changes.
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{estimatedGeolocation=");
                sb.append(this.estimatedGeolocation);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Data data = (Data) obj;
                EstimatedGeolocation estimatedGeolocation = this.estimatedGeolocation;
                EstimatedGeolocation otherGeolocation = data.estimatedGeolocation;
                // Two values are equal when both geolocations are null or when the first one's
                // equals accepts the second; this matches hashCode, which uses 0 for null.
                return estimatedGeolocation == null ? otherGeolocation == null : estimatedGeolocation.equals(otherGeolocation);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                EstimatedGeolocation estimatedGeolocation = this.estimatedGeolocation;
                // Example: a null geolocation gives 1000003 ^ 0 = 1000003; any other value XORs
                // its own hash into that constant.
                this.$hashCode = 1000003 ^ (estimatedGeolocation == null ? 0 : estimatedGeolocation.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    public static class EstimatedGeolocation {
        /**
         * Entries 0 to 6 follow the query order, and the marshaller and the Mapper use these
         * indices. __typename, latitude and longitude are required (optional is false) and the
         * other four are optional. Entries 3 and 6 are custom scalars bound to
         * CustomType.NONNEGINT and CustomType.COUNTRYCODE, which is why they are cast to
         * CustomTypeField where they are used.
         */
        static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forDouble("latitude", "latitude", null, false, Collections.emptyList()), ResponseField.forDouble("longitude", "longitude", null, false, Collections.emptyList()), ResponseField.forCustomType("accuracyRadius", "accuracyRadius", null, true, CustomType.NONNEGINT, Collections.emptyList()), ResponseField.forString("city", "city", null, true, Collections.emptyList()), ResponseField.forString("postalCode", "postalCode", null, true, Collections.emptyList()), ResponseField.forCustomType("countryCode", "countryCode", null, true, CustomType.COUNTRYCODE, Collections.emptyList())};
        final Integer accuracyRadius;
        final String city;
        final String countryCode;
        /**
         * Held as primitives, so once an object is constructed these required coordinates can
         * never be null.
         */
        final double latitude;
        final double longitude;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        private volatile transient String $toString;
        final String __typename;
        final String postalCode;

        public EstimatedGeolocation(String __typename, double latitude, double longitude, Integer accuracyRadius, String city, String postalCode, String countryCode) {
            // Only __typename is checked; a null value is rejected with the given message, while
            // the four optional fields may be null.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracyRadius = accuracyRadius;
            this.city = city;
            this.postalCode = postalCode;
            this.countryCode = countryCode;
        }

        public double latitude() {
            return this.latitude;
        }

        public double longitude() {
            return this.longitude;
        }

        /**
         * May be null, as may city and countryCode, because these fields are optional in the
         * query.
         */
        public Integer accuracyRadius() {
            return this.accuracyRadius;
        }

        public String city() {
            return this.city;
        }

        public String countryCode() {
            return this.countryCode;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(EstimatedGeolocation.$responseFields[0], EstimatedGeolocation.this.__typename);
                    // The primitives are boxed because the writer takes Double objects.
                    responseWriter.writeDouble(EstimatedGeolocation.$responseFields[1], Double.valueOf(EstimatedGeolocation.this.latitude));
                    responseWriter.writeDouble(EstimatedGeolocation.$responseFields[2], Double.valueOf(EstimatedGeolocation.this.longitude));
                    // The cast only works while entries 3 and 6 are built with forCustomType; the
                    // same applies to the cast in the Mapper.
                    responseWriter.writeCustom((ResponseField.CustomTypeField) EstimatedGeolocation.$responseFields[3], EstimatedGeolocation.this.accuracyRadius);
                    responseWriter.writeString(EstimatedGeolocation.$responseFields[4], EstimatedGeolocation.this.city);
                    responseWriter.writeString(EstimatedGeolocation.$responseFields[5], EstimatedGeolocation.this.postalCode);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) EstimatedGeolocation.$responseFields[6], EstimatedGeolocation.this.countryCode);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<EstimatedGeolocation> {
            @Override
            public EstimatedGeolocation map(ResponseReader responseReader) {
                // The arguments are read in constructor order, each from its matching index.
                // latitude and longitude are unboxed with doubleValue, so if the reader returns
                // null for either one, a NullPointerException is thrown instead of a default value
                // being used.
                return new EstimatedGeolocation(responseReader.readString(EstimatedGeolocation.$responseFields[0]), responseReader.readDouble(EstimatedGeolocation.$responseFields[1]).doubleValue(), responseReader.readDouble(EstimatedGeolocation.$responseFields[2]).doubleValue(), responseReader.readCustomType((ResponseField.CustomTypeField) EstimatedGeolocation.$responseFields[3]), responseReader.readString(EstimatedGeolocation.$responseFields[4]), responseReader.readString(EstimatedGeolocation.$responseFields[5]), responseReader.readCustomType((ResponseField.CustomTypeField) EstimatedGeolocation.$responseFields[6]));
            }
        }

        @Override
        public String toString() {
            // Built on first use and reused afterwards; the object is immutable, so the cached
            // text stays accurate.
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("EstimatedGeolocation{__typename=");
                sb.append(this.__typename);
                sb.append(", latitude=");
                sb.append(this.latitude);
                sb.append(", longitude=");
                sb.append(this.longitude);
                sb.append(", accuracyRadius=");
                sb.append(this.accuracyRadius);
                sb.append(", city=");
                sb.append(this.city);
                sb.append(", postalCode=");
                sb.append(this.postalCode);
                sb.append(", countryCode=");
                sb.append(this.countryCode);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof EstimatedGeolocation) {
                EstimatedGeolocation estimatedGeolocation = (EstimatedGeolocation) obj;
                Integer accuracyRadius;
                String city;
                String postalCode;
                String countryCode;
                // The doubles are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0
                // differ, which matches Double.hashCode. Each optional field is equal when both
                // sides are null or when equals accepts the pair.
                return this.__typename.equals(estimatedGeolocation.__typename) && Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(estimatedGeolocation.latitude) && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(estimatedGeolocation.longitude) && ((accuracyRadius = this.accuracyRadius) == null ? estimatedGeolocation.accuracyRadius == null : accuracyRadius.equals(estimatedGeolocation.accuracyRadius)) && ((city = this.city) == null ? estimatedGeolocation.city == null : city.equals(estimatedGeolocation.city)) && ((postalCode = this.postalCode) == null ? estimatedGeolocation.postalCode == null : postalCode.equals(estimatedGeolocation.postalCode)) && ((countryCode = this.countryCode) == null ? estimatedGeolocation.countryCode == null : countryCode.equals(estimatedGeolocation.countryCode));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int typenameHash = this.__typename.hashCode();
                int latitudeHash = Double.valueOf(this.latitude).hashCode();
                int longitudeHash = Double.valueOf(this.longitude).hashCode();
                // Follows the pattern h = (h ^ field) * 1000003, starting from 1000003. For
                // example, a typename hash of 1 gives 1 ^ 1000003 = 1000002 before the first
                // multiply. int overflow wraps around and never throws.
                int baseHash = (((((typenameHash ^ 1000003) * 1000003) ^ latitudeHash) * 1000003) ^ longitudeHash) * 1000003;
                Integer accuracyRadius = this.accuracyRadius;
                // A null optional field adds 0, so the XOR leaves the running value unchanged, but
                // the multiply that follows still applies.
                int accuracyRadiusHash = accuracyRadius == null ? 0 : accuracyRadius.hashCode();
                String city = this.city;
                int cityHash = city == null ? 0 : city.hashCode();
                String postalCode = this.postalCode;
                int postalCodeHash = postalCode == null ? 0 : postalCode.hashCode();
                String countryCode = this.countryCode;
                int countryCodeHash = countryCode == null ? 0 : countryCode.hashCode();
                this.$hashCode = ((((((baseHash ^ accuracyRadiusHash) * 1000003) ^ cityHash) * 1000003) ^ postalCodeHash) * 1000003) ^ countryCodeHash;
                // The flag is set only after $hashCode is written, for the same visibility reason
                // as in Data.
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    @Override
    public String operationId() {
        // A constant identifier, the same for every instance because the query has no variables to
        // vary it.
        return "54939e99faf44ec22bfd7fa153b5a5d4943136285059fcfed435531cb14d8612";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new mapper on each call, and that mapper brings its own nested geolocation
        // mapper.
        return new Data.Mapper();
    }

    /**
     * The response data type and the returned data type are the same here, so the value passes
     * through unchanged.
     */
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public com.apollographql.apollo.api.Response<Data> parse(okio.BufferedSource source, com.apollographql.apollo.response.ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
        // Hands this operation to Apollo's parser, which uses the operation's mapper to build Data
        // from the source.
        return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public com.apollographql.apollo.api.Response<Data> parse(okio.BufferedSource source) throws java.io.IOException {
        // Uses ScalarTypeAdapters.DEFAULT for the custom scalar fields when the caller supplies no
        // adapters.
        return parse(source, com.apollographql.apollo.response.ScalarTypeAdapters.DEFAULT);
    }
}
