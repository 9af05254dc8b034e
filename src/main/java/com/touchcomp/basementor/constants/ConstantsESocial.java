/*
 * Holds fixed codes for eSocial work: Short flags numbered 0 to 4 and 11 to 13, and Long record
 * codes numbered 5 to 10.
 */
package com.touchcomp.basementor.constants;

public class ConstantsESocial {

    public static final Short CODIGO_PENSAO_ALIMENTICIA = (short) 0;

    public static final Short ESOC_NACIONALIDADE_BRASILEIRO = (short) 1;

    public static final Short ESOC_NACIONALIDADE_ESTRANGEIRO = (short) 2;

    public static final Short EVENTO_PRODUCAO = (short) 3;

    public static final Short EVENTO_PRODUCAO_TESTE = (short) 4;

    /**
     * The REGISTRO codes are Long while the others are Short, and Short.equals(Long) is false even
     * for equal numbers, so compare each code only with a value of its own boxed type.
     */
    public static final Long REGISTRO_1200 = 5L;

    public static final Long REGISTRO_2200 = 6L;

    public static final Long REGISTRO_2205 = 7L;

    public static final Long REGISTRO_2230 = 8L;

    public static final Long REGISTRO_2299 = 9L;

    public static final Long REGISTRO_3000 = 10L;

    public static final Short STATUS_SUCESSO = (short) 11;

    public static final Short SUSPENSAO_FERIAS_FIM = (short) 12;

    public static final Short SUSPENSAO_FERIAS_INICIO = (short) 13;
}
