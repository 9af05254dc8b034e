/*
 * Deletes chosen items of a production report and saves the report in one Hibernate session. The
 * items leave the report's list, each stored item is merged and deleted, and then the report is
 * merged; the merged copy is what the caller gets back.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import org.hibernate.Session;

/**
 * Production reports.
 */
public class ComunicadoProducaoService extends Service {

    /**
     * Takes the items (itensParaExcluir) out of the report (comunicado), deletes them and saves
     * the report; returns the report as saved.
     */
    public ComunicadoProducao apagarItensComunicadoProducao(CoreRequestContext request) {
        ComunicadoProducao comunicado = (ComunicadoProducao) request.getAttribute("comunicado");
        List<ItemComunicadoProducao> itens = (List<ItemComunicadoProducao>) request.getAttribute("itensParaExcluir");
        Session session = CoreBdUtil.getInstance().getSession();
        // Removing the items first keeps them out of the list that the final merge of the report
        // carries.
        comunicado.getItemComunicadoProducao().removeAll(itens);
        for (ItemComunicadoProducao item : itens) {
            // Items with no identifier were never stored, so taking them out of the list is all
            // they need.
            if (item.getIdentificador() != null) {
                // Delete works on the instance attached to the session, so the item is merged
                // first.
                session.delete(session.merge(item));
            }
        }
        return (ComunicadoProducao) session.merge(comunicado);
    }
}
