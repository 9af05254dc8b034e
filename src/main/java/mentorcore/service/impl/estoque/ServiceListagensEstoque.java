/*
 * Builds stock reports from HQL run through ConsultaListagem and printed under a report key. The
 * record book either reads own-stock movements through MovimentosEstoque or, like the third-party
 * ledger, goes through movimentosTerceiros. That method pools own and third-party invoice grid
 * rows, sorts them by date and keeps a running balance per product in memory. The requisition and
 * future-delivery listings are single queries whose select list or source entity depends on a
 * request flag, with range filters chained on before the ordering clause.
 */
package mentorcore.service.impl.estoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongPredicate;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Stock listings: the stock record book (model 3) and the analytic ledger of third-party stock
 * (the movements of the period with the balance after each), the requisitions by cost centre and
 * the future deliveries (invoice items not yet delivered).
 */
public class ServiceListagensEstoque extends CoreService {

    /**
     * tipoEstoque 0 own stock: the movements of the own stock centres; 1 the goods of third
     * parties in the company's power and 2 its goods in the power of third parties: the invoice
     * movements of that stock kind and of the movement type "tipoMovimento" (see
     * movimentosTerceiros).
     */
    public JasperPrint gerarListagemLivroMod3(CoreRequestContext request) throws Exception {
        boolean data = ConsultaListagem.sim(request.getAttribute("filtrarData"));
        boolean produto = ConsultaListagem.sim(request.getAttribute("filtrarProduto"));
        Short tipoEstoque = request.getAttribute("tipoEstoque");
        Empresa empresa = request.getAttribute("empresa");
        // The centre predicate is built from the chosen centres only when the centre filter is on;
        // null lets every centre through in movimentosTerceiros.
        LongPredicate centros = ConsultaListagem.sim(request.getAttribute("filtrarCentroEstoque"))
                ? MovimentosEstoque.centros((Object[]) request.getAttribute("centroEstoque")) : null;
        // With the date filter off both bounds stay null, which leaves each side of the period
        // open.
        Date inicio = data ? (Date) request.getAttribute("dataInicial") : null;
        Date fim = data ? (Date) request.getAttribute("dataFinal") : null;
        List<Map<String, Object>> dados;
        // Any kind other than null or 0 reads invoice movements: kind 1 is passed as return kind 2
        // and every other non-zero kind as 6, which movimentosTerceiros pairs with origin kinds 4
        // and 1 respectively.
        if (tipoEstoque != null && tipoEstoque != 0) {
            dados = movimentosTerceiros(request, tipoEstoque == 1 ? (short) 2 : (short) 6, request.getAttribute("tipoMovimento"),
                    empresa == null ? null : empresa.getIdentificador(), centros, (GradeCor) request.getAttribute("gradeCor"), inicio, fim);
        } else {
            // A null kind passes no ownership value, while kind 0 passes the own-centre constant;
            // the product bounds are read only with filtrarProduto on.
            dados = MovimentosEstoque.linhas(
                    produto ? (Long) request.getAttribute("produtoInicial") : null, produto ? (Long) request.getAttribute("produtoFinal") : null,
                    inicio, fim, tipoEstoque == null ? null : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                    empresa == null ? null : empresa.getIdentificador(), centros, (GradeCor) request.getAttribute("gradeCor"));
        }
        return ConsultaListagem.imprimir("LISTAGEM_LIVRO_MODELO_3", request, null, dados);
    }

    /**
     * The movements of the goods of or at third parties of the stock kind "tipoEstoque" (the
     * return kind the screen names, 6, 2, 9 or 11, with the kind of its origin, as
     * movimentosTerceiros pairs them), of the movement type "idTipoMovimento", the company
     * "idEmp", from "dataInicial" to "dataFinal", in the partner, product and stock centre ranges
     * asked.
     */
    public JasperPrint gerarListagemRazaoAnaliticoEstoqueTerceiros(CoreRequestContext request) throws Exception {
        // Here the centres come from an initial/final range instead of a chosen list, and no grade
        // filter is applied.
        LongPredicate centros = ConsultaListagem.sim(request.getAttribute("filtrarCentroEstoque"))
                ? MovimentosEstoque.faixa(request.getAttribute("centroEstoqueInicial"), request.getAttribute("centroEstoqueFinal")) : null;
        List<Map<String, Object>> dados = movimentosTerceiros(request, request.getAttribute("tipoEstoque"), request.getAttribute("idTipoMovimento"),
                request.getAttribute("idEmp"), centros, null, request.getAttribute("dataInicial"), request.getAttribute("dataFinal"));
        return ConsultaListagem.imprimir("LISTAGEM_RAZAO_ANALITICO_ESTOQUE_TERCEIROS", request, "defaultParams", dados);
    }

    /**
     * The own and third-party invoice grid items whose operation nature has the stock kind
     * "retorno" or that of its origin (6 -> 1, 2 -> 4, 9 -> 8, 11 -> 10, as SALDO_ESTOQUE_TERCEIROS
     * pairs them) and the movement type given, of the company, the partner (the invoice's client
     * or supplier, "filtrarPessoa") and products ("filtrarProduto") of the request, the centres
     * and grade given (any when null), up to "fim", listed from "inicio": the balance of each
     * product after each movement counts the origins up and the returns down from the first
     * movement on.
     */
    private static List<Map<String, Object>> movimentosTerceiros(CoreRequestContext request, short retorno, Object tipoMovimento,
            Object idEmpresa, LongPredicate centros, GradeCor grade, Date inicio, Date fim) {
        // Maps the return kind to its origin kind; any other kind is its own origin, so the
        // in-clause holds one value and every row then counts as an origin.
        short origem = retorno == 6 ? 1 : retorno == 2 ? 4 : retorno == 9 ? 8 : retorno == 11 ? 10 : retorno;
        // The g.quantidade is not null condition keeps the later unboxing of the quantity column
        // from failing.
        String filtros = " where nat.tipoEstoque in (:origem, :retorno) and nat.tipoMovimento.identificador = :tipoMovimento"
                + " and n.empresa.identificador = :empresa and g.quantidade is not null";
        // Both selects return the same fourteen columns in the same order, read by index below: 0
        // product id, 1 name, 2 colour, 3 centre, 4 partner, 5 date, 6 nature, 7 stock kind, 8 and
        // 9 entry/exit flags, 10 quantity, 11 cost, 12 centre id, 13 grade id.
        String[] consultas = {
            "select p.identificador, p.nome, cor.nome, ce.descricao, coalesce(cp.nome, up.nome), coalesce(g.dataEntradaSaida, n.dataEntradaSaida),"
            + " nat.descricao, nat.tipoEstoque, g.entradaSaida, nat.entradaSaida, g.quantidade, g.valorCusto, ce.identificador, gc.identificador"
            + " from GradeItemNotaFiscalPropria g join g.itemNotaFiscalPropria i join i.notaFiscalPropria n join n.naturezaOperacao nat"
            + " join i.produto p left join g.gradeCor gc left join gc.cor cor left join g.centroEstoque ce left join n.unidadeFatCliente u"
            + " left join u.pessoa up left join u.cliente cl left join cl.pessoa cp" + filtros,
            "select p.identificador, p.nome, cor.nome, ce.descricao, coalesce(fp.nome, up.nome), coalesce(g.dataEntradaSaida, n.dataEntrada),"
            + " nat.descricao, nat.tipoEstoque, nat.entradaSaida, nat.entradaSaida, g.quantidade, g.valorCusto, ce.identificador, gc.identificador"
            + " from GradeItemNotaTerceiros g join g.itemNotaTerceiros i join i.notaFiscalTerceiros n join i.naturezaOperacao nat"
            + " join i.produto p left join g.gradeCor gc left join gc.cor cor left join i.centroEstoque ce left join n.unidadeFatFornecedor u"
            + " left join u.pessoa up left join u.fornecedor f left join f.pessoa fp" + filtros};
        // Partner range column per query, in the order of consultas: the client's or supplier's
        // person, else the billing unit's person.
        String[] pessoas = {"coalesce(cp.identificador, up.identificador)", "coalesce(fp.identificador, up.identificador)"};
        List<Object[]> movimentos = new ArrayList<>();
        // Runs both queries with the same parameters and ranges and pools their rows before
        // sorting.
        for (int k = 0; k < 2; k++) {
            ConsultaListagem c = new ConsultaListagem(request, consultas[k])
                    .parametro("origem", origem).parametro("retorno", retorno)
                    .parametro("tipoMovimento", tipoMovimento).parametro("empresa", idEmpresa)
                    .faixa("filtrarPessoa", pessoas[k], "pessoaInicial", "pessoaFinal")
                    .faixa("filtrarProduto", "p.identificador", "produtoInicial", "produtoFinal");
            movimentos.addAll(c.list());
        }
        // Undated rows sort first and the rest by date, so the balance accumulates in date order
        // across both invoice kinds; the sort is stable, so on equal dates own-invoice rows stay
        // ahead of third-party ones.
        movimentos.sort(Comparator.comparing(m -> (Date) m[5], Comparator.nullsFirst(Comparator.naturalOrder())));
        Map<Long, Double> saldos = new HashMap<>();
        List<Map<String, Object>> dados = new ArrayList<>();
        for (Object[] m : movimentos) {
            Date data = (Date) m[5];
            // Rows after fim, rows outside the chosen centres (or without a centre while centres
            // are filtered) and rows of another grade are dropped before the balance, so they
            // never affect it.
            if ((fim != null && data != null && data.after(fim)) || (centros != null && (m[12] == null || !centros.test((Long) m[12])))
                    || (grade != null && !grade.getIdentificador().equals(m[13]))) {
                continue;
            }
            double quantidade = (Double) m[10];
            // Per product, an origin-kind row adds its quantity and any other row subtracts it;
            // e.g. an origin of 10 then a return of 4 give balances 10 and 6.
            double saldo = saldos.merge((Long) m[0], ((Number) m[7]).shortValue() == origem ? quantidade : -quantidade, Double::sum);
            // Rows before inicio, and undated rows when inicio is set, still count toward the
            // balance above but are not listed, so the first listed balance carries the earlier
            // history.
            if (inicio != null && (data == null || data.before(inicio))) {
                continue;
            }
            // The grid's own flag wins over the nature's; 0 prints as E and any other value as S.
            // In the third-party query both columns hold the nature's flag.
            Object entradaSaida = m[8] != null ? m[8] : m[9];
            Map<String, Object> linha = new HashMap<>();
            linha.put("idProduto", m[0]);
            linha.put("produto", m[1]);
            linha.put("gradeCor", m[2]);
            linha.put("centroEstoque", m[3]);
            linha.put("pessoa", m[4]);
            linha.put("data", data);
            linha.put("tipoMovimento", m[6]);
            linha.put("entradaSaida", entradaSaida == null ? null : ((Number) entradaSaida).shortValue() == 0 ? "E" : "S");
            linha.put("quantidade", quantidade);
            linha.put("valorUnitario", m[11]);
            // Value is quantity times unit cost, e.g. 4 x 2.5 = 10.0, and null when the cost is
            // missing.
            linha.put("valor", m[11] == null ? null : quantidade * (Double) m[11]);
            linha.put("saldo", saldo);
            dados.add(linha);
        }
        return dados;
    }

    /**
     * SINT_ANALITICO 1: each requisition item; otherwise the totals of each product per cost
     * centre.
     */
    public JasperPrint gerarListagemRequisicoesCentroCusto(CoreRequestContext request) throws Exception {
        // Only Integer 1 selects the item layout; any other value, null included, gives the
        // totals.
        boolean analitico = Integer.valueOf(1).equals(request.getAttribute("SINT_ANALITICO"));
        // Each field list ends with the parenthesis that closes the "new map(" opened below. A
        // null unit price counts as 0, so such items add quantity but no value.
        String campos = analitico
                ? "cc.nome as centroCusto, r.identificador as requisicao, r.dataRequisicao as data, p.identificador as idProduto,"
                + " p.nome as produto, ce.descricao as centroEstoque, g.quantidade as quantidade, g.valorUnitario as valorUnitario,"
                + " g.quantidade * coalesce(g.valorUnitario, 0.0) as valor)"
                : "cc.nome as centroCusto, p.identificador as idProduto, p.nome as produto, sum(g.quantidade) as quantidade,"
                + " sum(g.quantidade * coalesce(g.valorUnitario, 0.0)) as valor)";
        ConsultaListagem c = new ConsultaListagem(request, "select new map(" + campos + " from GradeItemRequisicao g"
                + " inner join g.itemRequisicao i inner join i.requisicao r inner join i.produto p left join i.centroCusto cc"
                + " left join g.centroEstoque ce where r.empresa = :empresa")
                .parametro("empresa", request.getAttribute("EMPRESA"))
                .faixa("FILTRAR_DATA", "r.dataRequisicao", "DATA_INICIAL", "DATA_FINAL")
                .faixa("FILTRAR_CENTRO_CUSTO", "cc.identificador", "ID_CENTRO_CUSTO_INICIAL", "ID_CENTRO_CUSTO_FINAL")
                .faixa("FILTRAR_CENTRO_ESTOQUE", "ce.identificador", "ID_CENTRO_ESTOQUE_INICIAL", "ID_CENTRO_ESTOQUE_FINAL")
                .faixa("FILTRAR_PRODUTO", "p.identificador", "ID_PRODUTO_INICIAL", "ID_PRODUTO_FINAL")
                .faixa("FILTRAR_ESPECIE", "p.especie.identificador", "ID_ESPECIE_INICIAL", "ID_ESPECIE_FINAL")
                .faixa("FILTRAR_SUBESPECIE", "p.subEspecie.identificador", "ID_SUBESPECIE_INICIAL", "ID_SUBESPECIE_FINAL")
                .faixa("FILTRAR_FABRICANTE", "p.fabricante.identificador", "ID_FABRICANTE_INICIAL", "ID_FABRICANTE_FINAL")
                .faixa("FILTRAR_LOCALIZACAO", "p.localizacao.identificador", "ID_LOCALIZACAO_INICIAL", "ID_LOCALIZACAO_FINAL")
                .se(request.getAttribute("tipoCentroEstoque"), "ce.tipoEstProprioTerceiros = :v");
        // The totals layout groups by centre name and product, summing quantity and value; the
        // item layout orders by centre, date and requisition.
        List<Map<String, Object>> dados = c.append(analitico ? "order by cc.nome, r.dataRequisicao, r.identificador"
                : "group by cc.nome, p.identificador, p.nome order by cc.nome, p.nome").list();
        return ConsultaListagem.imprimir("LISTAGEM_REQUISICOES_CENTRO_CUSTO", request, null, dados);
    }

    /**
     * TIPO_NOTA 1: items of own invoices not wholly delivered (by the delivery controls), with the
     * quantity still to deliver; 0: items of third-party invoices.
     */
    public JasperPrint gerarListagemEntregaFutura(CoreRequestContext request) throws Exception {
        // Only Short 1 selects own invoices; anything else, null included, lists third-party
        // invoices.
        boolean propria = Short.valueOf((short) 1).equals(request.getAttribute("TIPO_NOTA"));
        ConsultaListagem c;
        if (propria) {
            // Quantity still to deliver is the item total minus the delivered sum, coalesced to 0
            // when no control exists; the where clause repeats that subquery so only items with
            // something left appear. E.g. a total of 10 with deliveries of 4 and 3 lists 3, while
            // deliveries summing to 10 leave the item out.
            c = new ConsultaListagem(request, "select new map(n.numeroNota as numeroNota, n.serie as serie, n.dataEmissaoNota as data,"
                    + " pe.nome as pessoa, p.identificador as idProduto, p.nome as produto, ce.descricao as centroEstoque,"
                    + " i.quantidadeTotal as quantidade, i.quantidadeTotal - (select coalesce(sum(ic.quantidadeEntregue), 0.0)"
                    + " from ItemControleEntregaNotaPropria ic where ic.itemNotaFiscalPropria = i) as quantidadeEntregar)"
                    + " from ItemNotaFiscalPropria i inner join i.notaFiscalPropria n inner join i.produto p"
                    + " left join n.unidadeFatCliente u left join u.pessoa pe left join i.centroEstoque ce left join n.empresa e"
                    + " where e.identificador = :empresa and i.quantidadeTotal > (select coalesce(sum(ic.quantidadeEntregue), 0.0)"
                    + " from ItemControleEntregaNotaPropria ic where ic.itemNotaFiscalPropria = i)")
                    .faixa("FILTRAR_DATA", "n.dataEmissaoNota", "DATA_INICIAL", "DATA_FINAL");
        } else {
            // Third-party items are not checked against delivery controls, so the quantity to
            // deliver is the whole item total and every item in range is listed.
            c = new ConsultaListagem(request, "select new map(n.numeroNota as numeroNota, n.serie as serie, n.dataEntrada as data,"
                    + " pe.nome as pessoa, p.identificador as idProduto, p.nome as produto, ce.descricao as centroEstoque,"
                    + " i.quantidadeTotal as quantidade, i.quantidadeTotal as quantidadeEntregar)"
                    + " from ItemNotaTerceiros i inner join i.notaFiscalTerceiros n inner join i.produto p"
                    + " left join n.unidadeFatFornecedor u left join u.pessoa pe left join i.centroEstoque ce left join n.empresa e"
                    + " where e.identificador = :empresa")
                    .faixa("FILTRAR_DATA", "n.dataEntrada", "DATA_INICIAL", "DATA_FINAL");
        }
        // The company parameter and the common ranges are chained after the branch so they apply
        // to either query; the date range is set inside the branch because its column differs.
        List<Map<String, Object>> dados = c.parametro("empresa", request.getAttribute("ID_EMPRESA"))
                .faixa("FILTRAR_PRODUTO", "p.identificador", "ID_PRODUTO_INICIAL", "ID_PRODUTO_FINAL")
                .faixa("FILTRAR_PESSOA", "pe.identificador", "ID_PESSOA_INICIAL", "ID_PESSOA_FINAL")
                .faixa("FILTRAR_CENTRO_ESTOQUE", "ce.identificador", "ID_CENTRO_ESTOQUE_INICIAL", "ID_CENTRO_ESTOQUE_FINAL")
                .append("order by n.numeroNota, p.nome").list();
        return ConsultaListagem.imprimir("LISTAGEM_ENTREGA_FUTURA", request, "defaultParams", dados);
    }
}
