/*
 * Finds the GNRE models that apply to a product in a given state, through the GNREUF entity that
 * links states, products and models.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GNREUF;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;

public class GNREUFDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GNREUF.class;
    }

    
    public Object findModelosGNRE(UnidadeFederativa uf, Produto prod, Short naoDestacado) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The inner joins require a GNREUF to list the state, the product and the model together,
        // and distinct removes a model reached through several GNREUF rows. gerarGuia must be 1
        // and naoDestacado must equal the argument.
        List modelos = s.createQuery("select distinct m from GNREUF g inner join g.ufs u inner join g.produtos p inner join g.modelosGNRE m "
                + "where u=:uf "
                + " and m.gerarGuia=:sim "
                + "and m.naoDestacado = :naoDestacado "
                + "and p=:prod").setEntity("uf", uf).setShort("sim", (short) 1).setShort("naoDestacado", naoDestacado).setEntity("prod", prod).list();
        // Typed as Object, but the value is always a List, possibly empty.
        return modelos;
    }
}
