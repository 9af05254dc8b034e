package mentor.service.impl;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Transport duplicates (CT-e/CTRC billed by a carrier).
 */
public class DuplicataTransporteService extends CoreService {

    public static final String FIND_DUPLICADA_TRANSPORTE_NUMERO_NOTA = "findDuplicadaTransporteNumeroNota";

    /**
     * Id of the transport duplicate whose items generated the suppliers' invoice of that number
     * (numeroNota); null when none does.
     */
    public Integer findDuplicadaTransporteNumeroNota(CoreRequestContext request) {
        Integer numeroNota = (Integer) request.getAttribute("numeroNota");
        Long id = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(i.duplicataTransporte.identificador) from ItemDuplicataTransporte i"
                        + " where i.notaTercGerada.numeroNota = :numeroNota")
                .setParameter("numeroNota", numeroNota)
                .uniqueResult();
        return id != null ? id.intValue() : null;
    }
}
