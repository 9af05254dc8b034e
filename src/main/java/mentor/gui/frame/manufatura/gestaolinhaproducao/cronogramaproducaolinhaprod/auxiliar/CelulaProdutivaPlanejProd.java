/*
 * Holds one production cell together with the list of days planned for it in the production
 * schedule; the cell's description is its display text.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import java.util.ArrayList;
import java.util.List;

public class CelulaProdutivaPlanejProd {

    private CelulaProdutiva celulaProdutiva;
    /**
     * Starts as an empty list, so callers can add days without a null check.
     */
    private List<DiaTrabalhoCelPlanejProd> diasTrabalho = new ArrayList<DiaTrabalhoCelPlanejProd>();

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public List<DiaTrabalhoCelPlanejProd> getDiasTrabalho() {
        return diasTrabalho;
    }

    public void setDiasTrabalho(List<DiaTrabalhoCelPlanejProd> diasTrabalho) {
        this.diasTrabalho = diasTrabalho;
    }

    /**
     * The cell's description is the display text; the cell must be set before this is called,
     * since it is read without a null check.
     */
    @Override
    public String toString() {
        return celulaProdutiva.getDescricao();
    }

}
