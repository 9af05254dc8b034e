package com.touchcomp.basementor.constants;

public class ConstantsESocial {

    public static final Short CODIGO_PENSAO_ALIMENTICIA = (short) 0;

    public static final Short ESOC_NACIONALIDADE_BRASILEIRO = (short) 1;

    public static final Short ESOC_NACIONALIDADE_ESTRANGEIRO = (short) 2;

    public static final Short EVENTO_PRODUCAO = (short) 3;

    public static final Short EVENTO_PRODUCAO_TESTE = (short) 4;

    public static final Short REGISTRO_1200 = (short) 5;

    public static final Short REGISTRO_2200 = (short) 6;

    public static final Short REGISTRO_2205 = (short) 7;

    public static final Short REGISTRO_2230 = (short) 8;

    public static final Short REGISTRO_2299 = (short) 9;

    public static final Short REGISTRO_3000 = (short) 10;

    public static final Short STATUS_SUCESSO = (short) 11;

    public static final Short SUSPENSAO_FERIAS_FIM = (short) 12;

    public static final Short SUSPENSAO_FERIAS_INICIO = (short) 13;
}
