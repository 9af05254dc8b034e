/*
 * One service configuration constant whose short code is exposed only as text, through getChave.
 * toString yields the display label instead.
 */
package com.touchcomp.basementor.constants.enums.nfse;

public enum EnumConstConfigServicoNFSe {

    NENHUM((short) 0, "Nenhum");

    private final Short value;

    private final String descricao;

    EnumConstConfigServicoNFSe(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * String.valueOf renders code 0 as "0", so the key is the decimal text of the code.
     */
    public String getChave() {
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
