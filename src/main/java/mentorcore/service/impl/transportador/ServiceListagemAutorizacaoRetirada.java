/*
 * Builds the withdrawal authorization listing from a single HQL query, filtered by company and
 * ordered by date and number, and prints it with the report LISTAGEM_AUTORIZACAO_RETIRADA.
 */
package mentorcore.service.impl.transportador;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Listing of the withdrawal authorizations: TIPO 0 those written off (with a write-off), other
 * those not written off.
 */
public class ServiceListagemAutorizacaoRetirada extends CoreService {

    public JasperPrint gerarListagemAutorizacaoRetirada(CoreRequestContext request) throws Exception {
        // A null TIPO counts as "other", so the listing then shows the authorizations with no
        // write-off.
        Short tipo = request.getAttribute("TIPO");
        // With TIPO 0 the condition is exists and otherwise not exists on
        // BaixaAutorizacaoRetirada. The appended order by follows the optional company range.
        List<Map<String, Object>> dados = new ConsultaListagem(request, "select new map(a.numeroAR as numero, a.dataAR as data,"
                + " tp.descricao as tipoOperacao, rem.descricao as remetente, dest.descricao as destinatario, sol.nome as solicitante,"
                + " loc.nome as localRetirada, a.observacao as observacao) from AutorizacaoRetirada a left join a.empresa e"
                + " left join a.tipoOperacaoAR tp left join a.remetente rem left join a.destinatario dest left join a.solicitante sol"
                + " left join a.pessoaLocalRetirada loc where " + (tipo != null && tipo == 0 ? "" : "not ")
                + "exists (select b from BaixaAutorizacaoRetirada b where b.autorizacaoRetirada = a)")
                .faixa("FILTRAR_EMPRESA", "e.identificador", "EMPRESA_INICIAL", "EMPRESA_FINAL")
                .append("order by a.dataAR, a.numeroAR").list();
        // The rows of the map go to the report together with the request's PARAMETROS attribute.
        return ConsultaListagem.imprimir("LISTAGEM_AUTORIZACAO_RETIRADA", request, "PARAMETROS", dados);
    }
}
