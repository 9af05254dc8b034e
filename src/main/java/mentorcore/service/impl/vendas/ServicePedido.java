/*
 * Saves sales orders and builds a price lookup and the sales listings. The two analytic listings
 * share filtrosPedido, which turns the request flags into HQL conditions and named parameters, and
 * dataPedido, which picks the date each order is judged by. Their rows are then gathered in memory
 * by somarPeriodo and dentro, which check each date again against the same numbered periods. The
 * listing by payment condition is grouped in the database instead and works out each condition's
 * share of the total. Queries run on the session from CoreBdUtil.
 */
package mentorcore.service.impl.vendas;

import static mentorcore.service.impl.report.ConsultaListagem.faixa;
import static mentorcore.service.impl.report.ConsultaListagem.sim;
import static mentorcore.service.impl.report.ConsultaListagem.parametros;
import static mentorcore.service.impl.report.ConsultaListagem.query;

import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Sales orders: saving, price lookup and the sales listings.
 */
public class ServicePedido extends CoreService {

    /**
     * Saves the order ("pedido") and answers it saved.
     */
    @Override
    public <T> T salvarPedido(CoreRequestContext request) throws ExceptionService {
        Pedido pedido = request.getAttribute("pedido");
        // The value returned is the managed copy that merge gives back, not the object passed in.
        return (T) CoreBdUtil.getInstance().getSession().merge(pedido);
    }

    /**
     * Saves the orders ("pedidos"); an order without situation is not saved and is reported as a
     * blocking problem (level 2).
     */
    @Override
    public <T> T salvarPedidos(CoreRequestContext request) throws ExceptionService {
        // The list is changed in place: each saved order is replaced by its merged copy, so the
        // caller sees the saved versions.
        List<Pedido> pedidos = request.getAttribute("pedidos");
        ValidacaoPedidoItem validacao = new ValidacaoPedidoItem();
        Session s = CoreBdUtil.getInstance().getSession();
        // An index loop is used so that pedidos.set can replace the element. An order without a
        // situation keeps its own object.
        for (int i = 0; i < pedidos.size(); i++) {
            Pedido p = pedidos.get(i);
            if (p.getSituacaoPedido() == null) {
                // The loop goes on after an error, so every order is checked in one pass and each
                // problem names its order.
                validacao.addErro((short) 2, "Pedido " + p.getIdentificador() + ": informe a situação do pedido.");
                continue;
            }
            pedidos.set(i, (Pedido) s.merge(p));
        }
        // The answer is the validation object with the errors, not the orders.
        return (T) validacao;
    }

    /**
     * The products whose name or code contains "texto" with their sale price in each active base
     * price table: maps with "PRODUTO", "VALOR" and "TABELA".
     */
    public List<HashMap> getProdutosByTextoTabPreco(CoreRequestContext request) throws ExceptionService {
        String texto = request.getAttribute("texto");
        // The fetch joins load the product and the table with each row, so the reads below need no
        // further query. A null ativo, on the row or on the table, counts as active.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select tp from TabelaPrecoBaseProduto tp join fetch tp.produto pr join fetch tp.tabelaPrecoBase t"
                + " where (tp.ativo is null or tp.ativo = 1) and (t.ativo is null or t.ativo = 1)"
                + " and (upper(pr.nome) like :texto or upper(pr.codigoAuxiliar) like :texto) order by pr.nome, t.descricao");
        // The text is upper-cased to match upper() in the query and wrapped in '%' for a contains
        // search. Null or blank text gives "%%", which matches every product whose name or
        // auxiliary code is not null.
        q.setString("texto", "%" + (texto == null ? "" : texto.trim().toUpperCase()) + "%");
        List<HashMap> rows = new ArrayList<>();
        // There is one map per product and table pair, so a product found in three tables appears
        // three times.
        for (Object o : q.list()) {
            TabelaPrecoBaseProduto tp = (TabelaPrecoBaseProduto) o;
            HashMap m = new HashMap();
            m.put("PRODUTO", tp.getProduto());
            m.put("VALOR", tp.getValorVenda());
            m.put("TABELA", tp.getTabelaPrecoBase().getDescricao());
            rows.add(m);
        }
        return rows;
    }

    /**
     * The value of the orders of each customer in up to four periods (FILTRAR_DATA_n,
     * DATA_INICIAL_n, DATA_FINAL_n) of the date of TIPO_DATA (see dataPedido), in the ranges whose
     * FILTRAR_* flag is 1; only active customers with "CLIENTES_ATIVOS" 1; ordered by city
     * ("ORDENACAO" 0), name (1) or total value, decreasing (2).
     */
    public JasperPrint gerarListagemAnaliticoVendasCliente(CoreRequestContext request) throws Exception {
        // Each row holds the customer, the chosen order date and the order total. "where 1 = 1"
        // lets every filter start with " and".
        StringBuilder hql = new StringBuilder("select c, " + dataPedido(request) + ", p.valorTotal from Pedido p join p.unidadeFatCliente u join u.cliente c where 1 = 1");
        Map<String, Object> par = new HashMap<>();
        filtrosPedido(hql, par, request);
        // The LinkedHashMap keeps customers in the order the query first returns them. That order
        // stays when ORDENACAO is none of 0, 1 or 2.
        Map<Long, Map> porCliente = new LinkedHashMap<>();
        for (Object o : query(hql.toString(), par).list()) {
            Object[] r = (Object[]) o;
            Cliente c = (Cliente) r[0];
            Map m = porCliente.get(c.getIdentificador());
            if (m == null) {
                m = new HashMap();
                m.put("ID_CLIENTE", c.getIdentificador());
                m.put("CLIENTE", c.getPessoa().getNome());
                // A customer without an address or city gets an empty city, and an empty city
                // sorts first when ordering by city.
                m.put("CIDADE", c.getPessoa().getEndereco() != null && c.getPessoa().getEndereco().getCidade() != null
                        ? c.getPessoa().getEndereco().getCidade().getDescricao() : "");
                porCliente.put(c.getIdentificador(), m);
            }
            // The order total is added to every period its date falls in, up to four. Periods may
            // overlap, so one order can count in several VALOR_n.
            somarPeriodo(m, request, (Date) r[1], (Double) r[2], 4);
        }
        List<Map> dados = new ArrayList<>(porCliente.values());
        Short ordem = request.getAttribute("ORDENACAO");
        // ORDENACAO 0 sorts by city text and 1 by name. Both go upward through plain String
        // comparison, which is case-sensitive.
        String chave = ordem != null && ordem == 0 ? "CIDADE" : ordem != null && ordem == 1 ? "CLIENTE" : null;
        if (chave != null) {
            dados.sort(Comparator.comparing(m -> String.valueOf(m.get(chave))));
        } else if (ordem != null && ordem == 2) {
            // The key is the sum of the four period values, largest first: totals of 300.0 and
            // 150.0 come in that order. Missing VALOR_n entries count as 0.
            dados.sort(Comparator.comparingDouble((Map m) -> valor(m, "VALOR_1") + valor(m, "VALOR_2") + valor(m, "VALOR_3")
                    + valor(m, "VALOR_4")).reversed());
        }
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_ANALITICO_VENDAS_CLIENTE.jasper",
                parametros(request.getAttribute("PARAMETROS"), request.getAttribute("FECHO")), dados);
    }

    /**
     * The quantity and value of the items of each product in up to three periods, in the ranges
     * whose FILTRAR_* flag is 1 (also product, species and subspecies); ordered by product id
     * ("ORDENACAO" 0) or name (1); grouped by representative ("QUEBRA" 0) or customer (1) with
     * "QUEBRAR_REPRESENTANTE_CLIENTE" 1.
     */
    public JasperPrint gerarListagemAnaliticoVendasProduto(CoreRequestContext request) throws Exception {
        // Whole ItemPedido entities are loaded with their product, together with the chosen order
        // date, and the totals are built in Java.
        StringBuilder hql = new StringBuilder("select i, " + dataPedido(request) + " from ItemPedido i join i.pedido p join p.unidadeFatCliente u join u.cliente c join fetch i.produto pr where 1 = 1");
        Map<String, Object> par = new HashMap<>();
        filtrosPedido(hql, par, request);
        // The product filters are added after the shared order filters and use the alias pr from
        // the fetch join.
        faixa(hql, par, request, "FILTRAR_PRODUTO", "ID_PRODUTO_INICIAL", "ID_PRODUTO_FINAL", "pr.identificador");
        faixa(hql, par, request, "FILTRAR_ESPECIE", "ID_ESPECIE_INICIAL", "ID_ESPECIE_FINAL", "pr.especie.identificador");
        faixa(hql, par, request, "FILTRAR_SUB_ESPECIE", "ID_SUB_ESPECIE_INICIAL", "ID_SUB_ESPECIE_FINAL", "pr.subEspecie.identificador");
        boolean quebrar = sim(request.getAttribute("QUEBRAR_REPRESENTANTE_CLIENTE"));
        // Only a Short 0 in QUEBRA groups by representative. Null or any other value groups by
        // customer, and so does an Integer 0, since Short.equals needs a Short.
        boolean porRepresentante = Short.valueOf((short) 0).equals(request.getAttribute("QUEBRA"));
        Map<String, Map> linhas = new LinkedHashMap<>();
        for (Object o : query(hql.toString(), par).list()) {
            Object[] r = (Object[]) o;
            ItemPedido i = (ItemPedido) r[0];
            Produto pr = i.getProduto();
            // Without grouping, all rows share the empty group. An order without a representative
            // goes into the group with the empty name.
            String grupo = !quebrar ? "" : porRepresentante
                    ? (i.getPedido().getRepresentante() != null ? i.getPedido().getRepresentante().getPessoa().getNome() : "")
                    : i.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getNome();
            // The key joins the group and the product id, as in "ANA/15", so there is one line per
            // group and product.
            String k = grupo + "/" + pr.getIdentificador();
            Map m = linhas.get(k);
            if (m == null) {
                m = new HashMap();
                m.put("GRUPO", grupo);
                m.put("ID_PRODUTO", pr.getIdentificador());
                m.put("PRODUTO", pr.getNome());
                linhas.put(k, m);
            }
            // Item totals are added per period as in the customer listing, but only for periods 1
            // to 3.
            somarPeriodo(m, request, (Date) r[1], i.getValorTotal(), 3);
            // Quantities use the same period test, and a null quantidadeTotal adds 0.
            for (int n = 1; n <= 3; n++) {
                if (dentro(request, n, (Date) r[1])) {
                    m.put("QUANTIDADE_" + n, valor(m, "QUANTIDADE_" + n) + (i.getQuantidadeTotal() == null ? 0.0 : i.getQuantidadeTotal()));
                }
            }
        }
        List<Map> dados = new ArrayList<>(linhas.values());
        // Lines sort first by group name. They then sort by product name when ORDENACAO is the
        // Short 1, and by product id in every other case.
        Comparator<Map> c = Comparator.comparing(m -> String.valueOf(m.get("GRUPO")));
        if (Short.valueOf((short) 1).equals(request.getAttribute("ORDENACAO"))) {
            c = c.thenComparing(m -> String.valueOf(m.get("PRODUTO")));
        } else {
            c = c.thenComparing(m -> (Long) m.get("ID_PRODUTO"));
        }
        dados.sort(c);
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_ANALITICO_VENDAS_PRODUTO.jasper",
                parametros(request.getAttribute("PARAMETROS"), request.getAttribute("FECHO")), dados);
    }

    /**
     * The orders of the company ("EMPRESA") from "DATA_INICIAL" to "DATA_FINAL" by issue (TIPO_DATA
     * 0), expected departure (1) or expected invoicing (2) date, totalled by payment condition with
     * the share of each in the total; ordered by condition (ORDENACAO 0) or share ascending (1) or
     * descending (2).
     */
    public JasperPrint listagemPedidosPorCondicoesPagamento(CoreRequestContext request) throws Exception {
        Short tipoData = request.getAttribute("TIPO_DATA");
        // Null, or any value other than 1 and 2, uses the issue date.
        String data = tipoData != null && tipoData == 1 ? "p.dataPrevisaoSaida" : tipoData != null && tipoData == 2 ? "p.dataPrevisaoFat" : "p.dataEmissao";
        // The database counts and sums the orders per condition id. Orders without a payment
        // condition are left out of both the rows and the total.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select p.condicoesPagamento.identificador, count(p), sum(p.valorTotal) from Pedido p"
                + " where p.empresa = :empresa and " + data + " between :inicio and :fim and p.condicoesPagamento is not null group by p.condicoesPagamento.identificador");
        q.setParameter("empresa", request.getAttribute("EMPRESA"));
        q.setDate("inicio", (Date) request.getAttribute("DATA_INICIAL"));
        q.setDate("fim", (Date) request.getAttribute("DATA_FINAL"));
        List<Object[]> rows = q.list();
        // The total is the sum over all groups. It is computed first because every share needs it,
        // and a null sum counts as 0.
        double total = 0.0;
        for (Object[] r : rows) {
            total += r[2] == null ? 0.0 : ((Number) r[2]).doubleValue();
        }
        List<Map> dados = new ArrayList<>();
        for (Object[] r : rows) {
            // Each condition is loaded by id in the same session to get its name.
            CondicoesPagamento c = CoreBdUtil.getInstance().getSession().get(CondicoesPagamento.class, (Long) r[0]);
            double valor = r[2] == null ? 0.0 : ((Number) r[2]).doubleValue();
            Map m = new HashMap();
            m.put("ID_CONDICAO", c.getIdentificador());
            m.put("CONDICAO", c.getNome());
            m.put("QUANTIDADE", ((Number) r[1]).longValue());
            m.put("VALOR", valor);
            // The share is a percentage rounded to two decimals. A value of 1 out of a total of 3
            // gives Math.round(3333.33...) = 3333, then 33.33. A total of zero gives 0.0 for every
            // condition.
            m.put("PERCENTUAL", total > 0 ? Math.round(valor / total * 10000.0) / 100.0 : 0.0);
            dados.add(m);
        }
        Short ordem = request.getAttribute("ORDENACAO");
        // ORDENACAO 0 sorts by condition id and 1 by share, smallest first. Null and every other
        // value sort by share, largest first.
        if (ordem != null && ordem == 0) {
            dados.sort(Comparator.comparing(m -> (Long) m.get("ID_CONDICAO")));
        } else {
            Comparator<Map> c = Comparator.comparing(m -> (Double) m.get("PERCENTUAL"));
            dados.sort(ordem != null && ordem == 1 ? c : c.reversed());
        }
        // The report parameters start from the company's default set, and FECHO and the two period
        // dates are added to them.
        Map params = CoreReportUtil.instance(request.getAttribute("EMPRESA")).getDefaultParams(null);
        params.put("FECHO", request.getAttribute("FECHO"));
        params.put("DATA_INICIAL", request.getAttribute("DATA_INICIAL"));
        params.put("DATA_FINAL", request.getAttribute("DATA_FINAL"));
        return ConsultaListagem.preencher(CoreReportUtil.getPathListagens() + "LISTAGEM_PEDIDOS_POR_COND_PAGAMENTO.jasper", params, dados);
    }

    /**
     * The order's date that the periods apply to: issue (TIPO_DATA 0), expected departure (1),
     * expected invoicing (2) or the issue of its first invoice (3).
     */
    private static String dataPedido(CoreRequestContext request) {
        Short tipo = request.getAttribute("TIPO_DATA");
        // A null TIPO_DATA means the issue date. Any value other than 0, 1 and 2 gives the
        // earliest invoice date over the order's expeditions, which is null when there is no
        // expedition.
        if (tipo == null || tipo == 0) {
            return "p.dataEmissao";
        }
        return tipo == 1 ? "p.dataPrevisaoSaida" : tipo == 2 ? "p.dataPrevisaoFat"
                : "(select min(ex.notaFiscalPropria.dataEmissaoNota) from Expedicao ex where ex.pedido = p)";
    }

    /**
     * Appends every shared order filter to hql and puts its values in par under names that do not
     * repeat, so both analytic listings get the same conditions. The caller's query must have the
     * aliases p and c.
     */
    private static void filtrosPedido(StringBuilder hql, Map<String, Object> par, CoreRequestContext request) {
        StringBuilder periodos = new StringBuilder();
        // Only a Short 3 switches to invoice dates. Each period then becomes its own exists
        // subquery, closed by the ")" added after it, so an order matches when any one of its
        // invoices falls in that period.
        boolean nota = Short.valueOf((short) 3).equals(request.getAttribute("TIPO_DATA"));
        String data = nota ? "exists (select 1 from Expedicao ex where ex.pedido = p and ex.notaFiscalPropria.dataEmissaoNota" : dataPedido(request);
        for (int n = 1; n <= 4; n++) {
            if (sim(request.getAttribute("FILTRAR_DATA_" + n))) {
                // Enabled periods are joined with "or": periods 1 and 3 give "(d between :di1 and
                // :df1 or d between :di3 and :df3)". Each parameter name carries its period number
                // so the names stay distinct.
                periodos.append(periodos.length() == 0 ? "" : " or ").append(data).append(" between :di").append(n).append(" and :df").append(n)
                        .append(nota ? ")" : "");
                par.put("di" + n, request.getAttribute("DATA_INICIAL_" + n));
                par.put("df" + n, request.getAttribute("DATA_FINAL_" + n));
            }
        }
        // With no period flag set, no date condition is added at all.
        if (periodos.length() > 0) {
            hql.append(" and (").append(periodos).append(")");
        }
        faixa(hql, par, request, "FILTRAR_SIT_PEDIDO", "ID_SIT_PEDIDO_INICIAL", "ID_SIT_PEDIDO_FINAL", "p.situacaoPedido.identificador");
        // the order's situation is a member of a group of the range (GrupoDeSituacoesGrupo)
        if (sim(request.getAttribute("FILTRAR_GRUPO_SIT_PEDIDO"))) {
            hql.append(" and exists (select 1 from GrupoDeSituacoesGrupo gs where gs.situacaoPedidos = p.situacaoPedido"
                    + " and gs.grupoDeSituacoes.identificador between :grupoSitI and :grupoSitF)");
            par.put("grupoSitI", request.getAttribute("ID_GRUPO_SIT_PEDIDO_INICIAL"));
            par.put("grupoSitF", request.getAttribute("ID_GRUPO_SIT_PEDIDO_FINAL"));
        }
        faixa(hql, par, request, "FILTRAR_CLIENTE", "ID_CLIENTE_INICIAL", "ID_CLIENTE_FINAL", "c.identificador");
        faixa(hql, par, request, "FILTRAR_REPRESENTANTE", "ID_REPRESENTANTE_INICIAL", "ID_REPRESENTANTE_FINAL", "p.representante.identificador");
        faixa(hql, par, request, "FILTRAR_SUPERVISOR", "ID_SUPERVISOR_INICIAL", "ID_SUPERVISOR_FINAL", "p.representante.supervisor.identificador");
        faixa(hql, par, request, "FILTRAR_GRUPO_PESSOAS", "ID_GRUPO_PESSOAS_INICIAL", "ID_GRUPO_PESSOAS_FINAL", "c.pessoa.grupoPessoas.identificador");
        // the customer's situation is the one of its last situation log entry
        if (sim(request.getAttribute("FILTRAR_SIT_CLIENTE"))) {
            // Only the customer's log entry with the highest identificador is tested, so older
            // situations are ignored. A customer with no log entry never passes this filter.
            hql.append(" and exists (select 1 from LogCliente lc where lc.cliente = c and lc.situacaoCliente.identificador between :sitI and :sitF"
                    + " and lc.identificador = (select max(l2.identificador) from LogCliente l2 where l2.cliente = c))");
            par.put("sitI", request.getAttribute("ID_SIT_CLIENTE_INICIAL"));
            par.put("sitF", request.getAttribute("ID_SIT_CLIENTE_FINAL"));
        }
        faixa(hql, par, request, "FILTRAR_EMPRESA", "ID_EMPRESA_INICIAL", "ID_EMPRESA_FINAL", "p.empresa.identificador");
        if (sim(request.getAttribute("CLIENTES_ATIVOS"))) {
            hql.append(" and c.ativo = 1");
        }
    }

    /**
     * Adds valor to VALOR_n for each period from 1 to periodos that contains data. The sums build
     * up across calls, and a null valor adds 0. When periods 1 and 2 overlap, an order of 100.0
     * dated in both adds 100.0 to VALOR_1 and to VALOR_2.
     */
    private static void somarPeriodo(Map m, CoreRequestContext request, Date data, Double valor, int periodos) {
        for (int n = 1; n <= periodos; n++) {
            if (dentro(request, n, data)) {
                m.put("VALOR_" + n, valor(m, "VALOR_" + n) + (valor == null ? 0.0 : valor));
            }
        }
    }

    /**
     * A period counts only when its flag is set and both bounds are present. Both bounds are
     * inclusive, and full Date values are compared, time included.
     */
    private static boolean dentro(CoreRequestContext request, int n, Date data) {
        if (!sim(request.getAttribute("FILTRAR_DATA_" + n)) || data == null) {
            return false;
        }
        Date inicio = request.getAttribute("DATA_INICIAL_" + n);
        Date fim = request.getAttribute("DATA_FINAL_" + n);
        return inicio != null && fim != null && !data.before(inicio) && !data.after(fim);
    }

    /**
     * A missing key reads as 0.0. Stored values must be Double, which is what every writer in this
     * class puts.
     */
    private static double valor(Map m, String key) {
        Object v = m.get(key);
        return v == null ? 0.0 : (Double) v;
    }
}
