/*
 * Prints the correction letter of an NF-e event as a one-row report. An event with an id is
 * reloaded from the session; one without an id is used as given. The row carries the event's
 * fields, plus the invoice's fields when the event has an invoice. It fills the individual-report
 * template with the parameters from "map".
 */
package mentorcore.service.impl.fiscal;

import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Printing of the correction letter (CC-e) of an NF-e.
 */
public class ServiceCartaCorrecaoEletronica extends CoreService {

    /**
     * The printed correction letter of the event ("evento"), with the report parameters ("map").
     */
    public JasperPrint getJasperPrintCartaCorrecao(CoreRequestContext request) throws Exception {
        EvtNFeCartaCorrecao evento = request.getAttribute("evento");
        // For an id that is no longer stored, get returns null, which leads to the exception
        // below.
        EvtNFeCartaCorrecao stored = evento.getIdentificador() == null ? evento
                : CoreBdUtil.getInstance().getSession().get(EvtNFeCartaCorrecao.class, evento.getIdentificador());
        if (stored == null) {
            throw new ExceptionService("Carta de Correção não encontrada.");
        }
        NotaFiscalPropria nota = stored.getNotaFiscalPropria();
        Map m = new HashMap();
        m.put("ID_EVENTO", stored.getIdentificador());
        m.put("DATA_EVENTO", stored.getDataEvento());
        m.put("CORRECAO", stored.getCorrecao());
        m.put("MOTIVO", stored.getMotivo());
        // Without an invoice, the invoice keys are simply absent from the row, and the template
        // gets no values for them.
        if (nota != null) {
            m.put("NUMERO_NOTA", nota.getNumeroNota());
            m.put("SERIE", nota.getSerie());
            m.put("CHAVE_NFE", nota.getChaveNFE());
            m.put("DATA_EMISSAO", nota.getDataEmissaoNota());
            // The recipient is null when the invoice has no billing unit or that unit has no
            // person.
            m.put("DESTINATARIO", nota.getUnidadeFatCliente() != null && nota.getUnidadeFatCliente().getPessoa() != null
                    ? nota.getUnidadeFatCliente().getPessoa().getNome() : null);
        }
        List<Map> dados = new ArrayList<>();
        dados.add(m);
        return ConsultaListagem.preencher(CoreReportUtil.getPathRelatoriosIndividuais() + "CARTA_CORRECAO_ELETRONICA.jasper",
                request.getAttribute("map"), dados);
    }
}
