/*
 * Offers five ready-made cron expressions, each paired with a readable label; getEnumId returns
 * the expression and toString the label.
 */
package com.touchcomp.basementor.constants.enums.bi;

public enum EnumConstCronSugesttions {
    /**
     * Six fields: seconds, minutes, hours, day of month, month, day of week, with ? leaving one
     * day field open; so "0 0 6 ? * MON" fires at 06:00:00 each Monday.
     */
    A_CADA_HORA("0 0 * * * ?", "A cada hora"),
    DIARIAMENTE_MEIA_NOITE("0 0 0 * * ?", "Diariamente a meia-noite"),
    DIARIAMENTE_SEIS_HORAS("0 0 6 * * ?", "Diariamente as 6 horas"),
    SEMANALMENTE_SEGUNDA("0 0 6 ? * MON", "Semanalmente, segunda-feira as 6 horas"),
    MENSALMENTE_DIA_1("0 0 6 1 * ?", "Mensalmente, dia 1 as 6 horas");

    private final String value;

    private final String descricao;

    EnumConstCronSugesttions(String value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    public String getEnumId() {
        return value;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
