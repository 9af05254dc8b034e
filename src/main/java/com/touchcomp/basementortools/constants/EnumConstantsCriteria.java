package com.touchcomp.basementortools.constants;

/**
 * How a filter compares a property with its value; the number is the code stored for it.
 */
public enum EnumConstantsCriteria {

    EQUAL(0),
    NOT_EQUAL(1),
    GREATER(2),
    IS_NULL(3),
    IS_NOT_NULL(4),
    EMPTY(5),
    LIKE(6),
    BETWEEN(7),
    LIKE_RIGHT(8);

    public final int value;

    EnumConstantsCriteria(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static EnumConstantsCriteria valueOfByValue(Number value) {
        for (EnumConstantsCriteria c : values()) {
            if (value != null && c.value == value.intValue()) {
                return c;
            }
        }
        return null;
    }
}
