package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Transportador;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.hibernate.Query;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Sales orders.
 */
public class PedidoService extends Service {

    /**
     * The id of the order invoiced by the own note of that number (numeroNota), through the
     * note's expedition; null when none.
     */
    public Integer findPedidoComissao(CoreRequestContext request) {
        Number id = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select e.pedido.identificador from NotaFiscalPropria n inner join n.expedicao e"
                        + " where n.numeroNota = :numero order by n.identificador desc")
                .setParameter("numero", String.valueOf(request.getAttribute("numeroNota")))
                .setMaxResults(1)
                .uniqueResult();
        return id == null ? null : id.intValue();
    }

    /**
     * Saves together an order divided and the new order made of the part taken from it (its
     * child); returns both saved as "pedidoOld" and "pedidoNew".
     */
    public HashMap salvarPedidoOldAndPedidoNew(CoreRequestContext request) throws ExceptionService {
        Pedido pedidoOld = (Pedido) request.getAttribute("pedidoOld");
        Pedido pedidoNew = (Pedido) request.getAttribute("pedidoNew");
        pedidoOld = simpleSave(DAOFactory.getInstance().getDAOPedido(), pedidoOld);
        pedidoNew.setPedidoPai(pedidoOld);
        pedidoNew = simpleSave(DAOFactory.getInstance().getDAOPedido(), pedidoNew);
        HashMap ret = new HashMap();
        ret.put("pedidoOld", pedidoOld);
        ret.put("pedidoNew", pedidoNew);
        return ret;
    }

    /**
     * The orders of the company ("empresa") in the situation "situacaoPedido", for the maintenance
     * of their situations: only the order "idPedidoCodBarras" when given; the departure forecast in
     * "dataInicial".."dataFinal" when "filtrarData" is 1 (the one interval, "tipoData" 0); the
     * "representante", and the customers' carriers and branches of activity in the ranges given.
     * Each row a map: ID_PEDIDO, ID_NOTA (the own note of its last invoiced expedition),
     * DATA_PREV_SAIDA, SITUACAO_PEDIDO, LIBERADO (its release), EXPEDICOES, and DATA_PREV_SAIDA_OLD
     * and SITUACAO_PEDIDO_OLD (the same instance) that the screen compares on saving.
     */
    public List<HashMap> findManutencaoPed(CoreRequestContext request) {
        Map<String, Object> par = new HashMap<>();
        par.put("situacao", request.getAttribute("situacaoPedido"));
        par.put("empresa", request.getAttribute("empresa"));
        return manutencaoPed(request, new StringBuilder("select distinct p from Pedido p left join p.unidadeFatCliente u left join u.cliente c"
                + " left join c.faturamento f where p.situacaoPedido = :situacao and p.empresa = :empresa"), par);
    }

    /**
     * The orders of the route of orders ("rota") for the maintenance of their situations, with the
     * filters and rows of findManutencaoPed.
     */
    public List<HashMap> findManutencaoPedRotaPedidos(CoreRequestContext request) {
        Map<String, Object> par = new HashMap<>();
        par.put("rota", request.getAttribute("rota"));
        return manutencaoPed(request, new StringBuilder("select distinct p from RotaClientePedido r inner join r.rotaClientePedidoPedido i"
                + " inner join i.pedido p left join p.unidadeFatCliente u left join u.cliente c left join c.faturamento f where r = :rota"), par);
    }

    private List<HashMap> manutencaoPed(CoreRequestContext request, StringBuilder hql, Map<String, Object> par) {
        if (request.getAttribute("idPedidoCodBarras") != null) {
            hql.append(" and p.identificador = :idPedido");
            par.put("idPedido", request.getAttribute("idPedidoCodBarras"));
        }
        Short filtrarData = (Short) request.getAttribute("filtrarData");
        if (filtrarData != null && filtrarData == 1) {
            hql.append(" and p.dataPrevisaoSaida between :dataInicial and :dataFinal");
            par.put("dataInicial", request.getAttribute("dataInicial"));
            par.put("dataFinal", request.getAttribute("dataFinal"));
        }
        if (request.getAttribute("representante") != null) {
            hql.append(" and p.representante = :representante");
            par.put("representante", request.getAttribute("representante"));
        }
        Transportador transpInicial = (Transportador) request.getAttribute("transportadorInicial");
        Transportador transpFinal = (Transportador) request.getAttribute("transportadorFinal");
        if (transpInicial != null && transpFinal != null) {
            hql.append(" and f.transportadora.identificador between :transpInicial and :transpFinal");
            par.put("transpInicial", transpInicial.getIdentificador());
            par.put("transpFinal", transpFinal.getIdentificador());
        }
        RamoAtividade ramoInicial = (RamoAtividade) request.getAttribute("ramoAtividadeInicial");
        RamoAtividade ramoFinal = (RamoAtividade) request.getAttribute("ramoAtividadeFinal");
        if (ramoInicial != null && ramoFinal != null) {
            hql.append(" and f.ramoAtividade.identificador between :ramoInicial and :ramoFinal");
            par.put("ramoInicial", ramoInicial.getIdentificador());
            par.put("ramoFinal", ramoFinal.getIdentificador());
        }
        hql.append(" order by p.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        for (Map.Entry<String, Object> e : par.entrySet()) {
            q.setParameter(e.getKey(), e.getValue());
        }
        List<HashMap> rows = new ArrayList<>();
        for (Object o : q.list()) {
            Pedido p = (Pedido) o;
            HashMap h = new HashMap();
            h.put("ID_PEDIDO", p.getIdentificador());
            for (Expedicao e : p.getExpedicao()) {
                if (e.getNotaFiscalPropria() != null) {
                    h.put("ID_NOTA", e.getNotaFiscalPropria().getIdentificador());
                }
            }
            h.put("DATA_PREV_SAIDA", p.getDataPrevisaoSaida());
            h.put("DATA_PREV_SAIDA_OLD", p.getDataPrevisaoSaida());
            h.put("SITUACAO_PEDIDO", p.getSituacaoPedido());
            h.put("SITUACAO_PEDIDO_OLD", p.getSituacaoPedido());
            h.put("LIBERADO", p.getLiberacaoPedidoPed() != null ? p.getLiberacaoPedidoPed().getLiberado() : null);
            h.put("EXPEDICOES", p.getExpedicao());
            rows.add(h);
        }
        return rows;
    }

    /**
     * The total value of the orders in a situation of the group of situations "id" whose date is
     * in "dataInicial".."dataFinal": the emission date ("tipoData" 0), the departure forecast (1)
     * or the emission of an own note invoicing them (2); null when none.
     */
    public Double findValoresPrevGrSitPed(CoreRequestContext request) {
        Integer tipoData = (Integer) request.getAttribute("tipoData");
        String data = tipoData != null && tipoData == 1 ? "p.dataPrevisaoSaida between :dataInicial and :dataFinal"
                : tipoData != null && tipoData == 2 ? "exists (select n from NotaFiscalPropria n inner join n.expedicao e"
                + " where e.pedido = p and n.dataEmissaoNota between :dataInicial and :dataFinal)"
                : "p.dataEmissao between :dataInicial and :dataFinal";
        return (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(p.valorTotal) from Pedido p where " + data + " and p.situacaoPedido in"
                        + " (select g.situacaoPedidos from GrupoDeSituacoesGrupo g where g.grupoDeSituacoes.identificador = :id)")
                .setParameter("dataInicial", request.getAttribute("dataInicial"))
                .setParameter("dataFinal", request.getAttribute("dataFinal"))
                .setParameter("id", request.getAttribute("id"))
                .uniqueResult();
    }
}
