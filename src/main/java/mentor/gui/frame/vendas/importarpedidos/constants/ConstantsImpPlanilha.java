/*
 * Declares 39 short codes, numbered 1 to 40, that name the kinds of field an order import can
 * hold: client identity, contact and address data, product, carrier, representative, item and
 * order numbers, quantities, monetary values, dates, a referenced key, company and operation
 * nature. The class has no behaviour of its own. Each code means something only where other code
 * compares a stored short against these constants, so the numbers must stay stable once they are
 * stored or shared.
 */
package mentor.gui.frame.vendas.importarpedidos.constants;

public class ConstantsImpPlanilha {

    /**
     * Numbering starts at 1, so no code equals 0 and a zero short never matches any kind.
     */
    public static final short TIPO_CLIENTE_CNPJ = 1;
    public static final short TIPO_CLIENTE_IE = 2;
    public static final short TIPO_PRODUTO = 3;
    public static final short TIPO_TRANSPORTADOR = 4;
    public static final short TIPO_NR_PED_CLIENTE = 5;
    public static final short TIPO_OBSERVACAO = 6;
    public static final short TIPO_REPRESENTANTE = 7;
    public static final short TIPO_INFO_ADICIONAL_ITEM_AUX = 8;
    public static final short TIPO_INFO_ADICIONAL_ITEM = 9;
    /**
     * Monetary kinds run from 10 to 15 and again at 20, so they do not form one contiguous range.
     */
    public static final short TIPO_VALOR_TOTAL_BRUTO = 10;
    public static final short TIPO_VALOR_TOTAL = 11;
    public static final short TIPO_VALOR_SEGURO = 12;
    public static final short TIPO_VALOR_UNITARIO = 13;
    public static final short TIPO_VALOR_FRETE = 14;
    public static final short TIPO_VALOR_DESP_ACESSORIAS = 15;
    public static final short TIPO_NR_ITEM_PED = 16;
    public static final short TIPO_QUANTIDADE_PEDIDO = 17;
    public static final short TIPO_DATA_EMISSAO = 18;
    public static final short TIPO_DATA_PREV_SAIDA = 19;
    public static final short TIPO_VALOR_DESCONTO = 20;
    public static final short TIPO_CLIENTE_NOME = 21;
    public static final short TIPO_CLIENTE_FONE = 22;
    public static final short TIPO_CLIENTE_EMAIL = 23;
    public static final short TIPO_CLIENTE_CONTRIBUINTE_ESTADO = 24;
    public static final short TIPO_CLIENTE_TIPO_PESSOA = 25;
    public static final short TIPO_CLIENTE_END_LOGRADOURO = 26;
    public static final short TIPO_CLIENTE_END_BAIRRO = 27;
    public static final short TIPO_CLIENTE_END_NUMERO = 28;
    public static final short TIPO_CLIENTE_END_REFERENCIA = 29;
    public static final short TIPO_CLIENTE_END_CEP = 30;
    public static final short TIPO_CLIENTE_END_CODIGO_IBGE = 31;
    /**
     * The sequence skips 32, and no constant here has that value.
     */
    public static final short TIPO_CLIENTE_END_COMPLEMENTO = 33;
    public static final short TIPO_CLIENTE_CNPJ_TRANSPORTADOR = 34;
    public static final short TIPO_CLIENTE_CNPJ_REPRESENTANTE = 35;
    public static final short TIPO_CLIENTE_HABIL_COMPRA = 36;
    public static final short TIPO_CHAVE_NFE_REFERENCIADA = 37;
    public static final short TIPO_NR_PEDIDO_ITEM = 38;
    public static final short TIPO_EMPRESA_CNPJ = 39;
    public static final short TIPO_NATUREZA_OPERACAO = 40;

}
