/*
 * Looks up the grade items a product offers on an own-issued invoice, and checks whether a product
 * already appears among invoice items. Two lookups pass the product, lot flag, company and stock
 * centre to the invoice service as named request attributes, and they turn an empty answer into
 * ProdutoSemGradesException. The exclusive variant also sends a list of grades and initializes the
 * result through the grade-item DAO. A third lookup builds grade items directly from the product's
 * colour grades and attaches a fabrication lot to each. The string constants name value fields by
 * fixed keys.
 */
package mentor.utilities.notafiscalpropria;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

public class UtilNotaFiscalPropria {

    /**
     * Both service lookups use this logger to record the original failure before they replace it
     * with a new ExceptionService.
     */
    protected static TLogger logger = TLogger.get(UtilNotaFiscalPropria.class);
    /**
     * Fixed string keys for invoice value fields. VALOR_IPI_OBSERVACAO and VALOR_IPI_OBS hold the
     * same text vlrIpiObs, so both constants name one key.
     */
    public static final String VALOR_PRODUTO = "vlrProduto";
    public static final String VALOR_SERVICO = "vlrServico";
    public static final String VALOR_FRETE = "vlrFrete";
    public static final String VALOR_SEGURO = "vlrSeguro";
    public static final String VALOR_DESCONTO = "vlrDesconto";
    public static final String VALOR_DESP_ACESSORIAS = "vlrDespAcess";
    public static final String VALOR_ICMS_TRIBUTADO = "vlrIcmsTrib";
    public static final String VALOR_ICMS = "vlrIcms";
    public static final String VALOR_BC_ICMSST = "bcIcmsSt";
    public static final String VALOR_ICMS_ST = "vlrIcmsSt";
    public static final String VALOR_IPI_TRIBUTADO = "bcIpi";
    public static final String VALOR_IPI_OBSERVACAO = "vlrIpiObs";
    public static final String VALOR_IRRF = "vlrIrrf";
    public static final String VALOR_INSS = "vlrInss";
    public static final String VALOR_INSS_NAO_RET = "vlrInssNaoRet";
    public static final String VALOR_TOTAL = "vlrTotal";
    public static final String VALOR_ICMS_ISENTO = "vlrIcmsIsento";
    public static final String VALOR_ICMS_OUTROS = "vlrIcmsOutros";
    public static final String VALOR_IPI_OUTROS = "vlrIpiOutros";
    public static final String VALOR_IPI_ISENTO = "vlrIpiIsento";
    public static final String VALOR_IPI_INDUSTRIA = "vlrIpiInd";
    public static final String VALOR_IPI_OBS = "vlrIpiObs";
    public static final String VALOR_ICMS_SA = "vlrIcmsSA";
    public static final String VALOR_LEI_10833 = "vlrLei10833";
    public static final String VALOR_ISS = "vlrIss";
    public static final String VALOR_FUNRURAL = "vlrFunrural";
    public static final String VALOR_PIS = "vlrPis";
    public static final String VALOR_COFINS = "vlrCofins";
    public static final String VALOR_CONT_SOC = "vlrContSoc";
    public static final String VALOR_OUTROS = "vlrOutros";
    public static final String VALOR_SEST_SENAT = "vlrSestSenat";
    public static final String VALOR_PIS_ST = "vlrPisST";
    public static final String VALOR_COFINS_ST = "vlrCofinsSt";
    public static final String VALOR_IPI_COMERCIO = "vlrIpiComercio";
    public static final String VALOR_DIF_ALIQUOTA = "valorDifAliquota";
    public static final String VALOR_BC_PIS = "vlrBCPis";
    public static final String VALOR_BC_COFINS = "valorBcCofins";
    public static final String VALOR_IMP_IMPORTACAO = "valorImpImportacao";

    /**
     * Asks the invoice service's findGradeItemNotaFiscalPropriaByProduto operation for the
     * product's grade items. A null product returns a new empty list without calling the service.
     * A non-null product with a null or empty answer raises ProdutoSemGradesException, which names
     * the product's identifier and name.
     */
    public static List findGradesNotaFiscalPropria(final Produto produto, boolean setLote, Empresa empresa,
            CentroEstoque ce)
            throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("setLote", setLote);
            request.setAttribute("empresa", empresa);
            request.setAttribute("centroEstoque", ce);
            List lista = ((List) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findGradeItemNotaFiscalPropriaByProduto"));
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador()
                        + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            // Logs the original exception and throws a new ExceptionService that carries only a
            // message with the product's identifier and name. produto is non-null here because the
            // null case returned before the service call.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador()
                    + " - " + produto.getNome());
        }
    }

    /**
     * Scans the list in order and stops at the first item whose product is equal to the given one
     * by equals. An empty list gives false. produto must be non-null whenever the list has items,
     * because equals is called on it.
     */
    public static boolean contemProdutoItens(Produto produto, List<ItemNotaFiscalPropria> itemNotaFiscalPropria) {
        for (ItemNotaFiscalPropria ies : itemNotaFiscalPropria) {
            if (produto.equals(ies.getProduto())) {
                return true;
            }
        }
        return false;
    }

    public static List findGradesNotaPropriaProduto(Produto produto, CentroEstoque centro) throws NotFoundLotesException, ExceptionService {
        // Without a stock centre, the lot search uses the own-stock type.
        Short tipoCentroEstPropTerc = (centro != null) ? centro.getTipoEstProprioTerceiros()
                : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue();
        List ret = new ArrayList();
        // Loads every colour grade whose product grade belongs to this product. When no grade is
        // found the method returns an empty list; unlike the two service lookups, it raises no
        // ProdutoSemGradesException.
        List gr = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor(),
                Arrays.asList(new BaseFilter[]{new BaseFilter("produtoGrade.produto", EnumConstantsCriteria.EQUAL, produto)}));
        for (Object o : gr) {
            GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria((GradeCor) o);
            // A loteUnico flag of exactly 1 takes the product's single lot. A null flag or any
            // other value looks up the best fabrication lot for the grade within the stock-centre
            // type. If a lot lookup fails, the whole call ends and no partial list is returned.
            if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                    && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(g.getGradeCor(), tipoCentroEstPropTerc));
            }
            ret.add(g);
        }

        return ret;
    }

    /**
     * Follows the same contract as findGradesNotaFiscalPropria. It also sends the grades list
     * under the key grades, and it calls the operation findGradeItemNotaPropriaByProdutoExc.
     */
    public static List findGradesNotaFiscalPropriaExlusive(Produto produto, List grades, boolean setLote,
            Empresa empresa, CentroEstoque centroEstoque) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            request.setAttribute("setLote", setLote);
            request.setAttribute("empresa", empresa);
            request.setAttribute("centroEstoque", centroEstoque);
            List lista = ((List) ServiceFactory.getServiceNotaFiscalPropria().execute(request,
                    "findGradeItemNotaPropriaByProdutoExc"));

            // Initialization runs on whatever list the service returned, before the empty check
            // decides whether to throw.
            Service.initialize(DAOFactory.getInstance().getDAOGradeItemNotaFiscalPropria(), lista, 1);

            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto" + produto.getIdentificador()
                        + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }
}
