/*
 * Reads the resources attached to menu nodes. For a version control record, it also finds the help
 * topics whose nodes changed within that version's window and returns them as maps keyed by the
 * query aliases.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * DAO dos nodos do menu.
 */
public class DAONodo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return Nodo.class;
    }

    /**
     * Os arquivos (relatorios) agregados ao nodo.
     */
    public List findRecursosNodo(Nodo nodo) {
        Query q = getSession().createQuery("from NodoResource r where r.nodo = :nodo order by r.identificador");
        q.setEntity("nodo", nodo);
        return q.list();
    }

    /**
     * Topicos de ajuda dos nodos alterados desde o fim do controle de versao anterior ate o fim
     * deste, em mapas de chaves ID_TOPICO_AJUDA, URL_TOPICO_AJUDA, DESCRICAO, ID_NODO e MODO_ABRIR.
     */
    public List findTopicosAjudaModificados(VersaoMentorControle versao) {
        // The previous version is the latest end date before this one, excluding this record
        // itself. It is null when none exists, which leaves the lower bound open.
        Query a = getSession().createQuery("select max(v.dataFinal) from VersaoMentorControle v"
                + " where v.dataFinal < :dataFinal and v.identificador <> :id");
        a.setDate("dataFinal", versao.getDataFinal());
        a.setLong("id", versao.getIdentificador());
        Date anterior = (Date) a.uniqueResult();
        Query q = getSession().createQuery("select t.identificador as ID_TOPICO_AJUDA, t.url as URL_TOPICO_AJUDA,"
                + " t.descricao as DESCRICAO, t.nodo.identificador as ID_NODO, t.modoAbrir as MODO_ABRIR"
                + " from TopicoAjuda t where t.nodo.dataAtualizacao <= :dataFinal"
                + (anterior != null ? " and t.nodo.dataAtualizacao > :anterior" : "")
                + " order by t.identificador");
        // Adding a day minus one millisecond moves each date-only bound to the last instant of its
        // day. A node updated at 23:59 on this version's final date is included, and one updated
        // on the previous version's last day is excluded.
        q.setTimestamp("dataFinal", new Date(versao.getDataFinal().getTime() + 24L * 60 * 60 * 1000 - 1));
        if (anterior != null) {
            q.setTimestamp("anterior", new Date(anterior.getTime() + 24L * 60 * 60 * 1000 - 1));
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }
}
