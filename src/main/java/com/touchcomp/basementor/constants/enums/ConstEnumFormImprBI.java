/*
 * Lists three ways a BI output is delivered, print (0), PDF (1) and view (2), each pairing a Short
 * code with a display label.
 */
package com.touchcomp.basementor.constants.enums;

public enum ConstEnumFormImprBI {

    IMPRIMIR((short) 0, "Imprimir"),
    PDF((short) 1, "Pdf"),
    VISUALIZAR((short) 2, "Visualizar");

    private final Short value;

    private final String descricao;

    ConstEnumFormImprBI(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Returns the label, not the constant name, so string concatenation shows "Pdf" rather than
     * "PDF".
     */
    @Override
    public String toString() {
        return descricao;
    }
}
