package mentorcore.service.impl.spedcontabil.ano2015.model;

/**
 * Balance of a result account before closing (register I355); a positive balance is a debit.
 */
public class RegI355 {

    private String codConta;
    private Double valorAntesEncerramento;
    private char indicadorLancamento;

    public RegI355(String codConta, Double valorAntesEncerramento) {
        this.codConta = codConta;
        this.valorAntesEncerramento = valorAntesEncerramento;
        this.indicadorLancamento = valorAntesEncerramento != null && valorAntesEncerramento > 0 ? 'D' : 'C';
    }

    public String getCodConta() {
        return codConta;
    }

    public Double getValorAntesEncerramento() {
        return valorAntesEncerramento;
    }

    public char getIndicadorLancamento() {
        return indicadorLancamento;
    }
}
