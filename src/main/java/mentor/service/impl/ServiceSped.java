package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.Empresa;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Checks that the fiscal files (SPED, DAPI) take from the company's documents.
 */
public class ServiceSped extends CoreService {

    /**
     * True when every own invoice of the company issued between dataInicial and dataFinal has a
     * final status at the authority (authorized, cancelled or denied); an invoice not yet sent or
     * waiting for an answer is pending and gives false.
     */
    public Boolean validarDocumentosFiscaisStatusFinal(CoreRequestContext request) {
        Empresa empresa = request.getAttribute("empresa");
        Date dataInicial = request.getAttribute("dataInicial");
        Date dataFinal = request.getAttribute("dataFinal");
        List<Short> finais = new ArrayList<>();
        for (EnumConstNFeStatus s : EnumConstNFeStatus.values()) {
            if (s != EnumConstNFeStatus.LOTE_NAO_LOCALIZADO) {
                finais.add(s.getValueShort());
            }
        }
        Number pendentes = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(n.identificador) from NotaFiscalPropria n where n.empresa = :empresa"
                        + " and n.dataEmissaoNota between :dataInicial and :dataFinal"
                        + " and (n.status is null or n.status not in (:finais))")
                .setParameter("empresa", empresa)
                .setParameter("dataInicial", dataInicial)
                .setParameter("dataFinal", dataFinal)
                .setParameterList("finais", finais)
                .uniqueResult();
        return pendentes == null || pendentes.intValue() == 0;
    }
}
