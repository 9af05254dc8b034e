/*
 * Ties the inherited BaseDAO operations to the ImagemPessoa entity and adds no queries.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ImagemPessoa;

import mentor.dao.BaseDAO;

public class ImagemPessoaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ImagemPessoa.class;
    }

}
