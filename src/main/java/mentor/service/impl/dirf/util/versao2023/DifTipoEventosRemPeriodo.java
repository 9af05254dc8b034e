/*
 * Holds, for one TipoEventoDirf, the DirfRemuneracoesPeriodo records split into four separate
 * lists: basesTrib, valoresIndenizatorios, outrasBases and valores13. Instances are kept in
 * DirfDados.getTiposEventos. Nothing is computed here; callers fill the lists through the getters
 * or replace them through the setters.
 */
package mentor.service.impl.dirf.util.versao2023;

import com.touchcomp.basementor.model.vo.TipoEventoDirf;

import java.util.LinkedList;
import java.util.List;

public class DifTipoEventosRemPeriodo {

    private TipoEventoDirf tipoEventoDirf;
    /**
     * Each list starts as an empty LinkedList, so a getter returns a usable list until a setter
     * stores null, and records can be appended through the returned reference.
     */
    private List<DirfRemuneracoesPeriodo> basesTrib = new LinkedList<>();
    private List<DirfRemuneracoesPeriodo> valoresIndenizatorios = new LinkedList<>();
    private List<DirfRemuneracoesPeriodo> outrasBases = new LinkedList<>();
    private List<DirfRemuneracoesPeriodo> valores13 = new LinkedList<>();

    public TipoEventoDirf getTipoEventoDirf() {
        return tipoEventoDirf;
    }

    public void setTipoEventoDirf(TipoEventoDirf tipoEventoDirf) {
        this.tipoEventoDirf = tipoEventoDirf;
    }

    public List<DirfRemuneracoesPeriodo> getBasesTrib() {
        return basesTrib;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show up here and the
     * previous list is dropped.
     */
    public void setBasesTrib(List<DirfRemuneracoesPeriodo> basesTrib) {
        this.basesTrib = basesTrib;
    }

    public List<DirfRemuneracoesPeriodo> getValoresIndenizatorios() {
        return valoresIndenizatorios;
    }

    public void setValoresIndenizatorios(List<DirfRemuneracoesPeriodo> valoresIndenizatorios) {
        this.valoresIndenizatorios = valoresIndenizatorios;
    }

    public List<DirfRemuneracoesPeriodo> getOutrasBases() {
        return outrasBases;
    }

    public void setOutrasBases(List<DirfRemuneracoesPeriodo> outrasBases) {
        this.outrasBases = outrasBases;
    }

    public List<DirfRemuneracoesPeriodo> getValores13() {
        return valores13;
    }

    public void setValores13(List<DirfRemuneracoesPeriodo> valores13) {
        this.valores13 = valores13;
    }

}
