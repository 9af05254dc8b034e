/*
 * Looks up calculation event data through HQL on the CoreBdUtil session. It can fetch the
 * EventoColaborador tying a Colaborador to a TipoCalculoEvento, or a TipoCalculoEvento by its
 * evento codigo. It can also list the TipoCalculoEvento rows in a fixed code band for the
 * CALCULO_FERIAS sheet type.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class TipoCalculoEventoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoCalculoEvento.class;
    }

    /**
     * Returns an EventoColaborador, not a TipoCalculoEvento, or null when there is no link.
     * setMaxResults(1) takes the first match instead of throwing when several exist.
     */
    public Object findTipoCalculoEvento(Colaborador col, TipoCalculoEvento tp) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from EventoColaborador e where e.tipoCalculoEvento = :tipoCalc and e.colaborador = :colaborador")
                .setEntity("colaborador", col)
                .setEntity("tipoCalc", tp)
                .setMaxResults(1).uniqueResult();
    }

    public TipoCalculoEvento findTipoCalculoPorCodigo(String codigo) {
        String hql = " from TipoCalculoEvento tipo " +
                     " where tipo.evento.codigo = :codigo ";

        // Also capped at one row, so several types whose evento share a codigo give one of them
        // rather than an exception.
        return (TipoCalculoEvento) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setString("codigo", codigo).setMaxResults(1).uniqueResult();
    }

    public List findEventoFixoFerias(Short feriasDobro) {
        String eventos = "";
        // A value of 1 widens the inclusive code band to 1013–1018; any other value stops at 1017,
        // and a null feriasDobro throws on equals.
        if (feriasDobro.equals((short) 1)) {
            eventos = "where tipoCalculo.evento.codigo between 1013 and 1018 ";
        } else {
            eventos = "where tipoCalculo.evento.codigo between 1013 and 1017 ";
        }

        String query = " from TipoCalculoEvento tipoCalculo "
                + eventos
                + " and tipoCalculo.tipoCalculo.tipoFolha = :ferias ";

        return CoreBdUtil.getInstance().getSession().createQuery(query).setShort("ferias", EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue()).list();
    }
}
