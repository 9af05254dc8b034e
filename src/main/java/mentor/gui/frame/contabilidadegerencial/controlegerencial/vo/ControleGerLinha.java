/*
 * Pairs one IndiceGerencialCalculado.LinhaIndice with a list of ControleGerLinhaVlr value records,
 * and prints as that line's own text through toString.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.vo;

import com.touchcomp.basementor.model.impl.IndiceGerencialCalculado;

import java.util.LinkedList;
import java.util.List;

public class ControleGerLinha {

    private IndiceGerencialCalculado.LinhaIndice linhaReferencia;
    /**
     * Starts as an empty LinkedList, so callers can add entries without a null check;
     * setValoresLinhas replaces the list reference rather than copying into it.
     */
    private List<ControleGerLinhaVlr> valoresLinhas = new LinkedList<>();

    public IndiceGerencialCalculado.LinhaIndice getLinhaReferencia() {
        return linhaReferencia;
    }

    public void setLinhaReferencia(IndiceGerencialCalculado.LinhaIndice linhaReferencia) {
        this.linhaReferencia = linhaReferencia;
    }

    public List<ControleGerLinhaVlr> getValoresLinhas() {
        return valoresLinhas;
    }

    public void setValoresLinhas(List<ControleGerLinhaVlr> valoresLinhas) {
        this.valoresLinhas = valoresLinhas;
    }

    @Override
    public String toString() {
        // Needs linhaReferencia to be set first, since calling toString on a null reference throws
        // a NullPointerException.
        return linhaReferencia.toString();
    }

}
