/*
 * Holds one day of a production cell's plan: the date, the occupancy forecasts placed on it, the
 * available time slots and the count of available hours. Each day links back to its owning cell
 * wrapper, which in turn lists its days, so the two form a parent and child pair. The setters do
 * not link the two sides to each other, so callers keep them consistent.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar;

import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiaTrabalhoCelPlanejProdSobEnc {

    private Date diaPlanejamento;
    /**
     * Starts as an empty list and the getter returns it as is, so forecasts are added in place.
     */
    private List<PrevOcupCelulaProdutiva> ocupCelulaProdutiva = new ArrayList<PrevOcupCelulaProdutiva>();
    /**
     * Unlike the forecast list, this stays null until setHorariosDisponiveis is called.
     */
    private List<DiaPlanejTempoTrabalhoPCPHor> horariosDisponiveis;
    private CelulaProdutivaPlanejProdSobEnc celProdPlanejProd;
    /**
     * Starts at zero rather than null, so a day whose hours were never set reads as having none
     * available.
     */
    private Double numeroHorasDisponiveis = 0.0;

    public Date getDiaPlanejamento() {
        return diaPlanejamento;
    }

    public void setDiaPlanejamento(Date diaPlanejamento) {
        this.diaPlanejamento = diaPlanejamento;
    }

    public List<PrevOcupCelulaProdutiva> getOcupCelulaProdutiva() {
        return ocupCelulaProdutiva;
    }

    public void setOcupCelulaProdutiva(List<PrevOcupCelulaProdutiva> ocupCelulaProdutiva) {
        this.ocupCelulaProdutiva = ocupCelulaProdutiva;
    }

    public CelulaProdutivaPlanejProdSobEnc getCelProdPlanejProd() {
        return celProdPlanejProd;
    }

    public void setCelProdPlanejProd(CelulaProdutivaPlanejProdSobEnc celProdPlanejProd) {
        this.celProdPlanejProd = celProdPlanejProd;
    }

    public Double getNumeroHorasDisponiveis() {
        return numeroHorasDisponiveis;
    }

    public void setNumeroHorasDisponiveis(Double numeroHorasDisponiveis) {
        this.numeroHorasDisponiveis = numeroHorasDisponiveis;
    }

    public List<DiaPlanejTempoTrabalhoPCPHor> getHorariosDisponiveis() {
        return horariosDisponiveis;
    }

    public void setHorariosDisponiveis(List<DiaPlanejTempoTrabalhoPCPHor> horariosDisponiveis) {
        this.horariosDisponiveis = horariosDisponiveis;
    }

}
