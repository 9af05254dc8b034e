/*
 * Reads vacation-provision averages for a collaborator. One method returns the list of averages
 * between the dates under "dataInicio" and "dataFinal", the other the monthly average for the date
 * under "dataFerias". Both only read request attributes and delegate to the provision-item DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceItemProvisaoFerias extends Service {

    public static final String FIND_VALOR_MEDIAS_PROVISAO = "findValorMediasProvisao";
    public static final String FIND_VRL_MEDIA_MENSAL = "findVlrMediaMensal";

    public List findValorMediasProvisao(CoreRequestContext request) throws ExceptionService {
        // The collaborator and both dates go to the DAO unchanged; a missing attribute arrives
        // there as null.
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date dataInicial = (Date) request.getAttribute("dataInicio");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        return DAOFactory.getInstance().getDAOItemProvisaoFerias().findMediaFeriasProvisao(c, dataInicial, dataFinal);
    }

    public Double findVlrMediaMensal(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date data = (Date) request.getAttribute("dataFerias");

        return DAOFactory.getInstance().getDAOItemProvisaoFerias().findValorMediasColaboradorMensal(c, data);

    }

}
