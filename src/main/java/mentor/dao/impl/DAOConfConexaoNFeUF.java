package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ConfConexaoNFeUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO das configuracoes de conexao (URLs) da NF-e por UF.
 */
public class DAOConfConexaoNFeUF extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ConfConexaoNFeUF.class;
    }

    /**
     * As configuracoes que atendem a UF na versao de NF-e dada (em qualquer versao, sem ela).
     */
    public Object getConfConexaoNFeUFTPAmb(UnidadeFederativa uf, String versaoNFe) {
        Query q = getSession().createQuery("select distinct c from ConfConexaoNFeUF c inner join c.unidadesFederativas u where u = :uf"
                + (versaoNFe != null ? " and c.versaoNFe.codigo = :versao" : ""));
        q.setEntity("uf", uf);
        if (versaoNFe != null) {
            q.setString("versao", versaoNFe);
        }
        return q.list();
    }
}
