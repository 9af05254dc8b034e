package mentorcore.utilities.impl.saldoestoque;

/**
 * How stock balances are grouped: by product, grade, stock centre or production lot.
 */
public enum EnumConstantsSaldoTIPOSALDO {

    TIPO_SALDO_PRODUTO(0),
    TIPO_SALDO_GRADE(1),
    TIPO_SALDO_CENTRO_ESTOQUE(2),
    TIPO_SALDO_LOTE_FABRICACAO(3);

    public final Integer value;

    EnumConstantsSaldoTIPOSALDO(Integer value) {
        this.value = value;
    }
}
