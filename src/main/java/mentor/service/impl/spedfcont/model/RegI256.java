/*
 * Holds an account code, an amount and a debit/credit flag, all supplied together to the
 * constructor. The flag is stored as given and is not derived from the sign of valor.
 */
package mentor.service.impl.spedfcont.model;

public class RegI256 {

    private String codConta;
    private Double valor;
    private char indDebCred;

    public RegI256(String codConta, Double valor, char indDebCred) {
        this.codConta = codConta;
        this.valor = valor;
        this.indDebCred = indDebCred;

    }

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

    public char getIndDebCred() {
        return indDebCred;
    }

    public void setIndDebCred(char indDebCred) {
        this.indDebCred = indDebCred;
    }
}
