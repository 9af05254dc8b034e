/*
 * One bank-entry model constant, CREDITO with code 0. The code has no getter, so only the constant
 * and its label can be used outside this enum.
 */
package com.touchcomp.basementor.constants.enums.modelolancamentobancario;

public enum EnumConstModeloLancamentoBancario {

    CREDITO((short) 0, "Credito");

    private final Short value;

    private final String descricao;

    EnumConstModeloLancamentoBancario(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
