/*
 * Turns the lead-time records of a purchase-quotation item into one supplier quote entry per
 * record. Each entry is linked to the item and gets the first payment condition flagged as both
 * mutante and entry-type. It also copies the item's registration date and the record's
 * preferential-acquisition flag, supplier billing unit and lead time. When the item has a color
 * grid, a fiscal model and average, last and lowest costs are filled in unless the purchasing
 * options turn those suggestions off. The fiscal model lookup shows an info dialog when nothing
 * matches and turns any failure into an ExceptionService.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.utilities;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FornecedorItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;
import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.notaterceiros.CompNotaTerceiros;
import com.touchcomp.basementorservice.helpers.impl.cotacaocompra.HelperFornecedorItemCotCompra;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

public class UtilitiesCotacaoCompra {

    /**
     * Used only by the fiscal model lookup, to record the error before it is rethrown.
     */
    private static final TLogger logger = TLogger.get(UtilitiesCotacaoCompra.class);

    /**
     * Keeps the order and size of leadTimeFornecedor: three records give three entries in the same
     * order, and an empty list gives an empty result. An ExceptionService from any build stops the
     * loop and propagates, so no partial list is returned.
     */
    public static List<FornecedorItemCotacaoCompra> findFornecedoresItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra, List<LeadTimeFornProduto> leadTimeFornecedor, OpcoesCompraSuprimentos opcoes) throws ExceptionService {
        List<FornecedorItemCotacaoCompra> fornecedoresItemCotacaoCompra = new ArrayList<FornecedorItemCotacaoCompra>();
        for (LeadTimeFornProduto leadProd : leadTimeFornecedor) {
            fornecedoresItemCotacaoCompra.add(buildFornecedorItemCotacaoCompra(itemCotacaoCompra, leadProd, opcoes));
        }
        return fornecedoresItemCotacaoCompra;
    }

    /**
     * Searches payment conditions with condMutante = 1 and tipoCondEntrada = 1 and returns the
     * first result in the order the search gives. A null or empty result raises an
     * ExceptionService asking the user to register such a condition.
     */
    private static CondicoesPagamento findCondicaoPagamentoMutante() throws ExceptionService {
        BaseCriteria criteria = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCondicoesPagamento().getVOClass());
        criteria.and().equal("condMutante", (short) 1);
        criteria.and().equal("tipoCondEntrada", (short) 1);
        List<CondicoesPagamento> list = CoreService.executeSearch(criteria);
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        throw new ExceptionService("Primeiro, cadastre uma condição de pagamento mutante!");
    }

    private static FornecedorItemCotacaoCompra buildFornecedorItemCotacaoCompra(ItemCotacaoCompra itemCotacaoCompra, LeadTimeFornProduto leadTimeFornProduto, OpcoesCompraSuprimentos opcoes) throws ExceptionService {
        FornecedorItemCotacaoCompra fornecedorItemCotacaoCompra = new FornecedorItemCotacaoCompra();
        fornecedorItemCotacaoCompra.setItemCotacaoCompra(itemCotacaoCompra);
        fornecedorItemCotacaoCompra.setAquisicaoPreferencial((short) 0);
        // The payment condition search runs again for every entry, so with no matching condition
        // the build, and with it the caller's loop, fails here.
        fornecedorItemCotacaoCompra.setCondicoesPagamento(findCondicaoPagamentoMutante());
        fornecedorItemCotacaoCompra.setDataCadastro(itemCotacaoCompra.getDataCadastro());
        // The fiscal model is suggested only when the "don't suggest" option is not affirmative;
        // like the cost block below, it is skipped when there is no color grid.
        if (itemCotacaoCompra.getGradeCor() != null && !ToolMethods.isAffirmative(opcoes.getNaoSugAutoModFiscalCotCompras())) {
            fornecedorItemCotacaoCompra.setModeloFiscal(findModeloFiscalFornecedor(
                    leadTimeFornProduto.getLeadTimeFornecedor().getUnidadeFatFornecedor(),
                    itemCotacaoCompra.getNaturezaOperacao(),
                    itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto()));
        }
        fornecedorItemCotacaoCompra.setAquisicaoPreferencial(leadTimeFornProduto.getAquisicaoPreferencial());
        fornecedorItemCotacaoCompra.setUnidadeFaturamentoFornecedor(leadTimeFornProduto.getLeadTimeFornecedor().getUnidadeFatFornecedor());
        fornecedorItemCotacaoCompra.setPrazoEntrega(leadTimeFornProduto.getLeadTime().longValue());
        if (itemCotacaoCompra.getGradeCor() != null) {
            // All three cost lookups use the grid's product and the company logged in, so the
            // values depend on the current session.
            if (!ToolMethods.isAffirmative(opcoes.getNaoSugCustoAutoCotCompras())){
            fornecedorItemCotacaoCompra.setCustoMedio(CompNotaTerceiros.getCustoMedioProd(itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa()));
            fornecedorItemCotacaoCompra.setUltimoCusto(CompNotaTerceiros.getUltimoCustoProd(itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa()));
            fornecedorItemCotacaoCompra.setMenorCusto(CompNotaTerceiros.getMenorCustoProd(itemCotacaoCompra.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa()));
            }
        }
        return fornecedorItemCotacaoCompra;
    }

    /**
     * Delegates to HelperFornecedorItemCotCompra with the logged company. After the info dialog a
     * null model is still returned, so callers must accept null. Any exception from the helper is
     * logged and rethrown as an ExceptionService whose message ends with the original one.
     */
    public static ModeloFiscal findModeloFiscalFornecedor(UnidadeFatFornecedor unidadeFatFornecedor, NaturezaOperacao naturezaOperacao, Produto produto) throws ExceptionService {
        try {
            HelperFornecedorItemCotCompra helper = new HelperFornecedorItemCotCompra();
            ModeloFiscal dados = helper.getModeloFiscal(naturezaOperacao, produto, unidadeFatFornecedor, StaticObjects.getLogedEmpresa());
            if (dados == null) {
                DialogsHelper.showInfo("Nenhum modelo fiscal encontrado de acordo com o produto, pessoa e natureza de operação.");
            }
            return dados;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o modelos fiscais: " + ex.getMessage());
        }
    }
}
