package mentor.gui.frame.rh.recisao.verbasrecisorias.vo;

/**
 * One printed line of the rescission term: its description, the term's field number (campo, such
 * as "50" or "95.1"), value and reference. A line made from a registered rescission item starts
 * at value and reference 0, to which the events of its field are added.
 */
public class VerbasRescisoriasImpressao {

    private String descricao;
    private final String campo;
    private Double valor = 0.0;
    private Double referencia = 0.0;

    public VerbasRescisoriasImpressao(String descricao, String campo) {
        this.descricao = descricao;
        this.campo = campo;
    }

    public VerbasRescisoriasImpressao(String descricao, String campo, Double valor, Double referencia) {
        this(descricao, campo);
        this.valor = valor;
        this.referencia = referencia;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getCampo() {
        return campo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }
}
