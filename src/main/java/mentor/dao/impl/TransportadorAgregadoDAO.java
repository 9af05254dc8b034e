/*
 * Serves TransportadorAgregado records. It reads one e-mail address for a transporter through
 * native SQL, and it finds a transporter by the name of its linked pessoa through HQL. Both
 * queries run on the session returned by CoreBdUtil.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class TransportadorAgregadoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TransportadorAgregado.class;
    }

    /**
     * Walks from transportador_agregado through pessoa and complemento to email_pessoa and returns
     * the address text. It returns null when the transporter has no e-mail row.
     */
    public String findEmailTranspAgregado(Long idTranspAgregado) {
        String retorno = null;
        Session sessao = CoreBdUtil.getInstance().getSession();
        SQLQuery q = null;
        StringBuilder str = new StringBuilder();
        str.append("SELECT e.email ");
        str.append("FROM transportador_agregado t  ");
        str.append("INNER JOIN pessoa p ON (p.id_pessoa = t.id_pessoa) ");
        str.append("INNER JOIN complemento c ON (c.id_complemento = p.id_complemento) ");
        str.append("INNER JOIN email_pessoa e ON (e.id_complemento = c.id_complemento) ");
        str.append("WHERE t.id_transportador_agregado = :idTranspAgregado ");
        // The correlated subquery keeps only the row with the lowest id_email_pessoa for this
        // transporter. So at most one row reaches uniqueResult, even when the person has several
        // addresses.
        str.append("AND e.id_email_pessoa = (  ");
        str.append("                        SELECT MIN(ep.id_email_pessoa) ");
        str.append("                        FROM transportador_agregado ta  ");
        str.append("                        INNER JOIN pessoa pe ON (pe.id_pessoa = ta.id_pessoa) ");
        str.append("                        INNER JOIN complemento co ON (co.id_complemento = pe.id_complemento) ");
        str.append("                        INNER JOIN email_pessoa ep ON (ep.id_complemento = co.id_complemento) ");
        str.append("                        WHERE ta.id_transportador_agregado = t.id_transportador_agregado");
        str.append(")");
        q = sessao.createSQLQuery(str.toString());
        q.setLong("idTranspAgregado", idTranspAgregado);
        Object obj = q.uniqueResult();
        if (obj != null) {
            retorno = (String) obj;
        }
        return retorno;
    }

    /**
     * Matches the exact nome of the linked pessoa.
     */
    public TransportadorAgregado buscarTransportadorAgregado(String transportadorAgregado) {
        Session sessao = CoreBdUtil.getInstance().getSession();
        Query q = sessao.createQuery("FROM TransportadorAgregado t WHERE t.pessoa.nome = :transportadorAgregado");
        q.setString("transportadorAgregado", transportadorAgregado);
        // uniqueResult gives null when no transporter matches. It throws a
        // NonUniqueResultException when two transporters' persons have the same name.
        return (TransportadorAgregado) q.uniqueResult();
    }
}
