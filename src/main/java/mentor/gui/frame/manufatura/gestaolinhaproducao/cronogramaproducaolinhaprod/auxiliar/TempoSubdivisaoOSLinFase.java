/*
 * Pairs a number of hours with the production phase and the line-production subdivision they
 * belong to. It is a plain holder with getters and setters and no checks.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

public class TempoSubdivisaoOSLinFase {

    /**
     * Boxed Double, so it is null until set, and a caller that unboxes it before setting it gets a
     * NullPointerException.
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
