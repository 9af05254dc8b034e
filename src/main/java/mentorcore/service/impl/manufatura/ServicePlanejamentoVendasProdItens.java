/*
 * Builds the items of a sales and production plan from the items of the production plans linked to
 * it, and computes their prices, costs and margins. First it sums the production and order
 * quantities per grade across every linked plan. Then, for each grade, it brings back the manual
 * values of the plan's earlier item with that grade, unless flagCalcularTudo is set. Prices come
 * from the base price table, the average cost comes from SaldoEstoqueUtilities, and the last cost
 * comes from entry invoices. The items are only returned, wrapped in maps, and not saved here.
 */
package mentorcore.service.impl.manufatura;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpAnaCusto;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstCustoPcpTpCapProdutiva;
import com.touchcomp.basementor.constants.enums.custopcplinhaprod.EnumConstTipoPesq;
import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdLinProd;
import com.touchcomp.basementor.model.vo.PlanejVendasProd;
import com.touchcomp.basementor.model.vo.PlanejVendasProdItens;
import com.touchcomp.basementor.model.vo.PlanejVendasProdPlanLinProd;
import com.touchcomp.basementor.model.vo.Produto;

import com.touchcomp.basementorexceptions.exceptions.impl.engenhariaprodutos.ExceptionEngProdutos;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildCustoProdLinhaProd;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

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
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Query;

/**
 * Sales and production plan: one item per grade of the production plans (quantity to produce
 * and quantity of the orders), keeping the manual sales quantity and unit price already given
 * unless everything is recalculated; the sale price from the plan's base price table, the costs
 * (average and last cost) and the margins. Each item is returned in a map under "item".
 */
public class ServicePlanejamentoVendasProdItens extends CoreService {

    /**
     * Reads "planejVendasProd" and "flagCalcularTudo" from the request.
     */
    public List<HashMap> processarPlanGerarVendasProd(CoreRequestContext request) throws ExceptionService {
        PlanejVendasProd plan = request.getAttribute("planejVendasProd");
        // Boolean.TRUE.equals makes a missing flag count as false.
        boolean calcularTudo = Boolean.TRUE.equals(request.getAttribute("flagCalcularTudo"));
        // plan.getItens() is iterated directly, so it must not be null. If two earlier items share
        // a grade, the later one wins.
        Map<GradeCor, PlanejVendasProdItens> anteriores = new HashMap<>();
        for (PlanejVendasProdItens i : plan.getItens()) {
            anteriores.put(i.getGradeCor(), i);
        }
        // LinkedHashMap keeps the grades in the order the plan items first return them.
        Map<GradeCor, PlanejVendasProdItens> itens = new LinkedHashMap<>();
        // A null list of linked plans is treated as empty, which gives an empty result.
        for (Object o : plan.getPlanejamentos() == null ? List.of() : plan.getPlanejamentos()) {
            Query q = CoreBdUtil.getInstance().getSession().createQuery("from ItemPlanejamentoProdLinProd i"
                    + " where i.planejamentoProdLinProd = :p");
            q.setParameter("p", ((PlanejVendasProdPlanLinProd) o).getPlanejProdLinhaProd());
            for (ItemPlanejamentoProdLinProd ip : (List<ItemPlanejamentoProdLinProd>) q.list()) {
                // Each grade gets one zeroed item, and its quantities add up across plans.
                // Example: production of 10 in one plan and 5 in another gives 15.
                PlanejVendasProdItens item = itens.computeIfAbsent(ip.getGradeCor(), g -> novo(plan, g));
                item.setQuantidadePlanProducao(item.getQuantidadePlanProducao() + valor(ip.getQuantidadeProducao()));
                item.setQuantidadePlanVendaPed(item.getQuantidadePlanVendaPed() + valor(ip.getQuantidadeBasePedidos()));
            }
        }
        List<HashMap> ret = new ArrayList<>();
        // The reference date for both costs is today when the plan has no base date.
        Date data = plan.getDataBase() == null ? new Date() : plan.getDataBase();
        for (PlanejVendasProdItens item : itens.values()) {
            PlanejVendasProdItens anterior = anteriores.get(item.getGradeCor());
            Produto produto = item.getGradeCor().getProdutoGrade().getProduto();
            // The new item takes the earlier item's identifier, manual quantity, unit price and
            // note. Grades that were in the plan but are no longer in any linked production plan
            // are dropped.
            if (!calcularTudo && anterior != null) {
                item.setIdentificador(anterior.getIdentificador());
                item.setQuantidadePlanVendaMan(anterior.getQuantidadePlanVendaMan());
                item.setValorVendaUnit(anterior.getValorVendaUnit());
                item.setObservacao(anterior.getObservacao());
            }
            // The table price is looked up only when no unit price was carried over.
            if (item.getValorVendaUnit() == null) {
                item.setValorVendaUnit(precoVenda(plan, produto));
            }
            // Example: 15 ordered plus 5 manual gives 20. At 10 each, the sale is 200. With an
            // average cost of 6 and a last cost of 7, the margins are 80 and 60, the unit
            // difference is 4 and the margin difference is 20.
            double total = item.getQuantidadePlanVendaPed() + valor(item.getQuantidadePlanVendaMan());
            double unitario = valor(item.getValorVendaUnit());
            double medio = valor(SaldoEstoqueUtilities.findPrecoMedioPorProduto(data, produto, plan.getEmpresa(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, null, null, null));
            double ultimo = ultimoCusto(produto, data);
            item.setQuantidadePlanVendaTotal(total);
            item.setValorTotalVenda(total * unitario);
            item.setValorCustoPrMedio(medio);
            item.setValorCustoUltCusto(ultimo);
            item.setValorMargemPrMedio((unitario - medio) * total);
            item.setValorMargemUltCusto((unitario - ultimo) * total);
            // This one is a per-unit difference, while the margins above are multiplied by the
            // total quantity.
            item.setValorDifMargemPrMedio(unitario - medio);
            item.setValorDifMargemTotal(item.getValorMargemPrMedio() - item.getValorMargemUltCusto());
            HashMap h = new HashMap();
            h.put("item", item);
            if (plan.getTipoPesqCusto() != null && plan.getTipoPesqCusto() == 2) {
                // costed by the PCP line: the engineering of the product for the quantity planned,
                // which the screen's Analisar item shows
                h.put("voEngenharia", engenharia(item, data, plan));
            }
            ret.add(h);
        }
        return ret;
    }

    /**
     * Asks the ServiceBuildCustoProdLinhaProd bean from the Spring context for the engineering of
     * this one product and grade, using the planned production quantity and the same date for
     * every date argument.
     */
    private static VOEngenhariaProdutos engenharia(PlanejVendasProdItens item, Date data, PlanejVendasProd plan) throws ExceptionService {
        Long idProduto = item.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
        ServiceBuildCustoProdLinhaProd service = ConfApplicationContext.getBean(ServiceBuildCustoProdLinhaProd.class);
        try {
            List<VOEngenhariaProdutos> dados = service.calcularEngenhariaProdutos(data, data, data,
                    item.getQuantidadePlanProducao(), 9999, EnumConstCustoPcpTpAnaCusto.NAO_ANALISAR, null, EnumConstTipoPesq.FORMULACAO_PRINCIPAL_SOMENTE,
                    idProduto, idProduto, item.getGradeCor(), EnumConstantsMentorSimNao.NAO, EnumConstantsMentorSimNao.NAO,
                    EnumConstantsMentorSimNao.NAO, EnumConstCustoPcpTpCapProdutiva.TP_ANAL_CAP_PROD_NAO_ANALISAR,
                    null, plan.getEmpresa(), 100.0, EnumConstantsMentorSimNao.NAO, 0L, 9999L, EnumConstantsMentorSimNao.NAO, 0L,
                    9999L, EnumConstantsMentorSimNao.SIM);
            // Only the first result is used, and null is returned when there is none.
            return dados.isEmpty() ? null : dados.get(0);
        } catch (ExceptionEngProdutos ex) {
            // Only the message of the engineering exception is kept in the ExceptionService.
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * The quantities start at zero so that the sums in the caller never unbox null.
     */
    private static PlanejVendasProdItens novo(PlanejVendasProd plan, GradeCor gradeCor) {
        PlanejVendasProdItens item = new PlanejVendasProdItens();
        item.setPlanejamentoVendasProd(plan);
        item.setGradeCor(gradeCor);
        item.setQuantidadePlanProducao(0.0);
        item.setQuantidadePlanVendaPed(0.0);
        item.setQuantidadePlanVendaMan(0.0);
        return item;
    }

    /**
     * Gives 0.0 when the plan has no price table or the product has no row in it. One row is taken
     * so that duplicates do not make uniqueResult fail.
     */
    private static Double precoVenda(PlanejVendasProd plan, Produto produto) {
        if (plan.getTabelaPrecosBase() == null) {
            return 0.0;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select t.valorVenda from TabelaPrecoBaseProduto t"
                + " where t.tabelaPrecoBase = :tabela and t.produto = :produto");
        q.setParameter("tabela", plan.getTabelaPrecosBase());
        q.setParameter("produto", produto);
        q.setMaxResults(1);
        Double v = (Double) q.uniqueResult();
        return v == null ? 0.0 : v;
    }

    /**
     * The cost of the product in its last entry invoice up to the date.
     */
    private static double ultimoCusto(Produto produto, Date data) {
        // Newest entry date first, and the higher invoice id breaks ties. Gives 0 when the product
        // has no entry up to the date.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select i.valorCusto from ItemNotaTerceiros i"
                + " inner join i.notaFiscalTerceiros n where i.produto = :produto and n.dataEntrada <= :data"
                + " order by n.dataEntrada desc, n.identificador desc");
        q.setParameter("produto", produto);
        q.setParameter("data", data);
        q.setMaxResults(1);
        return valor((Double) q.uniqueResult());
    }

    private static double valor(Double d) {
        return d == null ? 0.0 : d;
    }
}
