/*
 * Converts objects dropped into the stock-accuracy table into row maps, each holding a "PRODUTO"
 * and an "ITENS" list of ItemApuracidadeEstoque built from that product's stock balances.
 * transformObject reads the date and stock centre from the table's attributes. It passes each
 * product to buildProdutoHashMap, which asks buildProdutoHashMapList for lot-level balances and
 * turns each balance into one item. When no balance exists, it creates a zero-quantity item per
 * colour grade instead. Two static filter fields, set by transformObject and read through
 * getTipoSaldo, choose which balances are fetched, and they keep their values between calls.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.acuracidadeestoque.CompAcuracidadeEstoque;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceGradeCor;
import com.touchcomp.basementorservice.service.interfaces.ServiceLoteFabricacao;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class ItemProdutoApuracidadeEstoqueTableOperations implements TableObjectTransformer {

    /**
     * Created on first use by getInstance, and the same object is returned by both build methods.
     */
    private static ItemProdutoApuracidadeEstoqueTableOperations instance;

    private static final TLogger logger = TLogger.get(ItemProdutoApuracidadeEstoqueTableOperations.class);

    private final ServiceLoteFabricacao serviceLoteFabricacao = ConfApplicationContext.getBean(ServiceLoteFabricacao.class);
    /**
     * Null until an input map carries "TIPO_SALDO" or a Produto arrives. buildProdutoHashMapList
     * turns null into the TIPO_SALDO_QTQ_MAIOR_0 value before calling getTipoSaldo.
     */
    private static Integer tipoSaldo = null;
    /**
     * Only 0 lets getTipoSaldo honour tipoSaldo; the default 1 or any other value makes it use
     * TIPO_SALDO_QTQ_MAIOR_0.
     */
    private static int mostrarQtdNegativa = 1;

    public static TableObjectTransformer buildTableObjectTransformer() {
        return getInstance();
    }

    public static TableValidationListener buildTableValidationListener() {
        return (TableValidationListener) (getInstance());
    }

    /**
     * Rows come back in input order, and objects that are neither HashMap nor Produto are dropped.
     * Both table attributes are read once and shared by every row built in this call.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List transformObject(Component source, List<Object> objects) {
        List<HashMap> produtos = new ArrayList();
        Date data = (Date) (((MentorTable) source).getTableAttribute("data"));
        CentroEstoque centroEstoque = (CentroEstoque) (((MentorTable) source).getTableAttribute("CENTROESTOQUE"));

        for (Object object : objects) {
            if (object instanceof HashMap item) {
                // The filters are updated before the item is built, so a value set here also
                // applies to every later object in this list and in later calls.
                if (item.get("TIPO_SALDO") != null) {
                    tipoSaldo = (Integer) item.get("TIPO_SALDO");
                }
                if (item.get("MOSTRAR_QTD_NEGATIVA") != null) {
                    mostrarQtdNegativa = (Integer) item.get("MOSTRAR_QTD_NEGATIVA");
                }
                // A map that already has "ITENS" is treated as a finished row and is passed
                // through unchanged. A map without it is resolved to a Produto and rebuilt, or
                // skipped when findProduto returns null.
                if (item.get("ITENS") == null) {
                    Produto produto = findProduto(item);
                    if (produto != null) {
                        produtos.add(buildProdutoHashMap(produto, data, centroEstoque));
                    }
                } else {
                    produtos.add(item);
                }
            } else if (object instanceof Produto) {
                // A bare Produto resets the filters to "all quantities" with the negative flag at
                // 0, so getTipoSaldo can return a filter other than MAIOR_0.
                tipoSaldo = EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_TUDO.getValue();
                mostrarQtdNegativa = 0;
                produtos.add(buildProdutoHashMap((Produto) object, data, centroEstoque));
            }
        }
        return produtos;
    }

    private static ItemProdutoApuracidadeEstoqueTableOperations getInstance() {
        if (instance == null) {
            instance = new ItemProdutoApuracidadeEstoqueTableOperations();
        }
        return instance;
    }

    /**
     * "PRODUTO" may hold an Integer id, loaded from the database, or the Produto itself. A lookup
     * failure returns null, and transformObject then skips that row.
     */
    private Produto findProduto(HashMap produto) {
        try {
            if (produto.get("PRODUTO") instanceof Integer) {
                return (Produto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOProduto(), (long) (Integer) produto.get("PRODUTO"));
            } else {
                return (Produto) produto.get("PRODUTO");
            }
        } catch (ExceptionService ex) {
            return null;
        }
    }

    /**
     * If loading balances throws, the error is logged and shown, and the map is still returned
     * with whatever items were added before the failure, possibly an empty list.
     */
    private HashMap buildProdutoHashMap(Produto produto, Date data, CentroEstoque centroEstoque) {
        HashMap map = new HashMap();
        List itens = new ArrayList();
        map.put("PRODUTO", produto);
        try {
            List<SaldoEstoqueGeral> saldos = buildProdutoHashMapList(produto, data, centroEstoque);
            // With no balance rows, the product still gets one item per GradeCor with quantity 0,
            // so it can be counted.
            if (saldos.isEmpty()) {
                itens.addAll(buildItensAp(produto, data, StaticObjects.getLogedEmpresa(), centroEstoque));
            } else {
                for (SaldoEstoqueGeral saldo : saldos) {
                    itens.addAll(buildItensApuracidadeEstoque(saldo, true, data, centroEstoque));
                }
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao ler o estoque referente aos produtos.");
        }

        map.put("ITENS", itens);
        return map;
    }

    /**
     * Returns a single-item list; with sendLotes false the lot is dropped and the item is built
     * without one.
     */
    private List<ItemApuracidadeEstoque> buildItensApuracidadeEstoque(SaldoEstoqueGeral saldo, Boolean sendLotes, Date dataSaldo, CentroEstoque centroEstoque) throws ExceptionService, NotFoundLotesException {
        List<ItemApuracidadeEstoque> itens = new ArrayList();
        GradeCor gradecor = saldo.getGradeCor();
        LoteFabricacao loteFabricacao = saldo.getLoteFabricacao();

        if (!sendLotes) {
            loteFabricacao = null;
        }
        itens.add(buildItemApuracidadeEstoque(saldo, gradecor, loteFabricacao, dataSaldo, centroEstoque));
        return itens;
    }

    /**
     * Takes the first natureza de requisição for the product within the logged company's group.
     */
    private NaturezaRequisicao getNaturezaRequisicao(Produto produto) {
        ServiceNaturezaRequisicaoImpl service = ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
        return service.getFirst(produto, StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
    }

    /**
     * A null saldo gives quantity 0. The item is always stamped with the logged company, not the
     * product's company.
     */
    private ItemApuracidadeEstoque buildItemApuracidadeEstoque(SaldoEstoqueGeral saldo, GradeCor gradeCor, LoteFabricacao loteFabricacao, Date data, CentroEstoque centroEstoque) throws ExceptionService {
        CompAcuracidadeEstoque comp = Context.get(CompAcuracidadeEstoque.class);
        Double qtd = 0D;
        if (saldo != null) {
            qtd = saldo.getQuantidade();
        }

        return comp.newItemApuracidadeEstoque(gradeCor, qtd, loteFabricacao, centroEstoque, StaticObjects.getLogedEmpresa(), data);
    }

    /**
     * Restricts the balance search to one product, passed as both range ends, one stock centre and
     * the logged company, broken down by manufacturing lot.
     */
    private List<SaldoEstoqueGeral> buildProdutoHashMapList(Produto produto, Date data, CentroEstoque centroEstoque) throws ExceptionService {
        CoreRequestContext request = CoreRequestContext.newInstance();
        request.setAttribute("empresa", produto.getEmpresa());
        request.setAttribute("data", data);
        request.setAttribute("produtoInicial", produto.getIdentificador());
        request.setAttribute("produtoFinal", produto.getIdentificador());
        request.setAttribute("centroEstoque", centroEstoque);

        // Defaulting here keeps getTipoSaldo from calling equals on a null tipoSaldo.
        if (ToolMethods.isEquals(tipoSaldo, null)) {
            tipoSaldo = EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0.value;
        }

        Empresa empresa = StaticObjects.getLogedEmpresa();
        // centroEstoque must not be null, since its own-or-third-party type is read for the query.
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(
                produto, produto,
                null, null, data, null,
                centroEstoque, centroEstoque,
                empresa, empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                getTipoSaldo(),
                EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                null,
                centroEstoque.getTipoEstProprioTerceiros(),
                null);
        return saldos;
    }

    /**
     * Builds zero-quantity items with no lot, one per GradeCor of the product, in the order the
     * service returns them.
     */
    private List<ItemApuracidadeEstoque> buildItensAp(Produto produto, Date data, Empresa empresa, CentroEstoque centroEstoque) throws ExceptionService {
        ServiceGradeCor service = ConfApplicationContext.getBean(ServiceGradeCor.class);
        CompAcuracidadeEstoque compAcuracidadeEstoque = ConfApplicationContext.getBean(CompAcuracidadeEstoque.class);
        List<GradeCor> grades = service.get(produto);
        List<ItemApuracidadeEstoque> aux = new LinkedList();
        for (GradeCor grade : grades) {
            ItemApuracidadeEstoque item = compAcuracidadeEstoque.newItemApuracidadeEstoque(grade, 0D, null, centroEstoque, empresa, data);
            aux.add(item);
        }
        return aux;
    }

    /**
     * Maps the stored integer to the quantity filter. For example, with mostrarQtdNegativa = 0 and
     * tipoSaldo equal to TIPO_SALDO_QTD_MENOR_0.value, it returns MENOR_0. With mostrarQtdNegativa
     * = 1, or with an integer that matches none of the four values, it returns MAIOR_0.
     */
    private EnumConstantsSaldoQTD getTipoSaldo() {
        if (mostrarQtdNegativa == 0) {
            if (tipoSaldo.equals(EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO.value)) {
                return EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO;
            } else if (tipoSaldo.equals(EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0.value)) {
                return EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0;
            } else if (tipoSaldo.equals(EnumConstantsSaldoQTD.TIPO_SALDO_QTD_MENOR_0.value)) {
                return EnumConstantsSaldoQTD.TIPO_SALDO_QTD_MENOR_0;
            } else if (tipoSaldo.equals(EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_IGUAL_0.value)) {
                return EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_IGUAL_0;
            }
        }
        return EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0;
    }

}
