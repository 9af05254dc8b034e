/*
 * Pairs a CelulaProdutiva with a list of DiaTrabalhoCelPlanejProd entries. Both are held through
 * plain getters and setters with no copying or checks, and the object shows itself through the
 * cell's description.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.auxiliar;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import java.util.List;

import mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar.DiaTrabalhoCelPlanejProd;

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

    /**
     * Returns the held cell's description, so the cell must be set before anything calls toString
     * or a NullPointerException follows.
     */
    @Override
    public String toString() {
        return celulaProdutiva.getDescricao();
    }

}
