package mentorcore.service.impl.spedcontabil.ano2015.model;

/**
 * Agglutination code of an account (register I052).
 */
public class RegI052 {

    private String codConta;

    public RegI052(String codConta) {
        this.codConta = codConta;
    }

    public String getCodConta() {
        return codConta;
    }
}
