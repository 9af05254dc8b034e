package mentor.gui.frame.configuracoes.recibo;

/**
 * A token of a receipt model (such as @valor@) with the value that replaces it.
 */
public class TokenRecibo {

    private final String chave;
    private Object valor;

    public TokenRecibo(String chave) {
        this.chave = chave;
    }

    public String getChave() {
        return chave;
    }

    public Object getValor() {
        return valor;
    }

    public void setValor(Object valor) {
        this.valor = valor;
    }
}
