/*
 * Finds products for screens by auxiliary code, numeric identifier, barcode or a finder dialog,
 * and refuses inactive ones. It also prices a product by dividing its last cost by what is left
 * after percentage charges, and builds the product sales listing report. The static lookups read
 * the global billing and sales options in StaticObjects. Each lookup logs any ExceptionService
 * raised inside its try and replaces it with a generic message. The report runs in a fixed order:
 * three HQL queries (notes, NFC-e and fiscal coupons) return alias maps, the NFC-e rows are
 * appended to the note rows, and each list is folded into one map per product and sorted. The two
 * folded lists are then joined and handed to a Jasper report service together with the filter
 * parameters.
 */
package mentor.utilities.produto;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.estoque.CompEstoque;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JRImageRenderer;
import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Static lookup and pricing helpers sit beside instance methods for the sales report; the class
 * has no instance fields, so a report instance carries no state between calls.
 */
public class ProdutoUtilities {

    /**
     * Used by every catch block to record the original ExceptionService before it is replaced by a
     * generic message.
     */
    private static final TLogger logger = TLogger.get(ProdutoUtilities.class);

    /**
     * Este método trata todas as maneiras possíveis de se encontra um produto,
     * através do código auxiliar do produto, identificador do produto e através
     * do finder, lembrando que para tipo String que vier do parâmetro, se for
     * encontrado, ele tem que ter sido encontrado com com letras maiúsculas,
     * pois esta é a regra.
     */
    public static Produto findProduto(String identificadorProduto) throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException {
        // This check sits outside the try, so its message reaches the caller unchanged; every
        // branch below reads the billing options, which is why they must exist first.
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new ExceptionService("Primeiro, cadastre uma Opção de Faturamento");
        }
        // Lookup order: auxiliary code (only when the billing option is exactly 1 and text was
        // typed), then numeric identifier (when that option is unset or 1), then the finder dialog
        // when nothing was typed.
        try {
            Produto prod = null;
            boolean showMessage = false;
            //Busca pelo código auxiliar
            if (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null &&
                    StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto().shortValue() == 1 &&
                    identificadorProduto != null && identificadorProduto.length() > 0) {
                // Auxiliary codes are matched in upper case, and this upper-cased text is also
                // what the numeric parse and the error messages below use.
                identificadorProduto = identificadorProduto.toUpperCase();
                // If the criteria search returns more than one product, only the first one is
                // taken.
                List aux = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getProdutoDAO(), "codigoAuxiliar", (Object) identificadorProduto, 0, null, true);
                if (!aux.isEmpty()) {
                    prod = (Produto) aux.get(0);
                }
            }
            // Runs only when the auxiliary-code step found nothing. A null UsarIdProduto option
            // counts as enabled, unlike the auxiliary-code option, which must be exactly 1.
            if (prod == null && (StaticObjects.getOpcoesFaturamento().getUsarIdProduto() == null || StaticObjects.getOpcoesFaturamento().getUsarIdProduto().shortValue() == 1) &&
                    identificadorProduto != null && identificadorProduto.trim().length() > 0) {
                // Set once a numeric lookup is attempted, so that a miss becomes an error; the
                // first branch below already covers any non-blank input as well.
                showMessage = true;
                boolean isParseable = true;
                Long nr = null;
                try {
                    // Trimmed because the identifier may be typed with spaces: " 42 " parses to
                    // 42, while "ABC" fails the parse and skips the primary-key search without an
                    // error at this point.
                    nr = Long.parseLong(identificadorProduto.trim());
                } catch (Exception ex) {
                    //Passa aqui na exceção, pois não é um long, ou seja, não é uma tentativa de se achar o identificador.
                    isParseable = false;
                }
                if (isParseable) {
                    // The primary-key search returns null for an unknown number, which the checks
                    // below turn into ProdutoNotFoundException.
                    prod = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), nr);
                }
            }

            // When nothing usable was typed (null or only blanks), the user picks the product in
            // the finder dialog instead.
            if ((prod == null) && (identificadorProduto == null) || (identificadorProduto.trim().length() == 0)) {
                prod = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }

            // Text that matched neither the auxiliary code nor the identifier, such as "ABC" with
            // no product of that code, ends here with ProdutoNotFoundException.
            if ((prod == null) && ((identificadorProduto != null) && (identificadorProduto.trim().length() > 0))) {
                throw new ProdutoNotFoundException("Nenhum produto encontrado com o código " + identificadorProduto);
            } else if ((prod == null) && (showMessage)) {
                throw new ProdutoNotFoundException("Nenhum produto encontrado com o código " + identificadorProduto);
            } else if (prod != null && prod.getAtivo().equals((short) 0)) {
                DialogsHelper.showInfo("Produto com o identificador " + prod.getIdentificador() + " inativo");

                throw new ProdutoNotActiveException("Produto com o identificador " + prod.getIdentificador() + " inativo");
            }

            // This line is reached with a null product only when the finder returns none. The
            // level argument 1 differs from the 2 used by findProdutoPorIdentificador and the
            // barcode finder.
            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), prod, 1);
            return prod;
        } catch (ExceptionService ex) {
            // Any ExceptionService raised inside the try is logged with its cause and replaced by
            // a generic message, so the caller sees only that message.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    public static Produto findProdutoPorIdentificador(Long identificadorProduto) throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException {
        // A null identifier opens the finder instead of querying. A non-null one is searched by
        // primary key only, with no auxiliary-code fallback and no billing-option check.
        try {
            Produto prod = null;
            boolean showMessage = false;
            if (identificadorProduto != null) {
                showMessage = true;
                prod = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), identificadorProduto);
            } else {
                prod = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }

            // A miss is an error only for a given identifier; a finder closed without a selection
            // falls through with a null product.
            if (prod == null && showMessage == true) {
                throw new ProdutoNotFoundException("Produto inexistente! Identificador: " + identificadorProduto);
            } else if (prod != null && prod.getAtivo().equals((short) 0)) {
                // Only ativo equal to 0 is rejected here, and no dialog is shown before the
                // exception.
                throw new ProdutoNotActiveException("Produto inativo! Identificador: " + prod.getIdentificador());
            }
            // Initializes with level argument 2 before returning, and this also happens on the
            // null path from the finder.
            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), prod, 2);
            return prod;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    public static Produto findProdutoPorCodigoAuxiliar(String codAuxiliarProd) throws ProdutoNotFoundException, ExceptionService, ProdutoNotActiveException {
        try {
            Produto prod = null;
            boolean showMessage = false;
            // Unlike findProduto, the code is not upper-cased and no billing option is consulted;
            // a null code opens the finder.
            if (codAuxiliarProd != null) {
                showMessage = true;
                List aux = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getProdutoDAO(), "codigoAuxiliar", (Object) codAuxiliarProd, 0, null, true);

                // A match returns at once, so neither the active check below applies to products
                // found by code; that check runs only for a finder choice.
                if (!aux.isEmpty()) {
                    prod = (Produto) aux.get(0);
                    return prod;
                } else {
                    //COMO A BUSCA É COMPLETA, NESTE TRECHO REPETE A BUSCA, MAS TIRANDO ZEROS A ESQUERDA.
                    codAuxiliarProd = ToolString.removerZerosAEsquerda(codAuxiliarProd);
                    // A second exact search with the leading zeros stripped, so a scanned "000123"
                    // is retried as "123". If that also fails, the not-found message below shows
                    // the stripped code.
                    aux = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getProdutoDAO(), "codigoAuxiliar", (Object) codAuxiliarProd, 0, null, true);
                    if (!aux.isEmpty()) {
                        prod = (Produto) aux.get(0);
                        return prod;
                    }
                }
            } else {
                // A finder choice is not initialized through Service.initialize before it is
                // returned, unlike in the other lookups.
                prod = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }

            // showMessage is true only for a non-null code, so a finder closed without a choice
            // returns null instead of throwing.
            if ((prod == null) && (showMessage)) {
                throw new ProdutoNotFoundException("Produto inexistente! " + codAuxiliarProd);
            } else if (prod != null && prod.getAtivo().equals((short) 0)) {
                throw new ProdutoNotActiveException("Produto inativo! " + codAuxiliarProd);
            }

            return prod;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    public static Produto findProdutoPorCodigoBarras() throws ExceptionService, ProdutoNotActiveException {
        try {
            // Only a finder over barcode records is offered; the product is taken from the chosen
            // barcode record.
            CodigoBarras p = (CodigoBarras) FinderFrame.findOne(DAOFactory.getInstance().getCodigoBarrasDAO());
            // Initialized through the product DAO with the barcode record as argument, before its
            // product is read below.
            Service.initialize(DAOFactory.getInstance().getProdutoDAO(), p, 2);
            // Unlike the other lookups, which reject only ativo equal to 0, any ativo value other
            // than 1 is rejected here.
            if (p != null && !(p.getProduto().getAtivo().shortValue() == 1)) {
                throw new ProdutoNotActiveException("Produto inativo.");
            } else {
                // When the sales option permitirApenasProdutosSaida is 1, products whose
                // entradaSaida is not 1 are refused with an error dialog. The bare
                // ExceptionService thrown here is caught below and rethrown with the generic
                // message.
                if (p != null && p.getProduto().getEntradaSaida().intValue() != 1 && ToolMethods.isEquals(StaticObjects.getOpcoesVendas().getPermitirApenasProdutosSaida(), (short) 1)) {
                    DialogsHelper.showError("O Produto informado não é do tipo SAIDA!");
                    throw new ExceptionService();
                }
            }
            // Returns null when the finder is closed without a choice.
            return p == null ? null : p.getProduto();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
    }

    public static GradeCor findGradeCorCodigoBarras(String codigoBarra) throws ExceptionService, GradeCorNotFoundException {
        GradeCor grade = null;
        try {
            // Searches for the single grade whose barcode equals the given code and whose ativo is
            // 1; inactive grades with the same code are ignored.
            BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOGradeCor().getVOClass());
            bc.and().equal("codigoBarras", codigoBarra);
            bc.and().equal("ativo", (short) 1);

            grade = (GradeCor) Service.executeSearchUniqueResult(bc);

        } catch (ExceptionService ex) {
            // Only search failures reach this catch and get the generic product message.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o produto!");
        }
        if (grade != null) {
            return grade;
        } else {
            // The not-found case throws ExceptionService outside the try, so its specific message
            // is kept rather than replaced by the generic one.
            throw new ExceptionService("Não foi encontrado nenhuma Grade com o código de barras informado.");
        }
    }

    public static Produto findProdutoCodigoBarras(String codigoBarra) throws ExceptionService, ProdutoNotFoundException {
        // Delegates to the product service command findProdutoCodBarra, passing the code as the
        // attribute codigoBarra.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("codigoBarra", codigoBarra);
        Produto p = ((Produto) ServiceFactory.getProdutoService().execute(r, "findProdutoCodBarra"));
        // Unlike the grade search, a miss here raises ProdutoNotFoundException, and there is no
        // check of whether the product is active.
        if (p == null) {
            throw new ProdutoNotFoundException("Nenhum produto encontrado com o código de barras " + codigoBarra);
        }
        return p;
    }

    public static double calcularValorVenda(final Produto produto, final UnidadeFederativa uf, final double percOutros, final int numDiasEncargo,
            final double percFrete, final double lucro, final double comissao, final double percFinanceiro) {
        // The product's own ICMS rate is used only when no state is given; with a state, 0 is
        // passed, so ICMS does not enter the divisor.
        double aliquotaIcms = 0d;
        if (uf == null) {
            aliquotaIcms = produto.getAliquotaIcms();
        }
        return calcularValorVenda(produto, aliquotaIcms, percOutros, numDiasEncargo, percFrete, lucro, comissao, percFinanceiro);
    }

    public static double calcularValorVenda(final Produto produto, final double aliquotaIcms, final double percOutros,
            final int numDiasEncargo, final double frete, final double lucro, final double comissao, final double percFinanceiro) {
        double precoCusto = 0d;
        double baseCalculo = 0d;
        double taxa = 0d;
        double percTaxa = 0d;
        double indice = 0d;
        double valorVenda = 0d;

        // The cost basis is the last cost of the product in the logged-in company, read from the
        // stock component in the Spring context.
        precoCusto = Context.get(CompEstoque.class).getUltimoCusto(produto, StaticObjects.getLogedEmpresa());
        //base de cálculo.
        baseCalculo = precoCusto;
        // The daily financial charge is compounded over numDiasEncargo days. With percFinanceiro 1
        // and 2 days, taxa is 1.01 and percTaxa becomes (1.01^2 - 1) * 100 = 2.01. With 0 days the
        // power is 1, so percTaxa is 0.
        taxa = ((percFinanceiro / 100.0) + 1);
        // taxa is positive for any percFinanceiro above -100, so in that range this block runs
        // even when the number of days is 0.
        if ((numDiasEncargo > 0) || (taxa > 0.0)) {
            Double aux = Double.valueOf(Math.pow(taxa, numDiasEncargo));
            percTaxa = (aux.doubleValue() - 1) * 100;
        }
        // The financing charge is grossed up by IPI: 2.01 with IPI 10 becomes 2.01 * 1.10 = 2.211.
        percTaxa = percTaxa * (1 + (produto.getAliquotaIpi() / 100.0));

        //Aliquotas.
        indice = percTaxa + aliquotaIcms + produto.getAliquotaIrrf() + produto.getAliquotaIss()
                + produto.getAliquotaInss() + percOutros + frete + lucro + comissao;

        // All percentages are summed into a divisor. For example, ICMS 18, lucro 20, comissao 2
        // and every other rate 0 give 40, so indice is (100 - 40) / 100 = 0.6. A sum of exactly
        // 100 makes indice 0, and the double division then yields Infinity; a sum above 100 makes
        // the price negative.
        indice = (100 - indice) / 100;

        // Dividing instead of multiplying makes each percentage a share of the final price: cost
        // 100 / 0.6 = 166.67, of which 40 percent, 66.67, covers the charges.
        valorVenda = baseCalculo / indice;

        //SOMAR NO FINAL O IPI.
        valorVenda = valorVenda + ((valorVenda * produto.getAliquotaIpi()) / 100);

        // IPI is added on top after the division, so the example above, with cost 100 and IPI 10,
        // ends at 166.67 * 1.10 = 183.33.
        return valorVenda;
    }

    /**
     * Builds the sales-by-product listing for one company. Each filtrar flag enables its range
     * only when it equals 1. All flags and range bounds must be non-null, because the queries bind
     * them as primitives even when a filter is off.
     */
    public JasperPrint gerarListagemVendasProduto(final Short filtrarData, final Date dataInicial, final Date dataFinal,
            final Short filtrarProduto, final Long produtoInicial, final Long produtoFinal,
            final Short filtrarEspecie, final Long especieInicial, final Long especieFinal,
            final Short filtrarSubEspecie, final Long subEspecieInicial, final Long subEspecieFinal,
            final Short filtrarFabricante, final Long fabricanteInicial, final Long fabricanteFinal,
            final Empresa empresa, final Short exibirEspecie, final Short exibirNotas,
            final Short exibirGrafico, final Short filtrarReceitaVenda, final Short notasAutorizadas,
            final String fecho, final int ordenacao) throws ExceptionService {
        /*
         Buscando Notas
         */

        List<Map> listNotas = pesquisarNotas(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEspecie,
                especieInicial, especieFinal, filtrarSubEspecie, subEspecieInicial, subEspecieFinal, filtrarFabricante, fabricanteInicial, fabricanteFinal,
                empresa.getIdentificador(), filtrarReceitaVenda, notasAutorizadas);

        /*
         Buscando Cupons Fiscais
         */
        List<Map> listCupons = pesquisarCupons(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEspecie,
                especieInicial, especieFinal, filtrarSubEspecie, subEspecieInicial, subEspecieFinal, filtrarFabricante, fabricanteInicial, fabricanteFinal,
                empresa.getIdentificador());
        /*
         Buscando Notas de Consumidor
         */
        List<Map> listNfce = pesquisarNFCE(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial, produtoFinal, filtrarEspecie,
                especieInicial, especieFinal, filtrarSubEspecie, subEspecieInicial, subEspecieFinal, filtrarFabricante, fabricanteInicial, fabricanteFinal,
                empresa.getIdentificador(), filtrarReceitaVenda, notasAutorizadas);

        // NFC-e rows also carry NOTAS_CUPONS 1 and the same aliases as the note rows, so they are
        // grouped together with the notes.
        listNotas.addAll(listNfce);

        // Notes and coupons are grouped and sorted separately and then joined. A product sold on
        // both therefore appears twice: first in the notes block, then in the coupons block, each
        // block sorted on its own.
        List<Map> result = new ArrayList<>();
        result.addAll(verificarNotasCupons(listNotas, ordenacao));
        result.addAll(verificarNotasCupons(listCupons, ordenacao));

        // The report receives the filters unchanged as parameters, plus the grouped list as its
        // data source.
        return gerarJasperPrintVendasProduto(filtrarData, dataInicial, dataFinal, filtrarProduto, produtoInicial,
                produtoFinal, filtrarEspecie, especieInicial, especieFinal, filtrarSubEspecie,
                subEspecieInicial, subEspecieFinal, filtrarFabricante, fabricanteInicial,
                fabricanteFinal, empresa, exibirEspecie, exibirNotas, exibirGrafico,
                filtrarReceitaVenda, notasAutorizadas, fecho, ordenacao, result);
    }

    private List<Map> pesquisarNotas(Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal,
            Short filtrarEspecie, Long especieInicial, Long especieFinal,
            Short filtrarSubEspecie, Long subEspecieInicial, Long subEspecieFinal,
            Short filtrarFabricante, Long fabricanteInicial, Long fabricanteFinal,
            Long empresa, Short filtrarReceitaVenda, Short notasAutorizadas) {

        Session s = CoreBdUtil.getInstance().getSession();
        // One row per product, note, unit price and item ICMS/IPI rates, with quantity, value and
        // weight summed inside that group. All joins are inner, so items whose product lacks a
        // unit, NCM, species, subspecies or manufacturer, or whose note lacks a billing client
        // with a complement, are left out. Only notes of the given company whose operation nature
        // has entradaSaida 1 are read.
        Query q = s.createQuery("SELECT 1                                                            AS NOTAS_CUPONS, "
                + "       p.identificador                                              AS ID_PRODUTO, "
                + "       coalesce(p.codigoAuxiliar,'-')                                AS COD_AUX_PRODUTO, "
                + "       p.nome                                                       AS PRODUTO, "
                + "       u.sigla                                                      AS UNIDADE_MEDIDA, "
                + "       n.codigo                                                     AS NCM, "
                + "       f.identificador                                              AS ID_NOTA, "
                + "       f.numeroNota                                                 AS NUMERO, "
                + "       f.serie                                                      AS SERIE, "
                + "       f.dataEmissaoNota                                            AS DATA_EMISSAO, "
                + "       c.identificador                                              AS ID_CLIENTE, "
                + "       o.cnpj                                                       AS CNPJ_CLIENTE, "
                + "       e.nome                                                       AS CLIENTE, "
                + "       s.nome                                                       AS ESPECIE, "
                + "       SUM(i.quantidadeTotal)                                       AS QUANTIDADE, "
                + "       SUM(l.valorTotal)                                            AS VALOR_TOTAL, "
                + "       i.valorUnitario                                              AS VALOR_UNITARIO, "
                + "       SUM(p.pesoUnitario * i.quantidadeTotal)                      AS PESO_TOTAL, "
                + "       l.aliquotaIcms                                               AS ALIQUOTA_ICMS, "
                + "       l.aliquotaIpi                                                AS ALIQUOTA_IPI, "
                + "       co.inscEst                                                   AS INSC_ESTADUAL "
                + "FROM ItemNotaFiscalPropria       i "
                + "INNER JOIN i.produto             p "
                + "INNER JOIN p.unidadeMedida       u "
                + "INNER JOIN p.ncm                 n "
                + "INNER JOIN i.notaFiscalPropria   f "
                + "INNER JOIN f.unidadeFatCliente   d "
                + "INNER JOIN d.cliente             c "
                + "INNER JOIN c.pessoa              e "
                + "INNER JOIN e.complemento         o "
                + "INNER JOIN d.pessoa              pe "
                + "INNER JOIN pe.complemento        co "
                + "INNER JOIN p.especie             s "
                + "INNER JOIN i.itemNotaLivroFiscal l "
                + "INNER JOIN p.subEspecie          b "
                + "INNER JOIN p.fabricante          a "
                + "INNER JOIN f.naturezaOperacao    z "
                + "INNER JOIN f.empresa             m "
                + "INNER JOIN l.cfop                t "
                + "WHERE (:filtrarData           <> 1 OR f.dataEmissaoNota BETWEEN :dataInicial       AND :dataFinal      ) "
                + "AND   (:filtrarProduto        <> 1 OR p.identificador   BETWEEN :idProdutoInicial  AND :idProdutoFinal ) "
                + "AND   (:filtrarEspecie        <> 1 OR s.identificador   BETWEEN :especieInicial    AND :especieFinal   ) "
                + "AND   (:filtrarSubEspecie     <> 1 OR b.identificador   BETWEEN :subEspecieInicial AND :subEspecieFinal) "
                + "AND   (:filtrarFabricante     <> 1 OR a.identificador   BETWEEN :fabricanteInicial AND :fabricanteFinal) "
                + "AND   (:notasAutorizadas      <> 1 OR f.status           =       :autorizado                           ) "
                + "AND   ( z.entradaSaida     = :sim                                                                      ) "
                + "AND   ( m.identificador    =       :empresa                                                            ) "
                + "AND   ( :filtrarReceitaVenda <> 1 OR t.cfopReceitaVenda = 1                                            ) "
                + "GROUP BY 1, "
                + "         p.identificador, "
                + "         p.codigoAuxiliar, "
                + "         p.nome, "
                + "         u.sigla, "
                + "         n.codigo, "
                + "         f.identificador, "
                + "         f.numeroNota, "
                + "         f.serie, "
                + "         f.dataEmissaoNota, "
                + "         c.identificador, "
                + "         o.cnpj, "
                + "         e.nome, "
                + "         s.nome, "
                + "         i.valorUnitario, "
                + "         l.aliquotaIcms, "
                + "         l.aliquotaIpi, "
                + "         co.inscEst");
        // The query text always references every flag and bound, so all are bound. setShort and
        // setLong take primitives, so a null Short or Long fails here on unboxing.
        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idProdutoInicial", idProdutoInicial);
        q.setLong("idProdutoFinal", idProdutoFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("especieInicial", especieInicial);
        q.setLong("especieFinal", especieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("subEspecieInicial", subEspecieInicial);
        q.setLong("subEspecieFinal", subEspecieFinal);
        q.setShort("filtrarFabricante", filtrarFabricante);
        q.setLong("fabricanteInicial", fabricanteInicial);
        q.setLong("fabricanteFinal", fabricanteFinal);
        q.setShort("notasAutorizadas", notasAutorizadas);
        // Compared with the note status only when notasAutorizadas is 1.
        q.setShort("autorizado", (short) 100);
        // Bound to 1 for the entradaSaida condition on the operation nature.
        q.setShort("sim", (short) 1);
        q.setShort("filtrarReceitaVenda", filtrarReceitaVenda);
        q.setLong("empresa", empresa);
        // Each row comes back as a map keyed by the aliases above; these are the keys that
        // criarDadosNotasCupons and setarNotas read.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    private List<Map> pesquisarCupons(Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal,
            Short filtrarEspecie, Long especieInicial, Long especieFinal,
            Short filtrarSubEspecie, Long subEspecieInicial, Long subEspecieFinal,
            Short filtrarFabricante, Long fabricanteInicial, Long fabricanteFinal,
            Long empresa) {

        Session s = CoreBdUtil.getInstance().getSession();
        // Coupon rows carry NOTAS_CUPONS 2 and take ICMS and IPI from the product rather than from
        // the item. They have NUMERO_COO instead of NUMERO and SERIE, and no unit value, client id
        // or state registration, so those keys end up null in setarNotas. Cancelled coupons are
        // excluded, and there is no authorized-status or sales-revenue filter.
        Query q = s.createQuery("SELECT 2                                         AS NOTAS_CUPONS, "
                + "       ip.identificador                           AS ID_PRODUTO, "
                + "       coalesce(ip.codigoAuxiliar,'-')            AS COD_AUX_PRODUTO, "
                + "       ip.nome                                    AS PRODUTO, "
                + "       pu.sigla                                   AS UNIDADE_MEDIDA, "
                + "       pn.codigo                                  AS NCM, "
                + "       ic.identificador                           AS ID_NOTA, "
                + "       cc.nrCOO                                   AS NUMERO_COO, "
                + "       cc.dataEmissao                             AS DATA_EMISSAO, "
                + "       ic.cpfCliente                              AS CNPJ_CLIENTE, "
                + "       ic.nomeCliente                             AS CLIENTE, "
                + "       pe.nome                                    AS ESPECIE, "
                + "       SUM(ii.quantidadeTotal)                    AS QUANTIDADE, "
                + "       SUM(ii.valorFinal)                         AS VALOR_TOTAL, "
                + "       SUM(ip.pesoUnitario * ii.quantidadeTotal)  AS PESO_TOTAL, "
                + "       ip.aliquotaIcms                            AS ALIQUOTA_ICMS, "
                + "       ip.aliquotaIpi                             AS ALIQUOTA_IPI "
                + "FROM ItemCupomFiscal        ii "
                + "INNER JOIN ii.produto       ip "
                + "INNER JOIN ip.unidadeMedida pu "
                + "INNER JOIN ip.ncm           pn "
                + "INNER JOIN ii.cupomFiscal   ic "
                + "INNER JOIN ic.cupom         cc "
                + "INNER JOIN ip.especie       pe "
                + "INNER JOIN ip.subEspecie    ps "
                + "INNER JOIN ip.fabricante    pf "
                + "INNER JOIN cc.empresa       ce "
                + "WHERE ce.identificador = :empresa  "
                + "AND   ic.cancelado <> :sim  "
                + "AND   (:filtrarData           <> 1 OR cc.dataEmissao   BETWEEN :dataInicial       AND :dataFinal      ) "
                + "AND   (:filtrarProduto        <> 1 OR ip.identificador BETWEEN :idProdutoInicial  AND :idProdutoFinal ) "
                + "AND   (:filtrarEspecie        <> 1 OR pe.identificador BETWEEN :especieInicial    AND :especieFinal   ) "
                + "AND   (:filtrarSubEspecie     <> 1 OR ps.identificador BETWEEN :subEspecieInicial AND :subEspecieFinal) "
                + "AND   (:filtrarFabricante     <> 1 OR pf.identificador BETWEEN :fabricanteInicial AND :fabricanteFinal) "
                + "GROUP BY  2, "
                + "             ip.identificador, "
                + "             ip.codigoAuxiliar, "
                + "             ip.nome, "
                + "             pu.sigla, "
                + "             pn.codigo, "
                + "             ic.identificador, "
                + "             cc.nrCOO, "
                + "             cc.dataEmissao, "
                + "             ic.cpfCliente, "
                + "             ic.nomeCliente, "
                + "             pe.nome, "
                + "             ip.aliquotaIcms, "
                + "             ip.aliquotaIpi");
        // The same unboxing rule as in pesquisarNotas applies: every flag and range bound must be
        // non-null.
        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idProdutoInicial", idProdutoInicial);
        q.setLong("idProdutoFinal", idProdutoFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("especieInicial", especieInicial);
        q.setLong("especieFinal", especieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("subEspecieInicial", subEspecieInicial);
        q.setLong("subEspecieFinal", subEspecieFinal);
        q.setShort("filtrarFabricante", filtrarFabricante);
        q.setLong("fabricanteInicial", fabricanteInicial);
        q.setLong("fabricanteFinal", fabricanteFinal);
        // Used only in the cancelado condition, which excludes coupons marked 1.
        q.setShort("sim", (short) 1);
        q.setLong("empresa", empresa);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    private List<Map> pesquisarNFCE(Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal,
            Short filtrarEspecie, Long especieInicial, Long especieFinal,
            Short filtrarSubEspecie, Long subEspecieInicial, Long subEspecieFinal,
            Short filtrarFabricante, Long fabricanteInicial, Long fabricanteFinal,
            Long empresa, Short filtrarReceitaVenda, Short notasAutorizadas) {

        Session s = CoreBdUtil.getInstance().getSession();
        // Client joins are left joins, so a consumer note without a client still appears, with
        // ID_CLIENTE 0 and CLIENTE 'Cliente Final'. The note number is cast to int, only items
        // with status 1 count, and, unlike pesquisarNotas, no entradaSaida filter applies. The
        // rates come from the item's ICMS and IPI records.
        Query q = s.createQuery("SELECT  \n"
                + "  1                                           AS NOTAS_CUPONS,\n"
                + "  p.identificador                             AS ID_PRODUTO,\n"
                + "  coalesce(p.codigoAuxiliar,'-')              AS COD_AUX_PRODUTO,\n"
                + "  p.nome                                      AS PRODUTO,\n"
                + "  u.sigla                                     AS UNIDADE_MEDIDA,\n"
                + "  ncm.codigo                                  AS NCM,\n"
                + "  n.identificador                             AS ID_NOTA,\n"
                + "  CAST(n.numero as int)                       AS NUMERO,\n"
                + "  n.serie                                     AS SERIE,\n"
                + "  n.dataEmissao                               AS DATA_EMISSAO,\n"
                + "  COALESCE(c.identificador,cast(0 AS long))   AS ID_CLIENTE,\n"
                + "  o.cnpj                                      AS CNPJ_CLIENTE,\n"
                + "  COALESCE(e.nome,'Cliente Final')            AS CLIENTE,\n"
                + "  s.nome                                      AS ESPECIE,\n"
                + "  SUM(i.quantidadeComercial)                  AS QUANTIDADE,\n"
                + "  SUM(i.valorTotal)                           AS VALOR_TOTAL,\n"
                + "  i.valorUnitarioComercial                    AS VALOR_UNITARIO,\n"
                + "  SUM(p.pesoUnitario * i.quantidadeComercial) AS PESO_TOTAL,\n"
                + "  icms.aliquotaIcms                           AS ALIQUOTA_ICMS,\n"
                + "  ipi.aliquota                                AS ALIQUOTA_IPI,\n"
                + "  co.inscEst                                  AS INSC_ESTADUAL\n"
                + "\n"
                + "FROM NFCe n\n"
                + "  INNER JOIN n.itens i\n"
                + "  INNER JOIN i.cfop t\n"
                + "  INNER JOIN i.icms icms\n"
                + "  INNER JOIN i.ipi ipi\n"
                + "  INNER JOIN i.produto p\n"
                + "  INNER JOIN p.especie s\n"
                + "  INNER JOIN p.subEspecie b\n"
                + "  INNER JOIN p.fabricante a\n"
                + "  INNER JOIN p.unidadeMedida u\n"
                + "  INNER JOIN p.ncm ncm\n"
                + "  LEFT JOIN n.unidadeFatCliente d\n"
                + "  LEFT JOIN d.cliente c\n"
                + "  LEFT JOIN c.pessoa e\n"
                + "  LEFT JOIN e.complemento o\n"
                + "  LEFT JOIN d.pessoa pe\n"
                + "  LEFT JOIN pe.complemento co\n"
                + "  INNER JOIN n.naturezaOperacao z\n"
                + "  INNER JOIN n.empresa m\n"
                + "WHERE \n"
                + "    (:filtrarData <> 1 OR n.dataEmissao BETWEEN :dataInicial AND :dataFinal )\n"
                + "AND (:filtrarProduto <> 1 OR p.identificador BETWEEN :idProdutoInicial AND :idProdutoFinal )\n"
                + "AND (:filtrarEspecie <> 1 OR s.identificador BETWEEN :especieInicial AND :especieFinal )\n"
                + "AND (:filtrarSubEspecie <> 1 OR b.identificador BETWEEN :subEspecieInicial AND :subEspecieFinal)\n"
                + "AND (:filtrarFabricante <> 1 OR a.identificador BETWEEN :fabricanteInicial AND :fabricanteFinal)\n"
                + "AND (:notasAutorizadas <> 1 OR n.status = :autorizado )\n"
                + "AND ( m.identificador = :empresa )\n"
                + "AND ( :filtrarReceitaVenda <> 1 OR t.cfopReceitaVenda = 1 )\n"
                + "AND (i.status = 1)\n"
                + "GROUP BY  \n"
                + "  3,\n"
                + "  p.identificador,\n"
                + "  coalesce(p.codigoAuxiliar,'-'),\n"
                + "  p.nome,\n"
                + "  u.sigla,\n"
                + "  ncm.codigo,\n"
                + "  n.identificador,\n"
                + "  n.numero,\n"
                + "  n.serie,\n"
                + "  n.dataEmissao,\n"
                + "  COALESCE(c.identificador,cast(0 AS long)),\n"
                + "  o.cnpj,\n"
                + "  COALESCE(e.nome,'Cliente Final'),\n"
                + "  s.nome,\n"
                + "  i.valorUnitarioComercial, \n"
                + "  icms.aliquotaIcms,\n"
                + "  ipi.aliquota,\n"
                + "  co.inscEst\n");
        // The same unboxing rule applies here as well: every flag and range bound must be
        // non-null.
        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("filtrarProduto", filtrarProduto);
        q.setLong("idProdutoInicial", idProdutoInicial);
        q.setLong("idProdutoFinal", idProdutoFinal);
        q.setShort("filtrarEspecie", filtrarEspecie);
        q.setLong("especieInicial", especieInicial);
        q.setLong("especieFinal", especieFinal);
        q.setShort("filtrarSubEspecie", filtrarSubEspecie);
        q.setLong("subEspecieInicial", subEspecieInicial);
        q.setLong("subEspecieFinal", subEspecieFinal);
        q.setShort("filtrarFabricante", filtrarFabricante);
        q.setLong("fabricanteInicial", fabricanteInicial);
        q.setLong("fabricanteFinal", fabricanteFinal);
        q.setShort("notasAutorizadas", notasAutorizadas);
        // The same status value, 100, as in pesquisarNotas. No sim parameter is bound because this
        // query does not reference it.
        q.setShort("autorizado", (short) 100);
        q.setShort("filtrarReceitaVenda", filtrarReceitaVenda);
        q.setLong("empresa", empresa);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Folds the raw rows into one map per ID_PRODUTO, then sorts the folded list in place by the
     * chosen order.
     */
    private List<Map> verificarNotasCupons(List<Map> listNotasCupons, int ordenacao) {
        List<Map> result = new ArrayList<>();
        for (Map hNotasCupons : listNotasCupons) {
            criarDadosNotasCupons(result, hNotasCupons);
        }
        return ordenarLista(result, ordenacao);
    }

    private void criarDadosNotasCupons(List<Map> result, Map hNotasCupons) {
        // Stays true until an existing entry for the same product is found.
        Boolean b = true;
        // A linear scan of the entries built so far. At most one entry can match, because a new
        // entry is added only when none does.
        for (Map h : result) {
            if (h.get("ID_PRODUTO").equals(hNotasCupons.get("ID_PRODUTO"))) {
                List<Map> listNotas = (List<Map>) h.get("LIST_NOTAS");
                // Appends this row's document data to the product's document list; the other
                // product fields keep the values of the first row seen.
                listNotas.addAll(setarNotas(hNotasCupons));

                atualizarValores(h, hNotasCupons);
                b = false;
            }
        }

        // For the first row of a product, its product fields, rates and species become the entry's
        // values, and its sums seed the running totals. For example, rows for product 7 with
        // quantities 3 and 5 yield one entry with QUANTIDADE_TOTAL_PRODUTO 8 and two documents in
        // LIST_NOTAS.
        if (b) {

            Map h = new HashMap<>();
            h.put("NOTAS_CUPONS", hNotasCupons.get("NOTAS_CUPONS"));
            h.put("ID_PRODUTO", hNotasCupons.get("ID_PRODUTO"));
            h.put("COD_AUX_PRODUTO", hNotasCupons.get("COD_AUX_PRODUTO"));
            h.put("PRODUTO", hNotasCupons.get("PRODUTO"));
            h.put("ALIQUOTA_ICMS", hNotasCupons.get("ALIQUOTA_ICMS"));
            h.put("ALIQUOTA_IPI", hNotasCupons.get("ALIQUOTA_IPI"));
            h.put("ESPECIE", hNotasCupons.get("ESPECIE"));

            h.put("PESO_TOTAL_PRODUTO", hNotasCupons.get("PESO_TOTAL"));
            h.put("QUANTIDADE_TOTAL_PRODUTO", hNotasCupons.get("QUANTIDADE"));
            h.put("VALOR_TOTAL_PRODUTO", hNotasCupons.get("VALOR_TOTAL"));

            h.put("LIST_NOTAS", setarNotas(hNotasCupons));

            result.add(h);
        }
    }

    /**
     * Wraps one row's document fields in a one-element list so it can seed or extend LIST_NOTAS.
     * Keys missing from the row, such as NUMERO_COO for notes or SERIE for coupons, are stored as
     * null.
     */
    private List<Map> setarNotas(Map hNotasCupons) {
        List<Map> result = new ArrayList<>();

        Map h = new HashMap<>();
        h.put("ID_NOTA", hNotasCupons.get("ID_NOTA"));
        h.put("SERIE", hNotasCupons.get("SERIE"));
        h.put("NUMERO", hNotasCupons.get("NUMERO"));
        h.put("NUMERO_COO", hNotasCupons.get("NUMERO_COO"));
        h.put("DATA_EMISSAO", hNotasCupons.get("DATA_EMISSAO"));
        h.put("ID_CLIENTE", hNotasCupons.get("ID_CLIENTE"));
        h.put("CLIENTE", hNotasCupons.get("CLIENTE"));
        h.put("CNPJ_CLIENTE", hNotasCupons.get("CNPJ_CLIENTE"));
        h.put("PESO_TOTAL", hNotasCupons.get("PESO_TOTAL"));
        h.put("QUANTIDADE", hNotasCupons.get("QUANTIDADE"));
        h.put("VALOR_UNITARIO", hNotasCupons.get("VALOR_UNITARIO"));
        h.put("VALOR_TOTAL", hNotasCupons.get("VALOR_TOTAL"));
        h.put("INSC_ESTADUAL", hNotasCupons.get("INSC_ESTADUAL"));
        result.add(h);

        return result;
    }

    private void atualizarValores(Map h, Map hNotasCupons) {
        // Adds the row's sums into the product totals. The casts assume the HQL sums come back as
        // Double; a null sum or another numeric type would throw here.
        h.put("PESO_TOTAL_PRODUTO", (Double) h.get("PESO_TOTAL_PRODUTO")
                + (Double) hNotasCupons.get("PESO_TOTAL"));
        h.put("QUANTIDADE_TOTAL_PRODUTO", (Double) h.get("QUANTIDADE_TOTAL_PRODUTO")
                + (Double) hNotasCupons.get("QUANTIDADE"));
        h.put("VALOR_TOTAL_PRODUTO", (Double) h.get("VALOR_TOTAL_PRODUTO")
                + (Double) hNotasCupons.get("VALOR_TOTAL"));
    }

    private List<Map> ordenarLista(List<Map> lista, final int ordenacao) {
        if (lista != null) {
            // Sorts in place with the stable Collections.sort: 0 sorts by product id, 1 by name, 3
            // by quantity and 5 by value, all ascending; 2 sorts by quantity and 4 by value, both
            // descending. Any other value compares all entries as equal and keeps the folding
            // order. A null list is returned as null.
            Collections.sort(lista, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    Integer retornoOrdenado = 0;
                    Map item1 = (Map) o1;
                    Map item2 = (Map) o2;
                    if (ordenacao == 0) {
                        Long idProduto1 = (Long) item1.get("ID_PRODUTO");
                        Long idProduto2 = (Long) item2.get("ID_PRODUTO");
                        retornoOrdenado = idProduto1.compareTo(idProduto2);
                    } else if (ordenacao == 1) {
                        String produto1 = (String) item1.get("PRODUTO");
                        String produto2 = (String) item2.get("PRODUTO");
                        retornoOrdenado = produto1.compareTo(produto2);
                    } else if (ordenacao == 2) {
                        Double quantidadeTotalProduto1 = (Double) item1.get("QUANTIDADE_TOTAL_PRODUTO");
                        Double quantidadeTotalProduto2 = (Double) item2.get("QUANTIDADE_TOTAL_PRODUTO");
                        // The operands are reversed to give descending order; the same is done for
                        // code 4.
                        retornoOrdenado = quantidadeTotalProduto2.compareTo(quantidadeTotalProduto1);
                    } else if (ordenacao == 3) {
                        Double quantidadeTotalProduto1 = (Double) item1.get("QUANTIDADE_TOTAL_PRODUTO");
                        Double quantidadeTotalProduto2 = (Double) item2.get("QUANTIDADE_TOTAL_PRODUTO");
                        retornoOrdenado = quantidadeTotalProduto1.compareTo(quantidadeTotalProduto2);
                    } else if (ordenacao == 4) {
                        Double valorTotalProduto1 = (Double) item1.get("VALOR_TOTAL_PRODUTO");
                        Double valorTotalProduto2 = (Double) item2.get("VALOR_TOTAL_PRODUTO");
                        retornoOrdenado = valorTotalProduto2.compareTo(valorTotalProduto1);
                    } else if (ordenacao == 5) {
                        Double valorTotalProduto1 = (Double) item1.get("VALOR_TOTAL_PRODUTO");
                        Double valorTotalProduto2 = (Double) item2.get("VALOR_TOTAL_PRODUTO");
                        retornoOrdenado = valorTotalProduto1.compareTo(valorTotalProduto2);
                    }

                    return retornoOrdenado;
                }

            });
            return lista;
        } else {
            return null;
        }
    }

    private JasperPrint gerarJasperPrintVendasProduto(Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarProduto, Long idProdutoInicial, Long idProdutoFinal,
            Short filtrarEspecie, Long especieInicial, Long especieFinal,
            Short filtrarSubEspecie, Long subEspecieInicial, Long subEspecieFinal,
            Short filtrarFabricante, Long fabricanteInicial, Long fabricanteFinal,
            Empresa empresa, Short exibirEspecie, Short exibirNotas,
            Short exibirGrafico, Short filtrarReceitaVenda, Short notasAutorizadas,
            String fecho, int ordenacao, List<Map> result) throws ExceptionService {

        // The map passed to the report holds the filters as given, the company identity and logo,
        // and the display switches.
        HashMap parametros = new HashMap<>();
        parametros.put("FILTRAR_DATA", filtrarData);
        parametros.put("DATA_INICIAL", dataInicial);
        parametros.put("DATA_FINAL", dataFinal);
        parametros.put("FILTRAR_PRODUTO", filtrarProduto);
        parametros.put("ID_PRODUTO_INICIAL", idProdutoInicial);
        parametros.put("ID_PRODUTO_FINAL", idProdutoFinal);
        parametros.put("FILTRAR_ESPECIE", filtrarEspecie);
        parametros.put("ESPECIE_INICIAL", especieInicial);
        parametros.put("ESPECIE_FINAL", especieFinal);
        parametros.put("FILTRAR_SUB_ESPECIE", filtrarSubEspecie);
        parametros.put("SUB_ESPECIE_INICIAL", subEspecieInicial);
        parametros.put("SUB_ESPECIE_FINAL", subEspecieFinal);
        parametros.put("FILTRAR_FABRICANTE", filtrarFabricante);
        parametros.put("FABRICANTE_INICIAL", fabricanteInicial);
        parametros.put("FABRICANTE_FINAL", fabricanteFinal);
        parametros.put("EMPRESA", empresa.getIdentificador());
        parametros.put("NOME_EMPRESA", empresa.getPessoa().getNome());
        parametros.put("CNPJ", empresa.getPessoa().getComplemento().getCnpj());
        parametros.put("INSCRICAO_ESTADUAL", empresa.getPessoa().getComplemento().getInscEst());
        // MOSTRAR_LOGO is 1 only when the company has a report logo; the renderer on the next line
        // is still created from the logo, which may be null.
        parametros.put("MOSTRAR_LOGO", empresa.getEmpresaDados().getLogoRelatorios() == null ? (short) 0 : (short) 1);
        parametros.put("LOGO_RELATORIO", JRImageRenderer.getInstance(empresa.getEmpresaDados().getLogoRelatorios()));
        parametros.put("EXIBIR_ESPECIE", exibirEspecie);
        parametros.put("EXIBIR_NOTAS", exibirNotas);
        parametros.put("EXIBIR_GRAFICO", exibirGrafico);
        // Net values are shown exactly when the sales-revenue filter is on, since both parameters
        // take filtrarReceitaVenda.
        parametros.put("EXIBIR_VALORES_LIQUIDOS", filtrarReceitaVenda);
        parametros.put("FILTRAR_RECEITA_VENDA", filtrarReceitaVenda);
        parametros.put("NOTAS_AUTORIZADAS", notasAutorizadas);
        parametros.put("FECHO", fecho);
        parametros.put("ORDENACAO", ordenacao);

        // The map is passed to the report options service command setarParametrosRelatorio, with
        // landscape set and the currently selected menu node, before the report is filled.
        CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                .setAttribute("params", parametros)
                .setAttribute("isPaisagem", true)
                .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

        // The compiled report lives under the reports directory, in
        // mercado/gestaofaturamento/listagemvendasproduto.
        String path = CoreUtilityFactory.getUtilityJasperReports().getPathReports() + File.separator + "mercado" + File.separator + "gestaofaturamento"
                + File.separator + "listagemvendasproduto" + File.separator + "LISTAGEM_VENDAS_PRODUTOS.jasper";
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", path);
        r.setAttribute("parametros", parametros);
        r.setAttribute("dados", result);

        // The grouped rows become the report's data source, and the call returns the filled
        // JasperPrint.
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(r, "getJasperPrintDataSource");
    }
}
