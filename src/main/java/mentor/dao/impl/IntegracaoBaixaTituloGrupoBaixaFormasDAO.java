/*
 * Gives BaseDAO the IntegracaoBaixaTituloGrupoBaixaFormas entity class, and detaches an accounting
 * batch from payment-form groups through one bulk HQL update.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoBaixaTituloGrupoBaixaFormas;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class IntegracaoBaixaTituloGrupoBaixaFormasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoBaixaTituloGrupoBaixaFormas.class;
    }

    public void deleteLoteInGrupoBaixa(IntegracaoBaixaTituloGrupoBaixaFormas grupoBaixaFormas) {
        // A group with no batch returns at once and never touches the database.
        if (grupoBaixaFormas.getLoteContabil() != null) {
            Session s = CoreBdUtil.getInstance().getSession();
            // Clears the batch on every group that points to that batch, not only on the one
            // passed in. Because this is a bulk update, it skips entities already loaded in the
            // session.
            Query q = s.createQuery("update IntegracaoBaixaTituloGrupoBaixaFormas g set g.loteContabil = null where g.loteContabil = :idLote");
            q.setEntity("idLote", grupoBaixaFormas.getLoteContabil());
            q.executeUpdate();
        }

    }
}
