/*
 * Groups one LinhasIndiceEconomico with the list of its per-interval values as one table row,
 * shown through the reference line's own text.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo;

import com.touchcomp.basementor.model.vo.LinhasIndiceEconomico;

import java.util.LinkedList;
import java.util.List;

public class ControleContLinha {

    private LinhasIndiceEconomico linhaReferencia;
    /**
     * Starts as an empty list, so callers can add values without first setting one.
     */
    private List<ControleContLinhaVlr> valoresLinhas = new LinkedList<ControleContLinhaVlr>();

    public LinhasIndiceEconomico getLinhaReferencia() {
        return linhaReferencia;
    }

    public void setLinhaReferencia(LinhasIndiceEconomico linhaReferencia) {
        this.linhaReferencia = linhaReferencia;
    }

    public List<ControleContLinhaVlr> getValoresLinhas() {
        return valoresLinhas;
    }

    public void setValoresLinhas(List<ControleContLinhaVlr> valoresLinhas) {
        this.valoresLinhas = valoresLinhas;
    }

    @Override
    public String toString() {
        // Fails if no reference line has been set.
        return linhaReferencia.toString();
    }
}
