/*
 * Lists the clients that have no valid own invoice in the period without turnover. The invoices of
 * a client are described once in NOTAS and reused in three subqueries: the last purchase date
 * shown, the not-exists test for that period and, when filtered, the exists test for the purchase
 * period. Optional range, state, city and active filters are added to one ConsultaListagem. The
 * rows are then ordered by name and printed.
 */
package mentorcore.service.impl.vendas;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Clients with no purchase (own invoice not cancelled) in the period without turnover, having
 * bought in the purchase period when it is filtered, with their last purchase.
 */
public class ServiceListagemClientesSemGiro extends CoreService {

    /**
     * Every subquery built from this text shares the alias n and its link to c, so it only works
     * inside a query where c is the client. Invoices with a cancellation event or a cancellation
     * record are left out.
     */
    private static final String NOTAS = "from NotaFiscalPropria n where n.unidadeFatCliente.cliente = c and n.evtNFeCancelamento is null"
            + " and n.cancelamentoNFe is null";

    public JasperPrint gerarListagemClientesSemGiro(CoreRequestContext request) throws Exception {
        boolean receitaVenda = ConsultaListagem.sim(request.getAttribute("apenasReceitaVenda"));
        // With apenasReceitaVenda set, an invoice counts only if at least one of its items has a
        // sales revenue CFOP. This changes the last purchase date as well as both period tests.
        String notas = NOTAS + (receitaVenda ? " and exists (select i from ItemNotaFiscalPropria i where i.notaFiscalPropria = n"
                + " and i.itemNotaLivroFiscal.cfop.cfopReceitaVenda = '1')" : "");
        ConsultaListagem c = new ConsultaListagem(request, "select new map(c.identificador as idCliente, pe.nome as cliente,"
                + " cid.descricao as cidade, uf.sigla as uf, en.logradouro as logradouro, en.numero as numero, en.bairro as bairro,"
                + " (select max(n.dataEmissaoNota) " + notas + ") as ultimaCompra)"
                + " from Cliente c left join c.pessoa pe left join pe.endereco en left join en.cidade cid left join cid.uf uf"
                + " left join c.empresa e left join c.faturamento fat left join fat.representante rep"
                + " where not exists (select n " + notas + " and n.dataEmissaoNota between :semGiroInicio and :semGiroFim)")
                .parametro("semGiroInicio", request.getAttribute("DATA_PERIODO_SEM_GIRO_INICIAL"))
                .parametro("semGiroFim", request.getAttribute("DATA_PERIODO_SEM_GIRO_FINAL"));
        // A client must both lack invoices in the period without turnover and have at least one in
        // the purchase period. Both tests use the same invoice rules.
        if (ConsultaListagem.sim(request.getAttribute("FILTRAR_DATA_PERIODO_COMPRAS"))) {
            c.append("and exists (select n " + notas + " and n.dataEmissaoNota between :comprasInicio and :comprasFim)")
                    .parametro("comprasInicio", request.getAttribute("DATA_PERIODO_COMPRAS_INICIAL"))
                    .parametro("comprasFim", request.getAttribute("DATA_PERIODO_COMPRAS_FINAL"));
        }
        if (ConsultaListagem.sim(request.getAttribute("apenasClienteAtivo"))) {
            c.append("and c.ativo = 1");
        }
        // The representative is the one in the client's billing data, reached through left joins.
        // A client without billing data therefore has a null rep.
        c.faixa("FILTRAR_CLIENTE", "c.identificador", "CLIENTE_INICIAL", "CLIENTE_FINAL")
                .faixa("FILTRAR_REPRESENTANTE", "rep.identificador", "REPRESENTANTE_INICIAL", "REPRESENTANTE_FINAL")
                .faixa("FILTRAR_EMPRESA", "e.identificador", "EMPRESA_INICIAL", "EMPRESA_FINAL");
        if (ConsultaListagem.sim(request.getAttribute("FILTRAR_UNIDADE_FEDERATIVA"))) {
            c.se(request.getAttribute("UNIDADE_FEDERATIVA"), "uf = :v");
        }
        if (ConsultaListagem.sim(request.getAttribute("FILTRAR_CIDADE"))) {
            c.se(request.getAttribute("CIDADE"), "cid = :v");
        }
        // The ordering is appended last, after every condition in the where clause.
        List<Map<String, Object>> dados = c.append("order by pe.nome").list();
        return ConsultaListagem.imprimir("LISTAGEM_CLIENTES_SEM_GIRO", request, "PARAMETROS", dados);
    }
}
