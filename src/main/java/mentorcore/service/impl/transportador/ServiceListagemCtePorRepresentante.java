package mentorcore.service.impl.transportador;

import java.util.List;
import java.util.Map;

import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * CT-e by representative, filtered by the parties of the transport, the operation type and the
 * number.
 */
public class ServiceListagemCtePorRepresentante extends CoreService {

    public JasperPrint gerarListagemCtePorRepresentante(CoreRequestContext request) throws Exception {
        ConsultaListagem c = ConsultaCte.consulta(request)
                .append("and rep is not null")
                .faixa("FILTRAR_REPRESENTANTE", "rep.identificador", "REPRESENTANTE_INICIAL", "REPRESENTANTE_FINAL")
                .faixa("FILTRAR_TOMADOR", "tom.identificador", "TOMADOR_INICIAL", "TOMADOR_FINAL")
                .faixa("FILTRAR_REMETENTE", "rem.identificador", "REMETENTE_INICIAL", "REMETENTE_FINAL")
                .faixa("FILTRAR_DESTINATARIO", "dest.identificador", "DESTINATARIO_INICIAL", "DESTINATARIO_FINAL")
                .faixa("FILTRAR_RECEBEDOR", "rec.identificador", "RECEBEDOR_INICIAL", "RECEBEDOR_FINAL")
                .faixa("FILTRAR_EXPEDIDOR", "exp.identificador", "EXPEDIDOR_INICIAL", "EXPEDIDOR_FINAL")
                .faixa("FILTRAR_TIPO_OPERACAO", "tpo.identificador", "TIPO_OPERACAO_INICIAL", "TIPO_OPERACAO_FINAL");
        if (ConsultaListagem.sim(request.getAttribute("FILTRAR_NUMERO_CTE"))) {
            c.se(request.getAttribute("NUMERO_CTE"), "c.numero = :v");
        }
        List<Map<String, Object>> dados = c.append("order by repP.nome, c.numero").list();
        return ConsultaListagem.imprimir("LISTAGEM_CTE_POR_REPRESENTANTE", request, "PARAMETROS", dados);
    }
}
