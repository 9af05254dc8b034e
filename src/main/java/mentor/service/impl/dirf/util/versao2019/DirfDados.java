/*
 * Carries the lists gathered for one run: remuneration groups per event type, IRRF and INSS values
 * per payment, dependents, and collaborator records as BlocoBPFDEC. There are only getters and
 * setters, with no logic tying the lists to each other.
 */
package mentor.service.impl.dirf.util.versao2019;

import java.util.List;

import mentor.service.impl.dirf.util.model.BlocoBPFDEC;

public class DirfDados {

    /**
     * None of these lists is initialized, so each getter returns null until its setter is called;
     * code that iterates them must set them first or check for null.
     */
    private List<DifTipoEventosRemPeriodo> tiposEventos;
    private List<DirfValoresIRRFPer>      valoresIRRF;
    private List<DirfValoresInssPer>      valoresINSS;
    private List<DirfDependentes>         dependentes;
    private List<BlocoBPFDEC>           colaboradores;

    public List<DifTipoEventosRemPeriodo> getTiposEventos() {
        return tiposEventos;
    }

    public void setTiposEventos(List<DifTipoEventosRemPeriodo> tiposEventos) {
        this.tiposEventos = tiposEventos;
    }

    public List<DirfValoresIRRFPer> getValoresIRRF() {
        return valoresIRRF;
    }

    public void setValoresIRRF(List<DirfValoresIRRFPer> valoresIRRF) {
        this.valoresIRRF = valoresIRRF;
    }

    public List<DirfValoresInssPer> getValoresINSS() {
        return valoresINSS;
    }

    public void setValoresINSS(List<DirfValoresInssPer> valoresINSS) {
        this.valoresINSS = valoresINSS;
    }

    public List<DirfDependentes> getDependentes() {
        return dependentes;
    }

    public void setDependentes(List<DirfDependentes> dependentes) {
        this.dependentes = dependentes;
    }

    public List<BlocoBPFDEC> getColaboradores() {
        return colaboradores;
    }

    public void setColaboradores(List<BlocoBPFDEC> colaboradores) {
        this.colaboradores = colaboradores;
    }

}
