/*
 * Serves termination-forecast requests. One method lists the employees for a forecast date and
 * cost center within the logged-in company. The other loads the data for a chosen forecast and
 * exports it as a Jasper listing. Both read their inputs from request attributes and delegate the
 * queries to the termination-forecast DAO.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.PrevisaoRecisao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ServicePrevisaoRescisao extends Service {

    public static final String FIND_COLABORADOR_PREVISAO_RESCISAO = "findColaboradorPrevisaoRescisao";
    public static final String GET_PREVISAO_RESCISAO = "getPrevisaoRescisao";

    public List findColaboradorPrevisaoRescisao(CoreRequestContext request) {

        Date periodoPrevisao = (Date) request.getAttribute("periodoPrevisao");
        // The company comes from the logged-in session rather than from the request, so the
        // listing is limited to the current company.
        Long idEmpresa = StaticObjects.getLogedEmpresa().getIdentificador();
        Long centroCusto = (Long) request.getAttribute("centroCusto");

        return DAOFactory.getInstance().getDAOPrevisaoRescisao().findColaboradorPrevisaoRescisao(periodoPrevisao, idEmpresa, idEmpresa, centroCusto);
    }

    /**
     * The forecast is read from attribute "previsao", and the method returns nothing.
     */
    public void getPrevisaoRescisao(CoreRequestContext request) throws ExceptionService {
        PrevisaoRecisao previsaoRescisao = (PrevisaoRecisao) request.getAttribute("previsao");
        Integer opcao = (Integer) request.getAttribute("opcao");

        List previsoes = DAOFactory.getInstance().getDAOPrevisaoRescisao().getDadosPrevisaoRescisao(previsaoRescisao);

        // The report gets the default parameters (the company's name in its header); its data
        // comes from the list returned for this forecast, and opcao is passed unchanged to the export.
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PREVISAO_RESCISAO.jasper", RelatorioService.getDefaultParams(new HashMap()), opcao, previsoes);
    }

}
