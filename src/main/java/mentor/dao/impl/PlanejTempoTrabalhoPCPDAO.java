/*
 * Loads PCP work-time planning data with Hibernate, using the session supplied by CoreBdUtil. The
 * one custom query returns planned working days of a productive cell, with their time slots
 * already loaded.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.PlanejTempoTrabalhoPCP;

import java.util.Date;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;

public class PlanejTempoTrabalhoPCPDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanejTempoTrabalhoPCP.class;
    }

    /**
     * Returns days in the inclusive date range that have more than zero working hours and belong
     * to the given active cell, ordered by day. The fetch join loads horarios eagerly and drops
     * days that have none; distinct removes the repeats that the fetch join creates.
     */
    public Object findDiasPlanejamento(Date dataInicial, Date dataFinal, CelulaProdutiva celula) {
        Session s = CoreBdUtil.getInstance().getSession();
        return s.createQuery(
                "select distinct d from DiaPlanejTempoTrabalhoPCP d "
                + "inner join fetch d.diaPlanejHorarios h "
                + "inner join d.planejTempoTrabalhoPCP p "
                + "inner join p.celulasProdutivas c "
                + " inner join c.celulaProdutiva cc "
                + " where d.dia between :diaInicial and :diaFinal and d.numeroHorasTrab>0 and cc.ativo = :ativo and cc=:celula "
                + "order by d.dia")
                .setDate("diaInicial", dataInicial)
                .setDate("diaFinal", dataFinal)
                .setEntity("celula", celula)
                .setShort("ativo", (short) 1)
                .list();
    }
}
