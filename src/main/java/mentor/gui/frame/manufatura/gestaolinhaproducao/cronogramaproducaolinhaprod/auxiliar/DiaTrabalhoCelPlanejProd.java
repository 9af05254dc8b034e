/*
 * Holds the planning for one work day of a production cell. It keeps the planned date, the
 * occupations already forecast for that day, the available time slots and the number of hours
 * still available. It also keeps a link back to the owning CelulaProdutivaPlanejProd. Setting that
 * link does not add the day to the owner's list, so callers must keep both sides consistent.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.DiaPlanejTempoTrabalhoPCPHor;
import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiaTrabalhoCelPlanejProd {

    /**
     * The calendar day this planning entry covers.
     */
    private Date diaPlanejamento;
    /**
     * Forecast occupations placed on this day; starts empty so entries can be added straight away.
     */
    private List<PrevOcupCelulaProdutiva> ocupCelulaProdutiva = new ArrayList<PrevOcupCelulaProdutiva>();
    /**
     * Unlike the other collections, this starts as null until a list of time slots is set.
     */
    private List<DiaPlanejTempoTrabalhoPCPHor> horariosDisponiveis;
    /**
     * Back reference to the cell that owns this day; it is not kept in sync with that cell's
     * diasTrabalho list.
     */
    private CelulaProdutivaPlanejProd celProdPlanejProd;
    /**
     * Starts at 0.0, so a day with no hours assigned reads as zero rather than null.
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

    public CelulaProdutivaPlanejProd getCelProdPlanejProd() {
        return celProdPlanejProd;
    }

    public void setCelProdPlanejProd(CelulaProdutivaPlanejProd celProdPlanejProd) {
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
