/*
 * Each analysis produces rows and hands them to one of two shared formatters. abc ranks (id,
 * description, quantity, value) rows and assigns classes. mensal buckets (date, value) rows by
 * month. Both pass their row maps to imprimir, which fills a Jasper listing. The sales curves
 * build HQL from VENDAS plus ranges appended by filtro, with the parameters bound in vendas; the
 * stock curve filters and groups balances from SaldoEstoqueUtilities in memory.
 */
package mentorcore.service.impl.mentorplus;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.CoreReportService;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.query.Query;

/**
 * Management analyses: ABC curves of the sales (by product, species, sub-species, manufacturer,
 * client or representative) and of the stock, and the monthly totals of sales, orders, purchases
 * and purchase orders. In an ABC curve the items are ranked by value; class A holds them up to
 * the accumulated share "NIVEL_A" (%), class B up to "NIVEL_B" (%), class C the rest.
 */
public class ServiceMentorPlus extends CoreService {

    /**
     * Documents with these situation codes are left out of the sales and purchase totals. A
     * document with no situation is kept, which is why the queries test "sd is null" first.
     */
    private static final List<String> SITUACOES_CANCELADAS = Arrays.asList("02", "03", "04", "05");
    /**
     * AGRUPAMENTO_PRODUTO, DESCRICAO_PRODUTO and TITULO_PRODUTO share the TIPO_REL index (0
     * species, 1 product, 2 manufacturer, 3 sub-species). They must stay aligned with each other
     * and with chaveProduto, and TIPO_REL must be 0 to 3 to index them.
     */
    private static final String[] AGRUPAMENTO_PRODUTO = {"p.especie", "p", "p.fabricante", "p.subEspecie"};
    private static final String[] DESCRICAO_PRODUTO = {"p.especie.nome", "p.nome", "p.fabricante.nome", "p.subEspecie.nome"};
    private static final String[] TITULO_PRODUTO = {"Espécie", "Produto", "Fabricante", "Sub-Espécie"};
    /**
     * The shared from-and-where of sales items, needing :saida and :canceladas, which vendas and
     * mensal bind. Callers append conditions that begin with "and", then their group by.
     */
    private static final String VENDAS = " from ItemNotaFiscalPropria i inner join i.notaFiscalPropria n inner join i.produto p left join n.situacaoDocumento sd"
            + " where n.naturezaOperacao.entradaSaida = :saida"
            + " and (sd is null or sd.codigo not in (:canceladas))";

    /**
     * ABC curve of the sales invoices by TIPO_REL (0 species, 1 product, 2 manufacturer, 3
     * sub-species), filtered by company, issue date, product, species, sub-species and
     * manufacturer (each when its FILTRAR_ flag is 1).
     */
    public JasperPrint gerarListagemAnaliseVendas(CoreRequestContext request) throws Exception {
        int tipo = tipo(request, 1);
        // The column order id, description, quantity, value is what abc reads as l[0] to l[3]. For
        // product (index 1) the grouping "p" becomes p.identificador.
        StringBuilder hql = new StringBuilder("select " + AGRUPAMENTO_PRODUTO[tipo] + ".identificador, " + DESCRICAO_PRODUTO[tipo]
                + ", sum(i.quantidadeTotal), sum(i.vrProduto)" + VENDAS);
        Map<String, Object> params = new HashMap<>();
        filtro(request, hql, params, "FILTRAR_EMPRESA", "n.empresa.identificador", "ID_EMPRESA");
        filtro(request, hql, params, "FILTRAR_DATA", "n.dataEmissaoNota", "DATA");
        filtro(request, hql, params, "FILTRAR_PRODUTO", "p.identificador", "ID_PRODUTO");
        filtro(request, hql, params, "FILTRAR_ESPECIE", "p.especie.identificador", "ID_ESPECIE");
        filtro(request, hql, params, "FILTRAR_SUB_ESPECIE", "p.subEspecie.identificador", "ID_SUB_ESPECIE");
        filtro(request, hql, params, "FILTRAR_FABRICANTE", "p.fabricante.identificador", "ID_FABRICANTE");
        hql.append(" group by ").append(AGRUPAMENTO_PRODUTO[tipo]).append(".identificador, ").append(DESCRICAO_PRODUTO[tipo]);
        return abc(request, "Análise de Vendas por " + TITULO_PRODUTO[tipo], vendas(hql, params), (Map) request.getAttribute("PARAMETROS"));
    }

    /**
     * ABC curve of the sales invoices by TIPO_REL (0 representative of the client, 1 client),
     * filtered by company, issue date, client, line of business, region, representative and
     * classification of the client (each when its FILTRAR_ flag is 1).
     */
    public JasperPrint gerarListagemAnaliseVendasCliente(CoreRequestContext request) throws Exception {
        // TIPO_REL 1 or missing gives the client curve; any other value, not only 0, gives the
        // representative curve.
        boolean porCliente = tipo(request, 1) == 1;
        String chave = porCliente ? "c" : "c.faturamento.representante";
        String descricao = porCliente ? "c.pessoa.nome" : "c.faturamento.representante.pessoa.nome";
        // The replace puts the joins to the billing unit and its client before the single " where
        // " of VENDAS, so the c alias exists for the select, filters and group by. As inner joins
        // they keep only invoices that have both.
        StringBuilder hql = new StringBuilder("select " + chave + ".identificador, " + descricao
                + ", sum(i.quantidadeTotal), sum(i.vrProduto)"
                + VENDAS.replace(" where ", " inner join n.unidadeFatCliente u inner join u.cliente c where "));
        Map<String, Object> params = new HashMap<>();
        filtro(request, hql, params, "FILTRAR_EMPRESA", "n.empresa.identificador", "ID_EMPRESA");
        filtro(request, hql, params, "FILTRAR_DATA", "n.dataEmissaoNota", "DATA");
        filtro(request, hql, params, "FILTRAR_CLIENTE", "c.identificador", "ID_CLIENTE");
        filtro(request, hql, params, "FILTRAR_RAMO_ATIVIDADE", "c.faturamento.ramoAtividade.identificador", "ID_RAMO_ATIVIDADE");
        filtro(request, hql, params, "FILTRAR_REGIAO", "c.regiao.identificador", "ID_REGIAO");
        filtro(request, hql, params, "FILTRAR_REPRESENTANTE", "c.faturamento.representante.identificador", "ID_REPRESENTANTE");
        filtro(request, hql, params, "FILTRAR_CLASSIFICACAO", "c.classificacaoClientes.identificador", "ID_CLASSIFICACAO");
        hql.append(" group by ").append(chave).append(".identificador, ").append(descricao);
        return abc(request, "Análise de Vendas por " + (porCliente ? "Cliente" : "Representante"), vendas(hql, params),
                (Map) request.getAttribute("PARAMETROS"));
    }

    /**
     * ABC curve of the stock of the logged company at "DATA_INICIAL" by TIPO_REL (as the sales),
     * valued at average cost: TIPO_ESTOQUE 0 the quantities entered, 1 those gone out, 2 the
     * balance; in the own or third-party centres ("tipoCentroEstoque"), the centres
     * F_CENTRO_ESTOQUE_INICIAL to F_CENTRO_ESTOQUE_FINAL when P_FILTRAR_CENTRO_ESTOQUE is 1, and
     * the species, sub-species and manufacturer filters.
     */
    public JasperPrint gerarListagemAnaliseEstoque(CoreRequestContext request) throws Exception {
        int tipo = tipo(request, 1);
        Short tipoEstoque = (Short) request.getAttribute("TIPO_ESTOQUE");
        Empresa empresa = (Empresa) request.getAttribute("EMPRESA_LOGADA");
        boolean filtrarCentro = ligado(request.getAttribute("P_FILTRAR_CENTRO_ESTOQUE"));
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(null, null, null, null,
                (Date) request.getAttribute("DATA_INICIAL"), null, null, null, empresa, empresa,
                EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_CENTRO_ESTOQUE, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, null, null,
                (Short) request.getAttribute("tipoCentroEstoque"), null);
        Map<Long, Object[]> linhas = new LinkedHashMap<>();
        for (SaldoEstoqueGeral s : saldos) {
            Produto p = s.getProduto();
            // The ids are read null-safely because any of these links may be absent. With its
            // filter on, a null id counts as outside the range, so that balance is skipped.
            Long centro = s.getCentroEstoque() != null ? s.getCentroEstoque().getIdentificador() : null;
            Long especie = p.getEspecie() != null ? p.getEspecie().getIdentificador() : null;
            Long subEspecie = p.getSubEspecie() != null ? p.getSubEspecie().getIdentificador() : null;
            Long fabricante = p.getFabricante() != null ? p.getFabricante().getIdentificador() : null;
            // Example: with FILTRAR_ESPECIE 1, ID_ESPECIE_INICIAL 5 and ID_ESPECIE_FINAL 9, a
            // product of species 7 stays, while one of species 12 or with no species is skipped.
            if ((filtrarCentro && fora(request, centro, "F_CENTRO_ESTOQUE"))
                    || (ligado(request.getAttribute("FILTRAR_ESPECIE")) && fora(request, especie, "ID_ESPECIE"))
                    || (ligado(request.getAttribute("FILTRAR_SUBESPECIE")) && fora(request, subEspecie, "ID_SUB_ESPECIE"))
                    || (ligado(request.getAttribute("FILTRAR_FABRICANTE")) && fora(request, fabricante, "ID_FABRICANTE"))) {
                continue;
            }
            // TIPO_ESTOQUE 0 takes the quantity entered and 1 the quantity gone out; null, 2 or
            // any other value takes the balance.
            double quantidade = tipoEstoque != null && tipoEstoque == 0 ? s.getQuantidadeEntrada()
                    : tipoEstoque != null && tipoEstoque == 1 ? s.getQuantidadeSaida() : s.getQuantidade();
            Object[] chave = chaveProduto(p, tipo);
            // Rows are keyed by the grouping id, in first-seen order. Products lacking the
            // grouping entity all fall into one row with a null id.
            Object[] l = linhas.computeIfAbsent((Long) chave[0], k -> new Object[]{chave[0], chave[1], 0.0, 0.0});
            l[2] = (Double) l[2] + quantidade;
            // Balances of 10 at 2.5 and 4 at 3.0 in one group give quantity 14 and value 37.0.
            l[3] = (Double) l[3] + quantidade * s.getValorMedio();
        }
        return abc(request, "Análise de Estoque por " + TITULO_PRODUTO[tipo], new ArrayList<>(linhas.values()), null);
    }

    /**
     * Monthly totals of the sales invoices of the companies "empresaInicial" to "empresaFinal"
     * issued from "dataInicial" to "dataFinal".
     */
    public JasperPrint gerarListagemAnaliseVendasMensal(CoreRequestContext request) throws Exception {
        // Grouping by invoice makes each row one invoice's total, so mensal counts invoices, not
        // items.
        return mensal(request, "Análise de Vendas Mensal", "select n.dataEmissaoNota, sum(i.vrProduto)" + VENDAS
                + " and n.empresa.identificador between :empresaInicial and :empresaFinal"
                + " and n.dataEmissaoNota between :dataInicial and :dataFinal group by n.identificador, n.dataEmissaoNota", true);
    }

    /**
     * Monthly totals of the orders (not cancelled) of the companies issued in the period.
     */
    public JasperPrint gerarListagemAnaliseVendasMensalPedidos(CoreRequestContext request) throws Exception {
        // Each order is already one row; orders with a cancellation date are left out, and no
        // :saida appears here.
        return mensal(request, "Análise de Vendas Mensal - Pedidos", "select p.dataEmissao, p.valorTotal from Pedido p"
                + " where p.dataCancelamento is null and p.empresa.identificador between :empresaInicial and :empresaFinal"
                + " and p.dataEmissao between :dataInicial and :dataFinal", false);
    }

    /**
     * Monthly totals of the purchase invoices (third-party invoices) entered in the period.
     */
    public JasperPrint gerarListagemAnaliseComprasMensal(CoreRequestContext request) throws Exception {
        return mensal(request, "Análise de Compras Mensal", "select n.dataEntrada, n.valoresNfTerceiros.valorTotal from NotaFiscalTerceiros n left join n.situacaoDocumento sd"
                + " where n.empresa.identificador between :empresaInicial and :empresaFinal"
                + " and n.dataEntrada between :dataInicial and :dataFinal"
                + " and (sd is null or sd.codigo not in (:canceladas))", false);
    }

    /**
     * Monthly totals of the purchase orders issued in the period.
     */
    public JasperPrint gerarListagemAnaliseComprasMensalOrdemCompra(CoreRequestContext request) throws Exception {
        return mensal(request, "Análise de Compras Mensal - Ordens de Compra", "select o.dataEmissao, o.valorTotal from OrdemCompra o"
                + " where o.empresa.identificador between :empresaInicial and :empresaFinal"
                + " and o.dataEmissao between :dataInicial and :dataFinal", false);
    }

    /**
     * Every query built on VENDAS names :saida and :canceladas, so both are always bound, then the
     * values collected by filtro.
     */
    private List<Object[]> vendas(StringBuilder hql, Map<String, Object> params) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setParameter("saida", EnumConstEntSaida.SAIDA.getValue());
        q.setParameterList("canceladas", SITUACOES_CANCELADAS);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            q.setParameter(e.getKey(), e.getValue());
        }
        return q.list();
    }

    /**
     * Adds "campo between :X_INICIAL and :X_FINAL" when the flag is 1.
     */
    private static void filtro(CoreRequestContext request, StringBuilder hql, Map<String, Object> params, String flag, String campo, String prefixo) {
        // Example: flag FILTRAR_DATA with prefix DATA appends "n.dataEmissaoNota between
        // :DATA_INICIAL and :DATA_FINAL" and copies both bounds from the request; between includes
        // both ends.
        if (ligado(request.getAttribute(flag))) {
            hql.append(" and ").append(campo).append(" between :").append(prefixo).append("_INICIAL and :").append(prefixo).append("_FINAL");
            params.put(prefixo + "_INICIAL", request.getAttribute(prefixo + "_INICIAL"));
            params.put(prefixo + "_FINAL", request.getAttribute(prefixo + "_FINAL"));
        }
    }

    /**
     * The ABC listing of the lines (id, description, quantity, value).
     */
    private JasperPrint abc(CoreRequestContext request, String titulo, List<Object[]> linhas, Map parametros) throws Exception {
        double nivelA = valor(request.getAttribute("NIVEL_A"));
        double nivelB = valor(request.getAttribute("NIVEL_B"));
        // Sorting by value, highest first, must come before the loop, because a row's class
        // depends on the share accumulated before it.
        linhas.sort((a, b) -> Double.compare(valor(b[3]), valor(a[3])));
        double total = 0.0;
        for (Object[] l : linhas) {
            total += valor(l[3]);
        }
        double acumulado = 0.0;
        List<Map> dados = new ArrayList<>();
        for (Object[] l : linhas) {
            // A zero total gives every row 0 percent instead of dividing by zero.
            double percentual = total != 0 ? valor(l[3]) * 100 / total : 0.0;
            acumulado += percentual;
            Map m = new HashMap();
            m.put("codigo", l[0] != null ? ((Number) l[0]).longValue() : null);
            m.put("descricao", l[1] != null ? l[1].toString() : null);
            m.put("quantidade", valor(l[2]));
            m.put("valor", valor(l[3]));
            m.put("percentual", percentual);
            m.put("percentualAcumulado", acumulado);
            // Example: values 50, 30, 15, 5 with NIVEL_A 80 and NIVEL_B 95 start at shares 0, 50,
            // 80 and 95, giving A, A, B, C. The row that crosses a level stays in the earlier
            // class. With both levels missing, every row is C.
            m.put("classe", acumulado - percentual < nivelA ? "A" : acumulado - percentual < nivelB ? "B" : "C");
            dados.add(m);
        }
        return imprimir(request, "LISTAGEM_ANALISE_ABC.jasper", titulo, dados, parametros);
    }

    /**
     * The monthly listing of the rows (date, value of one document) of the query; "vendas" when it
     * takes the sales parameters.
     */
    private JasperPrint mensal(CoreRequestContext request, String titulo, String hql, boolean vendas) throws Exception {
        // Binds the company and date ranges every monthly query uses. :saida is bound only for
        // queries built on VENDAS, and :canceladas whenever the text names it.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setParameter("empresaInicial", request.getAttribute("empresaInicial"));
        q.setParameter("empresaFinal", request.getAttribute("empresaFinal"));
        q.setParameter("dataInicial", request.getAttribute("dataInicial"));
        q.setParameter("dataFinal", request.getAttribute("dataFinal"));
        if (vendas) {
            q.setParameter("saida", EnumConstEntSaida.SAIDA.getValue());
        }
        if (hql.contains(":canceladas")) {
            q.setParameterList("canceladas", SITUACOES_CANCELADAS);
        }
        SimpleDateFormat chave = new SimpleDateFormat("yyyy/MM");
        SimpleDateFormat mes = new SimpleDateFormat("MM/yyyy");
        // Keying by year/month text sorts months chronologically across years, while the shown
        // period is month/year. Months with no documents produce no row.
        Map<String, Object[]> meses = new TreeMap<>();
        for (Object o : q.list()) {
            Object[] r = (Object[]) o;
            Date data = (Date) r[0];
            Object[] m = meses.computeIfAbsent(chave.format(data), k -> new Object[]{mes.format(data), 0, 0.0});
            m[1] = (Integer) m[1] + 1;
            m[2] = (Double) m[2] + valor(r[1]);
        }
        List<Map> dados = new ArrayList<>();
        for (Object[] m : meses.values()) {
            Map d = new HashMap();
            d.put("periodo", m[0]);
            d.put("documentos", m[1]);
            d.put("valor", m[2]);
            // A month exists only after at least one row, so the count is at least 1 and the
            // average never divides by zero.
            d.put("valorMedio", (Double) m[2] / (Integer) m[1]);
            dados.add(d);
        }
        return imprimir(request, "LISTAGEM_ANALISE_MENSAL.jasper", titulo, dados, null);
    }

    /**
     * Copies the caller's map, so the puts below leave it unchanged. NOME_EMPRESA comes from the
     * request when present, otherwise from the caller's parameters. TITULO is always overwritten.
     */
    private static JasperPrint imprimir(CoreRequestContext request, String relatorio, String titulo, List<Map> dados, Map parametros) throws Exception {
        Map params = new HashMap();
        if (parametros != null) {
            params.putAll(parametros);
        }
        params.put("NOME_EMPRESA", request.getAttribute("NOME_EMPRESA") != null ? request.getAttribute("NOME_EMPRESA") : params.get("NOME_EMPRESA"));
        params.put("TITULO", titulo);
        // The report is filled through a fresh request context carrying the listings path plus the
        // .jasper name, the parameters and the row maps as data.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", CoreReportUtil.getPathListagens() + relatorio);
        r.setAttribute("parametros", params);
        r.setAttribute("dados", dados);
        return new CoreReportService().getJasperPrintDataSource(r);
    }

    /**
     * Uses the same numbering as the arrays above. TIPO_REL 1 or any unknown value groups by the
     * product itself, and a missing species, manufacturer or sub-species gives {null, null}.
     */
    private static Object[] chaveProduto(Produto p, int tipo) {
        switch (tipo) {
            case 0:
                return p.getEspecie() == null ? new Object[2] : new Object[]{p.getEspecie().getIdentificador(), p.getEspecie().getNome()};
            case 2:
                return p.getFabricante() == null ? new Object[2] : new Object[]{p.getFabricante().getIdentificador(), p.getFabricante().getNome()};
            case 3:
                return p.getSubEspecie() == null ? new Object[2] : new Object[]{p.getSubEspecie().getIdentificador(), p.getSubEspecie().getNome()};
            default:
                return new Object[]{p.getIdentificador(), p.getNome()};
        }
    }

    /**
     * True when the id is outside the range PREFIXO_INICIAL to PREFIXO_FINAL of the request.
     */
    private static boolean fora(CoreRequestContext request, Long valor, String prefixo) {
        return !entre(valor, request.getAttribute(prefixo + "_INICIAL"), request.getAttribute(prefixo + "_FINAL"));
    }

    private static int tipo(CoreRequestContext request, int padrao) {
        Object t = request.getAttribute("TIPO_REL");
        return t == null ? padrao : ((Number) t).intValue();
    }

    /**
     * Both ends are inclusive and a null bound leaves that end open; a null value is never inside.
     */
    private static boolean entre(Long valor, Object inicial, Object fim) {
        return valor != null && (inicial == null || valor >= ((Number) inicial).longValue()) && (fim == null || valor <= ((Number) fim).longValue());
    }

    private static boolean ligado(Object flag) {
        return flag != null && ((Number) flag).intValue() == 1;
    }

    private static double valor(Object o) {
        return o == null ? 0.0 : ((Number) o).doubleValue();
    }
}
