package mentor.util.tokens;

/**
 * A token of an expression and the number given for it.
 */
public class StringDoubleToken {

    private final String chave;
    private Double valor;

    public StringDoubleToken(String chave) {
        this.chave = chave;
    }

    public String getChave() {
        return chave;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }
}
