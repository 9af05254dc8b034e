/*
 * Looks up PerguntasRespostas records through the Hibernate session that CoreBdUtil provides. One
 * method combines optional keyword, node and code filters in a Criteria query. Another selects by
 * a single node id through HQL. A third clears the arquivoDoc field of one record with a bulk HQL
 * update.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PerguntasRespostas;

import java.util.List;
import java.util.StringTokenizer;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Restrictions;

public class PerguntasRespostasDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PerguntasRespostas.class;
    }

    /**
     * The three filters are joined with AND. Keywords and nodes each form an OR group, and the
     * code must match exactly. A null or blank keyword string or code skips that filter, but nodos
     * must not be null because isEmpty is called on it. Example: "nota;cupom" keeps rows whose
     * palavrasChave contains either "nota" or "cupom".
     */
    public Object findPerguntasRespostas(String palavrasChave, List nodos, String codigoPerguntaResposta) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(getVOClass());
        if (palavrasChave != null && palavrasChave.trim().length() > 0) {
            StringTokenizer sk = new StringTokenizer(palavrasChave, ";");
            Disjunction d = Restrictions.disjunction();
            while (sk.hasMoreTokens()) {
                String stk = sk.nextToken(";");
                // ilike already ignores case, so lowercasing the token only normalises the pattern
                // text. Each token is wrapped in % so it can match anywhere in the field.
                d.add(Restrictions.ilike("palavrasChave", "%" + stk.toLowerCase() + "%"));
            }
            c.add(d);
        }
        // Any one of the given nodes is enough on the joined row (OR on nod.identificador).
        if (!nodos.isEmpty()) {
            Criteria aux = c.createAlias("nodos", "nod");
            Disjunction dNodo = Restrictions.disjunction();
            for (Object o : nodos) {
                Nodo n = (Nodo) o;
                dNodo.add(Restrictions.eq("nod.identificador", n.getIdentificador()));
            }
            aux.add(dNodo);
        }
        if (codigoPerguntaResposta != null && codigoPerguntaResposta.trim().length() > 0) {
            c.add(Restrictions.eq("codigoPergResposta", codigoPerguntaResposta));
        }
        // The join to nodos can return the same record once per matching node, so the results are
        // reduced to distinct root entities.
        c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        return c.list();
    }

    /**
     * The inner join keeps only records linked to the node whose identificador equals idNodo.
     */
    public List findPerguntasRespostasPorNodo(Integer idNodo) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select p "
                + " from PerguntasRespostas p "
                + " inner join p.nodos n "
                + " where n.identificador = :idNodo ";
        Query q = s.createQuery(hql);
        q.setInteger("idNodo", idNodo);
        return q.list();
    }

    /**
     * The bulk update goes straight to the database without passing through the session, so a p
     * already loaded may still show its old arquivoDoc in memory.
     */
    public void atualizaArquivoDocumento(PerguntasRespostas p) {
        String hql = " update PerguntasRespostas p "
                + " set p.arquivoDoc = null "
                + " where  p = :perguntas ";

        CoreBdUtil.getInstance().getSession().createQuery(hql).
                setParameter("perguntas", p)
                .executeUpdate();
    }
}
