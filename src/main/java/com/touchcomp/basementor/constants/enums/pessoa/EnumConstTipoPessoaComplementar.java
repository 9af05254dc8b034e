/*
 * Three person document kinds with short codes 0 to 2. getEnumId returns the code, get resolves a
 * Short back to its constant, and toString labels it.
 */
package com.touchcomp.basementor.constants.enums.pessoa;

public enum EnumConstTipoPessoaComplementar {

    CEI((short) 0, "Cei"),
    FISICA((short) 1, "Fisica"),
    JURIDICA((short) 2, "Juridica");

    private final Short value;

    private final String descricao;

    EnumConstTipoPessoaComplementar(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public Short getEnumId() {
        return value;
    }

    /**
     * Uses Short.equals, so only a Short with the same number matches. For example, get((short) 2)
     * returns JURIDICA, while null or an unknown code returns null.
     */
    public static EnumConstTipoPessoaComplementar get(Short value) {
        for (EnumConstTipoPessoaComplementar e : values()) {
            if (e.value.equals(value)) {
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
