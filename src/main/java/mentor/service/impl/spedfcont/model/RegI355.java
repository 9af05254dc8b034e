/*
 * Holds an account and cost centre balance with its debit/credit flag and a list of child RegI356
 * entries. setSaldo does not touch indicadorDebCred, so the caller must set both and keep them
 * consistent.
 */
package mentor.service.impl.spedfcont.model;

import java.util.List;

public class RegI355 {

    private String codConta;
    private String codCentroCusto;
    private Double saldo;
    private char indicadorDebCred;

    private List regI356;

    public String getCodConta() {
        return codConta;
    }

    public void setCodConta(String codConta) {
        this.codConta = codConta;
    }

    public String getCodCentroCusto() {
        return codCentroCusto;
    }

    public void setCodCentroCusto(String codCentroCusto) {
        this.codCentroCusto = codCentroCusto;
    }

    public Double getSaldo() {
        return saldo;
    }

    public void setSaldo(Double saldo) {
        this.saldo = saldo;
    }

    public char getIndicadorDebCred() {
        return indicadorDebCred;
    }

    public void setIndicadorDebCred(char indicadorDebCred) {
        this.indicadorDebCred = indicadorDebCred;
    }

    public List getRegI356() {
        return regI356;
    }

    public void setRegI356(List regI356) {
        this.regI356 = regI356;
    }
}
