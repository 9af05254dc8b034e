/*
 * Holds five Short codes for how an apuração bills: codes 0 to 3 generate a title in some form
 * (alone, with bank slip, creditor or account debit) and 4 generates none.
 */
package com.touchcomp.basementor.constants;

public class ConstantsTipoCobrancaApuracao {

    public static final Short GERAR_SOMENTE_TITULO = (short) 0;

    public static final Short GERAR_TITULO_BOLETO = (short) 1;

    public static final Short GERAR_TITULO_CREDOR = (short) 2;

    public static final Short GERAR_TITULO_DEBITO_CONTA = (short) 3;

    public static final Short NAO_GERAR_TITULO = (short) 4;
}
