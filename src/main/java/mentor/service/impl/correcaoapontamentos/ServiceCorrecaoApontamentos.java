/*
 * Applies manual quantity corrections to production communications and their requisitions, and
 * separately re-saves the production events whose costs hang on those communications. Each of the
 * two request entry points reads a CorrecaoApontamentos from the "correcaoApontamentos" attribute.
 * The correction path overwrites item and grade quantities where a correction is flagged, then
 * saves each communication and finally the correction record. The cost path gathers the distinct
 * line events and order events reached from the corrected items, saves each one, then saves the
 * distinct service orders behind the order events. No state is kept between calls; each works only
 * on the object graph it is given.
 */
package mentor.service.impl.correcaoapontamentos;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.CorrecaoApontCom;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemComProd;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemComProdGr;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReq;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReqGr;
import com.touchcomp.basementor.model.vo.CorrecaoApontamentos;
import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.EventoOsProducaoLinhaProd;
import com.touchcomp.basementor.model.vo.ItemEventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementorservice.helpers.impl.comunicadoproducao.HelperItemComunicadoProducao;
import com.touchcomp.basementorservice.service.impl.comunicadoproducao.ServiceComunicadoProducaoImpl;
import com.touchcomp.basementorservice.service.impl.eventoosprodsobenc.ServiceEventoOsProdSobEncImpl;
import com.touchcomp.basementorservice.service.impl.eventoosproducaolinhaprod.ServiceEventoOsProducaoLinhaProdImpl;
import com.touchcomp.basementorservice.service.impl.ordemservicoprodsobenc.ServiceOrdemServicoProdSobEncImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.HashSet;
import java.util.Set;

import mentor.dao.DAOFactory;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceCorrecaoApontamentos extends CoreService {

    /**
     * Each constant equals the name of the public method it matches.
     */
    public static final String SALVAR_REPROCESSAR_CORRECOES_APONTAMENTOS = "salvarReprocessarCorrecoesApontamentos";
    public static final String REPROCESSAR_CUSTOS_APONTAMENTOS = "reprocessarCustosApontamentos";

    public CorrecaoApontamentos salvarReprocessarCorrecoesApontamentos(CoreRequestContext cq) throws ExceptionService, ExceptionDatabase {
        CorrecaoApontamentos vo = (CorrecaoApontamentos) cq.getAttribute("correcaoApontamentos");
        return ajustarApontamentos(vo);
    }

    /**
     * The public overload only unpacks the request; the private overload of the same name does the
     * work.
     */
    public CorrecaoApontamentos reprocessarCustosApontamentos(CoreRequestContext cq) throws ExceptionService, ExceptionDatabase, Exception {
        CorrecaoApontamentos vo = (CorrecaoApontamentos) cq.getAttribute("correcaoApontamentos");
        return reprocessarCustosApontamentos(vo);
    }

    private CorrecaoApontamentos ajustarApontamentos(CorrecaoApontamentos vo) throws ExceptionService, ExceptionDatabase {
        // Only a flag of exactly 1 applies corrections; any other value returns the object
        // unchanged and unsaved, so nothing is persisted.
        if (vo.getAjustarApontamentoOriginal() != 1) {
            return vo;
        }
        for (CorrecaoApontCom correcao : vo.getCorrecoesApontCom()) {
            // Before the save, this points the communication's event back at the same
            // communication instance; a communication without an event is skipped.
            if (correcao.getComunicadoProducao().getEventoOsProducao() != null) {
                correcao.getComunicadoProducao().getEventoOsProducao().setComunicadoProducao(correcao.getComunicadoProducao());
            }
            // For each item, its requisitions are corrected before its communication item.
            for (CorrecaoApontItemComProd item : correcao.getItensGradesComunicado()) {
                corrigirRequisicao(item);
                corrigirComunicado(item);
            }
            // The reference is replaced with the instance that saveOrUpdate returns, so the later
            // save of the whole correction points at the persisted communication.
            correcao.setComunicadoProducao(Context.get(ServiceComunicadoProducaoImpl.class).saveOrUpdate(correcao.getComunicadoProducao()));
        }
        // The correction record is saved last, after all of its communications.
        vo = (CorrecaoApontamentos) DAOFactory.getInstance().getDAOCorrecaoApontamentos().saveOrUpdate(vo);
        return vo;
    }

    private void corrigirComunicado(CorrecaoApontItemComProd item) {
        // Only items whose flag is exactly 1 are changed; the others are left as loaded.
        if (item.getCorrigirQuantidade() != 1) {
            return;
        }
        // The total and every grade quantity are set from the correction values first, so the
        // totals helper then runs on the corrected figures.
        item.getItemComunicado().setQuantidadeTotal(item.getQuantidadeCorrecao());
        for (CorrecaoApontItemComProdGr gr : item.getCorrecaoApontItemComProdGr()) {
            gr.getGradeItemComunicado().setQuantidade(gr.getQuantidadeCorrecao());
        }
        Context.get(HelperItemComunicadoProducao.class).calcularTotais(item.getItemComunicado());
    }

    private void corrigirRequisicao(CorrecaoApontItemComProd item) {
        for (CorrecaoApontItemReq itemReq : item.getCorrecoesApontItemReq()) {
            corrigirItemRequisicao(itemReq);
        }
    }

    /**
     * This uses the same flag-equals-1 rule as the communication items, but it calls no totals
     * helper afterwards.
     */
    private void corrigirItemRequisicao(CorrecaoApontItemReq item) {
        if (item.getCorrigirQuantidade() != 1) {
            return;
        }
        item.getItemRequisicao().setQuantidadeTotal(item.getQuantidadeCorrecao());
        for (CorrecaoApontItemReqGr gr : item.getCorrecaoApontItemReqGr()) {
            gr.getGradeItemRequisicao().setQuantidade(gr.getQuantidadeCorrecao());
        }
    }

    /**
     * A HashSet keeps each event once, so several items from one communication produce a single
     * entry; communications without an event add nothing.
     */
    private Set<EventoOsProducaoLinhaProd> getEvtOSLinha(CorrecaoApontamentos vo) {
        Set<EventoOsProducaoLinhaProd> eventos = new HashSet<>();
        for (CorrecaoApontCom correcao : vo.getCorrecoesApontCom()) {
            for (CorrecaoApontItemComProd item : correcao.getItensGradesComunicado()) {
                if (item.getItemComunicado().getComunicadoProducao().getEventoOsProducao() != null) {
                    eventos.add(item.getItemComunicado().getComunicadoProducao().getEventoOsProducao());
                }
            }
        }
        return eventos;
    }

    /**
     * Items with no event-item list are skipped, and the set keeps an event once even when many
     * event items point to it.
     */
    private Set<EventoOsProdSobEnc> getEvtOSEnc(CorrecaoApontamentos vo) {
        Set<EventoOsProdSobEnc> eventos = new HashSet<>();
        for (CorrecaoApontCom correcao : vo.getCorrecoesApontCom()) {
            for (CorrecaoApontItemComProd item : correcao.getItensGradesComunicado()) {
                if (item.getItemComunicado().getItemEventoOsProdSobEnc() != null) {
                    for (ItemEventoOsProdSobEnc itemEvt : item.getItemComunicado().getItemEventoOsProdSobEnc()) {
                        if (!eventos.contains(itemEvt.getEventoOSProdSobEnc())) {
                            eventos.add(itemEvt.getEventoOSProdSobEnc());
                        }
                    }
                }
            }
        }
        return eventos;
    }

    private CorrecaoApontamentos reprocessarCustosApontamentos(CorrecaoApontamentos vo) throws ExceptionService, ExceptionDatabase, Exception {
        // Both sets are built from the in-memory graph before any save runs.
        Set<EventoOsProducaoLinhaProd> eventosRepCusto = getEvtOSLinha(vo);
        Set<EventoOsProdSobEnc> eventosRepCustoEnc = getEvtOSEnc(vo);

        for (EventoOsProducaoLinhaProd evt : eventosRepCusto) {
            evt = Context.get(ServiceEventoOsProducaoLinhaProdImpl.class).saveOrUpdate(evt);
            // The saved instance is used only to print its identifier.
            System.out.println("Evt Salvo " + evt.getIdentificador());
        }

        // Gathering the orders in a set means an order shared by several events is saved once.
        Set<OrdemServicoProdSobEnc> osEnc = new HashSet<>();
        ServiceEventoOsProdSobEncImpl serviceEventos = getBean(ServiceEventoOsProdSobEncImpl.class);
        for (EventoOsProdSobEnc evt : eventosRepCustoEnc) {
            // The cost is evaluated before saveOrUpdateOnly, so the stored event carries the
            // recomputed value.
            serviceEventos.avaliarValorCustoSobEncomenda(evt);
            evt = serviceEventos.saveOrUpdateOnly(evt);
            osEnc.add(evt.getSubdivisaoOSProdSobEnc().getOrdemServicoProdSobEnc());
            System.out.println("Evt Salvo " + evt.getIdentificador());
        }

        // The service orders are saved last, after all of their events.
        ServiceOrdemServicoProdSobEncImpl serviceOS = getBean(ServiceOrdemServicoProdSobEncImpl.class);
        for (OrdemServicoProdSobEnc os : osEnc) {
            serviceOS.saveOrUpdate(os);
        }
        // The correction object itself is returned as received and is not saved here.
        return vo;
    }
}
