/*
 * Holds a number of hours together with a FaseProdutiva and a SubdivisaoOSProdLinhaProd, all set
 * and read through plain accessors with no validation.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.auxiliar;

import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

public class TempoSubdivisaoOSLinFase {
    
	/**
	 * Boxed Double, so it stays null until setNrHoras is called, and callers that unbox it must
	 * handle that case.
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
