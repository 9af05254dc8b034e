/*
 * Builds the data rows of four fiscal Jasper reports from HQL over invoices, RPS and fiscal book
 * lines. Each public method appends a filter clause to its query string only for the flags set in
 * the request, and collects the named parameters in a map. It then turns the results into maps
 * keyed by report field names. Shared helpers add the date and company filters over book lines,
 * restrict lines to documents matching a subquery, fill the common document fields and sum book
 * amounts null-safely into the rows. The rows and the parameters from parametros then go to
 * ConsultaListagem.preencher, with the report file under the listings path.
 */
package mentorcore.service.impl.fiscal;

import static mentorcore.service.impl.report.ConsultaListagem.sim;
import static mentorcore.service.impl.report.ConsultaListagem.parametros;
import static mentorcore.service.impl.report.ConsultaListagem.query;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Fiscal listings over the fiscal documents and their fiscal book lines. Each answers null when
 * nothing matches.
 */
public class ServiceListagensFiscal extends CoreService {

    /**
     * The documents of entry ("tipoDocumento" 0: third-party invoices, by entry date) or exit (1:
     * own invoices, by issue date) in the ranges whose flags are 1: filtrarData, filtrarSerie,
     * filtrarModeloDocFiscal, filtrarPessoa, filtrarEmpresa, filtrarTransportador; the service
     * invoices (model 99) with "imprimirNotasServico" 1 only; for the exits, the RPS of the date,
     * series, taker and company asked with "imprimirRps" 1 (none when a model or carrier is asked).
     */
    public JasperPrint gerarListagemDocFiscaisPorPeriodo(CoreRequestContext request) throws Exception {
        // Only a Short 0 selects entries; any other value, including null or an Integer 0, lists
        // exits. The three paths below differ because the two invoice types name their date, party
        // and carrier properties differently.
        boolean entrada = Short.valueOf((short) 0).equals(request.getAttribute("tipoDocumento"));
        String data = entrada ? "n.dataEntrada" : "n.dataEmissaoNota";
        String pessoa = entrada ? "n.unidadeFatFornecedor.pessoa" : "n.unidadeFatCliente.pessoa";
        String transp = entrada ? "n.transportador" : "n.transportadorRedespacho";
        // "1 = 1" lets every filter below begin with " and ", whichever filters come before it.
        StringBuilder hql = new StringBuilder("select n from " + (entrada ? "NotaFiscalTerceiros" : "NotaFiscalPropria") + " n where 1 = 1");
        Map<String, Object> p = new HashMap<>();
        if (sim(request.getAttribute("filtrarData"))) {
            hql.append(" and ").append(data).append(" between :dataInicial and :dataFinal");
            p.put("dataInicial", request.getAttribute("dataInicial"));
            p.put("dataFinal", request.getAttribute("dataFinal"));
        }
        if (sim(request.getAttribute("filtrarSerie"))) {
            hql.append(" and n.serie = :serie");
            p.put("serie", request.getAttribute("serie"));
        }
        // The model filter needs both the flag and a model; the flag alone adds nothing.
        if (sim(request.getAttribute("filtrarModeloDocFiscal")) && request.getAttribute("modeloDocFiscal") != null) {
            hql.append(" and n.modeloDocFiscal = :modelo");
            p.put("modelo", request.getAttribute("modeloDocFiscal"));
        }
        if (sim(request.getAttribute("filtrarPessoa"))) {
            hql.append(" and ").append(pessoa).append(".identificador between :pessoaInicial and :pessoaFinal");
            p.put("pessoaInicial", request.getAttribute("idPessoaInicial"));
            p.put("pessoaFinal", request.getAttribute("idPessoaFinal"));
        }
        if (sim(request.getAttribute("filtrarEmpresa"))) {
            hql.append(" and n.empresa.identificador between :empresaInicial and :empresaFinal");
            p.put("empresaInicial", request.getAttribute("idEmpresaInicial"));
            p.put("empresaFinal", request.getAttribute("idEmpresaFinal"));
        }
        if (sim(request.getAttribute("filtrarTransportador"))) {
            hql.append(" and ").append(transp).append(".identificador between :transpInicial and :transpFinal");
            p.put("transpInicial", request.getAttribute("transportadorIncial"));
            p.put("transpFinal", request.getAttribute("transportadorFinal"));
        }
        // Service invoices are left out unless asked for, and invoices with no model are kept
        // either way.
        if (!sim(request.getAttribute("imprimirNotasServico"))) {
            hql.append(" and (n.modeloDocFiscal is null or n.modeloDocFiscal not in (select md from ModeloDocFiscal md where md.codigo = '99'))");
        }
        hql.append(" order by ").append(data).append(", n.numeroNota");
        // Each row carries DATA, NUMERO, SERIE, MODELO, PESSOA and VALOR_TOTAL. The total is taken
        // from the invoice's value holder, or is null when there is none.
        List<Map> dados = new ArrayList<>();
        for (Object o : query(hql.toString(), p).list()) {
            Map m = new HashMap();
            if (entrada) {
                NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
                nota(m, n.getDataEntrada(), n.getNumeroNota(), n.getSerie(), n.getModeloDocFiscal(),
                        n.getUnidadeFatFornecedor() != null ? n.getUnidadeFatFornecedor().getPessoa() : null,
                        n.getValoresNfTerceiros() != null ? n.getValoresNfTerceiros().getValorTotal() : null);
            } else {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                nota(m, n.getDataEmissaoNota(), n.getNumeroNota(), n.getSerie(), n.getModeloDocFiscal(),
                        n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().getPessoa() : null,
                        n.getValoresNfPropria() != null ? n.getValoresNfPropria().getValorTotal() : null);
            }
            dados.add(m);
        }
        // RPS rows are added only to exit listings, and not when a model or carrier filter is on,
        // since the RPS query has neither field. The date, person, company and series filters
        // reuse the invoice listing's flags and attribute names.
        if (!entrada && sim(request.getAttribute("imprimirRps")) && !sim(request.getAttribute("filtrarModeloDocFiscal"))
                && !sim(request.getAttribute("filtrarTransportador"))) {
            // Left joins keep RPS without a taker unit when no person filter applies.
            ConsultaListagem rps = new ConsultaListagem(request, "select r from Rps r left join r.unidadeTomPrestRPS u"
                    + " left join u.tomadorPrestadorRPS tp left join tp.pessoa pr where 1 = 1")
                    .faixa("filtrarData", "r.dataEmissao", "dataInicial", "dataFinal")
                    .faixa("filtrarPessoa", "pr.identificador", "idPessoaInicial", "idPessoaFinal")
                    .faixa("filtrarEmpresa", "r.empresa.identificador", "idEmpresaInicial", "idEmpresaFinal");
            if (sim(request.getAttribute("filtrarSerie"))) {
                rps.se(request.getAttribute("serie"), "r.serie = :v");
            }
            for (Object o : rps.list()) {
                Rps r = (Rps) o;
                Map m = new HashMap();
                // The RPS number is narrowed to an int for NUMERO. MODELO is then overwritten with
                // "RPS", so these rows read apart from invoices.
                nota(m, r.getDataEmissao(), r.getNumero() == null ? null : r.getNumero().intValue(), r.getSerie(), null,
                        r.getUnidadeTomPrestRPS() != null ? r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa() : null, r.getValorTotal());
                m.put("MODELO", "RPS");
                dados.add(m);
            }
            // The merged list is re-sorted by date, with null dates first. List.sort is stable, so
            // invoices of one date keep their number order and come before that date's RPS.
            dados.sort(Comparator.comparing(m -> (Date) m.get("DATA"), Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        Map params = parametros(request.getAttribute("parametros"), request.getAttribute("fecho"));
        params.put("TIPO_DOCUMENTO", entrada ? "Entradas" : "Saídas");
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_DOC_FISCAIS_POR_PERIODO.jasper", params, dados);
    }

    /**
     * The totals of the fiscal book by federative unit of the entries ("TIPO_RELATORIO" 0) or
     * exits (1), in the period ("FILTRAR_DATA") and companies ("FILTRAR_EMPRESA") asked, of the
     * unit "ID_UF" when given; of own invoices ("EXIBIR_NOTAS_PROPRIAS"), CT-e ("EXIBIR_CTE") and
     * coupons ("EXIBIR_CUPONS") for the exits; the company's own unit left out with
     * "NAO_EXIBIR_UF_EMITENTE"; each unit broken by CFOP ("QUEBRAR_CFOP"), city
     * ("QUEBRAR_CIDADE") and ICMS incidence ("QUEBRAR_CST") when asked.
     */
    public JasperPrint gerarListagemEntradaSaidaUfPorGI(CoreRequestContext request) throws Exception {
        // As above, only a Short 0 means entries. For exits the document types come from three
        // flags; with none set, no query runs and the report gets no rows.
        boolean entrada = Short.valueOf((short) 0).equals(request.getAttribute("TIPO_RELATORIO"));
        List<String> origens = new ArrayList<>();
        if (entrada) {
            origens.add("NotaFiscalTerceiros");
        } else {
            if (sim(request.getAttribute("EXIBIR_NOTAS_PROPRIAS"))) {
                origens.add("NotaFiscalPropria");
            }
            if (sim(request.getAttribute("EXIBIR_CTE"))) {
                origens.add("Cte");
            }
            if (sim(request.getAttribute("EXIBIR_CUPONS"))) {
                origens.add("ReducaoZ");
            }
        }
        // One map spans all document types, so a key reached from both invoices and CT-e sums into
        // a single row. The TreeMap orders rows by key text, which puts lines without a UF (keyed
        // "") first.
        Map<String, Map> porUf = new TreeMap<>();
        for (String origem : origens) {
            // The document type name is spliced into the query. Lines are reached through each
            // document's livrosFiscais, and cancelled ones are skipped.
            StringBuilder hql = new StringBuilder("select l from " + origem + " d join d.livrosFiscais l left join fetch l.uf u where (l.cancelado is null or l.cancelado = 0)");
            Map<String, Object> p = new HashMap<>();
            filtrosLivro(hql, p, request);
            // The UF filter applies whenever an id is given, with no flag needed.
            if (request.getAttribute("ID_UF") != null) {
                hql.append(" and u.identificador = :uf");
                p.put("uf", request.getAttribute("ID_UF"));
            }
            if (sim(request.getAttribute("NAO_EXIBIR_UF_EMITENTE"))) {
                // The issuer's UF is the one of the company's address city; lines without a UF
                // stay in.
                hql.append(" and (u is null or u <> l.empresa.pessoa.endereco.cidade.uf)");
            }
            for (Object o : query(hql.toString(), p).list()) {
                LivroFiscal l = (LivroFiscal) o;
                // The key grows with each break asked for, in the order CFOP, city, ICMS
                // incidence: UF SP broken by CFOP gives "SP / 5102". A missing part leaves an
                // empty segment after " / ".
                StringBuilder uf = new StringBuilder(l.getUf() != null ? l.getUf().getSigla() : "");
                if (sim(request.getAttribute("QUEBRAR_CFOP"))) {
                    uf.append(" / ").append(l.getCfop() != null ? l.getCfop().getCodigo() : "");
                }
                if (sim(request.getAttribute("QUEBRAR_CIDADE"))) {
                    uf.append(" / ").append(l.getCidade() != null ? l.getCidade().getDescricao() : "");
                }
                if (sim(request.getAttribute("QUEBRAR_CST"))) {
                    uf.append(" / ").append(l.getIncidenciaIcms() != null ? l.getIncidenciaIcms().getCodigo() : "");
                }
                Map m = porUf.get(uf.toString());
                if (m == null) {
                    m = new HashMap();
                    m.put("UF", uf.toString());
                    porUf.put(uf.toString(), m);
                }
                somar(m, l);
            }
        }
        Map params = parametros(request.getAttribute("PARAMETROS"), request.getAttribute("FECHO"));
        params.put("TIPO_DOCUMENTO", entrada ? "Entradas" : "Saídas");
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_ENTRADA_SAIDA_UF_POR_GI.jasper", params, new ArrayList<>(porUf.values()));
    }

    /**
     * The totals of the fiscal book lines by CFOP ("SINTETICO_ANALITICO" 0) or each line (1) of the
     * entries ("TIPO_RELATORIO" 0), exits (1) or both, in the period ("FILTRAR_DATA"), companies
     * ("FILTRAR_EMPRESA") and CFOP ("FILTRAR_CFOP", "CFOP") asked; of the documents with an item of
     * the products ("FILTRAR_PRODUTO") or of the operation natures ("FILTRAR_NATUREZA_OPERACAO")
     * asked, of own invoices to clients of the classification ("FILTRAR_CLASSIFICAO_CLIENTE"), of
     * the CFOPs of the groups ticked ("FILTRAR_OPCOES_CFOP": LISTAR_CFOP_...).
     */
    public JasperPrint gerarListagemMovimentosCFOP(CoreRequestContext request) throws Exception {
        // Only a Short 0 gives one total row per CFOP; any other value gives one row per book
        // line.
        boolean sintetico = Short.valueOf((short) 0).equals(request.getAttribute("SINTETICO_ANALITICO"));
        // join fetch is an inner join, so lines without a CFOP never appear and c is never null in
        // the loop below.
        StringBuilder hql = new StringBuilder("select l from LivroFiscal l join fetch l.cfop c where (l.cancelado is null or l.cancelado = 0)");
        Map<String, Object> p = new HashMap<>();
        filtrosLivro(hql, p, request);
        if (sim(request.getAttribute("FILTRAR_CFOP")) && request.getAttribute("CFOP") != null) {
            hql.append(" and c = :cfop");
            p.put("cfop", request.getAttribute("CFOP"));
        }
        Short tipo = request.getAttribute("TIPO_RELATORIO");
        // A value of 0 or 1 keeps lines of that direction; null, or 2 and above, keeps both.
        if (tipo != null && tipo < 2) {
            hql.append(" and l.entradaSaidaNaturezaOp = :entradaSaida");
            p.put("entradaSaida", tipo);
        }
        // Each documentos call adds its own "and", so the product, nature and classification
        // filters intersect. Within one call, a line passes if either its own invoice or its
        // third-party invoice matches.
        if (sim(request.getAttribute("FILTRAR_PRODUTO"))) {
            documentos(hql, "join n.itensNotaPropria i where i.produto.identificador between :produtoInicial and :produtoFinal",
                    "join n.itemNotaTerceiros i where i.produto.identificador between :produtoInicial and :produtoFinal");
            p.put("produtoInicial", request.getAttribute("ID_PRODUTO_INICIAL"));
            p.put("produtoFinal", request.getAttribute("ID_PRODUTO_FINAL"));
        }
        if (sim(request.getAttribute("FILTRAR_NATUREZA_OPERACAO"))) {
            // Own invoices are matched on their header nature, third-party invoices on an item's
            // nature.
            documentos(hql, "where n.naturezaOperacao.identificador between :naturezaInicial and :naturezaFinal",
                    "join n.itemNotaTerceiros i where i.naturezaOperacao.identificador between :naturezaInicial and :naturezaFinal");
            p.put("naturezaInicial", request.getAttribute("ID_NATUREZA_OPERACAO_INICIAL"));
            p.put("naturezaFinal", request.getAttribute("ID_NATUREZA_OPERACAO_FINAL"));
        }
        if (sim(request.getAttribute("FILTRAR_CLASSIFICAO_CLIENTE"))) {
            // With no third-party condition only lines of own invoices pass, so this filter drops
            // every entry line.
            documentos(hql, "where n.unidadeFatCliente.cliente.classificacaoClientes = :classificacao", null);
            p.put("classificacao", request.getAttribute("CLASSIFICAO_CLIENTE"));
        }
        if (sim(request.getAttribute("FILTRAR_OPCOES_CFOP"))) {
            List<String> grupos = new ArrayList<>();
            // The false seed keeps the clause valid, matching nothing, when the group flag is on
            // but no group is ticked. With sale returns and industrialisation ticked, it reads "(1
            // = 0 or c.cfopDevolucaoVenda = 1 or c.cfopIndustrializacao = 1)".
            grupos.add("1 = 0");
            if (sim(request.getAttribute("LISTAR_CFOP_DEVOL_VENDA"))) {
                grupos.add("c.cfopDevolucaoVenda = 1");
            }
            if (sim(request.getAttribute("LISTAR_CFOP_DEVOL_COMPRA"))) {
                grupos.add("c.cfopDevolucaoCompra = 1");
            }
            if (sim(request.getAttribute("LISTAR_CFOP_RECEITA_VENDA"))) {
                grupos.add("c.cfopReceitaVenda = '1'");
            }
            if (sim(request.getAttribute("LISTAR_CFOP_INDUSTR"))) {
                grupos.add("c.cfopIndustrializacao = 1");
            }
            hql.append(" and (").append(String.join(" or ", grupos)).append(")");
        }
        // Ordering by CFOP code is what keeps the synthetic LinkedHashMap's codes in ascending
        // order.
        hql.append(" order by c.codigo, l.dataLivro");
        Map<String, Map> porCfop = new LinkedHashMap<>();
        List<Map> dados = new ArrayList<>();
        for (Object o : query(hql.toString(), p).list()) {
            LivroFiscal l = (LivroFiscal) o;
            Cfop c = l.getCfop();
            // In analytic mode m is always null here, so every line gets a new row with its book
            // date, added straight to dados. In synthetic mode the row is looked up by code and
            // created only once.
            Map m = sintetico ? porCfop.get(c.getCodigo()) : null;
            if (m == null) {
                m = new HashMap();
                m.put("CFOP", c.getCodigo() + " - " + c.getDescricao());
                if (sintetico) {
                    porCfop.put(c.getCodigo(), m);
                } else {
                    m.put("DATA", l.getDataLivro());
                    dados.add(m);
                }
            }
            somar(m, l);
        }
        // Only one of the two collections is ever filled, so this yields either the per-line rows
        // or the per-CFOP totals.
        dados.addAll(porCfop.values());
        Map params = parametros(request.getAttribute("PARAMS"), request.getAttribute("FECHO"));
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_MOVIMENTOS_CFOP.jasper", params, dados);
    }

    /**
     * The book of entries of the company "ID_EMPRESA" from "DATA_INICIAL" to "DATA_FINAL": each
     * line of the third-party invoices entered, filtered by the ids whose FILTRAR_* flag is 1 (UF,
     * model, ICMS and IPI incidence, CFOP, person, account); pages numbered from "FOLHA"; the
     * person's name with "IMPRIMIR_NOME_PESSOA".
     */
    public JasperPrint gerarLivroFiscalEntrada(CoreRequestContext request) throws Exception {
        // Selecting both the invoice and the line yields one Object[] pair per book line, so an
        // invoice with three lines gives three rows repeating its number and date. The company and
        // both dates always apply, with no flag.
        StringBuilder hql = new StringBuilder("select n, l from NotaFiscalTerceiros n join n.livrosFiscais l left join fetch l.cfop left join fetch l.uf"
                + " where n.empresa.identificador = :empresa and n.dataEntrada between :dataInicial and :dataFinal");
        Map<String, Object> p = new HashMap<>();
        p.put("empresa", request.getAttribute("ID_EMPRESA"));
        p.put("dataInicial", request.getAttribute("DATA_INICIAL"));
        p.put("dataFinal", request.getAttribute("DATA_FINAL"));
        // Each filter applies only when its flag is set, and the id attribute names the parameter,
        // so "ID_UF" binds as "iduf".
        filtroId(hql, p, request, "FILTRAR_UF", "ID_UF", "l.uf");
        filtroId(hql, p, request, "FILTRAR_MODELO_DOC_FISCAL", "ID_MODELO_DOC_FISCAL", "n.modeloDocFiscal");
        filtroId(hql, p, request, "FILTRAR_INCIDENCIA_ICMS", "ID_INCIDENCIA_ICMS", "l.incidenciaIcms");
        filtroId(hql, p, request, "FILTRAR_CFOP", "ID_CFOP", "l.cfop");
        filtroId(hql, p, request, "FILTRAR_PESSOA", "ID_PESSOA", "n.unidadeFatFornecedor.pessoa");
        filtroId(hql, p, request, "FILTRAR_INCIDENCIA_IPI", "ID_INCIDENCIA_IPI", "l.incidenciaIpi");
        filtroId(hql, p, request, "FILTRAR_PLANO_CONTA", "ID_PLANO_CONTA", "l.planoConta");
        hql.append(" order by n.dataEntrada, n.numeroNota");
        boolean nomePessoa = sim(request.getAttribute("IMPRIMIR_NOME_PESSOA"));
        List<Map> dados = new ArrayList<>();
        for (Object o : query(hql.toString(), p).list()) {
            Object[] r = (Object[]) o;
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) r[0];
            LivroFiscal l = (LivroFiscal) r[1];
            Map m = new HashMap();
            // VALOR_TOTAL is passed as null so that somar starts from zero; the row then shows the
            // line's own book value, not the invoice total. The supplier's name is filled only
            // when asked for.
            nota(m, n.getDataEntrada(), n.getNumeroNota(), n.getSerie(), n.getModeloDocFiscal(),
                    nomePessoa && n.getUnidadeFatFornecedor() != null ? n.getUnidadeFatFornecedor().getPessoa() : null, null);
            m.put("UF", l.getUf() != null ? l.getUf().getSigla() : null);
            m.put("CFOP", l.getCfop() != null ? l.getCfop().getCodigo() : null);
            somar(m, l);
            dados.add(m);
        }
        Map params = parametros(request.getAttribute("PARAMETROS"), request.getAttribute("FECHO"));
        // The starting page and the period dates go to the report alongside the common parameters.
        params.put("FOLHA", request.getAttribute("FOLHA"));
        params.put("DATA_INICIAL", request.getAttribute("DATA_INICIAL"));
        params.put("DATA_FINAL", request.getAttribute("DATA_FINAL"));
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "LIVRO_FISCAL_ENTRADA.jasper", params, dados);
    }

    /**
     * The caller's query must alias the book line as l; both filters bind their bounds as named
     * parameters.
     */
    private static void filtrosLivro(StringBuilder hql, Map<String, Object> p, CoreRequestContext request) {
        if (sim(request.getAttribute("FILTRAR_DATA"))) {
            hql.append(" and l.dataLivro between :dataInicial and :dataFinal");
            p.put("dataInicial", request.getAttribute("DATA_INICIAL"));
            p.put("dataFinal", request.getAttribute("DATA_FINAL"));
        }
        if (sim(request.getAttribute("FILTRAR_EMPRESA"))) {
            hql.append(" and l.empresa.identificador between :empresaInicial and :empresaFinal");
            p.put("empresaInicial", request.getAttribute("ID_EMPRESA_INICIAL"));
            p.put("empresaFinal", request.getAttribute("ID_EMPRESA_FINAL"));
        }
    }

    /**
     * The lines of the own invoices ("n", after "from NotaFiscalPropria n join n.livrosFiscais ln")
     * that meet the condition, and of the third-party invoices that meet theirs (none when null).
     */
    private static void documentos(StringBuilder hql, String propria, String terceiros) {
        // The outer query must alias the book line as l. Each subquery selects the ids of lines
        // under invoices that meet its condition, which continues right after the join on alias n
        // with a further join or a where.
        hql.append(" and (l.identificador in (select ln.identificador from NotaFiscalPropria n join n.livrosFiscais ln ").append(propria).append(")");
        if (terceiros != null) {
            hql.append(" or l.identificador in (select ln.identificador from NotaFiscalTerceiros n join n.livrosFiscais ln ").append(terceiros).append(")");
        }
        hql.append(")");
    }

    /**
     * When the flag is set, adds an equality on the id of the entity at path. The parameter is
     * named after the id attribute in lowercase without underscores, so "ID_MODELO_DOC_FISCAL"
     * becomes "idmodelodocfiscal" and the seven book filters get distinct names.
     */
    private static void filtroId(StringBuilder hql, Map<String, Object> p, CoreRequestContext request, String flag, String id, String path) {
        if (sim(request.getAttribute(flag))) {
            String name = id.toLowerCase().replace("_", "");
            hql.append(" and ").append(path).append(".identificador = :").append(name);
            p.put(name, request.getAttribute(id));
        }
    }

    /**
     * Sets the six document fields every listing row carries: the model's code and the person's
     * name, or null when either is absent.
     */
    private static void nota(Map m, Date data, Integer numero, String serie, ModeloDocFiscal modelo, Pessoa pessoa, Double valor) {
        m.put("DATA", data);
        m.put("NUMERO", numero);
        m.put("SERIE", serie);
        m.put("MODELO", modelo != null ? modelo.getCodigo() : null);
        m.put("PESSOA", pessoa != null ? pessoa.getNome() : null);
        m.put("VALOR_TOTAL", valor);
    }

    /**
     * Adds a book line's seven amounts into the row, with IPI as industry plus commerce. It serves
     * both one-line rows and group totals.
     */
    private static void somar(Map m, LivroFiscal l) {
        add(m, "VALOR_TOTAL", l.getValorTotal());
        add(m, "VALOR_ICMS_TRIBUTADO", l.getValorIcmsTributado());
        add(m, "VALOR_ICMS", l.getValorIcms());
        add(m, "VALOR_ICMS_ISENTO", l.getValorIcmsIsento());
        add(m, "VALOR_ICMS_OUTROS", l.getValorIcmsOutros());
        add(m, "VALOR_ICMS_ST", l.getValorIcmsSt());
        add(m, "VALOR_IPI", sum(l.getValorIpiIndustria(), l.getValorIpiComercio()));
    }

    /**
     * Null counts as zero, so the result is never null: sum(null, null) is 0.0.
     */
    private static Double sum(Double a, Double b) {
        return (a == null ? 0.0 : a) + (b == null ? 0.0 : b);
    }

    /**
     * A key not yet in the row starts from zero, so adding 10.0 and then null leaves 10.0.
     */
    private static void add(Map m, String key, Double valor) {
        m.put(key, sum((Double) m.get(key), valor));
    }
}
