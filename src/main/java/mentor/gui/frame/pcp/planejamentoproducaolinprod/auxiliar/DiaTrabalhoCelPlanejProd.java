/*
 * Holds one planned work day of a productive cell. It pairs the day's planning record with the
 * expected occupations of the cell on that day. It also keeps a reference back to the cell wrapper
 * whose day list contains it.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.auxiliar;

import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCP;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import java.util.List;

public class DiaTrabalhoCelPlanejProd {

    private DiaPlanejTempoTrabalhoPCP diaPlanejamento;
    private List<PrevOcupCelulaProdutiva> ocupCelulaProdutiva;
    /**
     * Back-reference to the owning cell wrapper. Neither class's setters keep it in step with that
     * cell's day list, so whoever builds the pair must set both sides.
     */
    private CelulaProdutivaPlanejProd celProdPlanejProd;

    public DiaPlanejTempoTrabalhoPCP getDiaPlanejamento() {
        return diaPlanejamento;
    }

    public void setDiaPlanejamento(DiaPlanejTempoTrabalhoPCP diaPlanejamento) {
        this.diaPlanejamento = diaPlanejamento;
    }

    public List<PrevOcupCelulaProdutiva> getOcupCelulaProdutiva() {
        return ocupCelulaProdutiva;
    }

    public void setOcupCelulaProdutiva(List<PrevOcupCelulaProdutiva> ocupCelulaProdutiva) {
        this.ocupCelulaProdutiva = ocupCelulaProdutiva;
    }

    public CelulaProdutivaPlanejProd getCelProdPlanejProd() {
        return celProdPlanejProd;
    }

    public void setCelProdPlanejProd(CelulaProdutivaPlanejProd celProdPlanejProd) {
        this.celProdPlanejProd = celProdPlanejProd;
    }
}
