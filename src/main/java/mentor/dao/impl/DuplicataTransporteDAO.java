/*
 * Reads DuplicataTransporte data. It finds the duplicate whose items reference a NotaTerceiros
 * with a given number, and lists the items of one duplicate.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.DuplicataTransporte;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DuplicataTransporteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return DuplicataTransporte.class;
    }

    /**
     * Native SQL walks from the duplicate through ITEM_DUP_TRANSPORTE to the generated
     * NOTA_TERCEIROS, filtering on NUMERO_NOTA, which is a note number and not an id despite the
     * parameter name.
     */
    public Integer findDuplicadaTransporteNumeroNota(Integer numeroNota) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT  D.ID_DUPLICATA_TRANSPORTE  FROM DUPLICATA_TRANSPORTE D"
                + "  INNER JOIN ITEM_DUP_TRANSPORTE ITEM ON (D.ID_DUPLICATA_TRANSPORTE = ITEM.ID_DUPLICATA_TRANSPORTE)"
                + "  INNER JOIN NOTA_TERCEIROS N ON (ITEM.ID_NOTA_TERC_GERADA = N.ID_NOTA_TERCEIROS)"
                + "  WHERE N.NUMERO_NOTA = :IDNOTA ");
        q.setInteger("IDNOTA", numeroNota);
        // uniqueResult is called once to test and again to return, so the query runs twice. It
        // throws if several rows match, for example when two duplicates reference notes with the
        // same number.
        if (q.uniqueResult() != null) {
            return ((Integer) q.uniqueResult());
        }
        return null;
    }

    /**
     * Returns every ItemDuplicataTransporte belonging to vo, matched by entity identifier. The
     * list is empty when it has no items.
     */
    public List findItemDuplicataTransporte(DuplicataTransporte vo) {
        String hql = " from ItemDuplicataTransporte item "
                + " where item.duplicataTransporte = :duplicata ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("duplicata", vo).list();
    }
}
