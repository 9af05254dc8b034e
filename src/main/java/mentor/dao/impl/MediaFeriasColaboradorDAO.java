/*
 * Ties BaseDAO's generic persistence to MediaFeriasColaborador, with no custom queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.MediaFeriasColaborador;
import mentor.dao.BaseDAO;

public class MediaFeriasColaboradorDAO extends BaseDAO
{

    @Override
    public Class getVOClass() {
        return MediaFeriasColaborador.class;
    }
}
