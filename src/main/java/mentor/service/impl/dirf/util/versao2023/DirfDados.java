/*
 * Gathers the data sets for one DIRF run in a single object: per-event remuneration groups, IRRF
 * and INSS values per payment, dependents and BlocoBPFDEC collaborator blocks. It only stores and
 * returns list references and computes nothing.
 */
package mentor.service.impl.dirf.util.versao2023;

import java.util.List;

import mentor.service.impl.dirf.util.model.BlocoBPFDEC;

public class DirfDados {

    /**
     * No list is initialised, so each getter returns null until its setter is called, and callers
     * must set or null-check every list first.
     */
    private List<DifTipoEventosRemPeriodo> tiposEventos;
    private List<DirfValoresIRRFPer> valoresIRRF;
    /**
     * DirfValoresInssPer is package-private, so code outside this package cannot name the element
     * type of this list.
     */
    private List<DirfValoresInssPer> valoresINSS;
    private List<DirfDependentes> dependentes;
    private List<BlocoBPFDEC> colaboradores;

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
