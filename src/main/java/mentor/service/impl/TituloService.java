/*
 * Turns titles (Titulo) into printed duplicates and listings, and passes request attributes
 * through to the title DAO for queries and updates. For duplicates, the private getHashMap*
 * helpers flatten a title, a company, a note or RPS, and a person into string-keyed maps. Those
 * maps become either JasperReports data rows or report parameters, and RelatorioService fills and
 * exports them. The listing methods combine DAO result collections with parameter maps in the same
 * way. Each public method reads its inputs as named attributes of a CoreRequestContext and casts
 * them, so a caller must store each attribute with the exact type cast here. The last three
 * methods count or list write-offs and borderô items directly through the Hibernate session.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemLiberacaoTitulo;
import com.touchcomp.basementor.model.vo.LiberacaoTitulos;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Veiculo;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

/**
 * Inherits from Service; salvarTitulos uses its static saveOrUpdateCollection, and the rest of the
 * work goes through DAOFactory, CoreDAOFactory and RelatorioService.
 */
public class TituloService extends Service
{

    /**
     * Operation names kept as strings. For example, FIND_TITULOS_EM_ABERTO holds exactly
     * "findTitulosEmAberto", the name of a method below, so the spelling must follow any rename of
     * the method it names.
     */
    public static String FIND_TITULOS_RESTRICTIONS = "findTitulosByDatesFields";
    public static String GERAR_LISTAGEM_SALDO_TITULOS_ABERTOS_ANALITICOS = "gerarListagemSaldoTitulosAbertos";
    public static String GERAR_LISTAGEM_SALDO_TITULOS_ABERTOS_SINTETICOS = "gerarListagemSaldoTitulosAbertosSinteticos";
    public static String GERAR_LISTAGEM_TITULOS_PAGAR_RECEBER = "gerarListagemTitulosPagarReceber";
    public static String GERAR_LISTAGEM_TITULOS_ABERTOS_POR_CIDADE = "gerarListagemTitulosAbertosPorCidade";
    public static String GERAR_LISTAGEM_RAZAO_ANALITICO_TITULOS = "gerarListagemRazaoAnalitico";
    public static String GERAR_LISTAGEM_TITULOS_PR_POR_DATA_PR = "gerarListagemTitulosPRPorDataPR";
    public static String FIND_TITULOS_EM_ABERTO = "findTitulosEmAberto";
    public static String SALVAR_TITULOS = "salvarTitulos";
    public static String VERIFICAR_TITULOS_ABERTOS = "findTitulosAbertosCliente";
    public static String GERAR_DUPLICATAS = "gerarDuplicatas";
    public static String GERAR_DUPLICATAS_TODOS_TITULOS = "gerarDuplicatasTodosTitulos";
    public static String GERAR_DUPLICATAS_TITULOS = "gerarDuplicatasTitulo";
    public static String GERAR_DUPLICATAS_OS = "gerarDuplicatasOS";
    public static String FIND_TITULOS_COMISSAO = "findTitulosComissao";
    public static String VERIFICAR_EXISTE_NOTA = "verificarExisteNota";
    public static String UPDATE_COMISSAO_TITULO = "updateComissaoTitulo";
    public static String BUSCAR_TITULO_REPRESENTANTE = "buscarTituloRepresentante";
    public static String FIND_PEDIDO_NOTA = "findPedidoNota";
    public static String UPDATE_PEDIDO_NOTA = "updatePedidoNota";
    public static String FIND_TITULO_PEDIDO = "findTituloPedido";
    public static String FIND_ITEM_AGENDA = "findItemAgenda";    
    public static String FIND_TITULOS_NAO_LIBERADOS = "findTitulosNaoLiberados";
    public static String FIND_TITULOS_POR_LIBERACAO = "findTitulosPorLiberacao";


    /**
     * Prints one duplicate row for every title of every payment entry of the note in attribute
     * "nota". Each row merges the title, company, note and client keys; these key sets don't
     * overlap, so the order of putAll doesn't matter. The report gets an empty parameter map, so
     * the rows must carry everything. The method returns true once the export ends, and failures
     * arrive only as exceptions.
     */
    public Object gerarDuplicatas(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        String reportPath = (String) r.getAttribute("reportPath");
        NotaFiscalPropria nf = (NotaFiscalPropria) r.getAttribute("nota");
        Integer op = (Integer) r.getAttribute("op");
        List toPrint = new ArrayList<>();
        for (InfPagamentoNfPropria i : nf.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                HashMap h = new HashMap<>();
                // This totals map is left empty, so getHashMapTitulo counts both totals as 0.0 and
                // valorTotalTodosTitulos is 0.0 in every row. Only gerarDuplicatasTodosTitulos
                // fills in real totals.
                HashMap auxTotalizadores = new HashMap();
                h.putAll(getHashMapTitulo(t, auxTotalizadores));
                h.putAll(getHashMapEmpresa(t.getEmpresa()));
                h.putAll(getHashMapNota(nf));
                h.putAll(getHashMapPessoa(t.getPessoa()));
                toPrint.add(h);
            }
            
        }
        RelatorioService.exportDataSource(reportPath, new HashMap(), op, toPrint);
        return true;    
    }

    /**
     * Prints a single duplicate for the title in attribute "titulo". The document fields come from
     * the first source that exists: the title's RPS, then the note reached through its payment
     * entry. Failing both, blank placeholders are used so that the report still finds every
     * document key.
     */
    public Object gerarDuplicatasTitulo(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        String reportPath = (String) r.getAttribute("reportPath");
        Titulo t = (Titulo) r.getAttribute("titulo");
        HashMap h = new HashMap<>();
        if(t.getRps() != null) {
            Rps rps = t.getRps();
            h.putAll(getHashMapRps(rps));
        } else if(t.getInfPagamentoNfPropria() != null 
                && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            NotaFiscalPropria nf = t.getInfPagamentoNfPropria().getNotaFiscalPropria();            
            h.putAll(getHashMapNota(nf));
        } else {
            // getHashMapNota(null) gives a null date, empty strings, a 0.0 total and number 0
            // under the same keys a real note or RPS would fill.
            h.putAll(getHashMapNota(null));
        }
        Integer op = (Integer) r.getAttribute("op");
        List toPrint = new ArrayList<>();
        // The fresh empty map makes the all-titles total 0.0 here, as in gerarDuplicatas.
        h.putAll(getHashMapTitulo(t, new HashMap<>()));
        h.putAll(getHashMapEmpresa(t.getEmpresa()));
        h.putAll(getHashMapPessoa(t.getPessoa()));
        toPrint.add(h);
        RelatorioService.exportDataSource(reportPath, new HashMap(), op, toPrint);
        return true;    
    }
    
    public static String GERAR_DUPLICATAS_RPS = "gerarDuplicatasRps";
    /**
     * Prints one duplicate row per title of the RPS in attribute "rps". Each row repeats the RPS
     * document fields, and each title supplies its own company and person.
     */
    public Object gerarDuplicatasRps(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        String reportPath = (String) r.getAttribute("reportPath");
        Rps rps = (Rps) r.getAttribute("rps");
        Integer op = (Integer) r.getAttribute("op");
        List toPrint = new ArrayList<>();
        // getTitulos is walked as raw objects and cast, so any element that isn't a Titulo throws
        // ClassCastException.
        for (Object o : rps.getTitulos()) {
            Titulo t = (Titulo) o;
            HashMap h = new HashMap<>();
            h.putAll(getHashMapTitulo(t, new HashMap<>()));
            h.putAll(getHashMapEmpresa(t.getEmpresa()));
            h.putAll(getHashMapRps(rps));
            h.putAll(getHashMapPessoa(t.getPessoa()));
            toPrint.add(h);
        }
        RelatorioService.exportDataSource(reportPath, new HashMap(), op, toPrint);
        return true;        
    }

    /**
     * Prints duplicates in which only the title fields are rows; company, document and person go
     * once into the report parameters. The source is chosen in the order "rps", then "nota", then
     * "titulo". The person comes, in those cases, from the RPS tomador's unit, the note's billing
     * client unit, or the title itself.
     */
    public Object gerarDuplicatasTodosTitulos(CoreRequestContext r) throws ExceptionService, ExceptionDatabase {
        String reportPath = (String) r.getAttribute("reportPath");
        NotaFiscalPropria nf = (NotaFiscalPropria) r.getAttribute("nota");
        Titulo tit = (Titulo) r.getAttribute("titulo");
        Rps rps = (Rps) r.getAttribute("rps");
        Integer op = (Integer) r.getAttribute("op");
        List toPrint = new ArrayList<>();
        
        HashMap param = new HashMap<>();
        
        
        if (rps != null) {
            for (Object o : rps.getTitulos()) {
                Titulo t = (Titulo) o;
                HashMap h = new HashMap<>();
                h.putAll(getHashMapTitulo(t, new HashMap<>()));
                toPrint.add(h);
            }
            param.putAll(getHashMapEmpresa(rps.getEmpresa()));
            param.putAll(getHashMapRps(rps));
            // This getter chain must be fully set on the RPS, since any null link throws
            // NullPointerException here.
            param.putAll(getHashMapPessoa(rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa()));
        } else if (nf != null) {
            for (InfPagamentoNfPropria i : nf.getInfPagamentoNfPropria()) {
                // Totals are computed separately for each payment entry, so every row of one entry
                // shows that entry's net total. For example, titles of 100.0 and 50.0 with a 5.0
                // discount on the second give 145.0 in both rows.
                HashMap valoresTotaisTitulos = calcularTotalizadoresTitulos(i.getTitulos());
                for (Titulo t : i.getTitulos()) {
                    HashMap h = new HashMap<>();
                    h.putAll(getHashMapTitulo(t, valoresTotaisTitulos));
                    toPrint.add(h);
                }
            }
            param.putAll(getHashMapEmpresa(nf.getEmpresa()));
            param.putAll(getHashMapNota(nf));
            param.putAll(getHashMapPessoa(nf.getUnidadeFatCliente().getCliente().getPessoa()));
        } else {
            HashMap h = new HashMap<>();
            // This branch reads tit without a check, so a request with neither "rps" nor "nota"
            // must carry "titulo". The title's note or RPS, if any, supplies the document fields.
            nf = tit.getInfPagamentoNfPropria() != null
                    ? tit.getInfPagamentoNfPropria().getNotaFiscalPropria() : null;
            rps = tit.getRps();
            h.putAll(getHashMapTitulo(tit, new HashMap<>()));
            toPrint.add(h);
            param.putAll(getHashMapEmpresa(tit.getEmpresa()));
            // getHashMapRps runs after getHashMapNota and writes the same keys, so when an RPS is
            // present its values overwrite the note's values.
            param.putAll(getHashMapNota(nf));
            if (rps != null) {
                param.putAll(getHashMapRps(rps));
            }
            param.putAll(getHashMapPessoa(tit.getPessoa()));
        }
 
        // Unlike the other duplicate methods, this one passes a filled parameter map, because the
        // header fields are no longer in the rows.
        RelatorioService.exportDataSource(reportPath, param, op, toPrint);
        
        return true;
    }
    
    /**
     * Fills the analytic open-balance listing. The DAO reads its filters straight from the
     * request, and the same attributes are copied into report parameters under upper-case keys.
     * Note that the attribute "FECHO" is read in upper case here.
     */
    public void gerarListagemSaldoTitulosAbertos(CoreRequestContext request) throws ExceptionService, JRException {
        
        Collection tit = DAOFactory.getInstance().getTituloDAO().gerarListagemSaldoTitulos(request);
        
        Map params = new HashMap<>();        
        params.put("DATA_EMISSAO", request.getAttribute("dataEmissao"));
        params.put("DATA_VENCIMENTO", request.getAttribute("dataVencimento"));
        params.put("ID_INICIAL", request.getAttribute("idInicial"));
        params.put("ID_FINAL", request.getAttribute("idFinal"));
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("OPCAO", request.getAttribute("opcao"));
        // The same "opcao" value is both a report parameter and the export option handed to
        // getJasperPrintDataSource and export, so it must be stored as an Integer.
        Integer OPCAO = (Integer) request.getAttribute("opcao");
        
        // The report file is resolved under CoreReportUtil.getPathListagens(); filling and
        // exporting are two separate steps here.
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_SALDO_TITULOS_ABERTOS_MOV_BANCARIO.jasper", params, tit, OPCAO);
        RelatorioService.export(OPCAO, jp);
    }

    public Object findTitulosByDatesFields(CoreRequestContext request) throws ExceptionDatabase {
        return DAOFactory.getInstance().getTituloDAO().findTitulosByDatesFields(request);
    }

    public Boolean findTitulosAbertosCliente(CoreRequestContext request) throws ExceptionDatabase{
        return DAOFactory.getInstance().getTituloDAO().findTitulosAbertosCliente(request);
    }
    
    public Object findTitulosEmAberto(CoreRequestContext request) throws ExceptionDatabase{
        return DAOFactory.getInstance().getTituloDAO().findTitulosEmAberto(request);
    }

    public Object findTitulosAbertosPorPessoaAndPagRec(CoreRequestContext request) throws ExceptionDatabase{
        return DAOFactory.getInstance().getTituloDAO().findTitulosAbertosPorPessoaAndPagRec(request);
    }

    /**
     * Same parameters and flow as gerarListagemSaldoTitulosAbertos; only the DAO query and the
     * report file differ.
     */
    public void gerarListagemSaldoTitulosAbertosSinteticos(CoreRequestContext request) throws JRException, ExceptionService {
        Collection tit = DAOFactory.getInstance().getTituloDAO().gerarListagemSaldoTitulosSinteticos(request);
        Map params = new HashMap<>();        
        params.put("DATA_EMISSAO", request.getAttribute("dataEmissao"));
        params.put("DATA_VENCIMENTO", request.getAttribute("dataVencimento"));
        params.put("ID_INICIAL", request.getAttribute("idInicial"));
        params.put("ID_FINAL", request.getAttribute("idFinal"));
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("OPCAO", request.getAttribute("opcao"));
        Integer OPCAO = (Integer) request.getAttribute("opcao");
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_SALDO_TITULOS_ABERTOS_MOV_BANCARIO_SINTETICO.jasper", params, tit, OPCAO);
        RelatorioService.export(OPCAO, jp);
    }

    /**
     * Builds a grouped payable/receivable listing. Each charge portfolio (carteira) from the DAO
     * becomes one group map with ID_CARTEIRA, CARTEIRA and its TITULOS collection. This issues one
     * title query per portfolio, and a group is added even when its collection is empty.
     */
    public void gerarListagemTitulosPagarReceber(CoreRequestContext request) throws JRException, ExceptionService {
        Collection carteiras = DAOFactory.getInstance().getTituloDAO().findCarteirasCobranca(request);
        List lfinal = new ArrayList<>();
        for(Object o: carteiras){
            HashMap aux = new HashMap<>();
            HashMap carteira = (HashMap) o;
            Long idCarteira = (Long) carteira.get("ID_CARTEIRA");
            String nomeCarteira = (String) carteira.get("CARTEIRA");
            Collection titulos = DAOFactory.getInstance().getTituloDAO().findTitulosPorCarteira(request, idCarteira);
            aux.put("ID_CARTEIRA", idCarteira);
            aux.put("CARTEIRA", nomeCarteira);
            aux.put("TITULOS", titulos);
            lfinal.add(aux);
        }
        // A null flag counts as false. Titles without a portfolio are fetched by passing null as
        // the portfolio id, and they form an extra group with id 0L and a fixed label. That group
        // is added only when it actually has titles.
        Boolean listarTitulos = (Boolean) request.getAttribute("listarTitulosSemCartCobr");
        if(listarTitulos != null && listarTitulos){
            HashMap aux = new HashMap<>();
            aux.put("ID_CARTEIRA", 0L);
            aux.put("CARTEIRA", "Títulos Sem Carteira de Cobrança");
            Collection titSemCart = DAOFactory.getInstance().getTituloDAO().findTitulosPorCarteira(request, null);
            if(titSemCart != null && !titSemCart.isEmpty()){
                aux.put("TITULOS", titSemCart);
                lfinal.add(aux);
            }
        }
        Map params = new HashMap<>();        
        // The attributes "dataEmissao" and "dataVencimento" feed DATA_INICIAL and DATA_FINAL, and
        // "idInicial"/"idFinal" become the portfolio id range.
        params.put("DATA_INICIAL", request.getAttribute("dataEmissao"));
        params.put("DATA_FINAL", request.getAttribute("dataVencimento"));
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("OPCAO", request.getAttribute("opcao"));
        params.put("PAG_REC", request.getAttribute("pagamentoRecebimento"));
        params.put("ID_CARTEIRA_INICIAL", request.getAttribute("idInicial"));
        params.put("ID_CARTEIRA_FINAL", request.getAttribute("idFinal"));
        params.put("PROVISAO", request.getAttribute("realizadoProvisionado"));
        params.put("TIPO_DATA", request.getAttribute("tipoData"));
        Integer OPCAO = (Integer) request.getAttribute("opcao");
        JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_PAGAR_RECEBER_FINAL.jasper", params, lfinal, OPCAO);
        RelatorioService.export(OPCAO, jp);
    }

    /**
     * Builds the analytic ledger per person. The DAO returns one HashMap per person; each is
     * enriched in place with "saldoInicial", the open balance at dataInicial, and "valores", that
     * person's movements. The enriched person list is then the report data source.
     */
    public void gerarListagemRazaoAnalitico(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {

        Integer filtrarData = (Integer) request.getAttribute("filtrarData");
        Integer filtrarPessoa = (Integer) request.getAttribute("filtrarPessoa");
        Integer filtrarEmpresa = (Integer) request.getAttribute("filtrarEmpresa");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idInicial = (Long) request.getAttribute("idPessoaInicial");
        Long idFinal = (Long) request.getAttribute("idPessoaFinal");
        Short pagRec = (Short) request.getAttribute("pagRec");
        Long idEmpresaInicial = (Long) request.getAttribute("idEmpresaInicial");
        Long idEmpresaFinal = (Long) request.getAttribute("idEmpresaFinal");

        // The attribute key here is upper case "DATA_IMPRESSO", while the closing text below is
        // read from lower case "fecho"; callers must use these exact spellings.
        Integer dataImpresso = (Integer) request.getAttribute("DATA_IMPRESSO");

        HashMap map = new HashMap<>();
        map.put("FILTRAR_DATA", filtrarData);
        map.put("DATA_INICIAL", dataInicial);
        map.put("DATA_FINAL", dataFinal);
        map.put("FILTRAR_EMPRESA", filtrarEmpresa);
        map.put("ID_EMPRESA_INICIAL", idEmpresaInicial);
        map.put("ID_EMPRESA_FINAL", idEmpresaFinal);
        map.put("FILTRAR_PESSOA", filtrarPessoa);
        map.put("ID_PESSOA_INICIAL", idInicial);
        map.put("ID_PESSOA_FINAL", idFinal);
        map.put("DATA_IMPRESSO", dataImpresso);
        map.put("FECHO", request.getAttribute("fecho"));
        Integer opcao = (Integer) request.getAttribute("opcao");

        // Every filter, including the filtrar* Integer switches, goes to the person query in this
        // exact argument order.
        List pessoas = DAOFactory.getInstance().getPessoaDAO().findPessoasRazaoTitulos(idInicial, idFinal, dataInicial, dataFinal, pagRec, idEmpresaInicial, idEmpresaFinal, filtrarData, filtrarPessoa, filtrarEmpresa);

        // Query count grows with the data: two queries per person plus two per movement date. For
        // example, 3 people with 4 dates each cost 1 + 3×2 + 12×2 = 31 queries.
        for (Object ob : pessoas) {
            HashMap h = (HashMap) ob;
            Long id = (Long) h.get("identificador");
            Double saldoEmAberto = DAOFactory.getInstance().getTituloDAO().findSaldoTitulosAbertos(id, dataInicial, pagRec);

            h.put("saldoInicial", saldoEmAberto);

            // The movement dates come back in whatever order the DAO gives, and that order becomes
            // the order of the person's "valores".
            List datasMovimentos = DAOFactory.getInstance().getTituloDAO().datasMovimentosFinanceiros(id, dataInicial, dataFinal, pagRec, filtrarData);
            List toPrint = new ArrayList<>();
            for (Object objData : datasMovimentos) {
                Date d = (Date) objData;
                List auxRazoeTit = DAOFactory.getInstance().getTituloDAO().findTitulosMov(id, d, pagRec, idEmpresaInicial, idEmpresaFinal, filtrarEmpresa);
                // For each date the title entries go in first and the write-off entries of the
                // same date right after, so the report sees them grouped by date in that order.
                toPrint.addAll(auxRazoeTit);
                auxRazoeTit = DAOFactory.getInstance().getTituloDAO().findBaixaTitulosMov(id, d, pagRec, idEmpresaInicial, idEmpresaFinal, filtrarEmpresa);
                toPrint.addAll(auxRazoeTit);
            }
            h.put("valores", toPrint);
        }

        RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_RAZAO_ANALITICO_TITULOS.jasper", map, opcao, pessoas);
    }

    /**
     * Attribute "titulos" must be a List, and the whole list is handed to
     * Service.saveOrUpdateCollection in one call.
     */
    public void salvarTitulos(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        List titulos = (List) request.getAttribute("titulos");
        Service.saveOrUpdateCollection(titulos);
    }

    /**
     * Takes the company's header fields from its Pessoa's address and complement. Every link in
     * these getter chains, including city and state, must be set or a NullPointerException stops
     * the report. Keys end in "Empresa" (or "Emp"), so they never clash with title, document or
     * client keys.
     */
    private HashMap getHashMapEmpresa(Empresa t) {
        HashMap h = new HashMap<>();        
        h.put("logradouroEmpresa", t.getPessoa().getEndereco().getLogradouro());
        h.put("cepEmpresa", t.getPessoa().getEndereco().getCep());
        h.put("bairroEmpresa", t.getPessoa().getEndereco().getBairro());
        h.put("numeroEmpresa", t.getPessoa().getEndereco().getNumero());
        h.put("cidadeEmpresa", t.getPessoa().getEndereco().getCidade().getDescricao());
        h.put("ufEmpresa", t.getPessoa().getEndereco().getCidade().getUf().getSigla());
        h.put("cnpjEmpresa", t.getPessoa().getComplemento().getCnpj());
        h.put("inscricaoEstadualEmp", t.getPessoa().getComplemento().getInscEst());
        h.put("nomeEmpresa", t.getPessoa().getNome());
        h.put("foneEmpresa", t.getPessoa().getComplemento().getFone1());
        h.put("faxEmpresa", t.getPessoa().getComplemento().getFax1());        
        return h;
    }

    /**
     * Maps vehicle fields to report keys; note that getCorPredominante is stored under the short
     * key "cor".
     */
    private HashMap getHashMapVeiculo(Veiculo v) {
        HashMap h = new HashMap<>();        
        h.put("marcaModelo", v.getMarcaModelo());
        h.put("especieTipo", v.getEspecieTipo());
        h.put("placa", v.getPlaca());
        h.put("anoModelo", v.getAnoModelo());
        h.put("cor", v.getCorPredominante());
        h.put("chassi", v.getChassi());        
        return h;
    }

    /**
     * The non-null and null branches write the same six keys, so a report always finds them. A
     * null note yields null, "", 0.0, 0, "" and "". The amount-in-words key holds
     * ContatoFormatUtil.numeroPorExtensoReais of the note's total.
     */
    private HashMap getHashMapNota(NotaFiscalPropria n) {
        HashMap h = new HashMap<>();
        if(n != null) {
            h.put("dataEmissaoNota", n.getDataEmissaoNota());
            h.put("valorTotalNotaExt", ContatoFormatUtil.numeroPorExtensoReais(n.getValoresNfPropria().getValorTotal()));
            h.put("valorTotalNota", n.getValoresNfPropria().getValorTotal());
            h.put("numeroNota", n.getNumeroNota());
            h.put("chaveNFe", n.getChaveNFE());
            h.put("serieNota", n.getSerie());            
        } else {
            h.put("dataEmissaoNota", null);
            h.put("valorTotalNotaExt", "");
            h.put("valorTotalNota", (Double) 0.0);
            h.put("numeroNota", 0);
            h.put("chaveNFe", "");
            h.put("serieNota", "");     
        }
        return h;
    }

    /**
     * Writes the same six keys as getHashMapNota, so one duplicate layout serves both a note and
     * an RPS. The total is the RPS net NFS-e value, and chaveNFe is always "" because an RPS has
     * no key here.
     */
    private HashMap getHashMapRps(Rps rps) {
        HashMap h = new HashMap<>();
        if(rps != null) {
            h.put("dataEmissaoNota", rps.getDataEmissao());
            h.put("valorTotalNotaExt", ContatoFormatUtil.numeroPorExtensoReais(rps.getValorLiquidoNfse()));
            h.put("valorTotalNota", rps.getValorLiquidoNfse());
            h.put("numeroNota", rps.getNumero());
            h.put("chaveNFe", "");
            h.put("serieNota", rps.getSerie());
        } else {
            h.put("dataEmissaoNota", null);
            h.put("valorTotalNotaExt", "");
            h.put("valorTotalNota", (Double) 0.0);
            h.put("numeroNota", 0);
            h.put("chaveNFe", "");
            h.put("serieNota", "");
        }
        return h;
    }

    /**
     * municipioCliente and cidadeCliente both receive the same city description. As with the
     * company, every getter link must be set.
     */
    private HashMap getHashMapPessoa(Pessoa t) {
        HashMap h = new HashMap<>();        
        h.put("nomeCliente", t.getNome());
        h.put("inscricaoEstadualCliente", t.getComplemento().getInscEst());
        h.put("municipioCliente", t.getEndereco().getCidade().getDescricao());                
        h.put("cnpjCliente", t.getComplemento().getCnpj());
        h.put("logradouroCliente", t.getEndereco().getLogradouro());
        h.put("numeroCliente", t.getEndereco().getNumero());
        h.put("complementoCliente", t.getEndereco().getComplemento());
        h.put("bairroCliente", t.getEndereco().getBairro());                        
        h.put("cidadeCliente", t.getEndereco().getCidade().getDescricao());                        
        h.put("ufCliente", t.getEndereco().getCidade().getUf().getSigla());
        h.put("cepCliente", t.getEndereco().getCep());
        return h;
    }

    /**
     * Builds one title's row fields plus the group totals. The totals map may be empty, as most
     * callers pass a new HashMap, and then both totals count as 0.0.
     */
    private HashMap getHashMapTitulo(Titulo t, HashMap valoresTotaisTitulos) {
        
        Double valorTotalTodosTitulos = (Double) valoresTotaisTitulos.get("valorTotal");
        Double valorTotalDescontoFinanceiro = (Double) valoresTotaisTitulos.get("valorTotalDescontoFinanceiro");

        if (valorTotalTodosTitulos == null) {
            valorTotalTodosTitulos = 0.0;
        }
        if (valorTotalDescontoFinanceiro == null) {
            valorTotalDescontoFinanceiro = 0.0;
        }

        HashMap h = new HashMap<>();
        h.put("dataCadastro", t.getDataCadastro());
        h.put("valor", t.getValor());
        h.put("identificador", t.getIdentificador());
        h.put("numParcTituloEstnota", t.getNumParcTituloEstnota());
        h.put("dataVencimento", t.getDataVencimento());
        h.put("dataEmissao", t.getDataEmissao());
        h.put("observacao", t.getObservacao());
        // The amount in words is net of the title's own discount, with a null discount counted as
        // 0. For example, valor 100.0 with discount 10.0 gives the words for 90.0.
        h.put("valorTotalTituloExt", ContatoFormatUtil.numeroPorExtensoReais(t.getValor() - (t.getDescontoFinanceiro() != null ? t.getDescontoFinanceiro() : 0)));
        h.put("descontoFinanceiro", t.getDescontoFinanceiro() != null ? t.getDescontoFinanceiro() : 0);
        h.put("valorTotalTodosTitulosExt", ContatoFormatUtil.numeroPorExtensoReais(valorTotalTodosTitulos - valorTotalDescontoFinanceiro));
        // Net group total: with valorTotal 150.0 and discounts 5.0 this is 145.0; with an empty
        // totals map it is 0.0.
        h.put("valorTotalTodosTitulos", valorTotalTodosTitulos - valorTotalDescontoFinanceiro);   
        return h;
    }

    /**
     * Reads "nrNota" as Long and "serie" as String; note that the DAO takes them in the opposite
     * order (serie first).
     */
    public List findTitulosComissao(CoreRequestContext request) {
        Long nrNota = (Long) request.getAttribute("nrNota");
        String serie = (String) request.getAttribute("serie");
        return DAOFactory.getInstance().getTituloDAO().findTitulosComissao(serie, nrNota);
    }

    /**
     * Only the note number is passed; no series is read for this check.
     */
    public Boolean verificarExisteNota(CoreRequestContext request) {
        Long nrNota = (Long) request.getAttribute("nrNota");
        return DAOFactory.getInstance().getTituloDAO().verificarExisteNota(nrNota);
    }

    /**
     * Reads title id and representative as Long and the percentage as Double, then returns true
     * after the DAO update.
     */
    public Object updateComissaoTitulo(CoreRequestContext request) {
        Long idTitulo = (Long) request.getAttribute("idTitulo");
        Double percComissao = (Double) request.getAttribute("percComissao");
        Long idRepresentante = (Long) request.getAttribute("idRepresentante");        
        DAOFactory.getInstance().getTituloDAO().updateComissaoTitulo(idTitulo, percComissao, idRepresentante);        
        return true;
    }

    public List buscarTituloRepresentante(CoreRequestContext request) {
        Long idRepresentante = (Long) request.getAttribute("idRepresentante");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getTituloDAO().buscarTituloRepresentante(idRepresentante, dataInicial, dataFinal);        
    }

    public Object findPedidoNota(CoreRequestContext request) {
        Long idNota = (Long) request.getAttribute("idNota");
        return DAOFactory.getInstance().getTituloDAO().findPedidoNota(idNota);        
    }

    /**
     * "idPedido" must be stored as an Integer and "idRepresentante" as a Long, or the casts throw
     * ClassCastException.
     */
    public Object updatePedidoNota(CoreRequestContext request) {
        Integer idPedido = (Integer) request.getAttribute("idPedido");
        Long idRepresentante = (Long) request.getAttribute("idRepresentante");
        DAOFactory.getInstance().getTituloDAO().updatePedidoNota(idPedido, idRepresentante);
        return true;
    }
    
    /**
     * Reads four dates, two Integer ids and five Integer switches, then passes them on. The DAO
     * argument order differs from the reading order, so any new filter must be placed by the DAO's
     * signature.
     */
    public List findTitulosNaoLiberados(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Date dataCadastroInicial = (Date) request.getAttribute("dataCadastroInicial");
        Date dataCadastroFinal = (Date) request.getAttribute("dataCadastroFinal");
        Integer idPessoa = (Integer) request.getAttribute("idPessoa");
        Integer idEmpresa = (Integer) request.getAttribute("idEmpresa");
        Integer pescData = (Integer) request.getAttribute("pescData");
        Integer pescForn = (Integer) request.getAttribute("pescForn"); 
        Integer pesqPessoa = (Integer) request.getAttribute("pesqPessoa");
        Integer pescDataCadastro = (Integer) request.getAttribute("pescDataCadastro");
        Integer pescEmpresa = (Integer) request.getAttribute("pescEmpresa");                
        return DAOFactory.getInstance().getTituloDAO().findTitulosNaoLiberados(dataInicial, dataFinal, idPessoa, pescData, pescForn, pesqPessoa, dataCadastroInicial, dataCadastroFinal, pescDataCadastro, idEmpresa, pescEmpresa);
    }
    
    public List findTitulosPorLiberacao(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Long idLiberacao = (Long) request.getAttribute("idLiberacao");
        return DAOFactory.getInstance().getTituloDAO().findTitulosPorLiberacao(idLiberacao);
    }
    
    public static String TITULO_ESTA_LIBERADO = "tituloEstaLiberado";        
    
    /**
     * The whole Titulo object, not an id, is passed on to the DAO.
     */
    public Boolean tituloEstaLiberado(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        return DAOFactory.getInstance().getTituloDAO().tituloEstaLiberado(titulo);
    }
    
    public static final String FIND_IDLIBERACAO_POR_TITULO = "findIdLiberacaoPorTitulo";
    
    /**
     * Here "idTitulo" must be an Integer, while findTituloNaoLiberado and
     * buscarLogAlteracoesTitulo cast the same key to Long; each caller must match its operation.
     */
    public Long findIdLiberacaoPorTitulo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Integer idTitulo = (Integer) request.getAttribute("idTitulo");
        return DAOFactory.getInstance().getTituloDAO().findIdLiberacaoPorTitulo(idTitulo);
    }
                           
    public static String UPDATE_TITULO_SET_LANC_GERANCIAL = "updateTituloSetLancGerencial";
    /**
     * Returns the DAO's Integer result unchanged.
     */
    public Integer updateTituloSetLancGerencial(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Integer idLancGeren = (Integer) request.getAttribute("idLancGeren");
        String historico = (String) request.getAttribute("historico");
        
        return DAOFactory.getInstance().getTituloDAO().updateTituloSetLancGerencial(idLancGeren, historico);
    }
    
    public static String VERIFICAR_EXISTENCIA_CARTEIRAS_ATIVAS = "verificarExistenciaCarteirasAtivas";
    /**
     * The portfolio must reach its institution through contaValor, agenciaValor and
     * instituicaoValor. The DAO gets both that institution and the portfolio itself.
     */
    public CarteiraCobranca verificarExistenciaCarteirasAtivas(CoreRequestContext request) throws ExceptionService {
        CarteiraCobranca carteira = (CarteiraCobranca) request.getAttribute("carteira");
        InstituicaoValores instValor = carteira.getContaValor().getAgenciaValor().getInstituicaoValor();
        return DAOFactory.getInstance().getTituloDAO().verificarExistenciaCarteirasAtivas(instValor, carteira);
    }

    public static String UPDATE_CATEIRA_COB_PAGAMENTO_CNAB = "updateCarteiraCobPagamentoCnab";
    /**
     * "idCarteira" is a Long and "pagamentoCnab" a Short; both go straight to the DAO update.
     */
    public void updateCarteiraCobPagamentoCnab(CoreRequestContext request) throws ExceptionService {
        Long idCarteira = (Long) request.getAttribute("idCarteira");
        Short pagamentoCnab = (Short) request.getAttribute("pagamentoCnab");
        DAOFactory.getInstance().getTituloDAO().updateCarteiraCobPagamentoCnab(idCarteira, pagamentoCnab);
    }

    public static String SALVAR_TITULO_AND_DESVINCULA_LIBERACAO_TITULO = "salvarTituloAndDesvinculaLiberacaoTitulo";
    /**
     * Detaches the title from the release (liberacao), then saves the title and returns the saved
     * instance. If the title is the release's only item, the whole release is deleted; otherwise
     * only its item is removed and the release saved. If no item matches, the release is left as
     * it is, but the title is still saved.
     */
    public Titulo salvarTituloAndDesvinculaLiberacaoTitulo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        LiberacaoTitulos liberacao = (LiberacaoTitulos) request.getAttribute("liberacao");
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        for(ItemLiberacaoTitulo i: liberacao.getItemLiberacao()){
            if(i.getTitulo().equals(titulo) && liberacao.getItemLiberacao().size() == 1){ //Não tem outros títulos vinculados a mesma liberação
                // Deleting the whole release here, instead of removing the item, means no release
                // is kept with an empty item list.
                CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().delete(liberacao);
                break;
            } else if(i.getTitulo().equals(titulo)) {
                // The break right after remove is what keeps the for-each loop from iterating on
                // over a list it just changed, which would throw ConcurrentModificationException.
                liberacao.getItemLiberacao().remove(i);
                CoreDAOFactory.getInstance().getDAOLiberacaoTitulos().saveOrUpdate(liberacao);
                break;
            }
        }
        // This runs whether or not an item matched, and the result of saveOrUpdate is cast back to
        // Titulo.
        return (Titulo) DAOFactory.getInstance().getDAOTitulo().saveOrUpdate(titulo);        
    }

    public static String BUSCAR_LOG_ALTERACAO_TITULO = "buscarLogAlteracoesTitulo";
    /**
     * "idTitulo" is read as a Long; the log list comes back as the DAO returns it.
     */
    public List<LogTitulos> buscarLogAlteracoesTitulo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase{
        Long idTitulo = (Long) request.getAttribute("idTitulo");
        return DAOFactory.getInstance().getTituloDAO().findLogsAlteracao(idTitulo);
    }

    /**
     * Sums value and financial discount over the given titles, with a null discount counted as 0.
     * For example, 100.0 and 50.0 with discounts null and 5.0 give valorTotal 150.0 and
     * valorTotalDescontoFinanceiro 5.0. An empty list gives 0.0 for both.
     */
    private HashMap calcularTotalizadoresTitulos(List<Titulo> titulos) {
        HashMap response = new HashMap<>();
        Double valorTotal = 0.0;
        Double valorTotalDescontoFinanceiro = 0.0;
        for (Titulo t : titulos) {
            valorTotal += t.getValor();
            valorTotalDescontoFinanceiro += (t.getDescontoFinanceiro() != null ? t.getDescontoFinanceiro() : 0);
        }
        response.put("valorTotal", valorTotal);
        response.put("valorTotalDescontoFinanceiro", valorTotalDescontoFinanceiro);
        return response;
    }
    
    public static String FIND_TITULO_NAO_LIBERADO = "findTituloNaoLiberado";
    /**
     * "idTitulo" is read as a Long here.
     */
    public Titulo findTituloNaoLiberado(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
        Long idTitulo = (Long) request.getAttribute("idTitulo");
        return DAOFactory.getInstance().getTituloDAO().findTituloNaoLiberado(idTitulo);
    }        

    /**
     * Whether the title (titulo) has any write-off (BaixaTitulo); the title change log asks it
     * before listing a title for a change.
     */
    public boolean existeBaixaTitulo(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        // HQL count() comes back as a Long, and the null check still treats a missing result as no
        // write-off.
        Long n = (Long) mentorcore.database.mentor.CoreBdUtil.getInstance().getSession()
                .createQuery("select count(b) from BaixaTitulo b where b.titulo = :titulo")
                .setParameter("titulo", titulo).uniqueResult();
        return n != null && n > 0;
    }

    /**
     * The write-offs (BaixaTitulo) of the title (titulo), in their order, for its receipt.
     */
    public List findBaixaTitulo(CoreRequestContext request) {
        // The "titulo" attribute is bound as given, without a cast; ordering by identificador
        // gives a stable order.
        return mentorcore.database.mentor.CoreBdUtil.getInstance().getSession()
                .createQuery("from BaixaTitulo b where b.titulo = :titulo order by b.identificador")
                .setParameter("titulo", request.getAttribute("titulo")).list();
    }

    /**
     * Whether the title (titulo) has a write-off or is in a collection or payment borderô; the
     * title tables of the invoices and CT-e keep such a title from being changed.
     */
    public boolean verificaDependenciasTitulo(CoreRequestContext request) {
        // The two entity names are fixed here, so only these literals are concatenated into the
        // HQL. The first borderô type with a match returns true without running the remaining
        // queries.
        for (String item : new String[]{"ItemBorderoCobranca", "ItemBorderoPagamento"}) {
            Long n = (Long) mentorcore.database.mentor.CoreBdUtil.getInstance().getSession()
                    .createQuery("select count(i) from " + item + " i where i.titulo = :titulo")
                    .setParameter("titulo", request.getAttribute("titulo")).uniqueResult();
            if (n > 0) {
                return true;
            }
        }
        // The write-off check runs only when neither borderô has the title; it reads the same
        // "titulo" attribute from the same request.
        return existeBaixaTitulo(request);
    }
}
