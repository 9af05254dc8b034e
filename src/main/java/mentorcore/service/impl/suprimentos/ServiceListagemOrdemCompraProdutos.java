/*
 * Builds one HQL query whose fields depend on the report type, and sets the range filters from the
 * request through ConsultaListagem. It then adds ordering or grouping and passes the rows, as
 * maps, to the named Jasper report. The map aliases are the field names the report reads.
 */
package mentorcore.service.impl.suprimentos;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Listing of the products of the purchase orders: TIPO_RELATORIO 0 each order item, other the
 * totals per product; ORDENACAO 0 order number, 1 supplier, other product.
 */
public class ServiceListagemOrdemCompraProdutos extends CoreService {

    public JasperPrint gerarListagemOrdemCompraProdutos(CoreRequestContext request) throws Exception {
        Short tipo = request.getAttribute("TIPO_RELATORIO");
        // A missing report type counts as the detailed listing.
        boolean analitico = tipo == null || tipo == 0;
        Short ordenacao = request.getAttribute("ORDENACAO");
        // Each field list ends with the parenthesis that closes the "new map(" opened in the query
        // prefix.
        String campos = analitico
                ? "oc.identificador as ordemCompra, oc.dataEmissao as dataEmissao, f.identificador as idFornecedor, pe.nome as fornecedor,"
                + " p.identificador as idProduto, p.nome as produto, i.quantidadeTotal as quantidade, i.valorUnitario as valorUnitario,"
                + " i.valorTotal as valorTotal)"
                : "p.identificador as idProduto, p.nome as produto, sum(i.quantidadeTotal) as quantidade, sum(i.valorTotal) as valorTotal)";
        // The "where 1 = 1" lets every filter be joined as an "and" clause. The left joins keep in
        // the rows orders that have no supplier or company.
        ConsultaListagem c = new ConsultaListagem(request, "select new map(" + campos + " from ItemOrdemCompra i inner join i.ordemCompra oc"
                + " inner join i.produto p left join oc.unidadeFatFornecedor u left join u.fornecedor f left join u.pessoa pe"
                + " left join oc.empresa e where 1 = 1")
                .faixa("FILTRAR_DATA_EMISSAO", "oc.dataEmissao", "DATA_EMISSAO_INICIAL", "DATA_EMISSAO_FINAL")
                .faixa("FILTRAR_FORNECEDOR", "f.identificador", "FORNECEDOR_INICIAL", "FORNECEDOR_FINAL")
                .faixa("FILTRAR_PRODUTO", "p.identificador", "PRODUTO_INICIAL", "PRODUTO_FINAL")
                .faixa("FILTRAR_EMPRESA", "e.identificador", "EMPRESA_INICIAL", "EMPRESA_FINAL");
        if (analitico) {
            // ORDENACAO 0 sorts by order then product, and 1 by supplier, order, then product. A
            // null or any other value falls back to product name, then order.
            c.append(ordenacao != null && ordenacao == 0 ? "order by oc.identificador, p.nome"
                    : ordenacao != null && ordenacao == 1 ? "order by f.identificador, oc.identificador, p.nome" : "order by p.nome, oc.identificador");
        } else {
            // The totals listing ignores ORDENACAO and always sorts by product name; grouping by
            // both identifier and name lets both be selected next to the sums.
            c.append("group by p.identificador, p.nome order by p.nome");
        }
        List<Map<String, Object>> dados = c.list();
        return ConsultaListagem.imprimir("LISTAGEM_ORDEM_COMPRA_PRODUTOS", request, "PARAMETROS", dados);
    }
}
