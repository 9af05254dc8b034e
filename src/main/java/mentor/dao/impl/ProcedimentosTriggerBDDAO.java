/*
 * Lists ProcedimentosTriggerBD records whose update timestamp, cast to a date so the time of day
 * is dropped, falls between two date parameters read from a VersaoMentorControle.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ProcedimentosTriggerBD;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ProcedimentosTriggerBDDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ProcedimentosTriggerBD.class;
    }

    public List getProceduresTriggersModificados(VersaoMentorControle v) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ProcedimentosTriggerBD n where cast( n.dataAtualizacao as date) between :dataInicial  and :dataFim");
        // Both bounds are read from v, so v must not be null.
        q.setDate("dataInicial", v.getDataFinal());
        q.setDate("dataFim", v.getDataFinal());
        return q.list();
    }

}
