/*
 * Carries the collected declaration inputs as five lists: event groupings, IRRF and INSS amounts
 * per payment, dependents and BlocoBPFDEC entries. It computes nothing and is filled and read only
 * through plain accessors.
 */
package mentor.service.impl.dirf.util.versao2021;

import java.util.List;

import mentor.service.impl.dirf.util.model.BlocoBPFDEC;

public class DirfDados {

    /**
     * None of the lists is initialized, so each getter returns null until its setter has run.
     */
    private List<DifTipoEventosRemPeriodo> tiposEventos;
    private List<DirfValoresIRRFPer> valoresIRRF;
    /**
     * DirfValoresInssPer is package-private, so code outside this package can call these accessors
     * but cannot name the element type.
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
