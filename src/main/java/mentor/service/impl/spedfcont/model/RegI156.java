package mentor.service.impl.spedfcont.model;

/**
 * I156 line of the FCONT file: the debit and credit of an account in the SPED chart of accounts.
 */
public class RegI156 {

    private String codConta;
    private Double valorDebito;
    private Double valorCredito;

    public String getCodConta() {
        return codConta;
    }

    public void setCodConta(String codConta) {
        this.codConta = codConta;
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
}
