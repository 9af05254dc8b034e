package mentor.service.impl.spedfcont.model;

/**
 * Child of RegI355 with an account, an amount and a separately set debit/credit indicator.
 */
public class RegI356 {

    private String codConta;
    private Double valor;
    private char indicadorDebCred;

    public String getCodConta() {
        return codConta;
    }

    public void setCodConta(String codConta) {
        this.codConta = codConta;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public char getIndicadorDebCred() {
        return indicadorDebCred;
    }

    public void setIndicadorDebCred(char indicadorDebCred) {
        this.indicadorDebCred = indicadorDebCred;
    }
}
