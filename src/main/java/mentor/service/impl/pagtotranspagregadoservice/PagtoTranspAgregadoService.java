/*
 * Exposes payment operations for aggregated carriers as request-driven methods: each one reads
 * named attributes from a CoreRequestContext, casts them and delegates the work. The two searches
 * and the recalculation pass dates, lists and Short search flags to a new
 * UtilGeraPagtoTranspAgregado created per call, so no state is shared between calls. Saving
 * persists a whole group through its DAO, then reconciles each payment's advance and title by the
 * sign of its net value. Deletion removes a group through the inherited simpleDelete.
 */
package mentor.service.impl.pagtotranspagregadoservice;

import com.touchcomp.basementor.model.vo.AdiantamentoTransportadorAgregado;
import com.touchcomp.basementor.model.vo.FormaPagamento;
import com.touchcomp.basementor.model.vo.GrupoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.PagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class PagtoTranspAgregadoService extends Service {

    /**
     * Each constant's value is exactly the name of one method in this class, so renaming a method
     * means updating its constant too.
     */
    public static final String GERAR_PAGTO_TRANSP_AGREG_AUTOMATICO = "findTransportadorAgregadoAutomatico";
    public static final String GERAR_PAGTO_TRANSP_AGREG_MANUAL = "findTransportadorAgregadoManual";
    public static final String SAVE_UPDATE_PAGAMENTOS = "saveUpdatePagamentos";
    public static final String DELETAR_PAGAMENTOS = "deletarPagamentos";
    public static final String RECALCULAR_VALORES_PAG_TRANS_AGREGADO = "recalcularValoresPagTransAgregado";

    /**
     * Builds payments for all carriers in the period; a missing attribute reaches the helper as
     * null because casting null never fails, while a value of another type throws
     * ClassCastException.
     */
    public Object findTransportadorAgregadoAutomatico(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        FormaPagamento formaPagamento = (FormaPagamento) request.getAttribute("formaPagamento");
        List tipoOperacao = (List) request.getAttribute("tipoOperacao");
        List formaPagamentoEvento = (List) request.getAttribute("formaPagamentoEvento");
        Date dataPagto = (Date) request.getAttribute("dataPagto");
        Short pesquisaCte = (Short) request.getAttribute("pesquisaCte");
        Short pesquisaPreRps = (Short) request.getAttribute("pesquisaPreRps");
        Short pesquisaRps = (Short) request.getAttribute("pesquisaRps");
        Short pesquisaFreteCombinado = (Short) request.getAttribute("pesquisaFreteCombinado");
        Short pesquisaConsumo = (Short) request.getAttribute("pesquisaConsumo");
        Short pesquisaAdiantamentos = (Short) request.getAttribute("pesquisaAdiantamentos");
        Short pesquisaCteGlobalizado = (Short) request.getAttribute("pesquisaCteGlobalizado");

        return new UtilGeraPagtoTranspAgregado().geraPagamentoTranspAgregado(dataInicial, dataFinal, dataPagto, tipoOperacao, formaPagamentoEvento, formaPagamento, pesquisaCte, pesquisaPreRps, pesquisaRps, pesquisaFreteCombinado, pesquisaConsumo, pesquisaAdiantamentos, pesquisaCteGlobalizado);
    }

    /**
     * Same inputs as the automatic search plus the carrier under "transpAgregado", which selects
     * the helper overload taking it right after formaPagamento.
     */
    public Object findTransportadorAgregadoManual(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        FormaPagamento formaPagamento = (FormaPagamento) request.getAttribute("formaPagamento");
        List tipoOperacao = (List) request.getAttribute("tipoOperacao");
        List formaPagamentoEvento = (List) request.getAttribute("formaPagamentoEvento");
        TransportadorAgregado trans = (TransportadorAgregado) request.getAttribute("transpAgregado");
        Date dataPagto = (Date) request.getAttribute("dataPagto");
        Short pesquisaCte = (Short) request.getAttribute("pesquisaCte");
        Short pesquisaPreRps = (Short) request.getAttribute("pesquisaPreRps");
        Short pesquisaRps = (Short) request.getAttribute("pesquisaRps");
        Short pesquisaFreteCombinado = (Short) request.getAttribute("pesquisaFreteCombinado");
        Short pesquisaConsumo = (Short) request.getAttribute("pesquisaConsumo");
        Short pesquisaAdiantamentos = (Short) request.getAttribute("pesquisaAdiantamentos");
        Short pesquisaCteGlobalizado = (Short) request.getAttribute("pesquisaCteGlobalizado");

        return new UtilGeraPagtoTranspAgregado().geraPagamentoTranspAgregado(dataInicial, dataFinal, dataPagto, tipoOperacao, formaPagamentoEvento, formaPagamento, trans, pesquisaCte, pesquisaPreRps, pesquisaRps, pesquisaFreteCombinado, pesquisaConsumo, pesquisaAdiantamentos, pesquisaCteGlobalizado);
    }

    /**
     * Saves the group first and only then detaches and deletes the records its payments no longer
     * need, returning the saved group.
     */
    public Object saveUpdatePagamentos(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        GrupoPagtoTranspAgregado vo = (GrupoPagtoTranspAgregado) request.getAttribute("grupoPagtoTranspAgregado");
        // The loop must walk the instance returned by saveOrUpdate, so the reassignment matters.
        vo = (GrupoPagtoTranspAgregado) DAOFactory.getInstance().getGrupoPagtoTranspAgregadoDAO().saveOrUpdate(vo);

        // The nulling below happens after saveOrUpdate, so the returned group carries it in memory
        // but this method does not save it again.
        for (PagtoTranspAgregado p : vo.getPagtoTranspAgregado()) {
            AdiantamentoTransportadorAgregado a = p.getAdiantamentoTranspAgregado();
            Titulo t = p.getTitulo();

            // Positive net value, e.g. 150.0: the payment keeps its title and loses its advance.
            if (p.getValorLiquido() > 0d) {
                // The reference is cleared in the same step as the deletion so the payment does
                // not keep pointing at a removed advance.
                p.setAdiantamentoTranspAgregado(null);
                if (a != null) {
                    DAOFactory.getInstance().getAdiantamentoTranspAgregadoDAO().delete(a);
                }
            } else if (p.getValorLiquido() < 0d) {
                if (t != null) {
                    p.setTitulo(null);
                    DAOFactory.getInstance().getTituloDAO().delete(t);
                }

            } else {
                p.setAdiantamentoTranspAgregado(null);
                p.setTitulo(null);

                if (a != null) {
                    DAOFactory.getInstance().getAdiantamentoTranspAgregadoDAO().delete(a);
                }
                if (t != null) {
                    DAOFactory.getInstance().getTituloDAO().delete(t);
                }

            }

        }

        return vo;
    }

    /**
     * The group comes from the same "grupoPagtoTranspAgregado" key used by the save method.
     */
    public void deletarPagamentos(CoreRequestContext request) throws ExceptionService {
        GrupoPagtoTranspAgregado vo = (GrupoPagtoTranspAgregado) request.getAttribute("grupoPagtoTranspAgregado");
        simpleDelete(DAOFactory.getInstance().getGrupoPagtoTranspAgregadoDAO(), vo);
    }

    /**
     * Recalculates one payment read from "pagtoTransAgregado", using the same flag keys as the
     * searches, and returns whatever payment the helper produces.
     */
    public PagtoTranspAgregado recalcularValoresPagTransAgregado(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        PagtoTranspAgregado vo = (PagtoTranspAgregado) request.getAttribute("pagtoTransAgregado");
        List formaPagamentoEvento = (List) request.getAttribute("formaPagamentoEvento");
        Date dataPagto = (Date) request.getAttribute("dataPagto");
        Short pesquisaCte = (Short) request.getAttribute("pesquisaCte");
        Short pesquisaPreRps = (Short) request.getAttribute("pesquisaPreRps");
        Short pesquisaRps = (Short) request.getAttribute("pesquisaRps");
        Short pesquisaFreteCombinado = (Short) request.getAttribute("pesquisaFreteCombinado");
        Short pesquisaConsumo = (Short) request.getAttribute("pesquisaConsumo");
        Short pesquisaAdiantamentos = (Short) request.getAttribute("pesquisaAdiantamentos");
        Short pesquisaCteGlobalizado = (Short) request.getAttribute("pesquisaCteGlobalizado");

        return new UtilGeraPagtoTranspAgregado().calcularTotalValorLiquido(vo, formaPagamentoEvento, dataPagto, pesquisaCte, pesquisaPreRps, pesquisaRps, pesquisaFreteCombinado, pesquisaConsumo, pesquisaAdiantamentos, pesquisaCteGlobalizado);
    }

}
