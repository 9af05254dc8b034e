package com.touchcomp.basementorservice.model.genericmap.impl;

public class GenMapMuralAtend {
    public static Object MAIOR_TEMPO_ABERTURA;
    public static Object MAIOR_TEMPO_AGENDAMENTO;
    public static Object MAIOR_TEMPO_ATRASO;
    public static Object NR_ATENDIMENTOS;
    public static Object NR_REAGENDAMENTOS;
    public static Object PROCEDENCIA;
    public static Object TEMPO_DESDE_ULT_INTERACAO;
}
