package mentorcore.service.impl.financeiro;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Assessments of the commissions of the sales representatives.
 */
public class ServiceApuracaoComissaoRep extends CoreService {

    /**
     * Whether the title's representative share ("tituloRepresentante") is already in an
     * assessment, by invoicing or by due date.
     */
    public Boolean existsApuracaoComissaoByTituloRepresentante(CoreRequestContext request) throws ExceptionService {
        TituloRepresentante tr = request.getAttribute("tituloRepresentante");
        if (tr == null || tr.getIdentificador() == null) {
            return false;
        }
        Session s = CoreBdUtil.getInstance().getSession();
        for (String entidade : new String[]{"ApuracaoComissaoRepresentanteTitulosFat", "ApuracaoComissaoRepresentanteTitulosVenc"}) {
            Query q = s.createQuery("select count(a) from " + entidade + " a where a.tituloRepresentante.identificador = :id");
            q.setLong("id", tr.getIdentificador());
            if (((Number) q.uniqueResult()).longValue() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the orders ("pedidos") with the commission of each item recalculated from its
     * percentage over its total, and the order's total and percentage of commission.
     */
    public List<Pedido> salvarRecalcPedidosComissao(CoreRequestContext request) throws ExceptionService {
        List<Pedido> pedidos = request.getAttribute("pedidos");
        Session s = CoreBdUtil.getInstance().getSession();
        for (int i = 0; i < pedidos.size(); i++) {
            Pedido p = pedidos.get(i);
            double total = 0.0;
            double base = 0.0;
            for (ItemPedido item : p.getItemPedido()) {
                double valor = item.getValorTotal() == null ? 0.0 : item.getValorTotal();
                double perc = item.getPercComissao() == null ? 0.0 : item.getPercComissao();
                item.setValorComissao(arredondar(valor * perc / 100.0));
                total += item.getValorComissao();
                base += valor;
            }
            p.setTotalComissao(arredondar(total));
            p.setPercComissao(base > 0 ? arredondar(total / base * 100.0) : 0.0);
            pedidos.set(i, (Pedido) s.merge(p));
        }
        return pedidos;
    }

    /**
     * Deletes the assessment ("apuracaoComissaoRepresentante") with its debit entry.
     */
    public ApuracaoComissaoRepresentante deletarApuracaoComissaoRepresentante(CoreRequestContext request) throws ExceptionService {
        ApuracaoComissaoRepresentante vo = request.getAttribute("apuracaoComissaoRepresentante");
        Session s = CoreBdUtil.getInstance().getSession();
        ApuracaoComissaoRepresentante stored = (ApuracaoComissaoRepresentante) s.get(ApuracaoComissaoRepresentante.class, vo.getIdentificador());
        if (stored != null) {
            LancamentoComissaoRepresentante debito = stored.getLancamentoDebito();
            stored.setLancamentoDebito(null);
            s.delete(stored);
            if (debito != null) {
                s.delete(debito);
            }
        }
        return vo;
    }

    /**
     * Whether the period "dataIn" to "dataFim" meets no other assessment of the representative
     * ("rep").
     */
    public Boolean validarDataApuracaoComissao(CoreRequestContext request) throws ExceptionService {
        Representante rep = request.getAttribute("rep");
        Date dataIn = request.getAttribute("dataIn");
        Date dataFim = request.getAttribute("dataFim");
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(a) from ApuracaoComissaoRepresentante a where a.representante = :rep and a.dataInicial <= :fim and a.dataFinal >= :inicio");
        q.setParameter("rep", rep);
        q.setDate("inicio", dataIn);
        q.setDate("fim", dataFim);
        return ((Number) q.uniqueResult()).longValue() == 0;
    }

    /**
     * Saves the assessment ("apuracaoComissaoRepresentante") of negative net value with its debit
     * entry, carried to the next assessment of the representative.
     */
    public ApuracaoComissaoRepresentante salvarApuracaoEGerarLancDebito(CoreRequestContext request) throws ExceptionService {
        ApuracaoComissaoRepresentante vo = request.getAttribute("apuracaoComissaoRepresentante");
        Session s = CoreBdUtil.getInstance().getSession();
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        LancamentoComissaoRepresentante debito = vo.getLancamentoDebito();
        if (debito != null) {
            if (debito.getDataLancamento() == null) {
                debito.setDataLancamento(vo.getDataLancamentoDebito() != null ? vo.getDataLancamentoDebito() : new Date());
            }
            vo.setLancamentoDebito((LancamentoComissaoRepresentante) s.merge(debito));
        }
        return (ApuracaoComissaoRepresentante) s.merge(vo);
    }

    private static double arredondar(double valor) {
        return Math.round(valor * 100.0) / 100.0;
    }
}
