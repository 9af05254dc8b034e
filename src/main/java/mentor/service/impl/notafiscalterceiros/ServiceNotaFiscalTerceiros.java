/*
 * Receives note-related requests as CoreRequestContext objects and turns each into one call on a
 * DAO or a helper class. Each method reads named attributes from the request, casts them to the
 * expected types and passes them on by position. Most of the string constants carry the name of
 * one of the methods here. The class keeps no state between calls apart from a static logger. Two
 * methods do more than forward a call: deletarNotaTerceiros unlinks the downloaded-document record
 * before deleting the note, and atualizarPlanosConta sets item accounts before it rebuilds the
 * fiscal books.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.constants.enums.notasfiscais.EnumConstStatLancNFTerceiros;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestDocsDist;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormessages.MessagesBaseMentor;
import com.touchcomp.basementorservice.components.contabil.CompParametrizacaoContabilNF;
import com.touchcomp.basementorservice.service.impl.consultanfedestdocsdist.ServiceConsultaNFeDestDocsDistImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;
import mentor.utilities.notafiscalterceiros.UtilNotaFiscalTerceiros;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.hibernate.Query;
import org.hibernate.Session;
import org.jdom2.Document;

/**
 * Holds no instance fields, so every call depends only on its request attributes and on the DAOs,
 * components and helpers it reaches.
 */
public class ServiceNotaFiscalTerceiros extends Service {

    /**
     * The value of each constant matches the name of the method it refers to, so a caller can name
     * an operation without a bare literal.
     */
    public static final String FIND_NOTA_CTRC = "findNotaCTRC";
    public static final String VERIFICAR_EXISTENCIA_NOTA = "verificarExistenciaNota";
    public static final String GERAR_LISTAGEM_NOTA_SEM_ORDEM_COMPRA = "gerarListagemNotaSemOrdemCompra";
    public static final String DELETE_LOTE_EM_NOTA = "deleteLoteEmNota";
    public static final String FIND_DADOS_ULT_CONHEC_TRANSP = "findDadosUltConhecTransp";
    public static final String GET_VALOR_TOT_DUPLICATA = "getValorTotDuplicata";
    public static final String TROCAR_PLANO_CONTAS = "trocarPlanoContas";
    public static final String FIND_DADOS_NOTAS = "findDadosNotas";
    public static final String FIND_BLOQUEIO_NOTAS = "findbloqueioNotas";
    public static final String DELETAR_NOTA_TERCEIROS = "deletarNotaTerceiros";
    public static final String PRINT_RELATORIO_NOTAS_XML = "printRelatorioNotasXML";
    public static final String FIND_BLOQUEIO_LANCAMENTO_CTRC_CTE = "findBloqueioLancamentoCtrcCte";
    public static final String REPROCESSAR_PERIODO = "reprocessarPeriodo";
    public static final String FIND_NUMERO_NOTA_TERCEIRO_TITULO = "findNumeroNotaTerceiroTitulo";
    /**
     * Logger shared by the class. atualizarPlanosConta does not use it; it logs through a logger
     * obtained for the exception's class.
     */
    private static final TLogger logger = TLogger.get(ServiceNotaFiscalTerceiros.class);
    public static final String IMPORTAR_NOTA = "importarNota";
    public static final String IMPORTAR_NOTA_TERC_CTE_FROM_XML = "importarNotaTercCTeFromXML";
    public static final String FIND_ULTIMA_NATUREZA_FRETE_USADA = "findUltimaNaturezaFreteUsada";
    /**
     * Named in lower camel case, unlike the other constants, but it follows the same rule: its
     * value equals the name of the method below.
     */
    public static final String existeIntegracaoRequisicaoNotaTerceiros = "existeIntegracaoRequisicaoNotaTerceiros";

    public static final String FIND_XML_NOTAS_PASSIVEIS_LANCAMENTO = "findXMLNotasPassiveisLancamento";
    public static final String DOWNLOAD_SAVE_XML_NFE = "downloadSaveXMLNFe";
    public static final String GET_DADOS_NOTAS_TERCEIROS_LIVRO_FISCAL_ENTRADA = "getDadosNotasTerceirosLivroFiscalEntrada";
    public static final String FIND_ITEM_NOTA_BEM = "findItemNotaBem";

    public static final String FIND_NOTAS_NAO_LIBERADAS_QUALIDADE = "findNotasNaoLiberadasQualidade";
    public static final String FIND_NOTAS_NAO_LIBERADAS_FINANCEIRO = "findNotasNaoLiberadasFinanceiro";
    public static final String FIND_NOTAS_NAO_LIBERADAS_ESTOQUE = "findNotasNaoLiberadasEstoque";
    public static final String FIND_NOTAS_NAO_LIBERADAS_FISCAL = "findNotasNaoLiberadasFiscal";
    public static final String FIND_NOTAS_LIVRO_FISCAL_PROVISIONADO = "findNotasLivroFiscalProvisionado";


    /**
     * Reads the import settings from the request and hands them all to a new
     * AuxImportarNotaTerceiros. An absent attribute arrives as null, and an attribute of the wrong
     * type fails the cast with ClassCastException before any import work begins.
     */
    public NotaFiscalTerceiros importarNota(CoreRequestContext request) throws ExceptionService {
        List<ItemXMLDePara> dePara = (List<ItemXMLDePara>) request.getAttribute("dePara");
        String xml = (String) request.getAttribute("xml");
        Short importarStRet = (Short) request.getAttribute("importarStRet");
        Short modoCalculoIcmsSt = (Short) request.getAttribute("modoCalculoIcmsSt");
        Short naoRatearVlrAgregado = (Short) request.getAttribute("naoRatearVlrAgregado");
        Short buscarValorInformadoNota = (Short) request.getAttribute("buscarValorInformadoNota");
        Short stInfluenciaTotNota = (Short) request.getAttribute("stInfluenciaTotNota");
        Short igPisCofins = (Short) request.getAttribute("pisCofinsIgNota");
        Short respeitarImpostos = (Short) request.getAttribute("respeitarImpostos");
        Short descartarTitulosXml = (Short) request.getAttribute("descartarTitulosXml");
        CondicoesPagamento condPag = (CondicoesPagamento) request.getAttribute("condicaoPagamento");
        Short respeitarValoresAcessorios = (Short) request.getAttribute("respeitarValoresAcessorios");
        Short respeitarLoteFabricacao = (Short) request.getAttribute("respeitarLoteFabricacao");

        // A second payment condition is read under the key "condicoesPagamento", separate from
        // "condicaoPagamento" above. It is passed in its own later position, together with
        // parcelas and meioPagamento.
        CondicoesPagamento condicoesPagamento = (CondicoesPagamento) request.getAttribute("condicoesPagamento");
        String parcelas = (String) request.getAttribute("parcelas");
        MeioPagamento meioPagamento = (MeioPagamento) request.getAttribute("meioPagamento");

        // A new helper instance is made per call, so nothing from one import carries over into the
        // next.
        return new AuxImportarNotaTerceiros().importarNota(dePara, xml, importarStRet, modoCalculoIcmsSt, naoRatearVlrAgregado,
            buscarValorInformadoNota, stInfluenciaTotNota, igPisCofins, respeitarImpostos, descartarTitulosXml,
            condPag, respeitarValoresAcessorios, respeitarLoteFabricacao, condicoesPagamento, parcelas, meioPagamento);
    }

    /**
     * Gathers the CT-e XML document and the fiscal choices made by the user, then delegates the
     * whole import to AuxImportaXMLCTe.
     */
    public Object importarNotaTercCTeFromXML(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionInvalidData {
        Document doc = (Document) request.getAttribute("document");
        Produto produto = (Produto) request.getAttribute("produto");
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        UnidadeFatFornecedor unidadeFatFornecedor = (UnidadeFatFornecedor) request.getAttribute("unidadeFatFornecedor");
        ModeloFiscal modelo = (ModeloFiscal) request.getAttribute("modelo");
        NaturezaOperacao natureza = (NaturezaOperacao) request.getAttribute("natureza");
        CondicoesPagamento condicao = (CondicoesPagamento) request.getAttribute("condicao");
        NaturezaFrete naturezaFrete = (NaturezaFrete) request.getAttribute("naturezaFrete");
        NaturezaBCCredito naturezaBCCalcPisCofins = (NaturezaBCCredito) request.getAttribute("naturezaBCCalcPisCofins");
        Date dataEntrada = (Date) request.getAttribute("dataEntrada");
        Date dataCompetencia = (Date) request.getAttribute("dataCompetencia");
        TipoFrete tipoFrete = (TipoFrete) request.getAttribute("tipoFrete");
        UnidadeFederativa ufPrestacaoOrigem = (UnidadeFederativa) request.getAttribute("ufPrestacaoOrigem");
        Cidade cidadePrestacaoOrigem = (Cidade) request.getAttribute("cidadePrestacaoOrigem");        
        UnidadeFederativa ufPrestacao = (UnidadeFederativa) request.getAttribute("ufPrestacao");
        Cidade cidadePrestacao = (Cidade) request.getAttribute("cidadePrestacao");
        CentroCusto centroCusto = (CentroCusto) request.getAttribute("centroCusto");
        Short respeitarUfXml = (Short) request.getAttribute("respeitarUfXml");
        // The argument order differs from the order the attributes are read. unidadeFatFornecedor
        // goes after naturezaFrete, and the origin UF and city go last. Any change must follow the
        // helper's parameter order, because several arguments share a type and a swap would still
        // compile.
        return new AuxImportaXMLCTe().importarNotaTercCTeFromXML(
            doc, produto, fornecedor,
            modelo, natureza, condicao,
            naturezaFrete, unidadeFatFornecedor, naturezaBCCalcPisCofins,
            dataEntrada, dataCompetencia, tipoFrete,
            ufPrestacao, cidadePrestacao, centroCusto, 
            respeitarUfXml, ufPrestacaoOrigem, cidadePrestacaoOrigem);
    }

    /**
     * Uses CoreDAOFactory rather than DAOFactory. The lookup is keyed by product, supplier and
     * fiscal model together.
     */
    public Object findUltimaNaturezaFreteUsada(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Produto produto = (Produto) request.getAttribute("produto");
        Fornecedor fornecedor = (Fornecedor) request.getAttribute("fornecedor");
        ModeloFiscal modelo = (ModeloFiscal) request.getAttribute("modelo");
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findUltimaNaturezaFreteUsada(produto, fornecedor, modelo);
    }

    /**
     * Returns one page of notes from the period, optionally filtered by series and number range.
     * The boolean attribute is unboxed, so a request without "atualizarPlanosConta" throws
     * NullPointerException before the query runs.
     */
    public Object reprocessarPeriodo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionAvaliadorExpressoes {
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        Integer first = (Integer) request.getAttribute("first");
        Short filtrarNumeroSerie = (Short) request.getAttribute("filtrarNumeroSerie");
        String serie = (String) request.getAttribute("serie");
        Integer numeroInicial = (Integer) request.getAttribute("numeroInicial");
        Integer numeroFinal = (Integer) request.getAttribute("numeroFinal");
        boolean atualizarPlanosConta = (Boolean) request.getAttribute("atualizarPlanosConta");
        // The page size is fixed at 10, with first as the start. A caller walking a period would
        // pass first = 0, then 10, then 20, until a short or empty page comes back.
        List<NotaFiscalTerceiros> notasTerceiros = DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findNotasPeriodoPaginado(dataIn, dataFim, 10, first, filtrarNumeroSerie, serie, numeroInicial, numeroFinal);
        return notasTerceiros;
    }

    /**
     * pcNew is read before pcOld, but the DAO receives the old account before the new one. The
     * method returns true whenever the DAO call does not throw.
     */
    public Object trocarPlanoContas(CoreRequestContext request) throws ExceptionService {
        Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
        PlanoConta pcNew = (PlanoConta) request.getAttribute("pcNew");
        PlanoConta pcOld = (PlanoConta) request.getAttribute("pcOld");
        Integer tipoConta = (Integer) request.getAttribute("tipoConta");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        DAOFactory.getInstance().getNotaFiscalTerceirosDAO().trocarPlanoContas(pessoa, pcOld, pcNew, tipoConta, dataInicial, dataFinal);
        return true;
    }

    /**
     * Builds the Jasper parameter map from request attributes and lets the DAO select the rows
     * from the same request. Both then feed the export.
     */
    public Object printRelatorioNotasXML(CoreRequestContext request) throws Exception {
        Integer option = (Integer) request.getAttribute("OPTION");
        HashMap parametros = new HashMap();
        parametros.put("FECHO", request.getAttribute("FECHO"));
        parametros.put("DATA_INICIAL", request.getAttribute("DATA_INICIAL"));
        parametros.put("DATA_FINAL", request.getAttribute("DATA_FINAL"));
        parametros.put("NR_NOTA_INICIAL", request.getAttribute("NR_NOTA_INICIAL"));
        parametros.put("NR_NOTA_FINAL", request.getAttribute("NR_NOTA_FINAL"));
        parametros.put("ID_FORNECEDOR_INICIAL", request.getAttribute("ID_FORNECEDOR_INICIAL"));
        parametros.put("ID_FORNECEDOR_FINAL", request.getAttribute("ID_FORNECEDOR_FINAL"));
        parametros.put("FECHO", request.getAttribute("FECHO"));
        parametros.put("TIPO_RELATORIO", request.getAttribute("TIPO_RELATORIO"));
        List notas = DAOFactory.getInstance().getNotaFiscalTerceirosDAO().printRelatorioNotasXML(request);
        // The report file is resolved inside the report directory given by CoreReportUtil. The
        // integer OPTION read above is passed through to choose how the export is produced.
        RelatorioService.exportDataSource(CoreReportUtil.getPathOutros() + "OUTROS_NOTAS_TERCEIROS_XML.jasper", parametros, option, notas);
        return true;
    }

    /**
     * Removes a third-party note along with what is tied to it. First, when the NF-e key passes
     * the 44-character check, the matching distribution-query record is unlinked and returned to
     * the download-complete status. Then the note row is deleted, and last its stored XML is
     * removed.
     */
    public Object deletarNotaTerceiros(CoreRequestContext request) throws ExceptionService, ExceptionDatabase, Exception {
        NotaFiscalTerceiros nf = (NotaFiscalTerceiros) request.getAttribute("nota");

        // Notes without a well-formed key, such as ones typed in by hand, skip the query-record
        // lookup entirely.
        if (ToolMethods.isStrWithDataLength(nf.getChaveNFE(), 44)) {
            ServiceConsultaNFeDestDocsDistImpl serviceConsultaNFeDestDocImpl = Context.get(ServiceConsultaNFeDestDocsDistImpl.class);
            ConsultaNFeDestDocsDist consulta = serviceConsultaNFeDestDocImpl.getByChave(nf.getChaveNFE());
            if (consulta != null) {
                // Clearing the link and saving before the delete keeps the query record from
                // pointing at a note row that no longer exists.
                consulta.setNotaFiscalTerceiros(null);
                // The status goes back to STAT_INTER_DOWNLOAD_COMPLETO, and the observation is
                // replaced with the text of a fixed message.
                consulta.setStatusSistema(EnumConstStatLancNFTerceiros.STAT_INTER_DOWNLOAD_COMPLETO.getValue());
                consulta.setObservacao(MessagesBaseMentor.getTextDetailsMsg("M.ERP.1910.003"));
                serviceConsultaNFeDestDocImpl.saveOrUpdate(consulta);
            }
        }

        DAOFactory.getInstance().getNotaFiscalTerceirosDAO().delete(nf);
        // The XML removal runs only after the database delete returns. If the delete throws, the
        // file is left in place.
        UtilNotaFiscalTerceiros.deleteXMLNfeTerceiros(nf);
        return true;
    }

    /**
     * The DAO reads whatever it needs from the request itself, so the attribute keys are defined
     * there.
     */
    public Double getValorTotDuplicata(CoreRequestContext req) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().getValorTotDuplicata(req);
    }

    /**
     * Passes the whole request through, and returns the DAO's map unchanged.
     */
    public HashMap findDadosUltConhecTransp(CoreRequestContext req) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findDadosUltConhecTransp(req);
    }

    /**
     * Checks for a note that already exists, by identifier, series, number, model, supplier and
     * company.
     */
    public Boolean verificarExistenciaNota(CoreRequestContext req) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        Long identificador = (Long) req.getAttribute("identificador");
        String serie = (String) req.getAttribute("serie");
        Integer numeroNota = (Integer) req.getAttribute("numeroNota");
        ModeloDocFiscal mod = (ModeloDocFiscal) req.getAttribute("modeloDocFiscal");
        Fornecedor forn = (Fornecedor) req.getAttribute("fornecedor");
        Empresa empresa = (Empresa) req.getAttribute("empresa");
        // With no supplier in the request, the method answers false at once and runs no query.
        if (forn == null) {
            return false;
        }
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().verificarExistenciaNota(identificador, serie, numeroNota, mod, forn, empresa);
    }

    /**
     * Looks up a freight note by carrier, freight type, number and series. The result is whatever
     * the DAO returns for that combination.
     */
    public NotaFiscalTerceiros findNotaCTRC(CoreRequestContext req) throws FornecedorNotFoundException, FornecedorNotActiveException, ExceptionService {
        Transportador tr = (Transportador) req.getAttribute("transportador");
        TipoFrete tp = (TipoFrete) req.getAttribute("tipoFrete");
        Integer nr = (Integer) req.getAttribute("nrNota");
        String serie = (String) req.getAttribute("serie");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findNotaCTRC(tr, tp, nr, serie);
    }

    /**
     * Resolves a supplier billing unit from a CNPJ, through an HQL path that goes from unit to
     * supplier to person to complement.
     */
    public UnidadeFatFornecedor findCNPJ(String cnpj) throws ExceptionService {
        Session session = CoreBdUtil.getInstance().getSession();
        String hql = "from UnidadeFatFornecedor i where i.fornecedor.pessoa.complemento.cnpj = " + ":cnpj ";
        Query query = session.createQuery(hql);
        // The CNPJ is bound as a named parameter rather than joined into the query text.
        query.setText("cnpj", cnpj);
        // Limiting the query to one row means uniqueResult gets at most one unit, even when
        // several units share the same CNPJ.
        query.setMaxResults(1);

        UnidadeFatFornecedor unidadeFatFornecedor = (UnidadeFatFornecedor) query.uniqueResult();
        // When no unit matches, the method throws ExceptionService with the CNPJ in the message
        // instead of returning null.
        if (unidadeFatFornecedor == null) {
            throw new ExceptionService("Fornecedor n\u00ef\u00bf\u00bdo encontrado na base de dados. CNPJ: " + cnpj);
        }

        return unidadeFatFornecedor;
    }

    /**
     * The DAO method is named deleteLoteInNota, and it receives the whole request.
     */
    public void deleteLoteEmNota(CoreRequestContext req) throws ExceptionService {
        DAOFactory.getInstance().getNotaFiscalTerceirosDAO().deleteLoteInNota(req);
    }

    public Object findDadosNotas(CoreRequestContext request) {
        Long idNota = (Long) request.getAttribute("idNota");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findDadosNota(idNota);
    }

    /**
     * The entry date is read under the key "dataEntradaSaida", not "dataEntrada". The result tells
     * whether notes for that company and date are blocked.
     */
    public Boolean findbloqueioNotas(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date dataEntrada = (Date) request.getAttribute("dataEntradaSaida");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findBloqueioNotaTerceiros(dataEntrada, empresa);
    }

    /**
     * Same request shape as findbloqueioNotas, but it asks the DAO about the freight-document
     * (CTRC/CT-e) block instead.
     */
    public Boolean findBloqueioLancamentoCtrcCte(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date dataEntradaSaida = (Date) request.getAttribute("dataEntradaSaida");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findBloqueioLancamentoCtrcCte(dataEntradaSaida, empresa);
    }

    /**
     * Takes the note from the request, and returns whatever the DAO finds for its number on the
     * titles.
     */
    public Object findNumeroNotaTerceiroTitulo(CoreRequestContext request) {
        NotaFiscalTerceiros notaFiscalTerceiros = (NotaFiscalTerceiros) request.getAttribute("notaFiscalTerceiros");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findNumeroNotaTerceiroTitulo(notaFiscalTerceiros);
    }
    
    
    /**
     * Asks the DAO whether the given note has a requisition integration. The answer is returned as
     * a Boolean.
     */
    public Boolean existeIntegracaoRequisicaoNotaTerceiros(CoreRequestContext request){
        NotaFiscalTerceiros notaFiscalTerceiros = (NotaFiscalTerceiros) request.getAttribute("notaFiscalTerceiros");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().existeIntegracaoRequisicaoNotaTerceiros(notaFiscalTerceiros);
    }

    /**
     * The request is not read; the DAO query takes no arguments.
     */
    public List findXMLNotasPassiveisLancamento(CoreRequestContext request) {
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().findXMLNotasPassiveisLancamento();
    }

    /**
     * A new AuxDownloadXMLNFe is made per call, and it receives the destination manifest event
     * taken from the request.
     */
    public Object downloadSaveXMLNFe(CoreRequestContext request) throws ExceptionService {
        EvtNFeManifestoDest evtNFeManifestoDest = (EvtNFeManifestoDest) request.getAttribute("evtNFeManifestoDest");
        return new AuxDownloadXMLNFe().downloadXMLNFe(evtNFeManifestoDest);
    }

    /**
     * Unlike the other methods, "empresa" here holds the company id as a Long, not an Empresa
     * entity.
     */
    public List<HashMap> getDadosNotasTerceirosLivroFiscalEntrada(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idEmpresa = (Long) request.getAttribute("empresa");
        return DAOFactory.getInstance().getNotaFiscalTerceirosDAO().getDadosNotasTerceirosLivroFiscalEntrada(dataInicial, dataFinal, idEmpresa);
    }

    /**
     * Forwards the whole request to the core DAO.
     */
    public List findItemNotaBem(CoreRequestContext req) {
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findItemNotaBem(req);
    }

    /**
     * Sets the credit, debit and management accounts on every item of the note, then rebuilds the
     * note's fiscal-book summary from those items. The accounts must be set first, because the
     * books are computed from the items.
     */
    public void atualizarPlanosConta(NotaFiscalTerceiros vo) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionAvaliadorExpressoes {
        // Each item is resolved on its own, from its fiscal model, product and nature of
        // operation, together with the note's supplier unit, company and supplier category.
        for (ItemNotaTerceiros item : vo.getItemNotaTerceiros()) {
            try {
                // The component is taken from the Spring context once per item, inside the loop.
                CompParametrizacaoContabilNF comp = Context.get(CompParametrizacaoContabilNF.class);
                CompParametrizacaoContabilNF.DadosContas dados = comp.getPlanoContasNfTerceiros(
                    item.getModeloFiscal(),
                    item.getProduto(),
                    vo.getUnidadeFatFornecedor(),
                    item.getNaturezaOperacao(),
                    vo.getEmpresa(),
                    vo.getUnidadeFatFornecedor().getCategoriaPessoa(),
                    StaticObjects.getOpcoesContabeis());
                // All three accounts are replaced together from the same lookup result.
                item.setPlanoContaCred(dados.getPlanoContaCred());
                item.setPlanoContaDeb(dados.getPlanoContaDeb());
                item.setPlanoContaGerencial(dados.getPcGerencial());
            } catch (ExceptionParametrizacao ex) {
                // The exception is logged under its own class before it is rethrown as
                // ExceptionService with its formatted message.
                TLogger.get(ex.getClass()).error(ex);
                throw new ExceptionService(ex.getFormattedMessage());
            }
        }

        // An empty list goes in as the second argument. An empty note still reaches this call, and
        // ends with an empty summary if the utility returns none.
        List livros = CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(
            vo.getItemNotaTerceiros(),
            new ArrayList<>(),
            vo.getModeloDocFiscal(),
            vo.getSituacaoDocumento(),
            vo.getUfPrestacao(),
            vo.getCidadePrestacao());

        // Clearing and refilling keeps the same collection object that the note already holds,
        // instead of giving the note a new list.
        vo.getLivrosFiscais().clear();
        vo.getLivrosFiscais().addAll(livros);
    }

    /**
     * Same request shape as the three methods below it: a date range, a company and the purchasing
     * options, forwarded to the core DAO.
     */
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasQualidade(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompras = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras");
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findNotasNaoLiberadasQualidade(dataInicial, dataFinal, empresa, opcoesCompras);
    }

    /**
     * Reads the same four attributes as findNotasNaoLiberadasQualidade, and calls the DAO's
     * financial variant.
     */
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasFinanceiro(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompras = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras");
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findNotasNaoLiberadasFinanceiro(dataInicial, dataFinal, empresa, opcoesCompras);
    }

    /**
     * Same inputs again, sent to the stock variant of the query.
     */
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasEstoque(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompras = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras");
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findNotasNaoLiberadasEstoque(dataInicial, dataFinal, empresa, opcoesCompras);
    }

    /**
     * Same inputs again, sent to the fiscal variant of the query.
     */
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasFiscal(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        OpcoesCompraSuprimentos opcoesCompras = (OpcoesCompraSuprimentos) request.getAttribute("opcoesCompras");
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findNotasNaoLiberadasFiscal(dataInicial, dataFinal, empresa, opcoesCompras);
    }

    /**
     * Needs only the date range and the company; no purchasing options are read.
     */
    public List<NotaFiscalTerceiros> findNotasLivroFiscalProvisionado(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros().findNotasLivroFiscalProvisionado(dataInicial, dataFinal, empresa);
    }

}
