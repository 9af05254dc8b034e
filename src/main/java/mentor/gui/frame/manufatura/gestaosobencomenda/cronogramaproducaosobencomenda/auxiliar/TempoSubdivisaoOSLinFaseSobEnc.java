/*
 * Groups the number of hours for a production phase with a SubdivisaoOSProdLinhaProd in one
 * object. It only stores and returns these three values, with no checks or derived values.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

public class TempoSubdivisaoOSLinFaseSobEnc {

    /**
     * Boxed and unset by default, so it reads null until setNrHoras is called.
     */
    private Double nrHoras;
    private FaseProdutiva faseProdutiva;
    private SubdivisaoOSProdLinhaProd subDivisaoOsLinhaProd;

    public Double getNrHoras() {
        return nrHoras;
    }

    public void setNrHoras(Double nrHoras) {
        this.nrHoras = nrHoras;
    }

    public FaseProdutiva getFaseProdutiva() {
        return faseProdutiva;
    }

    public void setFaseProdutiva(FaseProdutiva faseProdutiva) {
        this.faseProdutiva = faseProdutiva;
    }

    public SubdivisaoOSProdLinhaProd getSubDivisaoOsLinhaProd() {
        return subDivisaoOsLinhaProd;
    }

    public void setSubDivisaoOsLinhaProd(SubdivisaoOSProdLinhaProd subDivisaoOsLinhaProd) {
        this.subDivisaoOsLinhaProd = subDivisaoOsLinhaProd;
    }

}
