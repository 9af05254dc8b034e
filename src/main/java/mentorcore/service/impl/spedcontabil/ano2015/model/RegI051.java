package mentorcore.service.impl.spedcontabil.ano2015.model;

/**
 * Referenced plan of an account (register I051): the responsible entity and the account in its plan.
 */
public class RegI051 {

    private String codEntResp;
    private String codConta;

    public RegI051(String codEntResp, String codConta) {
        this.codEntResp = codEntResp;
        this.codConta = codConta;
    }

    public String getCodEntResp() {
        return codEntResp;
    }

    public String getCodConta() {
        return codConta;
    }
}
