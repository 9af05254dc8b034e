package com.touchcomp.basementor.constants.enums.finder;

/**
 * How a search field of a finder is offered: a normal field the user may choose to search by.
 * The stored value of a search field (SearchClassField.fieldTypeOpt) names its option.
 */
public enum BaseEnumFieldOption {

    NORMAL_FIELD_OPT("N");

    private final String value;

    BaseEnumFieldOption(String value) {
        this.value = value;
    }

    /** The option a stored value names; a field with no value is a normal field. */
    public static BaseEnumFieldOption valueOfByValue(String value) {
        if (value == null || value.isEmpty()) {
            return NORMAL_FIELD_OPT;
        }
        for (BaseEnumFieldOption e : values()) {
            if (e.value.equals(value)) {
                return e;
            }
        }
        return null;
    }
}
