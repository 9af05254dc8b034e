/*
 * Selects ColaboradorSalario records for a salary update. A shared Criteria builder filters by
 * period, empresa, identificador range and the absence of recisoes. pegarColaboradores either
 * returns that whole set at once or joins into one list the results of one query per selected
 * tipoColaborador flag. findFuncoesColaboradores separately lists the distinct funcao values of
 * active collaborators.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AtualizacaoSalarial;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class AtualizacaoSalarialDAO extends BaseDAO {

    private TLogger logger = TLogger.get(BaseDAO.class);

    @Override
    public Class getVOClass() {
        return AtualizacaoSalarial.class;
    }

    /**
     * Starts from ColaboradorSalario and keeps periodo strictly after 11/11/1111 and strictly
     * before the request's periodo, in ascending order. It then steps into colaborador (no
     * recisoes, matching empresa, identificador between idInicial and idFinal inclusive) and last
     * into tipoColaborador. The returned Criteria is that innermost subcriteria, so any
     * restriction a caller adds applies to tipoColaborador.
     */
    private Criteria criteriaPadrao(Session s, CoreRequestContext request) {
        Criteria crit = null;

        Empresa empresa = (Empresa) request.getAttribute("empresa");
        crit = s.createCriteria(ColaboradorSalario.class);
        crit.add(Restrictions.gt("periodo", DateUtil.strToDate("11/11/1111")));
        crit.addOrder(Order.asc("periodo"));
        crit = crit.add(Restrictions.lt("periodo", request.getAttribute("periodo")))
            .createCriteria("colaborador");
        crit = crit.add(Restrictions.isEmpty("recisoes"));
        crit = crit.add(Restrictions.eq("empresa", empresa));
        crit = crit.add(Restrictions.ge("identificador", request.getAttribute("idInicial")));
        crit = crit.add(Restrictions.le("identificador", request.getAttribute("idFinal")))
            .createCriteria("tipoColaborador");
        // Joins can repeat a root row, so results are reduced to distinct ColaboradorSalario
        // entities.
        crit.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

        return crit;
    }

    public Collection pegarColaboradores(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        List colaboradores = new ArrayList();
        List temp = new ArrayList();
        Short op = 0;

        //todos
        op = (Short) request.getAttribute("todos");
        if (op == 1) {

            return criteriaPadrao(s, request).list();
        }

        //	empregado
        op = (Short) request.getAttribute("empregado");
        if (op == 1) {

            // Restricts the tipoColaborador identificador to 0, and unlike the other branches
            // keeps a row only when its colaborador's ativo equals 1.
            temp = criteriaPadrao(s, request)
                .add(Restrictions.eq("identificador", (long) 0))
                .setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY)
                .list();

            for (Object x : temp) {
                ColaboradorSalario c = (ColaboradorSalario) x;
                if (c.getColaborador().getAtivo().equals((short) 1)) {
                    colaboradores.add(c);
                }
            }
            temp = null;
        }

        //	autonomo
        op = (Short) request.getAttribute("autonomo");
        // Each branch matches a different identificador, so no row is added by two branches.
        if (op == 1) {

            temp = criteriaPadrao(s, request)
                .add(Restrictions.eq("identificador", (long) 1))
                .list();

            for (Object x : temp) {
                ColaboradorSalario c = (ColaboradorSalario) x;
                colaboradores.add(c);
            }
            temp = null;
        }

        //	autonomo do frete
        op = (Short) request.getAttribute("autonomoFrete");
        if (op == 1) {

            temp = criteriaPadrao(s, request)
                .add(Restrictions.eq("identificador", (long) 2))
                .list();

            for (Object x : temp) {
                ColaboradorSalario c = (ColaboradorSalario) x;
                colaboradores.add(c);
            }
            temp = null;
        }

        //	domestico
        op = (Short) request.getAttribute("domestico");
        if (op == 1) {

            temp = criteriaPadrao(s, request)
                .add(Restrictions.eq("identificador", (long) 5))
                .list();

            for (Object x : temp) {
                ColaboradorSalario c = (ColaboradorSalario) x;
                colaboradores.add(c);
            }
            temp = null;
        }

        //	estagiario
        op = (Short) request.getAttribute("estagiario");
        if (op == 1) {

            temp = criteriaPadrao(s, request)
                .add(Restrictions.eq("identificador", (long) 4))
                .list();

            for (Object x : temp) {
                ColaboradorSalario c = (ColaboradorSalario) x;
                colaboradores.add(c);
            }
            temp = null;
        }

        //	Menor Aprendiz
        op = (Short) request.getAttribute("menorAprendiz");
        if (op == 1) {

            temp = criteriaPadrao(s, request)
                .add(Restrictions.eq("identificador", (long) 3))
                .list();

            for (Object x : temp) {
                ColaboradorSalario c = (ColaboradorSalario) x;
                colaboradores.add(c);
            }
            temp = null;
        }

        //	rural
        op = (Short) request.getAttribute("rural");
        if (op == 1) {

            temp = criteriaPadrao(s, request)
                .add(Restrictions.eq("identificador", (long) 6))
                .list();

            for (Object x : temp) {
                ColaboradorSalario c = (ColaboradorSalario) x;
                colaboradores.add(c);
            }
            temp = null;
        }

        //	socio
        op = (Short) request.getAttribute("socio");
        if (op == 1) {

            temp = criteriaPadrao(s, request)
                .add(Restrictions.eq("identificador", (long) 7))
                .list();

            for (Object x : temp) {
                ColaboradorSalario c = (ColaboradorSalario) x;
                colaboradores.add(c);
            }
            temp = null;
        }

        return colaboradores;
    }

    /**
     * Returns distinct funcao values of Colaborador rows with ativo 1, across all companies, since
     * no empresa filter is applied.
     */
    public List findFuncoesColaboradores() {
        String hql = " select distinct(c.funcao) "
            + " from Colaborador c "
            + " where "
            + " c.ativo = :sim ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql).setShort("sim", (short) 1).list();
    }
}
