package mentorcore.service.impl.situacaodocumento;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Situations of fiscal documents (00 regular, 02 cancelled...).
 */
public class ServiceSituacaoDocumento extends CoreService {

    /**
     * The situation of the "codigo" attribute, or null.
     */
    public <T> T getSituacaoDocumento(CoreRequestContext request) {
        return (T) CoreBdUtil.getInstance().getSession()
                .createQuery("from SituacaoDocumento s where s.codigo = :codigo")
                .setParameter("codigo", (String) request.getAttribute("codigo"))
                .setMaxResults(1)
                .uniqueResult();
    }
}
