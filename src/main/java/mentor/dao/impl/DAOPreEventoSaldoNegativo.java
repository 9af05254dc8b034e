/*
 * Finds a still-unsettled negative-balance pre-event for the collaborator of a payroll movement.
 * It adds a period exclusion only when the movement's period is already persisted, then returns
 * the match or null. mov, its aberturaPeriodo and its colaborador must be non-null.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.PreEventoSaldoNegativo;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class DAOPreEventoSaldoNegativo
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PreEventoSaldoNegativo.class;
    }

    public Object findPreEventoSalarioNegativo(MovimentoFolha mov) {
        PreEventoSaldoNegativo p = null;
        // A row is pending while itemDestino is null. Only rows that come from periods starting no
        // later than the movement's own period qualify.
        String hql = " select distinct p "
                + " from PreEventoSaldoNegativo p "
                + " where p.evento.colaborador = :colaborador "
                + " and  p.itemDestino is null "
                + " and  p.itemOrigem.movimentoFolha.aberturaPeriodo.dataInicio <= :dataInicio ";

        // With a persisted period (identifier above 0), the movement's own period is excluded and
        // at most one pending row is expected. Hibernate's uniqueResult throws if more than one
        // row matches.
        if ((mov.getAberturaPeriodo().getIdentificador() != null) && (mov.getAberturaPeriodo().getIdentificador() > 0)) {
            hql += " and p.itemOrigem.movimentoFolha.aberturaPeriodo <> :abertura ";
            p = (PreEventoSaldoNegativo) CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setDate("dataInicio", mov.getAberturaPeriodo().getDataInicio())
                    .setEntity("abertura", mov.getAberturaPeriodo())
                    .setEntity("colaborador", mov.getColaborador())
                    .uniqueResult();
        } else {
            // For a period without a positive identifier, every pending row is read and the first
            // is taken. The query has no order by, so which row comes first is not fixed.
            List l = CoreBdUtil.getInstance().getSession().createQuery(hql)
                    .setDate("dataInicio", mov.getAberturaPeriodo().getDataInicio())
                    .setEntity("colaborador", mov.getColaborador())
                    .list();
            if ((l != null) && (!l.isEmpty()) && (l.size() > 0)) {
                p = (PreEventoSaldoNegativo) l.get(0);
            }
        }
        System.err.println(mov.getColaborador().toString());
        if (p == null) {
            return null;
        }
        return p;
    }

}
