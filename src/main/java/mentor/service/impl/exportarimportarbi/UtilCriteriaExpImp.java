/*
 * Builds and runs a Hibernate Criteria query for one export item: the root entity gets alias
 * aux_0, selected attributes become projections, each dotted path becomes a chain of joined
 * aliases, and the caller's WhereNodeBI tree becomes nested conjunctions and disjunctions. Created
 * aliases are remembered per instance so a path shared by several fields or conditions joins once;
 * an alias recorded for an earlier Criteria is not created again on a later one. exportToHashMap
 * then reads every row in pages, optionally as maps keyed by projection alias.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;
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
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

class UtilCriteriaExpImp {

    /**
     * Shared by projections and filters, so a path first joined as a left join for a projection is
     * reused by a filter on the same path.
     */
    private List aliasesCriados = new ArrayList();
    private final int MAX_RESULTS = 5000;

    List exportarDadosHashMap(String classe, List whereNode, ItemExportacaoImportacao field, Boolean useHashMap) throws ClassNotFoundException {
        Criteria c = getCriteria(classe, field, whereNode);
        return exportToHashMap(c, useHashMap);
    }

    /**
     * The empty projection list is attached first and filled afterwards, so column order is: item
     * conditions, then fields, then nothing from the filters, which add only restrictions.
     */
    private Criteria getCriteria(String classe, ItemExportacaoImportacao field, List whereNodes) throws ClassNotFoundException {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(classe, "aux_0");
        ProjectionList p = Projections.projectionList();
        c.setProjection(p);
        addWhereNodes(null, field.getWhereExpImp(), c, p);
        addFields(field.getItemExpImp(), c, p);
        addWhere(whereNodes, c);

        return c;
    }

    /**
     * Non-entity items project their own attribute; entity items project their Excel-column
     * conditions and then every leaf condition under the item's attribute path. Children are
     * handled recursively with the same type filter.
     */
    private void addFields(List<ItemExportacaoImportacao> itensExportacaoImportacao, Criteria criteria, ProjectionList projectionList) {
        for (ItemExportacaoImportacao itemExportacaoImportacao : itensExportacaoImportacao) {
            // Somente os tipos de acao 0, 1 e 3 entram na selecao
            if (itemExportacaoImportacao.getTipoAcaoRegistro().shortValue() == 1
                    || itemExportacaoImportacao.getTipoAcaoRegistro().shortValue() == 0
                    || itemExportacaoImportacao.getTipoAcaoRegistro().shortValue() == 3) {
                if (itemExportacaoImportacao.getIsEntity().shortValue() != 1) {
                    addFieldsSelection(itemExportacaoImportacao, criteria, projectionList);
                } else {
                    if (itemExportacaoImportacao.getWhereExpImp() != null && !itemExportacaoImportacao.getWhereExpImp().isEmpty()) {
                        addWhereNodesSelection(itemExportacaoImportacao, itemExportacaoImportacao.getWhereExpImp(), criteria, projectionList);
                    }
                }

                if (itemExportacaoImportacao.getIsEntity().shortValue() == 1) {
                    addWhereNodes(itemExportacaoImportacao.getAtributo(), itemExportacaoImportacao.getWhereExpImp(), criteria, projectionList);
                }

                addFields(itemExportacaoImportacao.getItemExpImp(), criteria, projectionList);
                System.out.println(itemExportacaoImportacao.getXmlTag());
            }
        }
    }

    /**
     * Option 0 or 1 is a group and only recurses; every other node adds a projection of its
     * attribute, prefixed by initialAlias when given.
     */
    private void addWhereNodes(String initialAlias, List<WhereExpImp> whereNodes, Criteria c, ProjectionList p) {
        for (WhereExpImp w : whereNodes) {
            if (w.getOpcao().shortValue() == 0 || w.getOpcao().shortValue() == 1) {
                addWhereNodes(initialAlias, w.getFilhos(), c, p);
            } else {
                addWhereFieldsSelection(initialAlias, w, c, p);
            }
        }
    }

    private void addFieldsSelection(ItemExportacaoImportacao itemExportacaoImportacao, Criteria criteria, ProjectionList projectionList) {
        addFieldsSelection(itemExportacaoImportacao.getFullPathAtributo(), itemExportacaoImportacao.getAtributo(), (short) 0, criteria, projectionList);
    }

    /**
     * Only leaves with an Excel column above 0 are projected, under the item's attribute: item
     * cliente with condition path pessoa and attribute nome gives path cliente.pessoa and alias
     * 1cliente.pessoa.nome. Every node, leaf or group, has its children walked.
     */
    private void addWhereNodesSelection(ItemExportacaoImportacao itemExportacaoImportacao, List<WhereExpImp> condicoes, Criteria criteria, ProjectionList projectionList) {
        for (WhereExpImp whereExpImp : condicoes) {
            if (whereExpImp.getOpcao().shortValue() != 0 && whereExpImp.getOpcao().shortValue() != 1) {
                if (whereExpImp.getNrColunaExcel() != null && whereExpImp.getNrColunaExcel() > 0) {
                    String fullPath = (whereExpImp.getFullPathAtributo() != null && !whereExpImp.getFullPathAtributo().isEmpty()) ? itemExportacaoImportacao.getAtributo() + "." + whereExpImp.getFullPathAtributo() : itemExportacaoImportacao.getAtributo();
                    addFieldsSelection(fullPath, whereExpImp.getAtributo(), (short) 1, criteria, projectionList);
                }
            }
            addWhereNodesSelection(itemExportacaoImportacao, whereExpImp.getFilhos(), criteria, projectionList);
        }
    }

    /**
     * Each path token yields an alias of the previous alias plus the absolute hash of the token:
     * path a.b gives aux_097, then aux_09798, and the projection aux_09798.atributo named
     * 0a.b.atributo. An empty path yields no tokens and projects straight from aux_0.
     */
    private void addFieldsSelection(String fullPath, String atributo, Short selectionWhere, Criteria criteria, ProjectionList projectionList) {
        StringTokenizer sk = new StringTokenizer(fullPath, ".");
        String lastToken = "aux_0";
        while (sk.hasMoreTokens()) {
            String token = sk.nextToken();
            String alias = lastToken + Math.abs(token.hashCode());
            if (!aliasesCriados.contains(alias)) {
                criteria.createAlias(lastToken + "." + token, alias, Criteria.LEFT_JOIN);
                aliasesCriados.add(alias);
            }
            lastToken = alias;
        }
        projectionList.add(Projections.property(lastToken + "." + atributo).as(selectionWhere + fullPath + "." + atributo));
    }

    private void addWhereFieldsSelection(String initialAlias, WhereExpImp c, Criteria crit, ProjectionList p) {
        //alias.atributo
        String in = (initialAlias != null) ? initialAlias + "." : "";
        StringTokenizer sk = new StringTokenizer(in + c.getFullPathAtributo(), ".");
        String lastToken = "aux_0";
        while (sk.hasMoreTokens()) {
            String token = sk.nextToken();
            String alias = lastToken + Math.abs(token.hashCode());
            if (!aliasesCriados.contains(alias)) {
                crit.createAlias(lastToken + "." + token, alias, Criteria.LEFT_JOIN);
                aliasesCriados.add(alias);
            }
            lastToken = alias;
        }
        p.add(Projections.property(lastToken + "." + c.getAtributo()));
    }

    /**
     * Each root node adds its own junction to the criteria, which Hibernate combines with AND;
     * option 1 makes a disjunction, any other a conjunction.
     */
    private void addWhere(List<WhereNodeBI> cl, Criteria crit) throws ClassNotFoundException {
        for (WhereNodeBI c : cl) {
            Junction current = null;
            Criterion criterion;
            if (c.getOpcao().shortValue() == 1) {
                criterion = Restrictions.disjunction();
            } else {
                criterion = Restrictions.conjunction();
            }
            crit.add(criterion);
            addWhere(c.getFilhos(), (Junction) criterion, crit);
        }

    }

    private void addWhere(List<WhereNodeBI> list, Junction jun, Criteria crit) throws ClassNotFoundException {
        Criterion criterion = jun;
        for (WhereNodeBI c : list) {
            // 99 marks a leaf restriction, added to jun; any other option opens a nested junction
            // under jun, and its children attach to that junction.
            if (c.getOpcao().shortValue() != 99) {
                if (c.getOpcao().shortValue() == 1) {
                    criterion = Restrictions.disjunction();
                } else {
                    criterion = Restrictions.conjunction();
                }
                jun.add(criterion);
            } else {
                // Joins created here use Hibernate's default inner join, unlike the left joins of
                // the projections, unless the alias already exists.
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
                // The class named on the node picks the converter that turns parameter strings
                // into native values; a null parameter stays null.
                Class classe = Class.forName(c.getClasse());
                OpFinder op = CompRestrictionsFactory.getRestrictions(classe);
                Object param1 = null, param2 = null;
                if (c.getParametro1() != null) {
                    param1 = op.convertStrNativeValue(c.getParametro1());
                }
                if (c.getParametro2() != null) {
                    param2 = op.convertStrNativeValue(c.getParametro2());
                }
                jun.add(BaseDAO.GENERIC_DAO.getExpression(lastToken + "." + c.getAtributo(),
                        param1, param2, c.getOperacao().intValue()));
            }
            // Children attach to the most recently opened group in this list, or to jun when no
            // group has been opened yet.
            if (!c.getFilhos().isEmpty()) {
                addWhere(c.getFilhos(), (Junction) criterion, crit);
            }
        }

    }

    /**
     * Pages of MAX_RESULTS from position 0 until a page comes back empty: 12000 rows need pages at
     * 0, 5000 and 10000 plus an empty one at 15000, and all rows are held in memory. useHashMap
     * must be non-null because it is unboxed.
     */
    private List exportToHashMap(Criteria criteria, Boolean useHashMap) {
        int position = 0;
        criteria.setMaxResults(MAX_RESULTS);
        criteria.setFirstResult(position);
        if (useHashMap) {
            criteria.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        }
        List databaseResults = criteria.list();
        List ret = new ArrayList();
        while (databaseResults != null && !databaseResults.isEmpty()) {
            ret.addAll(databaseResults);
            position += MAX_RESULTS;
            criteria.setFirstResult(position);
            databaseResults = criteria.list();
        }
        return ret;
    }
}
