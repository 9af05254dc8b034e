/*
 * Two ways of closing out an interaction; toString returns the display description so lists and
 * combos show readable text.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel;

public enum EnumTipoFinalizacao {
    NOVA_ITERACAO_LOG("Nova iteração/log"),
    FINALIZAR("Finalizar");

    private final String descricao;

    private EnumTipoFinalizacao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return this.descricao;
    }

}
