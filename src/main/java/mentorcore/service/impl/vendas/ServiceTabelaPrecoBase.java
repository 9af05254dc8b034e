package mentorcore.service.impl.vendas;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceTabelaPrecoBase extends CoreService {

    public static final String GET_LOG_PRODUTO = "getLogProduto";

    /**
     * The price changes logged for the product ("idProduto") in the base price table
     * ("idTabelaPrecoBase"), oldest first; with "filtrarData" 1 only those from "dataInicial" (and
     * up to "dataFinal", when given).
     */
    public List getLogProduto(CoreRequestContext request) {
        Short filtrarData = request.getAttribute("filtrarData");
        Date dataInicial = request.getAttribute("dataInicial");
        Date dataFinal = request.getAttribute("dataFinal");
        boolean filtrar = filtrarData != null && filtrarData == 1;
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select l from LogAlteracaoTabPrecoBase l inner join l.tabelaPrecoBaseProduto p"
                + " where p.produto.identificador = :produto and p.tabelaPrecoBase.identificador = :tabela"
                + (filtrar ? " and l.dataAlteracao >= :dataInicial" : "")
                + (filtrar && dataFinal != null ? " and l.dataAlteracao <= :dataFinal" : "")
                + " order by l.dataAlteracao, l.identificador");
        q.setParameter("produto", request.getAttribute("idProduto"));
        q.setParameter("tabela", request.getAttribute("idTabelaPrecoBase"));
        if (filtrar) {
            q.setParameter("dataInicial", dataInicial);
            if (dataFinal != null) {
                q.setParameter("dataFinal", dataFinal);
            }
        }
        return q.list();
    }

    /**
     * The products of the base price table ("tabelaPreco") whose name holds the text ("texto"),
     * by name: one map each with the product's IDENTIFICADOR, its last open purchase order of the
     * company ("empresa") as ORDEM_COMPRA (null when none) and the product's QUANTIDADE in it.
     */
    public List<HashMap> getProdTabelaByDesc(CoreRequestContext request) {
        String texto = request.getAttribute("texto");
        return produtosTabela(request.getAttribute("tabelaPreco"), request.getAttribute("empresa"), " and upper(pr.nome) like :valor",
                "%" + (texto == null ? "" : texto.trim().toUpperCase()) + "%");
    }

    /**
     * The product ("idProduto") in the base price table ("tabelaPreco"), as getProdTabelaByDesc
     * gives it.
     */
    public List<HashMap> getProdTabelaById(CoreRequestContext request) {
        return produtosTabela(request.getAttribute("tabelaPreco"), request.getAttribute("empresa"), " and pr.identificador = :valor", request.getAttribute("idProduto"));
    }

    private List<HashMap> produtosTabela(TabelaPrecoBase tabela, Empresa empresa, String filtro, Object valor) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select tp from TabelaPrecoBaseProduto tp inner join fetch tp.produto pr"
                + " where tp.tabelaPrecoBase = :tabela" + filtro + " order by pr.nome");
        q.setParameter("tabela", tabela);
        q.setParameter("valor", valor);
        List<HashMap> rows = new ArrayList<>();
        for (Object o : q.list()) {
            TabelaPrecoBaseProduto tp = (TabelaPrecoBaseProduto) o;
            HashMap m = new HashMap();
            m.put("IDENTIFICADOR", tp.getProduto().getIdentificador());
            List ordens = DAOFactory.getInstance().getOrdemCompraDAO().findOrdensComprasAbertasPorProdutoSemFornecedor(tp.getProduto(), empresa);
            OrdemCompra ordem = ordens.isEmpty() ? null : (OrdemCompra) ordens.get(ordens.size() - 1);
            Double quantidade = 0.0;
            for (ItemOrdemCompra i : ordem == null ? new ArrayList<ItemOrdemCompra>() : ordem.getItemOrdemCompra()) {
                if (tp.getProduto().equals(i.getProduto())) {
                    quantidade += i.getQuantidadeTotal();
                }
            }
            m.put("ORDEM_COMPRA", ordem);
            m.put("QUANTIDADE", quantidade);
            rows.add(m);
        }
        return rows;
    }
}
