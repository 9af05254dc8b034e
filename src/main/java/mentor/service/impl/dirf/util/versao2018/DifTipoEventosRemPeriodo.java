/*
 * Groups the per-period remuneration entries of one DIRF event type into four lists: taxable
 * bases, indemnity values, other bases and 13th-salary values. Each list starts as an empty
 * LinkedList, so callers can append without null checks until a setter replaces it. The setters
 * store the given list reference directly, so later changes through either reference are seen by
 * both.
 */
package mentor.service.impl.dirf.util.versao2018;

import com.touchcomp.basementor.model.vo.TipoEventoDirf;

import java.util.LinkedList;
import java.util.List;

/**
 * The raw new LinkedList() initializers below are what this suppression covers.
 */
@SuppressWarnings("rawtypes")
public class DifTipoEventosRemPeriodo {

    private TipoEventoDirf tipoEventoDirf;
    private List<DirfRemuneracoesPeriodo> basesTrib = new LinkedList();
    private List<DirfRemuneracoesPeriodo> valoresIndenizatorios = new LinkedList();
    private List<DirfRemuneracoesPeriodo> outrasBases = new LinkedList();
    private List<DirfRemuneracoesPeriodo> valores13 = new LinkedList();

    public DifTipoEventosRemPeriodo() {

    }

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
     * Passing null here makes getBasesTrib return null, which discards the empty list set up at
     * construction.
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
