package mentorcore.utilities.impl.saldoestoque;

/**
 * Which balances a stock query returns, by their quantity.
 */
public enum EnumConstantsSaldoQTD {

    TIPO_SALDO_QTQ_TUDO(1),
    TIPO_SALDO_QTQ_MAIOR_0(2),
    TIPO_SALDO_QTQ_IGUAL_0(3),
    TIPO_SALDO_QTD_MENOR_0(4);

    public final Integer value;

    EnumConstantsSaldoQTD(Integer value) {
        this.value = value;
    }
}
