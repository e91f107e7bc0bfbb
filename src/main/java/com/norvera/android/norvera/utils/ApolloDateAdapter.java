/*
 * Converts the GraphQL date scalar to a java.util.Date and back: decode tries several ISO 8601
 * shapes in turn, and encode always writes whole seconds with a UTC offset.
 */
package com.norvera.android.norvera.utils;

import com.apollographql.apollo.response.CustomTypeAdapter;
import com.apollographql.apollo.response.CustomTypeValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes the GraphQL DateTime scalar as an ISO 8601 string.
 */
public class ApolloDateAdapter implements CustomTypeAdapter<Date> {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd"};

    @Override
    public Date decode(CustomTypeValue value) {
        String s = String.valueOf(value.value);
        // Order matters: SimpleDateFormat.parse may stop before the end of the text, so the
        // date-only form comes last, and a date-only value is read as midnight in the device time
        // zone.
        for (String pattern : PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(s);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        throw new IllegalArgumentException("Not a DateTime: " + s);
    }

    @Override
    public CustomTypeValue encode(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERNS[1], Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return new CustomTypeValue.GraphQLString(format.format(date));
    }
}
