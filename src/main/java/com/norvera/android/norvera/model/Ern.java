/*
 * Represents an Extended Resource Name as a Type plus an id. It is built either from a factory
 * method per type or by parsing a string of the form ern:<type>:<id>. Parsing maps the type text
 * back to an enum constant through Type.get. toString writes the same form back, so a parsed value
 * such as ern:offer:42 prints as its input.
 */
package com.norvera.android.norvera.model;

import java.util.UnknownFormatConversionException;

/**
 * A utility class for creating and reading normalized Extended Resource Names (ERN)
 */
public class Ern {

	private Type mType;

	private String mId;

	public static Ern catalog(String id) {
		return new Ern(Type.CATALOG, id);
	}

	public static Ern offer(String id) {
		return new Ern(Type.OFFER, id);
	}

	public static Ern shoppinglist(String id) {
		return new Ern(Type.SHOPPING_LIST, id);
	}

	public static Ern pagedPublication(String id) {
		return new Ern(Type.PAGED_PUBLICATION, id);
	}

	public static Ern incitoPublication(String id) {
		return new Ern(Type.INCITO_PUBLICATION, id);
	}

	public Ern(Type type, String id) {
		this.mType = type;
		this.mId = id;
	}

	/**
	 * Create a new {@code Ern} object from a fully qualified ern
	 *
	 * @param ern an ern of the form {@code ern:<type>:<id>}
	 */
	public Ern(String ern) throws IllegalArgumentException {
		String [] parts = ern.split(":");
		// String.split drops trailing empty parts, so ern:offer: yields only two parts and is
		// rejected here.
		if (parts.length < 3 || !"ern".equals(parts[0])) {
			throw new IllegalArgumentException(ern + " is not a valid ERN format");
		} else {
			StringBuilder type = new StringBuilder();
			// Every part between the ern prefix and the last part is rejoined with colons, so the
			// two-part type shopping:list survives the split: ern:shopping:list:7 gives type
			// shopping:list and id 7.
			for (int i = 1; i < parts.length - 1; i++)  {
				if (type.length() > 0) {
					type.append(":");
				}
				type.append(parts[i]);
			}
			this.mType = Type.get(type.toString());
			this.mId = parts[parts.length - 1];
		}
	}

	public Type getType() {
		return mType;
	}

	public String getId() {
		return mId;
	}

	@Override
	public String toString() {
		return String.format("ern:%s:%s", mType, mId);
	}

	public enum Type {
		// NOT ALPHABETICLY SORTED!
		CATALOG("catalog"),
		OFFER("offer"),
		PAGED_PUBLICATION("paged"),
		INCITO_PUBLICATION("incito"),
		SHOPPING_LIST("shopping:list");

		private String mType;

		Type(String type) {
			this.mType = type;
		}

		public static Type get(String type) throws UnknownFormatConversionException {

			// Matching is exact and case-sensitive; an id holding a colon moves text into the
			// type, e.g. ern:offer:a:b asks for type offer:a and reaches the exception below.
			if (type.equals(CATALOG.mType)) {
				return CATALOG;
			} else if (type.equals(OFFER.mType)) {
				return OFFER;
			} else if (type.equals(SHOPPING_LIST.mType)) {
				return SHOPPING_LIST;
			} else if (type.equals(PAGED_PUBLICATION.mType)) {
				return PAGED_PUBLICATION;
			} else if (type.equals(INCITO_PUBLICATION.mType)) {
				return INCITO_PUBLICATION;
			} else {
				throw new UnknownFormatConversionException("Unknown ern type: " + type);
			}
		}

		@Override
		public String toString() {
			return mType;
		}

	}


}
