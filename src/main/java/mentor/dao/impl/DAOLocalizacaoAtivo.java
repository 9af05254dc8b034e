/*
 * Ties the generic CoreBaseDAO to the LocalizacaoAtivo entity by returning its class from
 * getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;

import mentorcore.dao.CoreBaseDAO;

public class DAOLocalizacaoAtivo extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return LocalizacaoAtivo.class;
    }

}
