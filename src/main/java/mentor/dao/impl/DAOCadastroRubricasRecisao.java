/*
 * Queries recisão rubric settings: one method sums the identifiers over all
 * CadastroRubricasRecisao rows, and the other maps a calculation type to the mandatory event set
 * on its parent.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CadastroRubricasRecisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class DAOCadastroRubricasRecisao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CadastroRubricasRecisao.class;
    }

    /**
     * A sum over no rows is null, so an empty table gives null rather than zero.
     */
    public Long getExisteRubricas() {

        String hql = " select sum(rubrica.identificador) "
                + " from CadastroRubricasRecisao rubrica ";
        return (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).uniqueResult();
    }



    /**
     * Hibernate's uniqueResult returns null when no item has this eventoRubrica and throws when
     * several do.
     */
    public TipoCalculoEvento getTipoCalculoRubricaRecisao (TipoCalculoEvento tipoCalculo) {

        String hql = " select item.rubricas.eventoObrigatorio "
                + " from ItemCadastroRubricasRecisao item "
                + " where item.eventoRubrica = :tipoCalculo " ;
        return (TipoCalculoEvento) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("tipoCalculo", tipoCalculo).uniqueResult();
    }
}
