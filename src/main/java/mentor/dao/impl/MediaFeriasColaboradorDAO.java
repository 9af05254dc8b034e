package mentor.dao.impl;

import mentor.dao.BaseDAO;

public class MediaFeriasColaboradorDAO extends BaseDAO
{

    @Override
    public Class getVOClass() {
        return MediaFeriasColaboradorDAO.class;
    }
}
