/*
 * Binds BaseDAO's generic persistence methods to the AtualizacaoSalarialColaboradorSalario entity
 * by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AtualizacaoSalarialColaboradorSalario;

import mentor.dao.BaseDAO;

public class AtualizacaoSalarialColaboradorSalarioDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return AtualizacaoSalarialColaboradorSalario.class;
    }

}
