/*
 * Pairs a production cell with its list of planning days, giving one per-cell entry in the
 * on-order production schedule; toString makes the cell's description its display text.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import java.util.ArrayList;
import java.util.List;

public class CelulaProdutivaPlanejProdSobEnc {

    private CelulaProdutiva celulaProdutiva;
    /**
     * Starts empty, and the getter hands out this same list, so callers add days to it in place.
     */
    private List<DiaTrabalhoCelPlanejProdSobEnc> diasTrabalho = new ArrayList<DiaTrabalhoCelPlanejProdSobEnc>();

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public List<DiaTrabalhoCelPlanejProdSobEnc> getDiasTrabalho() {
        return diasTrabalho;
    }

    public void setDiasTrabalho(List<DiaTrabalhoCelPlanejProdSobEnc> diasTrabalho) {
        this.diasTrabalho = diasTrabalho;
    }

    @Override
    public String toString() {
        // Needs celulaProdutiva set beforehand, since the description is read from it directly.
        return celulaProdutiva.getDescricao();
    }
}
