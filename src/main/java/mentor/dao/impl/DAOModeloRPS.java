/*
 * Queries ModeloRPS records through the Hibernate session held by CoreBdUtil. It can return the
 * active models linked to both a given city and company that fit an inscription type, the
 * ServicoRPS rows of one model, or every model linked to a company. Each method builds one HQL
 * query, binds its parameters and returns the raw result list.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoInscMunicipalModeloRPS;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloRPS;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOModeloRPS
        extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloRPS.class;
    }

    public List findModelosRPSAtivos(Short tipoInscricao, Cidade cidade, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(" select distinct m from ModeloRPS  m inner join m.cidades c inner join m.empresas e where c=:cidade and e =:empresa and (m.tipoInscMunicipal=:tpIns or m.tipoInscMunicipal=:todos) and m.ativo=:sim ");
        // tipoInscricao must not be null, because unboxing it throws NullPointerException. A value
        // of 1 maps to the inscribed constant, and any other number, such as 0 or 2, maps to the
        // not-inscribed one. Models marked with the all-types value match in either case.
        if (tipoInscricao.shortValue() == 1) {
            q.setShort("tpIns", EnumConstTipoInscMunicipalModeloRPS.INSC_MUNICIPAL_INSCRITO.getValue());
        } else {
            q.setShort("tpIns", EnumConstTipoInscMunicipalModeloRPS.INSC_MUNICIPAL_NAO_INSCRITO.getValue());
        }
        q.setShort("todos", EnumConstTipoInscMunicipalModeloRPS.INSC_MUNICIPAL_TODOS.getValue());
        // Only models whose ativo flag is 1 are returned.
        q.setShort("sim", (short) 1);
        q.setEntity("empresa", empresa);
        q.setEntity("cidade", cidade);
        return q.list();
    }

    public List findServicosRpsFromModeloRPS(ModeloRPS modeloRPS) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from ServicoRPS s where s.modeloRPS = :modeloRPS");
        q.setEntity("modeloRPS", modeloRPS);
        return q.list();
    }

    public List findModeloRpsPorEmpresa(Empresa empresa) {

        // Returns each model whose empresas collection holds the given company, whether or not it
        // is active and whatever city it serves.
        StringBuilder hql = new StringBuilder();
        hql.append(" select distinct m ");
        hql.append(" from ModeloRPS  m ");
        hql.append(" inner join m.empresas e ");
        hql.append(" where e = :empresa ");

        return CoreBdUtil.getInstance().getSession().createQuery(hql.toString())
                .setEntity("empresa", empresa)
                .list();

    }
}
