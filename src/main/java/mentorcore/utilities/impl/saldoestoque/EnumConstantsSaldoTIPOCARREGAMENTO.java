package mentorcore.utilities.impl.saldoestoque;

/**
 * What a stock query loads: quantities, values or both.
 */
public enum EnumConstantsSaldoTIPOCARREGAMENTO {

    TIPO_SALDO_QTQ_VLR_TUDO(0),
    TIPO_SALDO_QTQ_VLR_SOMENTE_QTD(1),
    TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR(2);

    public final Integer value;

    EnumConstantsSaldoTIPOCARREGAMENTO(Integer value) {
        this.value = value;
    }
}
