package com.touchcomp.basementorservice.model.genericmap.impl;

/** Keys of a row of the support-contacts board: per request origin, the counts and longest times. */
public final class GenMapMuralAtend {

    public static final String PROCEDENCIA = "PROCEDENCIA";
    public static final String NR_ATENDIMENTOS = "NR_ATENDIMENTOS";
    public static final String MAIOR_TEMPO_ABERTURA = "MAIOR_TEMPO_ABERTURA";
    public static final String MAIOR_TEMPO_ATRASO = "MAIOR_TEMPO_ATRASO";
    public static final String MAIOR_TEMPO_AGENDAMENTO = "MAIOR_TEMPO_AGENDAMENTO";
    public static final String NR_REAGENDAMENTOS = "NR_REAGENDAMENTOS";
    public static final String TEMPO_DESDE_ULT_INTERACAO = "TEMPO_DESDE_ULT_INTERACAO";

    private GenMapMuralAtend() {
    }
}
