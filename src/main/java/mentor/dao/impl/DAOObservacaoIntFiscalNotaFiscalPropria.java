/*
 * Gives BaseDAO its entity type, ObservacaoIntFiscalNotaFiscalPropria, so the inherited generic
 * queries and saves act on it.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ObservacaoIntFiscalNotaFiscalPropria;

import mentor.dao.BaseDAO;

public class DAOObservacaoIntFiscalNotaFiscalPropria
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ObservacaoIntFiscalNotaFiscalPropria.class;
    }
}
