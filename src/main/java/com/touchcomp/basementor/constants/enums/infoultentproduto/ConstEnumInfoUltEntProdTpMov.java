/*
 * The kind of movement behind a product's last entry, coded 0 to 3: production notice, balance
 * setup, own entry note or third-party note. A lookup maps a code back to its constant.
 */
package com.touchcomp.basementor.constants.enums.infoultentproduto;

public enum ConstEnumInfoUltEntProdTpMov {

    COMUNICADO_PRODUCAO((short) 0, "Comunicado producao"),
    IMPLANTACAO_SALDO((short) 1, "Implantacao saldo"),
    NOTA_PROPRIA_ENTRADA((short) 2, "Nota propria entrada"),
    NOTA_TERCEIROS((short) 3, "Nota terceiros");

    private final Short value;

    private final String descricao;

    ConstEnumInfoUltEntProdTpMov(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getValue() {
        return value;
    }

    /**
     * Compares String.valueOf of both sides, so an Integer 3, a Short 3 or "3" yields
     * NOTA_TERCEIROS, while null or an unknown code yields null.
     */
    public static ConstEnumInfoUltEntProdTpMov get(Object value) {
        for (ConstEnumInfoUltEntProdTpMov e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
