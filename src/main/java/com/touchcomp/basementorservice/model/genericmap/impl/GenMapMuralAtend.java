package com.touchcomp.basementorservice.model.genericmap.impl;

/** Keys of a row of the support-contacts board: per request origin, the counts and longest times. */
public enum GenMapMuralAtend {

    PROCEDENCIA,
    NR_ATENDIMENTOS,
    MAIOR_TEMPO_ABERTURA,
    MAIOR_TEMPO_ATRASO,
    MAIOR_TEMPO_AGENDAMENTO,
    NR_REAGENDAMENTOS,
    TEMPO_DESDE_ULT_INTERACAO
}
