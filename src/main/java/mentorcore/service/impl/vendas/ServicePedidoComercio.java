/*
 * Serves counter-order queries for a company taken from the request. It lists blocked orders that
 * have no release yet, and searches products by text, pairing each with its fiscal-coupon price
 * and stock quantity. It lists non-cancelled items filtered by product and client person, and
 * builds material write-off items from the quantities sold per grade. The two listing queries are
 * built with ConsultaListagem. The search and write-off methods run HQL directly on the session
 * from CoreBdUtil, and each method reads only its own request attributes.
 */
package mentorcore.service.impl.vendas;

import com.touchcomp.basementor.model.vo.BaixaMateriaisPedComItem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Query;

/**
 * Counter orders: the blocked ones to release, the products found by a text with their price and
 * stock, the items of a product sold to a person, and the material write-off items of the orders
 * of a period (one per grade sold that has a main formulation).
 */
public class ServicePedidoComercio extends CoreService {

    /**
     * Lists only orders still flagged blocked (pedidoBloqueado 1) that have no release record; the
     * left join keeps orders with no client in the base query.
     */
    public List<PedidoComercio> findPedidoBloqueados(CoreRequestContext request) {
        return new ConsultaListagem(request, "select p from PedidoComercio p left join p.cliente c where p.empresa = :empresa"
                + " and p.pedidoBloqueado = 1 and p.liberacaoPedidoComercio is null")
                .faixa("filtrarData", "p.dataPedido", "dataInicial", "dataFinal")
                .faixa("filtrarCliente", "c.identificador", "idClienteInicial", "idClienteFinal")
                .append("order by p.dataPedido, p.identificador")
                .parametro("empresa", request.getAttribute("empresa"))
                .list();
    }

    /**
     * Products whose name contains the text, or whose code or grade bar code is the text:
     * PRODUTO, VALOR (price of the fiscal coupon price table) and ESTOQUE (balance in the company).
     */
    public List<HashMap> getProdutosByTexto(CoreRequestContext request) throws ExceptionService {
        String texto = ((String) request.getAttribute("texto")).trim();
        Empresa empresa = request.getAttribute("empresa");
        // Allowing at most 18 digits keeps Long.valueOf in range, since every 18-digit number is
        // below Long.MAX_VALUE; "00123" binds 123, and any other text binds -1 for the identifier
        // comparison.
        Long codigo = texto.matches("\\d{1,18}") ? Long.valueOf(texto) : -1L;
        // Joining GradeCor lets a grade bar code match, but it yields one row per grade, hence
        // distinct; a product with no grade is never returned, nor one whose ativo is neither null
        // nor 1.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select distinct p from Produto p, GradeCor g"
                + " where g.produtoGrade.produto = p and (p.ativo is null or p.ativo = 1)"
                + " and (upper(p.nome) like :nome or p.identificador = :codigo or g.codigoBarras = :texto) order by p.nome");
        // Both sides are upper-cased, so the text "cola" matches a product named "Coca Cola".
        q.setString("nome", "%" + texto.toUpperCase() + "%");
        q.setLong("codigo", codigo);
        q.setString("texto", texto);
        // Caps the search at 100 products in name order; price and stock are then looked up one
        // product at a time.
        q.setMaxResults(100);
        List<HashMap> ret = new ArrayList<>();
        for (Produto p : (List<Produto>) q.list()) {
            HashMap h = new HashMap();
            h.put("PRODUTO", p);
            // Null when the product has no active fiscal-coupon price entry in this company
            // registered up to now.
            h.put("VALOR", ServiceTabelaPrecoCupomFiscalProduto.precoVigente(p, empresa, new Date()));
            SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(p, new Date(), empresa,
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD, null, null, null);
            // A missing balance is reported as 0.0, so ESTOQUE always holds a number.
            h.put("ESTOQUE", saldo == null ? 0.0 : saldo.getQuantidade());
            ret.add(h);
        }
        return ret;
    }

    /**
     * Returns only non-cancelled items, in order date, order and item-number sequence; product and
     * person filters are bound as :v through ConsultaListagem.se.
     */
    public List<ItemPedidoComercio> pesquisarItemPedidoPorProdutoAndPessoa(CoreRequestContext request) {
        return new ConsultaListagem(request, "select i from ItemPedidoComercio i inner join i.pedidoComercio p left join p.cliente c"
                + " where p.empresa = :empresa and (i.itemCancelado is null or i.itemCancelado = 0)")
                .entre("p.dataPedido", request.getAttribute("dataInicial"), request.getAttribute("dataFinal"))
                .se(request.getAttribute("produto"), "i.produto = :v")
                .se(request.getAttribute("pessoa"), "c.pessoa = :v")
                .append("order by p.dataPedido, p.identificador, i.nrItemPedido")
                .parametro("empresa", request.getAttribute("empresa"))
                .list();
    }

    /**
     * One write-off item per grade sold in the period (not cancelled) that has an active main
     * formulation in the company, with the quantity sold of it.
     */
    public List<BaixaMateriaisPedComItem> filtrarGerarItensBaixa(CoreRequestContext request) {
        // Sums quantidadeTotal per grade identifier over the period, with both end dates included,
        // skipping cancelled items and items without a grade; two items of grade 7 with 3 and 2
        // give the row (7, 5.0).
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select i.gradeCor.identificador, sum(i.quantidadeTotal) from ItemPedidoComercio i"
                + " inner join i.pedidoComercio p where p.empresa = :empresa and p.dataPedido between :inicio and :fim"
                + " and (i.itemCancelado is null or i.itemCancelado = 0) and i.gradeCor is not null group by i.gradeCor.identificador");
        q.setParameter("empresa", request.getAttribute("empresa"));
        q.setParameter("inicio", request.getAttribute("dataInicial"));
        q.setParameter("fim", request.getAttribute("dataFinal"));
        // Keyed by grade identifier and insertion-ordered, so the list follows the grouped query's
        // row order; each grade appears once because the query groups by it.
        Map<Object, BaixaMateriaisPedComItem> itens = new LinkedHashMap<>();
        for (Object[] vendida : (List<Object[]>) q.list()) {
            Object gradeCor = vendida[0];
            // One lookup runs per sold grade: active formulas are sorted main first, then newest
            // identifier, and only the first is kept, so a grade whose active formulas are all
            // non-main still gets one.
            Query f = CoreBdUtil.getInstance().getSession().createQuery("from GradeFormulaProduto f where f.gradeCor.identificador = :gradeCor"
                    + " and (f.ativo is null or f.ativo = 1) order by f.formulacaoPrincipal desc, f.identificador desc");
            f.setParameter("gradeCor", gradeCor);
            f.setMaxResults(1);
            GradeFormulaProduto formula = (GradeFormulaProduto) f.uniqueResult();
            // A grade with no active formula yields no write-off item.
            if (formula != null) {
                BaixaMateriaisPedComItem item = new BaixaMateriaisPedComItem();
                item.setGradeCor(formula.getGradeCor());
                item.setGradeFormulaProduto(formula);
                // The quantity is the summed amount sold of the grade in the period.
                item.setQuantidade((Double) vendida[1]);
                itens.put(gradeCor, item);
            }
        }
        return new ArrayList<>(itens.values());
    }
}
