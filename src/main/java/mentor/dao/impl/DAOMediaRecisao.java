/*
 * Binds BaseDAO to the MediaRecisaoColaborador entity through getVOClass and defines no queries of
 * its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MediaRecisaoColaborador;

import mentor.dao.BaseDAO;

public class DAOMediaRecisao extends BaseDAO {

    @Override
    public Class getVOClass() {
        return MediaRecisaoColaborador.class;
    }

}
