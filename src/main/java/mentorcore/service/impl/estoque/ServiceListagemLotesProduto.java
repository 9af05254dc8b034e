/*
 * Builds the product lot listing with one query over the manufacturing lots joined to their
 * products. The query can be narrowed by manufacture-date and product ranges taken from the
 * request, is ordered by product name, date and lot, and its rows go with the request to the
 * report printer.
 */
package mentorcore.service.impl.estoque;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Listing of the manufacturing lots of the products, by date of manufacture.
 */
public class ServiceListagemLotesProduto extends CoreService {

    public JasperPrint gerarListagemLotesProduto(CoreRequestContext request) throws Exception {
        // The always-true "where 1 = 1" gives the chained range conditions a where clause to
        // follow.
        List<Map<String, Object>> dados = new ConsultaListagem(request, "select new map(p.identificador as idProduto, p.nome as produto,"
                + " l.loteFabricacao as lote, l.dataFabricacao as dataFabricacao, l.dataValidade as dataValidade,"
                + " l.loteBloqueado as bloqueado) from LoteFabricacao l inner join l.produto p where 1 = 1")
                .faixa("FILTRAR_DATA_EMISSAO", "l.dataFabricacao", "DATA_EMISSAO_INICIAL", "DATA_EMISSAO_FINAL")
                .faixa("FILTRAR_PRODUTO", "p.identificador", "PRODUTO_INICIAL", "PRODUTO_FINAL")
                .append("order by p.nome, l.dataFabricacao, l.loteFabricacao").list();
        return ConsultaListagem.imprimir("LISTAGEM_LOTES_PRODUTO", request, "PARAMETROS", dados);
    }
}
