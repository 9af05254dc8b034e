/*
 * Holds one account balance of a period; each balance setter also sets its debit/credit indicator,
 * so the value and its indicator can only change together through the setters.
 */
package mentorcore.service.impl.spedcontabil.ano2015.model;

/**
 * Balance of an account in a period (register I155). The debit/credit indicators follow the
 * balances: a positive balance is a debit ('D'), any other a credit ('C').
 */
public class RegI155 {

    private String codConta;
    private String codCC;
    private Double saldoInicial;
    private char indSaldoInicial;
    private Double valorDebito;
    private Double valorCredito;
    private Double saldoFinal;
    private char indSaldoFinal;

    public String getCodConta() {
        return codConta;
    }

    public void setCodConta(String codConta) {
        this.codConta = codConta;
    }

    public String getCodCC() {
        return codCC;
    }

    public Double getSaldoInicial() {
        return saldoInicial;
    }

    public void setSaldoInicial(Double saldoInicial) {
        this.saldoInicial = saldoInicial;
        // The value keeps its sign and only the indicator follows it: 150.0 gives 'D', while 0.0,
        // -20.0 and null all give 'C'.
        this.indSaldoInicial = saldoInicial != null && saldoInicial > 0 ? 'D' : 'C';
    }

    public char getIndSaldoInicial() {
        return indSaldoInicial;
    }

    public Double getValorDebito() {
        return valorDebito;
    }

    public void setValorDebito(Double valorDebito) {
        this.valorDebito = valorDebito;
    }

    public Double getValorCredito() {
        return valorCredito;
    }

    public void setValorCredito(Double valorCredito) {
        this.valorCredito = valorCredito;
    }

    public Double getSaldoFinal() {
        return saldoFinal;
    }

    public void setSaldoFinal(Double saldoFinal) {
        this.saldoFinal = saldoFinal;
        // Same rule as the opening balance: 80.5 gives 'D'; zero, negative or null give 'C'.
        this.indSaldoFinal = saldoFinal != null && saldoFinal > 0 ? 'D' : 'C';
    }

    public char getIndSaldoFinal() {
        return indSaldoFinal;
    }
}
