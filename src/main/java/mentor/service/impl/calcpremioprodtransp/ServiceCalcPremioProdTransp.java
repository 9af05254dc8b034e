/*
 * Computes the production bonus for a date range by reading the dates and calculation model from
 * the request and passing them to UtilCalcPremioProdTransp.
 */
package mentor.service.impl.calcpremioprodtransp;

import com.touchcomp.basementor.model.vo.ModCalcPremioProdTransp;

import java.util.Date;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceCalcPremioProdTransp extends Service {

    public static final String CALCULAR_PREMIO_PRODUCAO = "calcularPremioProducao";

    public Object calcularPremioProducao(CoreRequestContext c) throws ExceptionService {
        Date dataInicial = (Date) c.getAttribute("dataIn");
        Date dataFinal = (Date) c.getAttribute("dataFim");
        ModCalcPremioProdTransp mod = (ModCalcPremioProdTransp) c.getAttribute("modeloCalcPremioProdTransp");
        // The model must be present, because getTiposOperacao is called on it, and its operation
        // types are passed along separately.
        return new UtilCalcPremioProdTransp().calcularPremioProducao(dataInicial, dataFinal, mod, mod.getTiposOperacao());
    }

}
