/*
 * Plain holder for an account code, a responsible entity code and a cost centre code, each set
 * through its own setter with no validation or defaults.
 */
package mentor.service.impl.spedfcont.model;

public class RegI051 {

    private String codEntResp;
    private String codCentroCusto;
    private String codConta;

    public String getCodEntResp() {
        return codEntResp;
    }

    /**
     * The parameter name differs from the field, but this setter assigns codEntResp.
     */
    public void setCodEntResp(String codInstResp) {
        this.codEntResp = codInstResp;
    }

    public String getCodCentroCusto() {
        return codCentroCusto;
    }

    public void setCodCentroCusto(String codCentroCusto) {
        this.codCentroCusto = codCentroCusto;
    }

    public String getCodConta() {
        return codConta;
    }

    public void setCodConta(String codConta) {
        this.codConta = codConta;
    }
}
