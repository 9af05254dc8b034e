/*
 * Each of the 27 constants keeps a two-letter code, used within the enum only by get, and a full
 * name that toString returns, so printing a constant shows "São Paulo", not "SP".
 */
package com.touchcomp.basementor.constants.enums.uf;

/**
 * The federative units of Brazil, by their abbreviation.
 */
public enum EnumConstUF {

    AC("AC", "Acre"),
    AL("AL", "Alagoas"),
    AP("AP", "Amapá"),
    AM("AM", "Amazonas"),
    BA("BA", "Bahia"),
    CE("CE", "Ceará"),
    DF("DF", "Distrito Federal"),
    ES("ES", "Espírito Santo"),
    GO("GO", "Goiás"),
    MA("MA", "Maranhão"),
    MT("MT", "Mato Grosso"),
    MS("MS", "Mato Grosso do Sul"),
    MG("MG", "Minas Gerais"),
    PA("PA", "Pará"),
    PB("PB", "Paraíba"),
    PR("PR", "Paraná"),
    PE("PE", "Pernambuco"),
    PI("PI", "Piauí"),
    RJ("RJ", "Rio de Janeiro"),
    RN("RN", "Rio Grande do Norte"),
    RS("RS", "Rio Grande do Sul"),
    RO("RO", "Rondônia"),
    RR("RR", "Roraima"),
    SC("SC", "Santa Catarina"),
    SP("SP", "São Paulo"),
    SE("SE", "Sergipe"),
    TO("TO", "Tocantins");

    /**
     * Private with no getter, and equal to name() for every constant.
     */
    private final String sigla;

    private final String descricao;

    EnumConstUF(String sigla, String descricao) {
        this.sigla = sigla;
        this.descricao = descricao;
    }

    /**
     * The unit of an abbreviation (case and blanks ignored), or null.
     */
    public static EnumConstUF get(Object sigla) {
        // Tested first because calling toString on null would throw NullPointerException.
        if (sigla == null) {
            return null;
        }
        // Trimmed here and compared ignoring case below, so " sp " becomes "sp" and matches SP,
        // while an unknown text falls through to null.
        String s = sigla.toString().trim();
        for (EnumConstUF e : values()) {
            if (e.sigla.equalsIgnoreCase(s)) {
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
