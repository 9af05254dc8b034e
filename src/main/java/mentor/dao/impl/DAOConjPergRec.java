/*
 * Binds BaseDAO to the ConjPergRec entity by returning it from getVOClass.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConjPergRec;

import mentor.dao.BaseDAO;

public class DAOConjPergRec extends BaseDAO {

  @Override
  public Class getVOClass() {
    return ConjPergRec.class;
  }

}
