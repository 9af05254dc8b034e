/*
 * Runs the shared CT-e query filtered by taker, sender, addressee, freight component, plate and
 * invoice presence. It prints the rows with the report LISTAGEM_CTE_REMETENTE_DESTINATARIO.
 */
package mentorcore.service.impl.transportador;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * CT-e by sender and addressee, of a freight component and of a vehicle plate when asked;
 * IMPRESSAO 0 without invoice, 1 with invoice, other all;
 * ORDENACAO 0 number, 1 date, 2 sender, other addressee.
 */
public class ServiceListagemCteRemetenteDestinatario extends CoreService {

    public JasperPrint gerarListagemCteRemetenteDestinatario(CoreRequestContext request) throws Exception {
        // The freight component filter keeps a CT-e when any of its items has a component in the
        // range.
        ConsultaListagem c = ConsultaCte.consulta(request)
                .faixa("FILTRAR_TOMADOR_SERVICO", "tom.identificador", "TOMADOR_SERVICO_INICIAL", "TOMADOR_SERVICO_FINAL")
                .faixa("FILTRAR_REMETENTE", "rem.identificador", "REMETENTE_INICIAL", "REMETENTE_FINAL")
                .faixa("FILTRAR_DESTINATARIO", "dest.identificador", "DESTINATARIO_INICIAL", "DESTINATARIO_FINAL")
                .faixaEm("FILTRAR_COMPONENTE_FRETE", "exists (select ic.identificador from ItemCte ic where ic.cte = c"
                        + " and ic.componenteFrete.identificador between :inicial and :final)", "COMPONENTE_FRETE_INICIAL", "COMPONENTE_FRETE_FINAL");
        // The plate is compared with upper of the stored plate, so PLACA must arrive in upper case
        // to match. A CT-e matches when any vehicle of its transport set has that plate.
        if (ConsultaListagem.sim(request.getAttribute("FILTRAR_PLACA"))) {
            c.se(request.getAttribute("PLACA"), "exists (select cv.identificador from ConjuntoTranspVeiculo cv"
                    + " where cv.conjuntoTransportador = c.conjuntoTransportador and upper(cv.veiculo.placa) = :v)");
        }
        // Null IMPRESSAO leaves CT-e with and without an invoice.
        Short impressao = request.getAttribute("IMPRESSAO");
        if (impressao != null && impressao == 0) {
            c.append("and fat is null");
        } else if (impressao != null && impressao == 1) {
            c.append("and fat is not null");
        }
        // Values below 2 and null use ConsultaCte.ordem. A value of 2 sorts by the sender's name,
        // and any value from 3 up sorts by the addressee's name, then by number.
        Short ordenacao = request.getAttribute("ORDENACAO");
        String ordem = ordenacao == null || ordenacao < 2 ? ConsultaCte.ordem(ordenacao)
                : (ordenacao == 2 ? "rem.descricao" : "dest.descricao") + ", c.numero";
        List<Map<String, Object>> dados = c.append("order by " + ordem).list();
        return ConsultaListagem.imprimir("LISTAGEM_CTE_REMETENTE_DESTINATARIO", request, "PARAMETROS", dados);
    }
}
