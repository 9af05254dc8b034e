package com.touchcomp.basementortools.constants;

/**
 * Yes and no as stored in the Short flags of the records.
 */
public enum EnumConstantsSimNao {

    NAO((short) 0),
    SIM((short) 1);

    private final short value;

    EnumConstantsSimNao(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }
}
