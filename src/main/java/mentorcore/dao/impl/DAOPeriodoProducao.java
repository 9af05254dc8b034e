/*
 * Lists a company's active production periods, newest start date first, through one parameterized
 * HQL query over PeriodoProducao.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PeriodoProducao;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;

import org.hibernate.Query;

public class DAOPeriodoProducao extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PeriodoProducao.class;
    }

    /**
     * Os periodos de producao ativos da empresa, do mais recente ao mais antigo.
     */
    public List pesquisarPeriodosProdAtivosEmp(Empresa empresa) {
        // identificador desc orders periods that start on the same day, so the listing is stable.
        Query q = getSession().createQuery("from PeriodoProducao p where p.ativo = :sim and p.empresa = :empresa"
                + " order by p.dataInicial desc, p.identificador desc");
        // Active is matched as the short value 1, bound under the name sim.
        q.setShort("sim", (short) 1);
        q.setEntity("empresa", empresa);
        return q.list();
    }
}
