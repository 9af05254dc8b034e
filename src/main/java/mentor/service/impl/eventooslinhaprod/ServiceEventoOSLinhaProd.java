/*
 * Offers three operations selected by the name constants. Two look up production-line events for a
 * collaborator through the EventoOsProdLinhaProd DAO. processarEvtMultOs runs a whole multi-OS
 * batch: AuxProcessEvtSubOSMult generates and saves the events and notices. Every generated notice
 * and its requisitions are then validated, and all problems are reported together in one
 * exception. Only when there are none is the batch entity saved, after which each sub-OS order is
 * passed to ServiceSubdivisaoOSProdLinhaProdImpl.verificarFecharOs.
 */
package mentor.service.impl.eventooslinhaprod;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMult;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultGC;
import com.touchcomp.basementor.model.vo.EventoOSProdLinMultSubOS;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorservice.components.requisicao.auxcomp.CacheSaldoProduto;
import com.touchcomp.basementorservice.service.impl.ordemservicoprodlinhaprod.ServiceSubdivisaoOSProdLinhaProdImpl;
import com.touchcomp.basementorspringcontext.Context;

import mentor.dao.DAOFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceEventoOSLinhaProd extends CoreService {

    /**
     * Each constant equals the name of the method it selects.
     */
    public static final String FIND_ULTIMO_EVT_FECH_COLAB = "findUltEventoFechadoColaborador";
    public static final String FIND_EVT_ABERTO_COLAB_OUTRA_OS = "findEvtAbertoColabOutraOs";
    public static final String PROCESSAR_EVT_MULT_OS = "processarEvtMultOs";

    /**
     * Returns whatever the DAO finds for the "colaborador" attribute, typed as Object.
     */
    public Object findUltEventoFechadoColaborador(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Colaborador colab = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getEventoOsProdLinhaProdDAO().findUltEventoFechadoColaborador(colab);
    }

    /**
     * Passes both the "colaborador" attribute and the "subdivisao" sub-OS to the DAO's
     * findEvtAbertoColabOutraOs.
     */
    public Object findEvtAbertoColabOutraOs(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Colaborador colab = (Colaborador) request.getAttribute("colaborador");
        SubdivisaoOSProdLinhaProd sub = (SubdivisaoOSProdLinhaProd) request.getAttribute("subdivisao");
        return DAOFactory.getInstance().getEventoOsProdLinhaProdDAO().findEvtAbertoColabOutraOs(colab, sub);
    }

    public EventoOSProdLinMult processarEvtMultOs(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, Exception {
        EventoOSProdLinMult eventoOSProdLinMult = (EventoOSProdLinMult) request.getAttribute("eventoOSProdLinMult");
        // A new balance cache and a new helper are created for each call, so no cached balances or
        // parametrizations carry over between batches.
        CacheSaldoProduto cacheSaldoProduto = new CacheSaldoProduto();
        new AuxProcessEvtSubOSMult().processarEvtMultOs(eventoOSProdLinMult, cacheSaldoProduto);
        // Collects the messages for all sub-OS, so one exception lists every missing lot and
        // quantity rather than only the first.
        StringBuilder sb = new StringBuilder();
        for (EventoOSProdLinMultGC evento : eventoOSProdLinMult.getEventos()) {
            for (EventoOSProdLinMultSubOS evtSub : evento.getSubOS()) {
                // Sub-OS without a generated event or notice are skipped; validarComunicado
                // repeats the null check on the notice.
                if (evtSub.getEventoGerado() != null && evtSub.getEventoGerado().getComunicadoProducao() != null) {
                    validarComunicado(evtSub, evtSub.getEventoGerado().getComunicadoProducao(), sb);
                }
            }
        }
        // When any message exists, the batch entity is not saved and no OS is checked for closing,
        // although the helper has already saved the individual events.
        if (sb.length() > 0) {
            throw new ExceptionService(sb.toString());
        }
        // The instance returned by saveOrUpdate drives the closing loop and is what the caller
        // receives.
        eventoOSProdLinMult = (EventoOSProdLinMult) CoreDAOFactory.getInstance().getDAOEventoOSProdLinMult().saveOrUpdate(eventoOSProdLinMult);
        for (EventoOSProdLinMultGC evento : eventoOSProdLinMult.getEventos()) {
            for (EventoOSProdLinMultSubOS subOS : evento.getSubOS()) {
                // Reads the closing date from getEventoGerado(), which the helper sets on every
                // sub-OS whenever it returns normally.
                ServiceSubdivisaoOSProdLinhaProdImpl service = Context.get(ServiceSubdivisaoOSProdLinhaProdImpl.class);
                service.verificarFecharOs(StaticObjects.getOpcoesPCP(), subOS.getSubDivisaoOS(), subOS.getEventoGerado().getDataFechamento());
            }
        }
        return eventoOSProdLinMult;
    }

    /**
     * Appends one line per problem found. For each grade of each notice item it checks for a
     * missing lot and for a null or non-positive quantity, then runs the same two checks on every
     * grade of every requisition item under that item. Each line names the product and the OS
     * code/sub-OS number; for example, a grade with no lot and quantity 0 adds two lines.
     */
    private void validarComunicado(EventoOSProdLinMultSubOS evtSub, ComunicadoProducao comunicadoProducao, StringBuilder str) {
        if (comunicadoProducao == null) {
            return;
        }
        for (ItemComunicadoProducao item : comunicadoProducao.getItemComunicadoProducao()) {
            for (GradeItemComunicadoProducao gr : item.getGradeItemComunicadoProducao()) {
                if (gr.getLoteFabricacao() == null) {
                    str.append("Lote de fabricacao(Comunicado producao) nao informado para o comunicado ").append(item.getProduto()).append(" OS/SUBOS: ").append(evtSub.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getCodigo()).append("/").append(evtSub.getSubDivisaoOS().getNrOrdem()).append("\n");
                }
                // Zero counts as missing: a quantity of 0.0 fails the <= 0 test just as null does.
                if (gr.getQuantidade() == null || gr.getQuantidade() <= 0) {
                    str.append("Quantidade(Comunicado producao) nao informado para o comunicado ").append(item.getProduto()).append(" OS/SUBOS: ").append(evtSub.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getCodigo()).append("/").append(evtSub.getSubDivisaoOS().getNrOrdem()).append("\n");
                }
            }
            // Requisitions attached to the notice item are checked as well, and their messages are
            // tagged (Requisicao) to tell them apart from notice grades.
            for (Requisicao req : item.getRequisicoes()) {
                for (ItemRequisicao itemReq : req.getItensRequisicao()) {
                    for (GradeItemRequisicao gr : itemReq.getGradeItemRequisicao()) {
                        if (gr.getLoteFabricacao() == null) {
                            str.append("Lote de fabricacao(Requisicao) nao informado para o comunicado ").append(item.getProduto()).append(" OS/SUBOS: ").append(evtSub.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getCodigo()).append("/").append(evtSub.getSubDivisaoOS().getNrOrdem()).append("\n");
                        }
                        if (gr.getQuantidade() == null || gr.getQuantidade() <= 0) {
                            str.append("Quantidade(Requisicao) nao informado para o comunicado ").append(item.getProduto()).append(" OS/SUBOS: ").append(evtSub.getSubDivisaoOS().getOrdemServicoProdLinhaProd().getCodigo()).append("/").append(evtSub.getSubDivisaoOS().getNrOrdem()).append("\n");
                        }
                    }
                }
            }
        }
    }

}
