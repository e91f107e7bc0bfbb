/*
 * Describes one GraphQL request that fetches phrases for a locale and a typed term, and reads the
 * answer into immutable objects. The constructor or Builder fixes the two variables; Variables
 * exposes them as a map and writes them into the request, with locale sent as the custom
 * LOCALECODE scalar. parse hands the response to Apollo's parser, which walks Data.Mapper, then
 * PlanningSuggestions.Mapper for the object, then Phrase.Mapper for each list item. Each result
 * type also has a marshaller that writes the same fields back in the order of its $responseFields.
 */
package norvera.android.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import norvera.android.graphql.type.CustomType;
import okio.BufferedSource;

/**
 * Phrases that complete a typed term, for the shopping list and search suggestions.
 */
public final class PlanningSuggestionsQuery implements Query<PlanningSuggestionsQuery.Data, PlanningSuggestionsQuery.Data, Operation.Variables> {

    public static final String OPERATION_ID = "planning-suggestions-1";

    /**
     * Minified once, when the class loads, with its whitespace collapsed; queryDocument returns
     * this same text on every call.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query PlanningSuggestions($locale: LocaleCode!, $term: String!) {\n  planningSuggestions(locale: $locale, term: $term) {\n    __typename\n    phrases {\n      __typename\n      name\n    }\n  }\n}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "PlanningSuggestions";
        }
    };

    private final Variables variables;

    /**
     * Both arguments are required; a null throws before any Variables object exists.
     */
    public PlanningSuggestionsQuery(String locale, String term) {
        Utils.checkNotNull(locale, "locale == null");
        Utils.checkNotNull(term, "term == null");
        variables = new Variables(locale, term);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper on each call; the parser uses it to build Data from the response.
        return new Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Delegates to Apollo's parser, which reads the JSON body, maps the data through
        // responseFieldMapper and collects any errors into the Response.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        // The response holds only strings, lists and objects, so the default scalar adapters are
        // enough to read it.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Collects the variables in any order; build passes them to the constructor, so building
     * without both set throws.
     */
    public static final class Builder {
        private String locale;
        private String term;

        Builder() {
        }

        public Builder locale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder term(String term) {
            this.term = term;
            return this;
        }

        public PlanningSuggestionsQuery build() {
            return new PlanningSuggestionsQuery(locale, term);
        }
    }

    public static final class Variables extends Operation.Variables {
        private final String locale;
        private final String term;
        /**
         * Filled once in the constructor in insertion order, locale then term; transient keeps it
         * out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String locale, String term) {
            this.locale = locale;
            this.term = term;
            valueMap.put("locale", locale);
            valueMap.put("term", term);
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view, so callers cannot change the variables that are sent.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The locale goes through whatever adapter the client has for LOCALECODE,
                    // while term is written as a plain string.
                    writer.writeCustom("locale", CustomType.LOCALECODE, locale);
                    writer.writeString("term", term);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One field, planningSuggestions, whose arguments refer to the locale and term variables
         * by name; the true flag marks it optional, so Data may hold null.
         */
        static final ResponseField[] $responseFields = {ResponseField.forObject("planningSuggestions", "planningSuggestions",
                new UnmodifiableMapBuilder<String, Object>(2)
                        .put("locale", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "locale").build())
                        .put("term", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "term").build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())};

        final PlanningSuggestions planningSuggestions;

        public Data(PlanningSuggestions planningSuggestions) {
            this.planningSuggestions = planningSuggestions;
        }

        public PlanningSuggestions planningSuggestions() {
            return planningSuggestions;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null result writes a null object instead of calling a marshaller.
                    writer.writeObject($responseFields[0], planningSuggestions != null ? planningSuggestions.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            return "Data{planningSuggestions=" + planningSuggestions + "}";
        }

        @Override
        public boolean equals(Object o) {
            // Objects.equals lets two Data with null results compare equal.
            return o instanceof Data && java.util.Objects.equals(planningSuggestions, ((Data) o).planningSuggestions);
        }

        @Override
        public int hashCode() {
            // A null result contributes 0, which gives 1000003.
            return 1000003 ^ (planningSuggestions == null ? 0 : planningSuggestions.hashCode());
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Kept as a field, so one child mapper is reused on each map call.
             */
            final PlanningSuggestions.Mapper planningSuggestionsFieldMapper = new PlanningSuggestions.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // The reader hands the nested object's reader to the callback, which delegates to
                // the PlanningSuggestions mapper.
                PlanningSuggestions ps = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<PlanningSuggestions>() {
                    @Override
                    public PlanningSuggestions read(ResponseReader reader) {
                        return planningSuggestionsFieldMapper.map(reader);
                    }
                });
                return new Data(ps);
            }
        }
    }

    public static class PlanningSuggestions {
        /**
         * Both fields are marked not optional; __typename is read first, then the phrases list, in
         * this array order.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("phrases", "phrases", null, false, Collections.<ResponseField.Condition>emptyList())};

        final String __typename;
        final List<Phrase> phrases;

        public PlanningSuggestions(String __typename, List<Phrase> phrases) {
            // A response missing either field throws here during mapping, so the object never
            // holds a null in these fields.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.phrases = Utils.checkNotNull(phrases, "phrases == null");
        }

        public String __typename() {
            return __typename;
        }

        public List<Phrase> phrases() {
            return phrases;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Each phrase writes itself through its own marshaller, keeping the list
                    // order.
                    writer.writeList($responseFields[1], phrases, new ResponseWriter.ListWriter<Phrase>() {
                        @Override
                        public void write(List<Phrase> items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Phrase item : items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            return "PlanningSuggestions{__typename=" + __typename + ", phrases=" + phrases + "}";
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PlanningSuggestions)) return false;
            PlanningSuggestions that = (PlanningSuggestions) o;
            // Compares list contents in order, so the same phrases in another order are not equal.
            return __typename.equals(that.__typename) && phrases.equals(that.phrases);
        }

        @Override
        public int hashCode() {
            // The type name hash is xored with 1000003, multiplied by 1000003, then xored with the
            // list hash, so equal objects always hash alike.
            return ((__typename.hashCode() ^ 1000003) * 1000003) ^ phrases.hashCode();
        }

        public static final class Mapper implements ResponseFieldMapper<PlanningSuggestions> {
            final Phrase.Mapper phraseFieldMapper = new Phrase.Mapper();

            @Override
            public PlanningSuggestions map(ResponseReader reader) {
                String __typename = reader.readString($responseFields[0]);
                // Each list item is read as an object and handed to the shared Phrase mapper, so
                // the list keeps the order the server sent.
                List<Phrase> phrases = reader.readList($responseFields[1], new ResponseReader.ListReader<Phrase>() {
                    @Override
                    public Phrase read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Phrase>() {
                            @Override
                            public Phrase read(ResponseReader reader) {
                                return phraseFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new PlanningSuggestions(__typename, phrases);
            }
        }
    }

    public static class Phrase {
        /**
         * Two required strings: the type name and the phrase text.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList())};

        final String __typename;
        final String name;

        public Phrase(String __typename, String name) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // A phrase without a name throws, so every Phrase holds non-null text.
            this.name = Utils.checkNotNull(name, "name == null");
        }

        public String name() {
            return name;
        }

        public ResponseFieldMarshaller marshaller() {
            // Writes both strings in the same order the mapper reads them.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], name);
                }
            };
        }

        @Override
        public String toString() {
            return "Phrase{__typename=" + __typename + ", name=" + name + "}";
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Phrase)) return false;
            Phrase that = (Phrase) o;
            // Phrases match only when both the type name and the text match exactly.
            return __typename.equals(that.__typename) && name.equals(that.name);
        }

        @Override
        public int hashCode() {
            return ((__typename.hashCode() ^ 1000003) * 1000003) ^ name.hashCode();
        }

        public static final class Mapper implements ResponseFieldMapper<Phrase> {
            @Override
            public Phrase map(ResponseReader reader) {
                // Reads the type name, then the name, in the order of $responseFields.
                return new Phrase(reader.readString($responseFields[0]), reader.readString($responseFields[1]));
            }
        }
    }
}
