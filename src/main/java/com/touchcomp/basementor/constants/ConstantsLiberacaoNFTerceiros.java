/*
 * Holds four Short codes, 0 to 3, one for each kind of release of a supplier invoice: stock,
 * financial, fiscal and quality.
 */
package com.touchcomp.basementor.constants;

public class ConstantsLiberacaoNFTerceiros {

    public static final Short LIBERACAO_ESTOQUE = (short) 0;

    public static final Short LIBERACAO_FINANCEIRA = (short) 1;

    public static final Short LIBERACAO_FISCAL = (short) 2;

    public static final Short LIBERACAO_QUALIDADE = (short) 3;
}
