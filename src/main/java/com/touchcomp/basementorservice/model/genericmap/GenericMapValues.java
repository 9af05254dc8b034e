/*
 * HashMap whose typed getters convert on read: Number values are converted to the target type,
 * other values are parsed from their text, and absent keys give null.
 */
package com.touchcomp.basementorservice.model.genericmap;

import java.util.HashMap;

/** A row of values by key, read already converted. */
public class GenericMapValues<K> extends HashMap<K, Object> {

    public String getString(K chave) {
        Object v = get(chave);
        return v == null ? null : v.toString();
    }

    public Integer getInteger(K chave) {
        Object v = get(chave);
        // A Number such as 3.9 is truncated to 3. Text such as "12" is parsed, and non-numeric
        // text throws NumberFormatException.
        return v instanceof Number ? ((Number) v).intValue() : (v == null ? null : Integer.valueOf(v.toString()));
    }

    public Long getLong(K chave) {
        Object v = get(chave);
        return v instanceof Number ? ((Number) v).longValue() : (v == null ? null : Long.valueOf(v.toString()));
    }
}
