/*
 * Holds one productive cell for production planning together with the list of work days planned
 * for it. Its text form is the cell's description, which needs the cell to be set first.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import java.util.List;

public class CelulaProdutivaPlanejProd {

    private CelulaProdutiva celulaProdutiva;
    private List<DiaTrabalhoCelPlanejProd> diasTrabalho;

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

    @Override
    public String toString() {
        // The cell must be set before this is called, since its description is read directly.
        return celulaProdutiva.getDescricao();
    }
}
