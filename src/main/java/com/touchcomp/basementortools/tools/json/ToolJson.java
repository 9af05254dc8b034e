/*
 * Converts objects to JSON text and back through one shared Jackson ObjectMapper, wrapping
 * Jackson's processing errors in ExceptionIO so callers handle a single checked exception type.
 */
package com.touchcomp.basementortools.tools.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;

/**
 * Objects written as JSON and read back; properties the class does not have are ignored.
 */
public class ToolJson {

    /**
     * Built once and used by both methods; with unknown-property failure switched off, a JSON
     * field the target class lacks is skipped instead of aborting the read.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String toJson(Object value) throws ExceptionIO {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException ex) {
            throw new ExceptionIO(ex);
        }
    }

    public static <T> T readJson(String json, Class<T> clazz) throws ExceptionIO {
        try {
            return MAPPER.readValue(json, clazz);
        } catch (JsonProcessingException ex) {
            throw new ExceptionIO(ex);
        }
    }
}
