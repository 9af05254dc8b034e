/*
 * Serves operations on own-issued fiscal notes (NotaFiscalPropria): most public methods read named
 * attributes from a CoreRequestContext, cast them, and hand them to a DAO, a utility class or a
 * Spring-managed component, returning that result to the caller. The string constants name these
 * operations, and salvarNotaFromPedidoComercio passes one of them to ServiceFactory's execute to
 * reach salvarNotaAndContabilizar instead of calling it directly. Notes are saved in one of two
 * ways: with accounting, where a LoteContabil is built and attached through
 * IntegracaoNotaPropriaNotas before saveOrUpdate, or with a plain simpleSave. The two grade
 * lookups share setDefaultLoteFab to fill missing manufacturing lots, and the traceability listing
 * builds nested client, note and title maps for a Jasper report.
 */
package mentor.service.impl.notafiscalpropria;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IntegracaoNotaPropriaNotas;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacao.ExceptionParametrizacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.lancamentocontabil.impl.entradassaidasfiscais.CompLancamentosEntradaSaidaFiscais;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.ServiceNotaFiscalPropriaImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.jdom2.JDOMException;

public class ServiceNotaFiscalPropria extends Service {

    private static TLogger logger = TLogger.get(ServiceNotaFiscalPropria.class);

    /**
     * Operation names for this service; most values equal a method name in this class, and execute
     * is called with one of them in salvarNotaFromPedidoComercio, so a rename must change the
     * constant and the method together.
     */
    public static final String LISTAGEM_RASTREABILIDADE_FATURAMENTO = "listagemRastreabilidadeFaturamento";
    public static final String DELETE_LOTE_EM_NOTA = "deleteLoteEmNota";
    public static final String FIND_NOTA_POR_DATA = "findNotaPorData";
    public static final String FIND_NOTAS_FAT_PERIODO = "findNotasFatPeriodo";
    public static final String TROCAR_PLANO_CONTAS = "trocarPlanoContas";
    public static final String FIND_DADOS_NOTAS = "findDadosNotas";
    public static final String FIND_BLOQUEIO_NOTAS = "findbloqueioNotas";
    public static final String SALVAR_NOTA_AND_CONTABILIZAR = "salvarNotaAndContabilizar";
    public static final String FIND_CTE_CTRC_NOTA_PROPRIA = "findCteCtrcNotaPropria";
    public static final String FIND_NUMERO_NOTA_PROPRIA_TITULO = "findNumeroNotaPropriaTitulo";
    public static final String PESQUISAR_NOTAS_PROPRIAS = "pesquisarNotasProprias";
    public static final String DELETAR_NOTA = "deletarNota";
    public static final String GERAR_RELATORIO_REL_FAT_LEI12546 = "gerarRelarioRelFatLei12546";
    public static final String FIND_GRADE_NOTA_FISCAL_PROPRIA_BY_PRODUTO = "findGradeItemNotaFiscalPropriaByProduto";
    public static final String FIND_GRADE_NOTA_PROPRIA_BY_PRODUTO_EXC = "findGradeItemNotaPropriaByProdutoExc";
    public static final String BUSCAR_NFE_EMPRESA = "buscarNfeEmpresa";
    public static final String PESQUISAR_EVENTOS_NFE = "pesquisarEventosNFe";
    public static final String GET_DADOS_NOTAS_PROPRIAS_LIVRO_FISCAL_ENTRADA = "getDadosNotasPropriasLivroFiscalEntrada";
    public static final String FIND_NOTA_SERIE_NUMERO_TIPO = "findNotaSerieNumeroTipo";
    public static final String SALVAR_NOTA_FROM_PEDIDOS_COMERCIO = "salvarNotaFromPedidoComercio";
    public static final String BUSCAR_NFE_CHAVE = "buscarNfeChave";
    public static final String DESVINCULAR_NFE_PRE_FATURAMENTO = "desvincularNfePreFaturamento";
    public static final String IMPORTAR_XML_ESPELHO_EXPORTACAO = "importarXmlEspelhoExportacao";

    /**
     * Every filter is read from the request and passed to the DAO unchanged, including nulls, so
     * how a missing serie, number bound, model or company is handled is decided by the DAO query.
     */
    public List pesquisarNotasProprias(CoreRequestContext c) {
        String serie = (String) c.getAttribute("serie");
        Long numeroInicial = (Long) c.getAttribute("numeroInicial");
        Long numeroFinal = (Long) c.getAttribute("numeroFinal");
        ModeloDocFiscal modeloDocFiscal = (ModeloDocFiscal) c.getAttribute("modeloDocFiscal");
        Empresa empresa = (Empresa) c.getAttribute("empresa");

        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().pesquisarNotasProprias(serie, numeroInicial, numeroFinal, modeloDocFiscal, empresa);
    }

    /**
     * Expects "vo" and "opcoesFaturamento"; opcoesFaturamento is only dereferenced when the note
     * has an expedition with an order, so it may be absent for notes without one.
     */
    public void deletarNota(CoreRequestContext c) throws ExceptionDatabase {
        NotaFiscalPropria vo = (NotaFiscalPropria) c.getAttribute("vo");
        OpcoesFaturamento opcoesFaturamento = (OpcoesFaturamento) c.getAttribute("opcoesFaturamento");

        // Clearing the session detaches every entity it holds, so the order update and the delete
        // below act on the objects passed in rather than on copies already loaded in this session.
        CoreBdUtil.getInstance().getSession().clear();

        // The order's situation is reset to the configured value for cancelled or deleted notes
        // only when all three links exist; otherwise the order is left untouched and only the note
        // is deleted.
        if (vo.getExpedicao() != null
                && vo.getExpedicao().getPedido() != null
                && opcoesFaturamento.getSituacaoPedidosInutExc() != null) {
            vo.getExpedicao().getPedido().setSituacaoPedido(opcoesFaturamento.getSituacaoPedidosInutExc());
            DAOFactory.getInstance().getDAOPedido().saveOrUpdate(vo.getExpedicao().getPedido());
        }

        DAOFactory.getInstance().getDAONotaFiscalPropria().delete(vo);
        // Flushing sends the pending order update and the note delete to the database before the
        // method returns, so database errors surface here instead of at a later flush.
        CoreBdUtil.getInstance().getSession().flush();
    }

    public Boolean findCteCtrcNotaPropria(CoreRequestContext request) {
        Long idNotaPropria = (Long) request.getAttribute("ID_NOTA_PROPRIA");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findCteCtrcNotaPropria(idNotaPropria);
    }

    //Contabiliza a nota e salva com o lote contabil gerado
    public Object salvarNotaAndContabilizar(CoreRequestContext r) throws ExceptionService, ExceptionDatabase, ExceptionInvalidData {
        // The lot is produced before saving so that the integration record can reference it in the
        // same saveOrUpdate call.
        NotaFiscalPropria vo = (NotaFiscalPropria) r.getAttribute("notaFiscalPropria");
        CompLancamentosEntradaSaidaFiscais comp = ConfApplicationContext.getBean(CompLancamentosEntradaSaidaFiscais.class);
        LoteContabil lote = comp.contabilizar(vo, StaticObjects.getOpcoesContabeis());
        // An existing integration record is reused and only its lot replaced; a new record is
        // linked both ways, lot and note, so the relation is complete when the note is persisted.
        if (vo.getIntegracaoNotaPropriaNotas() != null) {
            vo.getIntegracaoNotaPropriaNotas().setLoteContabil(lote);
        } else {
            vo.setIntegracaoNotaPropriaNotas(new IntegracaoNotaPropriaNotas());
            vo.getIntegracaoNotaPropriaNotas().setLoteContabil(lote);
            vo.getIntegracaoNotaPropriaNotas().setNotaPropria(vo);
        }
        // The returned instance from saveOrUpdate replaces vo, so callers receive the persisted
        // note rather than the object they sent.
        vo = Context.get(ServiceNotaFiscalPropriaImpl.class).saveOrUpdate(vo);
        return vo;
    }

    /**
     * Replaces pcOld with pcNew for the given person, account type and date range in one DAO call;
     * the result is always true, and any failure reaches the caller only as an exception.
     */
    public Object trocarPlanoContas(CoreRequestContext r) throws ExceptionService {
        Pessoa pessoa = (Pessoa) r.getAttribute("pessoa");
        PlanoConta pcNew = (PlanoConta) r.getAttribute("pcNew");
        PlanoConta pcOld = (PlanoConta) r.getAttribute("pcOld");
        Integer tipoConta = (Integer) r.getAttribute("tipoConta");
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");

        DAOFactory.getInstance().getNotaFiscalPropriaDAO().trocarPlanoContas(pessoa, pcOld, pcNew, tipoConta, dataInicial, dataFinal);
        return true;
    }

    /**
     * The whole request is forwarded, so the DAO itself reads whatever period attributes it needs.
     */
    public Object findNotasFatPeriodo(CoreRequestContext r) throws ExceptionService {
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotasFatPeriodo(r);
    }

    public void listagemRastreabilidadeFaturamento(CoreRequestContext request) throws JRException, ExceptionService {
        // These three totals are declared outside the client loop and are reset for each client,
        // so each client's somaTitulos, somaBaixas and somaNotas cover only that client's notes.
        Double valorTotalTitulos = 0.0;
        Double valorTotalRecebido = 0.0;
        Double valorTotalDocumento = 0.0;

        // One map per client is added here; this list is the report's data source.
        List dados = new ArrayList();
        //Encontrar os clientes da nota.
        Collection clientes = DAOFactory.getInstance().getNotaFiscalPropriaDAO().findClienteDaNotaParaRastreabilidade(request);

        //Percorrer os clientes
        for (Object o : clientes) {
            // Each client row is an Object array with the id at index 0 and the name at index 1.
            Object[] cliente = (Object[]) o;
            Long idCliente = (Long) cliente[0];
            valorTotalTitulos = 0.0;
            valorTotalRecebido = 0.0;
            valorTotalDocumento = 0.0;
            //Encontro as notas do cliente.
            List notas = DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotasParaRastreabilidade(request, idCliente);
            List notasCliente = new ArrayList();
            //Percorro as notas para encontrar os titulos
            for (Object ob : notas) {
                Object[] nota = (Object[]) ob;
                // valorTotalNota is the sum of the note's title values, so the note's "valorTotal"
                // in the report comes from its titles, not from a note total column.
                Double valorTotalNota = 0.0;
                Long idNota = (Long) nota[0];
                //Encontro os titulos da nota e as baixas.
                List titulos = DAOFactory.getInstance().getTituloDAO().findTitulosDasNotasParaRastreabilidade(idNota);
                List titulosNota = new ArrayList();
                for (Object obj : titulos) {
                    // Title rows hold id, value, issue date, due date and institution at indexes 0
                    // to 4.
                    Object[] titulo = (Object[]) obj;
                    Long idTitulo = (Long) titulo[0];
                    valorTotalNota += (Double) titulo[1];
                    // A null settlement total means no settlement was found; it is reported as 0.0
                    // and adds nothing to somaBaixas.
                    BigDecimal baixa = (BigDecimal) DAOFactory.getInstance().getTituloDAO().findBaixaTitulos(idTitulo.intValue());
                    HashMap h = new HashMap();
                    h.put("idTitulo", (Long) titulo[0]);
                    h.put("valor", (Double) titulo[1]);
                    h.put("dataEmissao", (Date) titulo[2]);
                    h.put("dataVencimento", (Date) titulo[3]);
                    h.put("instituicao", (String) titulo[4]);
                    if (baixa != null) {
                        h.put("valorBaixa", baixa.doubleValue());
                    } else {
                        h.put("valorBaixa", 0.0);
                    }
                    titulosNota.add(h);

                    // Example: a note with titles of 100.0 and 50.0 settled by 30.0 and null gives
                    // valorTotalNota 150.0, valorBaixa 30.0 and 0.0, and adds 150.0 to
                    // somaTitulos, 30.0 to somaBaixas and 150.0 to somaNotas; somaTitulos and
                    // somaNotas receive the same amounts, so they end equal.
                    valorTotalTitulos += (Double) titulo[1];
                    if (baixa != null) {
                        valorTotalRecebido += baixa.doubleValue();
                    }
                }
                valorTotalDocumento += valorTotalNota;
                HashMap i = new HashMap();
                i.put("numeroNota", (Integer) nota[1]);
                i.put("serie", (String) nota[2]);
                i.put("dataEmissao", (Date) nota[3]);
                i.put("valorTotal", valorTotalNota);
                i.put("titulos", titulosNota);

                notasCliente.add(i);
            }
            HashMap j = new HashMap();
            j.put("idCliente", idCliente);
            j.put("nomeCliente", cliente[1]);
            j.put("notas", notasCliente);
            j.put("somaTitulos", valorTotalTitulos);
            j.put("somaBaixas", valorTotalRecebido);
            j.put("somaNotas", valorTotalDocumento);

            dados.add(j);
        }

        // Report parameters are copied from the request; "opcao" is both passed to the report and
        // used below to choose how it is built and exported.
        HashMap params = new HashMap();
        params.put("DATA_INICIAL", request.getAttribute("dataInicial"));
        params.put("DATA_FINAL", request.getAttribute("dataFinal"));
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("OPCAO", request.getAttribute("opcao"));
        Integer OPCAO = (Integer) request.getAttribute("opcao");

        // The compiled layout is loaded from the listings directory by file name, with dados as
        // the bean data source.
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_RASTREABILIDADE_FATURAMENTO.jasper", params, dados, OPCAO);
        RelatorioService.export(OPCAO, jp);
    }

    /**
     * Returns whatever list the DAO finds for the issue period; both dates are passed as read,
     * even if null.
     */
    public List findNotaPorData(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial"),
                dataFinal = (Date) request.getAttribute("dataFinal");

        List idNotas = DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotasPorData(dataInicial, dataFinal);

        return idNotas;
    }

    public Object findDadosNotas(CoreRequestContext request) {
        Long idNota = (Long) request.getAttribute("idNota");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findDadosNota(idNota);
    }

    /**
     * All filters, including the caller's own parameter map and the node, go to the utility class
     * unchanged, and its return value is passed back.
     */
    public Object gerarRelarioRelFatLei12546(CoreRequestContext request) throws ExceptionService {
        List ncm = (List) request.getAttribute("NCM");
        List cfop = (List) request.getAttribute("CFOP");
        Date dataIn = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFim = (Date) request.getAttribute("DATA_FINAL");
        Integer tipoRel = (Integer) request.getAttribute("TIPO_RELATORIO");
        Integer opcao = (Integer) request.getAttribute("OPCAO");
        Empresa emp = (Empresa) request.getAttribute("EMPRESA");
        HashMap params = (HashMap) request.getAttribute("PARAMS");

        Nodo nodo = (Nodo) request.getAttribute("NODO");

        return new UtilRelatorioRelFatLei12546().gerarRelatorioRelFatLei12546(ncm, cfop, dataIn, dataFim, tipoRel, opcao, emp, params, nodo);
    }

    /**
     * Asks the DAO whether notes of the company are blocked for the given issue date.
     */
    public Boolean findbloqueioNotas(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Date dataEmissao = (Date) request.getAttribute("dataEmissao");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findBloqueioNotaPropria(dataEmissao, empresa);
    }

    /**
     * Lots are filled unless setLote is explicitly false; a missing flag counts as true.
     */
    public Object findGradeItemNotaFiscalPropriaByProduto(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List result = DAOFactory.getInstance().getDAOGradeItemNotaFiscalPropria().findGradeItemEstNotaByProduto(request);
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        CentroEstoque centroEstoque = (CentroEstoque) request.getAttribute("centroEstoque");

        if ((setLote == null)
                || (setLote == true)) {
            setDefaultLoteFab(result, empresa, centroEstoque);
        }

        // Every returned grade gets the requested stock center, overwriting any it had, and a null
        // center clears it; this runs after the lot lookup, which received the center separately.
        for (Object ob : result) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) ob;
            g.setCentroEstoque(centroEstoque);
        }
        return result;
    }

    /**
     * Fills only grades that have no manufacturing lot, leaving lots already chosen intact.
     */
    private void setDefaultLoteFab(List result, Empresa empresa, CentroEstoque centroEstoque) throws ExceptionDatabase, ExceptionService {
        // Without a stock center the search assumes the company's own stock type instead of
        // third-party stock.
        Short tipoCentroEstPropTerc = (centroEstoque != null) ? centroEstoque.getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue();
        for (Object o : result) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            if (g.getLoteFabricacao() == null) {
                // A product whose loteUnico is set and different from 1 gets the best lot for the
                // center; a product with loteUnico null or equal to 1 gets its single lot instead.
                if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null)
                        && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != 1)) {
                    // For grades already tied to a note item, the note's entry or exit date and
                    // company drive the lot search; for loose grades the current date and the
                    // requested company are used.
                    g.setLoteFabricacao(CoreDAOFactory.getInstance().getDAOSaldoEstProprio().findMelhorLotePorCentroEstoque(
                            g.getGradeCor(),
                            g.getItemNotaFiscalPropria() != null ? g.getItemNotaFiscalPropria().getNotaFiscalPropria().getDataEntradaSaida() : new Date(),
                            g.getItemNotaFiscalPropria() != null ? g.getItemNotaFiscalPropria().getNotaFiscalPropria().getEmpresa() : empresa,
                            centroEstoque, tipoCentroEstPropTerc));
                } else {
                    g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
                }
            }
        }
    }

    /**
     * Same lot defaulting as findGradeItemNotaFiscalPropriaByProduto, but the requested stock
     * center is not written onto the returned grades.
     */
    public Object findGradeItemNotaPropriaByProdutoExc(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List result = DAOFactory.getInstance().getDAOGradeItemNotaFiscalPropria().findGradeItemEstNotaByProdutoExc(request);
        Boolean setLote = (Boolean) request.getAttribute("setLote");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        CentroEstoque centroEstoque = (CentroEstoque) request.getAttribute("centroEstoque");

        if ((setLote == null)
                || (setLote == true)) {
            setDefaultLoteFab(result, empresa, centroEstoque);
        }

        return result;
    }

    /**
     * Looks up the note number linked to titles for the given note through the DAO.
     */
    public Object findNumeroNotaPropriaTitulo(CoreRequestContext r) {
        NotaFiscalPropria notaFiscalPropria = (NotaFiscalPropria) r.getAttribute("notaFiscalPropria");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNumeroNotaPropriaTitulo(notaFiscalPropria);
    }

    /**
     * Finds the note by series, number and company; the result is whatever the DAO returns for no
     * match.
     */
    public NotaFiscalPropria buscarNfeEmpresa(CoreRequestContext request) {
        String serieNfe = (String) request.getAttribute("serieNfe");
        Long numeroNfe = (Long) request.getAttribute("numeroNfe");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().buscarNfeEmpresa(serieNfe, numeroNfe, empresa);
    }

    public List pesquisarEventosNFe(CoreRequestContext request) {
        NotaFiscalPropria notaFiscalPropria = (NotaFiscalPropria) request.getAttribute("notaFiscalPropria");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().pesquisarEventosNFe(notaFiscalPropria);
    }

    /**
     * Here the "empresa" attribute must hold the company id as a Long, not an Empresa object as in
     * the other methods, or the cast fails.
     */
    public List<HashMap> getDadosNotasPropriasLivroFiscalEntrada(CoreRequestContext r) {
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Long idEmpresa = (Long) r.getAttribute("empresa");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().getDadosNotasPropriasLivroFiscalEntrada(dataInicial, dataFinal, idEmpresa);
    }

    public Object findNotaSerieNumeroTipo(CoreRequestContext r) {
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().findNotaSerieNumeroTipo(r);
    }

    /**
     * Chooses accounting save only when a contabil company is configured, it is the note's company
     * and its lancNotaPropria value is 0; every other case saves the note without accounting.
     */
    public Object salvarNotaFromPedidoComercio(CoreRequestContext r) throws ExceptionDatabase, ExceptionService {
        List<PedidoComercio> pedidos = (List) r.getAttribute("pedidos");
        NotaFiscalPropria notaPropria = (NotaFiscalPropria) r.getAttribute("notaFiscalPropria");

        if ((StaticObjects.getEmpresaContabil() != null)
                && (notaPropria.getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa()))
                && (StaticObjects.getEmpresaContabil().getLancNotaPropria() == 0)) {
            // Each order is pointed at the note and given an empty title list before the note is
            // saved with them.
            for (PedidoComercio pedido : pedidos) {
                pedido.setNotaFiscalPropria(notaPropria);
                // The existing title collection is emptied before being replaced, so code that
                // still holds the old collection sees it empty too.
                pedido.getTitulos().clear();
                pedido.setTitulos(new ArrayList<>());
            }
            notaPropria.setPedidosComercio(pedidos);

            // A fresh request carrying only "notaFiscalPropria" is enough, since
            // salvarNotaAndContabilizar reads no other attribute.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("notaFiscalPropria", notaPropria);

            // The saved note returned by the accounting path replaces the local reference, so both
            // branches return the persisted instance.
            notaPropria = (NotaFiscalPropria) ServiceFactory.getServiceNotaFiscalPropria().execute(request, ServiceNotaFiscalPropria.SALVAR_NOTA_AND_CONTABILIZAR);
        } else {
            for (PedidoComercio pedido : pedidos) {
                pedido.setNotaFiscalPropria(notaPropria);
                pedido.getTitulos().clear();
                pedido.setTitulos(new ArrayList<>());
            }
            notaPropria.setPedidosComercio(pedidos);

            notaPropria = (NotaFiscalPropria) simpleSave(CoreDAOFactory.getInstance().getDAONotaFiscalPropria(), notaPropria);
        }

        return notaPropria;
    }

    /**
     * Finds a note by its access key string exactly as received from the request.
     */
    public NotaFiscalPropria buscarNfeChave(CoreRequestContext request) {
        String chaveNotaPropria = (String) request.getAttribute("CHAVE_NOTA_PROPRIA");
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO().buscarNfeChave(chaveNotaPropria);
    }

    /**
     * Only the link to the pre-billing is cleared and the note saved; the pre-billing record
     * itself is not deleted.
     */
    public void desvincularNfePreFaturamento(CoreRequestContext request) throws ExceptionDatabase {
        NotaFiscalPropria vo = (NotaFiscalPropria) request.getAttribute("vo");
        vo.setPreFaturamentoNF(null);
        CoreDAOFactory.getInstance().getDAONotaFiscalPropria().saveOrUpdate(vo);
    }

    /**
     * Every attribute, including the access-key code, is passed unchanged to the import utility,
     * and the note it builds is returned.
     */
    public NotaFiscalPropria importarXmlEspelhoExportacao(CoreRequestContext r) throws JDOMException, ExceptionService, ClienteNotFoundException, IOException, ProdutoNotFoundException, ProdutoNotActiveException, ExceptionModeloFiscalNotFound, ProdutoSemGradesException, ExceptionParametrizacao, ExceptionCalculoIPI, ParseException, ExceptionCategoriaSTNotFound, ExceptionCalculoICMS, ExceptionCalculoPisCofins, ExceptionObjNotFound {
        File file = (File) r.getAttribute("file");
        UnidadeFatCliente unidadeFatCliente = (UnidadeFatCliente) r.getAttribute("unidadeFatCliente");
        NaturezaOperacao naturezaOperacao = (NaturezaOperacao) r.getAttribute("naturezaOperacao");
        MeioPagamento meioPagamento = (MeioPagamento) r.getAttribute("meioPagamento");
        CondicoesPagamento condicoesPagamento = (CondicoesPagamento) r.getAttribute("condicoesPagamento");
        Integer codChaveAcesso = (Integer) r.getAttribute("codChaveAcesso");

        return new UtilityImportarXmlEspelhoExportacao().importarXmlEspelhoExportacao(file, unidadeFatCliente, naturezaOperacao, meioPagamento, condicoesPagamento, codChaveAcesso);
    }
}
