/*
 * Builds a GraphQL query that fetches a node by id and, when the node is an IncitoPublication,
 * reads its business details and a document sized for the caller's device settings. Callers fill a
 * Builder, and build() checks the required inputs and hands them to the constructor, which wraps
 * them in Variables. Variables offers them both as a map and as request input through its
 * marshaller. When the response is parsed, Data.Mapper reads the node through IncitoNode.Mapper,
 * which tries the IncitoPublication fragment first and otherwise falls back to AsNode, which holds
 * only the type name. The result classes are immutable and cache their toString and hashCode
 * values.
 */
package norvera.android.graphql;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.norvera.android.materialcolorcreator.MaterialColor;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import norvera.android.graphql.type.CustomType;
import norvera.android.graphql.type.DeviceCategory;
import norvera.android.graphql.type.IncitoFeatureLabelInput;
import norvera.android.graphql.type.Orientation;
import norvera.android.graphql.type.Pointer;

public final class IncitoViewerQuery implements Query<IncitoViewerQuery.Data, IncitoViewerQuery.Data, IncitoViewerQuery.Variables> {

	/**
	 * Returned unchanged by operationId() alongside QUERY_DOCUMENT; nothing in this class computes
	 * it from the document text.
	 */
	public static final String OPERATION_ID = "cac634ab0c800158743f0eeb76594d6465cbda8b213cc31889b67640884011f7";

	/**
	 * Minified once at class load. The $featureLabels, $locale and $time variables have no '!', so
	 * they are optional, which is why they travel as Input wrappers. The aliases incitoNode and
	 * document, and every argument of incito(...), must stay in step with the $responseFields
	 * arrays in Data and AsIncitoPublication, because the mappers look fields up through those
	 * arrays.
	 */
	public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query IncitoViewer($id: ID!, $featureLabels: [IncitoFeatureLabelInput], $maxWidth: Int!, $deviceCategory: DeviceCategory!, $orientation: Orientation!, $pixelRatio: Float!, $pointer: Pointer!, $versionsSupported: [String!]!, $locale:LocaleCode, $time:DateTime) {\n" + "  incitoNode: node(id:$id) {\n" + "    __typename\n" + "    ... on IncitoPublication {\n" + "      business {\n" + "        __typename\n" + "        id\n" + "        coreId\n" + "        primaryColor\n" + "        name\n" + "      }\n" + "      document: incito(deviceCategory: $deviceCategory, featureLabels: $featureLabels, locale:$locale, maxWidth:$maxWidth, orientation:$orientation, pixelRatio:$pixelRatio, pointer:$pointer, time: $time, versionsSupported:$versionsSupported)\n" + "    }\n" + "  }\n" + "}");

	/**
	 * Reports the name "IncitoViewer", the same name the operation has in QUERY_DOCUMENT.
	 */
	public static final OperationName OPERATION_NAME = new OperationName() {
		public String name() {
			return "IncitoViewer";
		}
	};

	private final IncitoViewerQuery.Variables variables;

	/**
	 * Every reference argument must be non-null, including the optional ones, which must be passed
	 * as Input objects such as Input.absent() rather than null. maxWidth and pixelRatio are
	 * primitives, so they need no check. The elements of versionsSupported are not checked here.
	 */
	public IncitoViewerQuery(String id, Input<List<IncitoFeatureLabelInput>> featureLabels, int maxWidth, DeviceCategory deviceCategory, Orientation orientation, double pixelRatio, Pointer pointer, List<String> versionsSupported, Input<String> locale, Input<Date> time) {
		Utils.checkNotNull(id, "id == null");
		Utils.checkNotNull(featureLabels, "featureLabels == null");
		Utils.checkNotNull(deviceCategory, "deviceCategory == null");
		Utils.checkNotNull(orientation, "orientation == null");
		Utils.checkNotNull(pointer, "pointer == null");
		Utils.checkNotNull(versionsSupported, "versionsSupported == null");
		Utils.checkNotNull(locale, "locale == null");
		Utils.checkNotNull(time, "time == null");
		variables = new IncitoViewerQuery.Variables(id, featureLabels, maxWidth, deviceCategory, orientation, pixelRatio, pointer, versionsSupported, locale, time);
	}

	public String operationId() {
		return OPERATION_ID;
	}

	public String queryDocument() {
		return QUERY_DOCUMENT;
	}

	/**
	 * The query's data type and its wrapped type are the same class, so the parsed data passes
	 * through as is.
	 */
	public IncitoViewerQuery.Data wrapData(IncitoViewerQuery.Data data) {
		return data;
	}

	public IncitoViewerQuery.Variables variables() {
		return variables;
	}

	/**
	 * A fresh mapper is made on each call; it builds its child mappers as fields, so one call
	 * prepares the whole mapper tree.
	 */
	public ResponseFieldMapper<IncitoViewerQuery.Data> responseFieldMapper() {
		return new IncitoViewerQuery.Data.Mapper();
	}

	public OperationName name() {
		return OPERATION_NAME;
	}

	public static IncitoViewerQuery.Builder builder() {
		return new IncitoViewerQuery.Builder();
	}

	/**
	 * Optional inputs start as Input.absent(), so any that are never set are left out of the
	 * variables entirely. Required references stay null until set, and build() rejects them.
	 */
	public static final class Builder {

		private String id;

		private Input<List<IncitoFeatureLabelInput>> featureLabels = Input.absent();

		/**
		 * If never set, maxWidth stays 0 and pixelRatio stays 0.0, and build() cannot tell these
		 * apart from values that were set.
		 */
		private int maxWidth;

		private DeviceCategory deviceCategory;

		private Orientation orientation;

		private double pixelRatio;

		private Pointer pointer;

		private List<String> versionsSupported;

		private Input<String> locale = Input.absent();

		private Input<Date> time = Input.absent();

		Builder() {
		}

		public IncitoViewerQuery.Builder id(String id) {
			this.id = id;
			return this;
		}

		/**
		 * Input.fromNullable marks the input as defined even for null, so featureLabels(null)
		 * sends an explicit null rather than leaving the variable out, as a builder that never
		 * calls this method would.
		 */
		public IncitoViewerQuery.Builder featureLabels(List<IncitoFeatureLabelInput> featureLabels) {
			this.featureLabels = Input.fromNullable(featureLabels);
			return this;
		}

		public IncitoViewerQuery.Builder maxWidth(int maxWidth) {
			this.maxWidth = maxWidth;
			return this;
		}

		public IncitoViewerQuery.Builder deviceCategory(DeviceCategory deviceCategory) {
			this.deviceCategory = deviceCategory;
			return this;
		}

		public IncitoViewerQuery.Builder orientation(Orientation orientation) {
			this.orientation = orientation;
			return this;
		}

		public IncitoViewerQuery.Builder pixelRatio(double pixelRatio) {
			this.pixelRatio = pixelRatio;
			return this;
		}

		public IncitoViewerQuery.Builder pointer(Pointer pointer) {
			this.pointer = pointer;
			return this;
		}

		public IncitoViewerQuery.Builder versionsSupported(List<String> versionsSupported) {
			this.versionsSupported = versionsSupported;
			return this;
		}

		/**
		 * As with featureLabels, passing null here sends locale as an explicit null instead of
		 * omitting it.
		 */
		public IncitoViewerQuery.Builder locale(String locale) {
			this.locale = Input.fromNullable(locale);
			return this;
		}

		public IncitoViewerQuery.Builder time(Date time) {
			this.time = Input.fromNullable(time);
			return this;
		}

		/**
		 * Repeats the constructor's checks only for inputs without an Input wrapper;
		 * featureLabels, locale and time can never be null here because they start as absent.
		 */
		public IncitoViewerQuery build() {
			Utils.checkNotNull(id, "id == null");
			Utils.checkNotNull(deviceCategory, "deviceCategory == null");
			Utils.checkNotNull(orientation, "orientation == null");
			Utils.checkNotNull(pointer, "pointer == null");
			Utils.checkNotNull(versionsSupported, "versionsSupported == null");
			return new IncitoViewerQuery(id, featureLabels, maxWidth, deviceCategory, orientation, pixelRatio, pointer, versionsSupported, locale, time);
		}

	}

	/**
	 * Holds the query's inputs immutably. The same defined or absent state of each optional input
	 * decides both what valueMap holds and what the marshaller writes.
	 */
	public static final class Variables extends Operation.Variables {

		private final String id;

		private final Input<List<IncitoFeatureLabelInput>> featureLabels;

		private final int maxWidth;

		private final DeviceCategory deviceCategory;

		private final Orientation orientation;

		private final double pixelRatio;

		private final Pointer pointer;

		private final List<String> versionsSupported;

		private final Input<String> locale;

		private final Input<Date> time;

		/**
		 * A LinkedHashMap keeps keys in insertion order, which follows the constructor: id,
		 * featureLabels, maxWidth and so on. Being transient, the map is skipped by Java
		 * serialization.
		 */
		private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

		Variables(final String id, final Input<List<IncitoFeatureLabelInput>> featureLabels, final int maxWidth, final DeviceCategory deviceCategory, final Orientation orientation, final double pixelRatio, final Pointer pointer, final List<String> versionsSupported, final Input<String> locale, final Input<Date> time) {
			this.id = id;
			this.featureLabels = featureLabels;
			this.maxWidth = maxWidth;
			this.deviceCategory = deviceCategory;
			this.orientation = orientation;
			this.pixelRatio = pixelRatio;
			this.pointer = pointer;
			this.versionsSupported = versionsSupported;
			this.locale = locale;
			this.time = time;
			this.valueMap.put("id", id);
			// Only defined optional inputs get a key. A builder that never called time() gives a
			// map with no "time" key, while time(null) gives "time" mapped to null.
			if (featureLabels.defined) {
				this.valueMap.put("featureLabels", featureLabels.value);
			}
			this.valueMap.put("maxWidth", maxWidth);
			this.valueMap.put("deviceCategory", deviceCategory);
			this.valueMap.put("orientation", orientation);
			this.valueMap.put("pixelRatio", pixelRatio);
			this.valueMap.put("pointer", pointer);
			this.valueMap.put("versionsSupported", versionsSupported);
			if (locale.defined) {
				this.valueMap.put("locale", locale.value);
			}
			if (time.defined) {
				this.valueMap.put("time", time.value);
			}
		}

		/**
		 * Returns a read-only view of the same map rather than a copy; the map is filled only in
		 * the constructor, so its contents do not change afterwards.
		 */
		public Map<String, Object> valueMap() {
			return Collections.unmodifiableMap(valueMap);
		}

		/**
		 * Writes each variable with the writer call that matches its GraphQL type. Enums go out as
		 * their rawValue strings, and id, locale and time go out as custom scalars converted
		 * through the adapters for their CustomType.
		 */
		public InputFieldMarshaller marshaller() {
			return new InputFieldMarshaller() {
				public void marshal(InputFieldWriter writer) throws IOException {
					writer.writeCustom("id", CustomType.ID, id);
					if (featureLabels.defined) {
						// A defined but null list is written as an explicit null. Inside a
						// non-null list, a null element is written as a null object, and each
						// other element is written through its own marshaller.
						writer.writeList("featureLabels", featureLabels.value != null ? new InputFieldWriter.ListWriter() {
							public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
								for (IncitoFeatureLabelInput $item : featureLabels.value) {
									listItemWriter.writeObject($item != null ? $item.marshaller() : null);
								}
							}
						} : null);
					}
					writer.writeInt("maxWidth", maxWidth);
					writer.writeString("deviceCategory", deviceCategory.rawValue());
					writer.writeString("orientation", orientation.rawValue());
					writer.writeDouble("pixelRatio", pixelRatio);
					writer.writeString("pointer", pointer.rawValue());
					// versionsSupported is always written because the query declares it non-null;
					// each element is written as a plain string.
					writer.writeList("versionsSupported", new InputFieldWriter.ListWriter() {
						public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
							for (String $item : versionsSupported) {
								listItemWriter.writeString($item);
							}
						}
					});
					// The same defined check as in the constructor keeps the written request in
					// line with valueMap.
					if (locale.defined) {
						writer.writeCustom("locale", CustomType.LOCALECODE, locale.value != null ? locale.value : null);
					}
					if (time.defined) {
						writer.writeCustom("time", CustomType.DATETIME, time.value != null ? time.value : null);
					}
				}
			};
		}

	}

	public static class Data implements Operation.Data {

		/**
		 * The only top-level field is node, read under the alias incitoNode. Its id argument is
		 * bound to the $id variable, and the true flag marks the field as nullable, so a missing
		 * node gives a null incitoNode.
		 */
		static final ResponseField[] $responseFields = {ResponseField.forObject("incitoNode", "node", new UnmodifiableMapBuilder<String, Object>(1).put("id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build()).build(), true, Collections.<ResponseField.Condition>emptyList())};

		final IncitoNode incitoNode;

		/**
		 * The cached string and hash are volatile, so a value written by one thread is seen by
		 * others. If two threads compute at once, both produce the same result.
		 */
		private transient volatile String $toString;

		private transient volatile int $hashCode;

		private transient volatile boolean $hashCodeMemoized;

		public Data(IncitoNode incitoNode) {
			this.incitoNode = incitoNode;
		}

		/**
		 * Fetches any entity that has a unique id according to the rules of the GraphQL specification.
		 */
		public IncitoNode incitoNode() {
			return this.incitoNode;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					// incitoNode may be null because the field is nullable; a null marshaller
					// writes the field as null.
					writer.writeObject($responseFields[0], incitoNode != null ? incitoNode.marshaller() : null);
				}
			};
		}

		public String toString() {
			if ($toString == null) {
				StringBuilder builder = new StringBuilder("Data{");
				builder.append("incitoNode=").append(incitoNode);
				builder.append("}");
				$toString = builder.toString();
			}
			return $toString;
		}

		/**
		 * Two Data objects are equal when both nodes are null or the nodes are equal; the node
		 * subclasses decide what that means.
		 */
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof Data) {
				IncitoViewerQuery.Data that = (IncitoViewerQuery.Data) o;
				return ((this.incitoNode == null) ? (that.incitoNode == null) : this.incitoNode.equals(that.incitoNode));
			}
			return false;
		}

		/**
		 * Starts at 1, multiplies by 1000003 and XORs in the node's hash; a null node gives
		 * 1000003 ^ 0 = 1000003.
		 */
		public int hashCode() {
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= (incitoNode == null) ? 0 : incitoNode.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class Mapper implements ResponseFieldMapper<IncitoViewerQuery.Data> {

			final IncitoViewerQuery.IncitoNode.Mapper incitoNodeFieldMapper = new IncitoViewerQuery.IncitoNode.Mapper();

			public IncitoViewerQuery.Data map(ResponseReader reader) {
				// The nested reader is called only when the response has a value for the field; a
				// null node in the response leaves incitoNode null.
				final IncitoViewerQuery.IncitoNode incitoNode = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<IncitoViewerQuery.IncitoNode>() {
					public IncitoViewerQuery.IncitoNode read(ResponseReader reader) {
						return incitoNodeFieldMapper.map(reader);
					}
				});
				return new IncitoViewerQuery.Data(incitoNode);
			}

		}

	}

	/**
	 * The fetched node: an IncitoPublication, or any other node type.
	 */
	public interface IncitoNode {

					/**
					 * The only member, so callers can write back either subtype without knowing
					 * which one the response produced.
					 */
					ResponseFieldMarshaller marshaller() ;

	
		final class Mapper implements ResponseFieldMapper<IncitoViewerQuery.IncitoNode> {

			/**
			 * A fragment field keyed on __typename with a type condition: readFragment maps the
			 * object only when the response's type name is IncitoPublication, and otherwise
			 * returns null.
			 */
			static final ResponseField[] $responseFields = {ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"IncitoPublication"})}))};

			final IncitoViewerQuery.AsIncitoPublication.Mapper asIncitoPublicationFieldMapper = new IncitoViewerQuery.AsIncitoPublication.Mapper();

			final IncitoViewerQuery.AsNode.Mapper asNodeFieldMapper = new IncitoViewerQuery.AsNode.Mapper();

			/**
			 * Tries the IncitoPublication fragment first. Its failure does not use up the reader,
			 * so AsNode then reads __typename from the same object. A type name of
			 * "IncitoPublication" gives an AsIncitoPublication; any other name gives an AsNode
			 * that carries that name.
			 */
			public IncitoViewerQuery.IncitoNode map(ResponseReader reader) {
				IncitoViewerQuery.AsIncitoPublication asIncitoPublication = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<IncitoViewerQuery.AsIncitoPublication>() {
					public IncitoViewerQuery.AsIncitoPublication read(ResponseReader reader) {
						return asIncitoPublicationFieldMapper.map(reader);
					}
				});
				if (asIncitoPublication != null) {
					return asIncitoPublication;
				}
				IncitoViewerQuery.AsNode asNode = asNodeFieldMapper.map(reader);
				return asNode;
			}

		}

	}

	public static class AsNode implements IncitoNode {

		/**
		 * The false flag makes __typename a required field; the constructor enforces this for
		 * values read from the response.
		 */
		static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())};

		final String __typename;

		private transient volatile String $toString;

		private transient volatile int $hashCode;

		private transient volatile boolean $hashCodeMemoized;

		/**
		 * A response object without __typename fails here with a NullPointerException rather than
		 * producing an AsNode.
		 */
		public AsNode(String __typename) {
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					writer.writeString($responseFields[0], __typename);
				}
			};
		}

		public String toString() {
			if ($toString == null) {
				StringBuilder builder = new StringBuilder("AsNode{");
				builder.append("__typename=").append(__typename);
				builder.append("}");
				$toString = builder.toString();
			}
			return $toString;
		}

		/**
		 * Only the type name takes part, so two AsNode objects with the same __typename are equal
		 * whatever else the response held.
		 */
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof AsNode) {
				IncitoViewerQuery.AsNode that = (IncitoViewerQuery.AsNode) o;
				return this.__typename.equals(that.__typename);
			}
			return false;
		}

		public int hashCode() {
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= __typename.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class Mapper implements ResponseFieldMapper<IncitoViewerQuery.AsNode> {

			public IncitoViewerQuery.AsNode map(ResponseReader reader) {
				final String __typename = reader.readString($responseFields[0]);
				return new IncitoViewerQuery.AsNode(__typename);
			}

		}

	}

	public static class AsIncitoPublication implements IncitoNode {

		/**
		 * Holds three fields in order: __typename, a required business object, and a nullable
		 * document read from the incito field as the INCITO custom scalar. Each of its nine
		 * arguments is bound to the variable of the same name and must match the incito(...) call
		 * in QUERY_DOCUMENT.
		 */
		static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("business", "business", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("document", "incito", new UnmodifiableMapBuilder<String, Object>(9).put("deviceCategory", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "deviceCategory").build()).put("featureLabels", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "featureLabels").build()).put("locale", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "locale").build()).put("maxWidth", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "maxWidth").build()).put("orientation", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "orientation").build()).put("pixelRatio", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "pixelRatio").build()).put("pointer", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "pointer").build()).put("time", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "time").build()).put("versionsSupported", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "versionsSupported").build()).build(), true, CustomType.INCITO, Collections.<ResponseField.Condition>emptyList())};

		final String __typename;

		final Business business;

		final String document;

		private transient volatile String $toString;

		private transient volatile int $hashCode;

		private transient volatile boolean $hashCodeMemoized;

		/**
		 * __typename and business must be non-null, while document may be null because the field
		 * is declared nullable.
		 */
		public AsIncitoPublication(String __typename, Business business, String document) {
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
			this.business = Utils.checkNotNull(business, "business == null");
			this.document = document;
		}

		/**
		 * Fetch the Incito document related to the publication
		 */
		public String document() {
			// map() assigns the INCITO scalar to a String, so the adapter registered for
			// CustomType.INCITO must produce a String or the assignment throws ClassCastException.
			return this.document;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					writer.writeString($responseFields[0], __typename);
					// No null check is needed, unlike Data's incitoNode, because the constructor
					// already rejects a null business.
					writer.writeObject($responseFields[1], business.marshaller());
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], document);
				}
			};
		}

		public String toString() {
			if ($toString == null) {
				StringBuilder builder = new StringBuilder("AsIncitoPublication{");
				builder.append("__typename=").append(__typename).append(", ");
				builder.append("business=").append(business).append(", ");
				builder.append("document=").append(document);
				builder.append("}");
				$toString = builder.toString();
			}
			return $toString;
		}

		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof AsIncitoPublication) {
				IncitoViewerQuery.AsIncitoPublication that = (IncitoViewerQuery.AsIncitoPublication) o;
				// Compares the required fields directly and the nullable document with a null
				// check first.
				return this.__typename.equals(that.__typename) && this.business.equals(that.business) && ((this.document == null) ? (that.document == null) : this.document.equals(that.document));
			}
			return false;
		}

		/**
		 * Folds in each field in order, multiplying by 1000003 before each XOR; a null document
		 * adds 0, so only the first two fields shape the hash in that case.
		 */
		public int hashCode() {
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= __typename.hashCode();
				h *= 1000003;
				h ^= business.hashCode();
				h *= 1000003;
				h ^= (document == null) ? 0 : document.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class Mapper implements ResponseFieldMapper<IncitoViewerQuery.AsIncitoPublication> {

			final Business.Mapper businessFieldMapper = new Business.Mapper();

			/**
			 * Reads the fields in the order of $responseFields; index 2 must be cast to
			 * CustomTypeField because it was built with forCustomType.
			 */
			public IncitoViewerQuery.AsIncitoPublication map(ResponseReader reader) {
				final String __typename = reader.readString($responseFields[0]);
				final Business business = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Business>() {
					public Business read(ResponseReader reader) {
						return businessFieldMapper.map(reader);
					}
				});
				final String document = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
				return new IncitoViewerQuery.AsIncitoPublication(__typename, business, document);
			}

		}

	}

	/**
	 * The business behind an Incito publication.
	 */
	public static class Business {

		/**
		 * Five fields: a required type name, a required id and a nullable coreId (both ID
		 * scalars), a nullable primaryColor as the COLOR scalar, and a required name.
		 */
		static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("coreId", "coreId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("primaryColor", "primaryColor", null, true, CustomType.COLOR, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList())};

		final String __typename;

		final String id;

		final String coreId;

		final MaterialColor primaryColor;

		final String name;

		private transient volatile String $toString;

		private transient volatile int $hashCode;

		private transient volatile boolean $hashCodeMemoized;

		/**
		 * __typename, id and name are required, so the Mapper fails on a response without them.
		 * coreId and primaryColor may be null.
		 */
		public Business(String __typename, String id, String coreId, MaterialColor primaryColor, String name) {
			this.__typename = Utils.checkNotNull(__typename, "__typename == null");
			this.id = Utils.checkNotNull(id, "id == null");
			this.coreId = coreId;
			this.primaryColor = primaryColor;
			this.name = Utils.checkNotNull(name, "name == null");
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				public void marshal(ResponseWriter writer) {
					writer.writeString($responseFields[0], __typename);
					// id, coreId and primaryColor go out through their custom scalar adapters, so
					// the same CustomType adapters that read them must also be able to write them.
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], coreId);
					writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], primaryColor);
					writer.writeString($responseFields[4], name);
				}
			};
		}

		public String toString() {
			if ($toString == null) {
				StringBuilder builder = new StringBuilder("Business{");
				builder.append("__typename=").append(__typename).append(", ");
				builder.append("id=").append(id).append(", ");
				builder.append("coreId=").append(coreId).append(", ");
				builder.append("primaryColor=").append(primaryColor).append(", ");
				builder.append("name=").append(name);
				builder.append("}");
				$toString = builder.toString();
			}
			return $toString;
		}

		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (o instanceof Business) {
				IncitoViewerQuery.Business that = (IncitoViewerQuery.Business) o;
				// Compares required fields directly and the nullable coreId and primaryColor with
				// null checks; primaryColor relies on MaterialColor's own equals.
				return this.__typename.equals(that.__typename) && this.id.equals(that.id) && ((this.coreId == null) ? (that.coreId == null) : this.coreId.equals(that.coreId)) && ((this.primaryColor == null) ? (that.primaryColor == null) : this.primaryColor.equals(that.primaryColor)) && this.name.equals(that.name);
			}
			return false;
		}

		/**
		 * Uses the same multiply-then-XOR chain over all five fields in order, with null optional
		 * fields contributing 0.
		 */
		public int hashCode() {
			if (!$hashCodeMemoized) {
				int h = 1;
				h *= 1000003;
				h ^= __typename.hashCode();
				h *= 1000003;
				h ^= id.hashCode();
				h *= 1000003;
				h ^= (coreId == null) ? 0 : coreId.hashCode();
				h *= 1000003;
				h ^= (primaryColor == null) ? 0 : primaryColor.hashCode();
				h *= 1000003;
				h ^= name.hashCode();
				$hashCode = h;
				$hashCodeMemoized = true;
			}
			return $hashCode;
		}

		public static final class Mapper implements ResponseFieldMapper<IncitoViewerQuery.Business> {

			public IncitoViewerQuery.Business map(ResponseReader reader) {
				final String __typename = reader.readString($responseFields[0]);
				final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
				final String coreId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
				// The COLOR scalar is assigned to a MaterialColor, so the adapter registered for
				// CustomType.COLOR must produce that type or mapping throws ClassCastException.
				final MaterialColor primaryColor = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
				final String name = reader.readString($responseFields[4]);
				return new IncitoViewerQuery.Business(__typename, id, coreId, primaryColor, name);
			}

		}

	}

	/**
	 * Hands the source, this operation and the given adapters to the library's parser, which reads
	 * the response through responseFieldMapper().
	 */
	@Override
	public com.apollographql.apollo.api.Response<Data> parse(okio.BufferedSource source, com.apollographql.apollo.response.ScalarTypeAdapters scalarTypeAdapters) throws java.io.IOException {
		return com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
	}

	/**
	 * Uses ScalarTypeAdapters.DEFAULT, so no custom adapters supplied by the caller take part in
	 * this overload.
	 */
	@Override
	public com.apollographql.apollo.api.Response<Data> parse(okio.BufferedSource source) throws java.io.IOException {
		return parse(source, com.apollographql.apollo.response.ScalarTypeAdapters.DEFAULT);
	}
}
