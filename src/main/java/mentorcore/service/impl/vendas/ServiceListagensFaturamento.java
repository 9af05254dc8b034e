/*
 * Produces the sales listing by product and client from own invoice items. One ConsultaListagem
 * query joins each item to its invoice, product, billing unit, client and company, and to the
 * representative and activity branch in the client's billing data. It leaves out cancelled
 * invoices and then adds each range filter whose flag is set. The rows are summed per client and
 * product and printed with the report parameters.
 */
package mentorcore.service.impl.vendas;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Billing listings: the sales of each product to each client in the own invoices not cancelled
 * (of sales revenue CFOPs when BUSCAR_NOTAS_CFOP_VENDA is 1), the representative and supervisor being
 * those of the client's billing data;
 * TIPO_ORDENACAO 0 lower value first, 1 higher value first.
 */
public class ServiceListagensFaturamento extends CoreService {

    public JasperPrint gerarListagemVendasProdutoCliente(CoreRequestContext request) throws Exception {
        // TIPO_ORDENACAO only changes the order of values inside each client. Null, or any value
        // other than 1, keeps the ascending order.
        Short ordenacao = request.getAttribute("TIPO_ORDENACAO");
        // The client name comes from the billing unit's person (u.pessoa), not from c.pessoa. The
        // left join keeps items whose unit has no person. Quantity and value are sums of
        // quantidadeTotal and vrProduto over all matching items.
        List<Map<String, Object>> dados = new ConsultaListagem(request, "select new map(c.identificador as idCliente, pe.nome as cliente,"
                + " p.identificador as idProduto, p.nome as produto, sum(i.quantidadeTotal) as quantidade,"
                + " sum(i.vrProduto) as valor) from ItemNotaFiscalPropria i inner join i.notaFiscalPropria n inner join i.produto p"
                + " inner join n.unidadeFatCliente u inner join u.cliente c left join u.pessoa pe left join n.empresa e"
                + " left join c.faturamento fat left join fat.representante rep left join fat.ramoAtividade ra"
                + " where n.evtNFeCancelamento is null and n.cancelamentoNFe is null")
                .faixa("FILTRAR_DATA", "n.dataEmissaoNota", "DATA_INICIAL", "DATA_FINAL")
                .faixa("FILTRAR_EMPRESA", "e.identificador", "ID_EMPRESA_INICIAL", "ID_EMPRESA_FINAL")
                .faixa("FILTRAR_CLIENTE", "c.identificador", "ID_CLIENTE_INICIAL", "ID_CLIENTE_FINAL")
                .faixa("FILTRAR_PRODUTO", "p.identificador", "ID_PRODUTO_INICIAL", "ID_PRODUTO_FINAL")
                .faixa("FILTRAR_FABRICANTE", "p.fabricante.identificador", "ID_FABRICANTE_INICIAL", "ID_FABRICANTE_FINAL")
                .faixa("FILTRAR_ESPECIE", "p.especie.identificador", "ID_ESPECIE_INICIAL", "ID_ESPECIE_FINAL")
                .faixa("FILTRAR_SUB_ESPECIE", "p.subEspecie.identificador", "ID_SUB_ESPECIE_INICIAL", "ID_SUB_ESPECIE_FINAL")
                .faixa("FILTRAR_CLASS_PRODUTO", "p.classificacaoProdutos.identificador", "ID_CLASS_PRODUTO_INICIAL", "ID_CLASS_PRODUTO_FINAL")
                .faixa("FILTRAR_REPRESENTANTE", "rep.identificador", "ID_REPRESENTANTE_INICIAL", "ID_REPRESENTANTE_FILNAL")
                .faixa("FILTRAR_SUPERVISOR", "rep.supervisor.identificador", "ID_SUPERVISOR_INICIAL", "ID_SUPERVISOR_FINAL")
                .faixa("FILTRAR_RAMO_ATIVIDADE", "ra.identificador", "ID_RAMO_ATIVIDADE_INICIAL", "ID_RAMO_ATIVIDADE_FINAL")
                .append(ConsultaListagem.sim(request.getAttribute("BUSCAR_NOTAS_CFOP_VENDA"))
                        ? "and i.itemNotaLivroFiscal.cfop.cfopReceitaVenda = '1'" : "")
                .append("group by c.identificador, pe.nome, p.identificador, p.nome order by pe.nome, sum(i.vrProduto)"
                        + (ordenacao != null && ordenacao == 1 ? " desc" : ""))
                .list();
        return ConsultaListagem.imprimir("LISTAGEM_VENDAS_PRODUTO_CLIENTE", request, "PARAMETROS", dados);
    }
}
