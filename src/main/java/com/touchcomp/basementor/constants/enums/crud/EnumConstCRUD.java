package com.touchcomp.basementor.constants.enums.crud;

/**
 * The operation a record is validated for.
 */
public enum EnumConstCRUD {

    INSERT,
    UPDATE,
    DELETE
}
