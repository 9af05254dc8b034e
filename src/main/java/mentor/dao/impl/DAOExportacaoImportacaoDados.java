/*
 * Builds Hibernate Criteria queries from a BusinessIntelligence model for data export. Selected
 * fields become projections, ordering nodes become sort orders, and condition trees become nested
 * AND/OR junctions. Each dotted attribute path is walked segment by segment into join aliases
 * rooted at aux_0, and aliasesCriados lets later steps reuse an alias instead of creating it
 * twice. Selection runs before ordering and filtering, so the step that first creates a shared
 * path fixes its join type. A separate method runs a given HQL string and returns its first row.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.OrderNodeBI;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementortools.tools.converter.CompRestrictionsFactory;
import com.touchcomp.basementortools.tools.converter.impl.OpFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class DAOExportacaoImportacaoDados extends BaseDAO {

    /**
     * Aliases already created on a Criteria. It belongs to the instance and is cleared each time a
     * new Criteria is built.
     */
    private List aliasesCriados = new ArrayList();

    @Override
    public Class getVOClass() {
        // No fixed entity: the queried class comes from the BI model on each call.
        return null;
    }

    /**
     * Returns at most 10000 rows, starting at row 0, of the projected fields; larger result sets
     * are cut off.
     */
    public List exportarDadosXml(BusinessIntelligence b) throws ClassNotFoundException {
        Criteria c = getCriteria(b.getBusinessIntelligenceObjetos().getClasseModeloBI());
        int position = 0;
        int MAX_RESULTS = 10000;
        c.setMaxResults(MAX_RESULTS);
        c.setFirstResult(position);
        return c.list();
    }

    /**
     * The root entity gets alias aux_0, which every path walk below starts from. The usarDistinct
     * flag equal to 1 turns on DISTINCT_ROOT_ENTITY here and a distinct projection in
     * addFieldsSelection; null or any other value leaves both off.
     */
    private Criteria getCriteria(ClasseModeloBI classeModeloBI) throws ClassNotFoundException {
        Session s = CoreBdUtil.getInstance().getSession();

        Criteria c = s.createCriteria(classeModeloBI.getClasse(), "aux_0");
        aliasesCriados.clear();
        if (classeModeloBI.getBusinessIntelligenceObjetos().getUsarDistinct() != null
                && classeModeloBI.getBusinessIntelligenceObjetos().getUsarDistinct() == (short) 1) {
            c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        }

        addFieldsSelection(classeModeloBI, c);
        addOrder(classeModeloBI, c);
        addWhere(classeModeloBI, c);

        return c;
    }

    private void addFieldsSelection(ClasseModeloBI vo, Criteria crit) {

        ProjectionList p = Projections.projectionList();
        for (CheckNodeBI c : vo.getNodosSelecao()) {
            StringTokenizer sk = new StringTokenizer(c.getFullPathAtributo(), ".");
            String lastToken = "aux_0";
            while (sk.hasMoreTokens()) {
                String token = sk.nextToken();
                // Each alias is the parent alias plus the absolute hash of the segment. For path
                // a.b, where "a".hashCode() is 97 and "b".hashCode() is 98, the aliases are
                // aux_097, then aux_09798. The same path therefore yields the same alias in every
                // step.
                String alias = lastToken + Math.abs(token.hashCode());
                if (!aliasesCriados.contains(alias)) {
                    // Selection joins are LEFT joins, so rows with an empty association still
                    // appear with null columns. Because this step runs first, order and where
                    // reuse these aliases instead of creating their default inner joins.
                    crit.createAlias(lastToken + "." + token, alias, Criteria.LEFT_JOIN);
                    System.out.println(lastToken + "." + token + "-->alias:" + alias);
                    aliasesCriados.add(alias);
                }
                lastToken = alias;
            }
            // Projects the final attribute on the last alias of the path. An empty path leaves
            // lastToken at aux_0, so the attribute is read from the root.
            p.add(Projections.property(lastToken + "." + c.getAtributo()));
        }
        if (vo.getBusinessIntelligenceObjetos().getUsarDistinct() != null
                && vo.getBusinessIntelligenceObjetos().getUsarDistinct() == (short) 1) {
            crit.setProjection(Projections.distinct(p));
        } else {
            crit.setProjection(p);
        }
    }

    private void addOrder(ClasseModeloBI vo, Criteria crit) {
        for (OrderNodeBI c : vo.getNodosOrdenacao()) {
            StringTokenizer sk = new StringTokenizer(c.getFullPathAtributo(), ".");
            String lastToken = "aux_0";
            while (sk.hasMoreTokens()) {
                String token = sk.nextToken();
                String alias = lastToken + Math.abs(token.hashCode());
                if (!aliasesCriados.contains(alias)) {
                    crit.createAlias(lastToken + "." + token, alias);
                    aliasesCriados.add(alias);
                }
                lastToken = alias;
            }
            // An opcao of 0 sorts ascending; any other value sorts descending.
            if (c.getOpcao() == (short) 0) {
                crit.addOrder(Order.asc(lastToken + "." + c.getAtributo()));
            } else {
                crit.addOrder(Order.desc(lastToken + "." + c.getAtributo()));
            }
        }

    }

    /**
     * Each top-level condition node becomes an OR junction when opcao is 1, or an AND junction
     * otherwise. The junction is attached to the criteria before its children are filled in
     * recursively.
     */
    private void addWhere(ClasseModeloBI cl, Criteria crit) throws ClassNotFoundException {
        for (WhereNodeBI c : cl.getNodosCondicao()) {
            Junction current = null;
            Criterion criterion;
            if (c.getOpcao() == (short) 1) {
                criterion = Restrictions.disjunction();
            } else {
                criterion = Restrictions.conjunction();
            }
            crit.add(criterion);
            addWhere(c.getFilhos(), (Junction) criterion, crit);
        }

    }

    /**
     * A node with opcao 99 is a leaf comparison added to jun. Any other opcao opens a nested OR
     * (1) or AND junction inside jun.
     */
    private void addWhere(List<WhereNodeBI> list, Junction jun, Criteria crit) throws ClassNotFoundException {
        Criterion criterion = jun;
        for (WhereNodeBI c : list) {
            if (c.getOpcao() != (short) 99) {
                if (c.getOpcao() == (short) 1) {
                    criterion = Restrictions.disjunction();
                } else {
                    criterion = Restrictions.conjunction();
                }
                jun.add(criterion);
            } else {

                StringTokenizer sk = new StringTokenizer(c.getFullPathAtributo(), ".");
                String lastToken = "aux_0";
                while (sk.hasMoreTokens()) {
                    String token = sk.nextToken();
                    String alias = lastToken + Math.abs(token.hashCode());
                    if (!aliasesCriados.contains(alias)) {
                        crit.createAlias(lastToken + "." + token, alias);
                        aliasesCriados.add(alias);
                    }
                    lastToken = alias;
                }

                // The node's class name selects an OpFinder that turns the string parameters into
                // native values. An unknown class name raises ClassNotFoundException out of the
                // export.
                Class classe = Class.forName(c.getClasse());
                OpFinder op = CompRestrictionsFactory.getRestrictions(classe);
                Object param1 = null;
                Object param2 = null;
                if (c.getParametro1() != null) {
                    param1 = op.convertStrNativeValue(c.getParametro1());
                }
                if (c.getParametro2() != null) {
                    param2 = op.convertStrNativeValue(c.getParametro2());
                }

                // The comparison is built from the aliased property path, the converted
                // parameters, and the node's operation code. A parameter stays null when its
                // string is null.
                jun.add(BaseDAO.GENERIC_DAO.getExpression(lastToken + "." + c.getAtributo(),
                        param1, param2, c.getOperacao()));
            }

            // Children of a junction node go inside the junction just created for that node, which
            // gives the tree its nesting.
            if (!c.getFilhos().isEmpty()) {
                addWhere(c.getFilhos(), (Junction) criterion, crit);
            }

        }

    }

    /**
     * Runs the HQL as given and returns only its first row, or null when there are no rows.
     */
    public Object executeQuery(String hql) {
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql).list();
        if (l != null && !l.isEmpty()) {
            return l.get(0);
        }
        return null;
    }

}
