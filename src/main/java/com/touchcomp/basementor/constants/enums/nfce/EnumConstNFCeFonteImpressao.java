/*
 * Fonts for printing an NFC-e: Abel (0), Barlow (1), Barlow Condensed (2) or the default
 * sans-serif (3). getValue returns the code and toString the label.
 */
package com.touchcomp.basementor.constants.enums.nfce;

public enum EnumConstNFCeFonteImpressao {

    ABEL((short) 0, "Abel"),
    BARLOW((short) 1, "Barlow"),
    BARLOW_CONDENSED((short) 2, "Barlow condensed"),
    SANS_SERIF_PADRAO((short) 3, "Sans serif padrao");

    private final Short value;

    private final String descricao;

    EnumConstNFCeFonteImpressao(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
