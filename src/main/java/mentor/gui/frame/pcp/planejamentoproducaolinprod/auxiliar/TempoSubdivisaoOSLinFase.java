/*
 * Pairs a number of hours with a productive phase and a work-order subdivision on a production
 * line. It is a plain holder of those three values.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.auxiliar;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

public class TempoSubdivisaoOSLinFase {

    /**
     * No default value is given, so it stays null until set. Any sum over it must allow for that.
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
