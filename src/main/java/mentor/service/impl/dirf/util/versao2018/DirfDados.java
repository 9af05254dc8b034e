package mentor.service.impl.dirf.util.versao2018;

import java.util.List;

import mentor.service.impl.dirf.util.model.BlocoBPFDEC;

/**
 * Bundles the collected DIRF data for one generation run: event-type groups, IRRF and INSS amounts
 * per period, dependents, and the collaborator blocks of type BlocoBPFDEC. Unlike
 * DifTipoEventosRemPeriodo, every list here stays null until its setter is called, so readers must
 * check for null or rely on the caller to fill all five.
 */
public class DirfDados {

    private List<DifTipoEventosRemPeriodo> tiposEventos;
    private List<DirfValoresIRRFPer> valoresIRRF;
    private List<DirfValoresInssPer> valoresINSS;
    private List<DirfDependentes> dependentes;
    private List<BlocoBPFDEC> colaboradores;

    public DirfDados() {
    }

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
