/*
 * findDiasPlanejamento reads dataInicial, dataFinal and celulaProdutiva from the request, passes
 * them to the DAO's findDiasPlanejamento and returns its result unchanged; the constant holds that
 * method's name.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class PlanejTempoTrabalhoService extends Service {

    public static final String FIND_DIAS_PLANEJAMENTOS = "findDiasPlanejamento";

    public Object findDiasPlanejamento(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        CelulaProdutiva celula = (CelulaProdutiva) request.getAttribute("celulaProdutiva");
        return DAOFactory.getInstance().getPlanejTempoTrabalhoPCPDAO().findDiasPlanejamento(dataInicial, dataFinal, celula);
    }
}
