/*
 * Wraps service-order and service-order-closing operations. Most methods put their arguments into
 * a CoreRequestContext under fixed attribute names, run a named operation on the order service or
 * the closing service, and cast the result. findOrdemServico instead looks the order up directly,
 * by key or through a finder, and turns a missing order into OrdemServicoNotFoundException. Two
 * methods build their results from service answers: one pairs busy executors with the closings
 * that hold them, and one builds a text listing an asset's open orders.
 */
package mentor.utilities.ordemservico;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementorlogger.TLogger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservico.exceptions.OrdemServicoFechadaException;
import mentor.utilities.ordemservico.exceptions.OrdemServicoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class OrdemServicoUtilities {

    private static final TLogger logger = TLogger.get(OrdemServicoUtilities.class);

    /**
     * With a null identifier the order comes from FinderFrame.findOne; otherwise it comes from a
     * primary-key lookup. Both paths raise OrdemServicoNotFoundException when nothing is found. An
     * ExceptionService from either lookup is logged and replaced by a generic one.
     */
    public static OrdemServico findOrdemServico(Long identificadorOrdemServico) throws OrdemServicoNotFoundException, ExceptionService,
            OrdemServicoFechadaException {

        OrdemServico ordemServico = null;
        try {
            if (identificadorOrdemServico == null) {
                ordemServico = (OrdemServico) FinderFrame.findOne(DAOFactory.getInstance().getDAOOrdemServicoCore());

            } else {
                ordemServico = (OrdemServico) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOOrdemServicoCore(), identificadorOrdemServico);
            }
            if (ordemServico == null) {
                throw new OrdemServicoNotFoundException("Ordem de Serviço inexistente!");
            }

            return ordemServico;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar a ordem de serviço!");
        }
    }

    /**
     * Looks the order up by its codigo through a service operation rather than by primary key. A
     * null answer from the service is returned as null.
     */
    public static OrdemServico findOrdemServicoPorCodigo(Long codigo) throws ExceptionService {

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("codigo", codigo);

        return (OrdemServico) ServiceFactory.getServiceOrdemServico().execute(request, "findOrdemServicoPorCodigo");
    }

    public static OrdemServico saveOrdemServico(OrdemServico ordemServico) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ordemServico", ordemServico);

        return (OrdemServico) ServiceFactory.getServiceOrdemServico().execute(request, "saveOrdemServico");

    }

    public static FechamentoOrdemServico findFechamentoOrdemServicoPorOS(OrdemServico ordemServico) throws ExceptionService {

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ordemServico", ordemServico);

        return (FechamentoOrdemServico) ServiceFactory.getServiceFechamentoOrdemServico().execute(request, "findFechamentoOSPorOS");
    }

    /**
     * Calls the closing service once per executor, always with the same closing. Each closing
     * returned for an executor becomes one map with the keys fechamento and executante. An
     * executor found in two other closings yields two maps. An empty executor list yields an empty
     * result without any service call.
     */
    public static List<HashMap> findExecutanteOcupadoEmOutraOS(List<Executante> executantes, FechamentoOrdemServico fechamentoOrdemServico) throws ExceptionService {

        List<HashMap> hashsToReturn = new ArrayList<HashMap>();
        for (Executante executante : executantes) {

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("executante", executante);
            request.setAttribute("fechamentoOrdemServico", fechamentoOrdemServico);

            List<FechamentoOrdemServico> listFecham = (List<FechamentoOrdemServico>) ServiceFactory.getServiceFechamentoOrdemServico().execute(request, "executanteEmOutroFechamento");
            // A null answer is treated like an empty one, so that executor adds nothing.
            if (listFecham != null && !listFecham.isEmpty()) {
                for (FechamentoOrdemServico f : listFecham) {

                    HashMap hash = new HashMap<>();
                    hash.put("fechamento", f);
                    hash.put("executante", executante);
                    hashsToReturn.add(hash);
                }
            }
        }
        return hashsToReturn;

    }

    public static FechamentoOrdemServico saveFechamentoOrdemServicoSimples(FechamentoOrdemServico fechamentoOrdemServico) throws ExceptionService {

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("fechamentoOrdemServico", fechamentoOrdemServico);

        return (FechamentoOrdemServico) ServiceFactory.getServiceFechamentoOrdemServico().execute(request, "saveFechamentoOrdemServicoSimples");
    }

    public static Timestamp getDataFinalizacaoOrdemServico(OrdemServico ordemServico) throws ExceptionService {

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ordemServico", ordemServico);

        return (Timestamp) ServiceFactory.getServiceFechamentoOrdemServico().execute(request, "getDataFinalizacaoOrdemServico");
    }

    /**
     * Sends the asset's identifier rather than the entity, so ativo must be non-null. The request
     * also sends isFechada as false, together with the company.
     */
    public static String findPendenciasAtivo(Equipamento ativo, Empresa empresa) throws ExceptionService {

        CoreRequestContext request = new CoreRequestContext();
        String pendencias = null;
        request.setAttribute("ativo", ativo.getIdentificador());
        request.setAttribute("isFechada", false);
        request.setAttribute("empresa", empresa);

        List<OrdemServico> ordensServico = (List<OrdemServico>) ServiceFactory.getServiceOrdemServico().execute(request, "findOrdemServicoPorAtivo");
        // Returns null, not an empty string, when no order is listed. The service answer must be
        // non-null, because isEmpty is called on it.
        if (!ordensServico.isEmpty()) {
            pendencias = "Ordem(ns) de Serviço(s) abertas para este ativo : ";
            // The counter i finds the last order, which ends with a period instead of a comma. For
            // example, orders with codes 10 and 12 give the prefix followed by 10, 12.
            int i = 1;
            for (OrdemServico ordemServico : ordensServico) {
                pendencias = pendencias + ordemServico.getCodigo();
                if (i != ordensServico.size()) {
                    pendencias = pendencias + ", ";
                } else {
                    pendencias = pendencias + ".";
                }

                i++;
            }
        }

        return pendencias;
    }

    public static List<OrdemServico> saveOrdensServicoComFechamento(List<OrdemServico> ordensServico) throws ExceptionService {

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ordensServico", ordensServico);
        // The maintenance options held in StaticObjects are sent in the same request as the
        // orders.
        request.setAttribute("opcoesManutencEquip", StaticObjects.getOpcoesManutencEquip());

        return (List<OrdemServico>) ServiceFactory.getServiceOrdemServico().execute(request, "saveOrdensServicoComFechamento");
    }

}
