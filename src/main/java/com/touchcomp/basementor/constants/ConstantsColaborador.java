/*
 * Holds fixed Short codes 0 to 7: one for a reduction adhesion and seven for the status of a
 * time-clock day, from absence and medical certificate through holiday, vacation, day off and
 * normal.
 */
package com.touchcomp.basementor.constants;

public class ConstantsColaborador {

    public static final Short ADESAO_REDUCAO = (short) 0;

    /**
     * The STATUS_PONTO codes run from 1 to 7 with no gaps.
     */
    public static final Short STATUS_PONTO_AFASTAMENTO = (short) 1;

    public static final Short STATUS_PONTO_ATESTADO_DIA = (short) 2;

    public static final Short STATUS_PONTO_FALTA_DIA = (short) 3;

    public static final Short STATUS_PONTO_FERIADO = (short) 4;

    public static final Short STATUS_PONTO_FERIAS = (short) 5;

    public static final Short STATUS_PONTO_FOLGA = (short) 6;

    public static final Short STATUS_PONTO_NORMAL = (short) 7;
}
