/*
 * Carries one balance line for an account and cost centre: the opening balance, the debit and
 * credit totals, the closing balance and a list of child RegI156 entries. Each balance setter also
 * sets its matching D/C indicator, and the indicator setters are private, so an indicator can only
 * change through its balance.
 */
package mentor.service.impl.spedfcont.model;

import java.util.List;

public class RegI155 {

    private String codConta;
    private String codCC;
    private Double saldoInicial;
    private char indSaldoInicial;
    private Double valorDebito;
    private Double valorCredito;
    private Double saldoFinal;
    private char indSaldoFinal;

    private List regI156;

    public String getCodConta() {
        return codConta;
    }

    public void setCodConta(String codConta) {
        this.codConta = codConta;
    }

    public String getCodCC() {
        return codCC;
    }

    public void setCodCC(String codCC) {
        this.codCC = codCC;
    }

    public Double getSaldoInicial() {
        return saldoInicial;
    }

    public void setSaldoInicial(Double saldoInicial) {
        this.saldoInicial = saldoInicial;
        // Only a strictly positive balance is marked 'D'; zero, negative and null all give 'C'.
        // For example, 150.0 gives 'D', while 0.0 and -20.0 give 'C'. The stored value keeps its
        // sign.
        if (saldoInicial != null && saldoInicial > 0) {
            setIndSaldoInicial('D');
        } else {
            setIndSaldoInicial('C');
        }
    }

    public char getIndSaldoInicial() {
        return this.indSaldoInicial;
    }

    private void setIndSaldoInicial(char indSaldoInicial) {
        this.indSaldoInicial = indSaldoInicial;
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
        // Uses the same rule as the opening balance, so a closing balance of 0.0 is reported as
        // 'C'.
        if (saldoFinal != null && saldoFinal > 0) {
            setIndSaldoFinal('D');
        } else {
            setIndSaldoFinal('C');
        }
    }

    public char getIndSaldoFinal() {
        return this.indSaldoFinal;
    }

    private void setIndSaldoFinal(char indSaldoFinal) {
        this.indSaldoFinal = indSaldoFinal;
    }

    public List getRegI156() {
        return regI156;
    }

    public void setRegI156(List regI156) {
        this.regI156 = regI156;
    }
}
