/*
 * Groups the remuneration entries of one TipoEventoDirf into four separate lists of
 * DirfRemuneracoesPeriodo, kept apart by the role each list's name gives it. The getters hand out
 * the live list, so callers fill a list by adding to what its getter returns, while the setters
 * swap the whole list for another.
 */
package mentor.service.impl.dirf.util.versao2019;

import com.touchcomp.basementor.model.vo.TipoEventoDirf;

import java.util.LinkedList;
import java.util.List;

public class DifTipoEventosRemPeriodo {

    private TipoEventoDirf              tipoEventoDirf;
    /**
     * Every list starts as an empty LinkedList, so a getter returns null only after its setter was
     * given null.
     */
    private List<DirfRemuneracoesPeriodo> basesTrib           = new LinkedList<>();
    private List<DirfRemuneracoesPeriodo> valoresIndenizatorios = new LinkedList<>();
    private List<DirfRemuneracoesPeriodo> outrasBases         = new LinkedList<>();
    private List<DirfRemuneracoesPeriodo> valores13           = new LinkedList<>();

    public TipoEventoDirf getTipoEventoDirf() {
        return tipoEventoDirf;
    }

    public void setTipoEventoDirf(TipoEventoDirf tipoEventoDirf) {
        this.tipoEventoDirf = tipoEventoDirf;
    }

    public List<DirfRemuneracoesPeriodo> getBasesTrib() {
        return basesTrib;
    }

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
