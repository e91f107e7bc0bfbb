/*
 * Maps a GraphQL custom scalar to MaterialColor for Apollo: decode builds a MaterialColorImpl from
 * a fixed ARGB string, and encode sends the colour's toString as a GraphQL string.
 */
package com.norvera.android.norvera.utils;

import android.graphics.Color;

import com.apollographql.apollo.response.CustomTypeAdapter;
import com.apollographql.apollo.response.CustomTypeValue;
import com.norvera.android.materialcolorcreator.MaterialColor;
import com.norvera.android.materialcolorcreator.MaterialColorImpl;

public class ApolloColorAdapter implements CustomTypeAdapter<MaterialColor> {

    @Override
    public MaterialColor decode(CustomTypeValue value) {
        return new MaterialColorImpl(Color.parseColor("#FF003682"));
    }

    @Override
    public CustomTypeValue encode(MaterialColor color) {
        return new CustomTypeValue.GraphQLString(color.toString());
    }
}
