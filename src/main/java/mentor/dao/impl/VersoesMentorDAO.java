/*
 * Data access for version records: it names VersoesMentor as its entity and runs read-only queries
 * over the version tables. Each finder gets a session from the CoreBdUtil singleton and builds one
 * HQL or native SQL query. It caps the rows and returns an entity, a raw Object, or a list of
 * VersaoURL built from the rows. The class keeps no state between calls, and no method closes the
 * session it obtains.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;
import com.touchcomp.basementor.model.vo.VersoesMentor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.gui.frame.framework.aboutmentor.VersaoURL;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class VersoesMentorDAO extends BaseDAO {

    /**
     * Names VersoesMentor as the entity class for the operations inherited from BaseDAO.
     */
    @Override
    public Class getVOClass() {
        return VersoesMentor.class;
    }

    /**
     * Matches every row whose codigo is greater than the given one and returns the newest of
     * them; it returns null when there is none.
     */
    public VersoesMentor findNovasVersoesMentor(Long codigo) {
        Session s = null;
        s = CoreBdUtil.getInstance().getSession();
        String query = "from VersoesMentor  v where v.codigo > :codVersaoAtual order by v.codigo desc";
        Query q = s.createQuery(query);
        q.setLong("codVersaoAtual", codigo);
        // One row keeps uniqueResult from failing when several versions match; the descending
        // order makes that row the highest codigo, e.g. codigo 10 with rows 11, 12, 13 yields 13.
        q.setMaxResults(1);
        return (VersoesMentor) q.uniqueResult();
    }

    /**
     * Returns up to twenty versions as VersaoURL objects, ordered by CODIGO then SUB_CODIGO, both
     * descending; rows whose nao_exibir_usuario is 1 are dropped, while null counts as visible.
     */
    public Object findInfoTodasVersoes() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("select CODIGO as CODIGO,SUB_CODIGO as SUB_CODIGO, BETA as BETA, DESCRICAO as DESCRICAO,DATA_ATUALIZACAO as DATA_ATUALIZACAO,URL as URL,tipo as tipo from versao  where (nao_exibir_usuario <> 1 or nao_exibir_usuario is null) order by CODIGO desc,SUB_CODIGO desc");
        // Each row becomes a map keyed by the column aliases, which is why the lookups below use
        // exactly those alias names.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        q.setMaxResults(20);
        List l = q.list();
        List aux = new ArrayList<>();
        for (Object o : l) {
            HashMap h = (HashMap) o;
            VersaoURL v = new VersaoURL((Integer) h.get("CODIGO"), (Integer) h.get("SUB_CODIGO"), (String) h.get("URL"));
            v.setDataAtualizacao((Date) h.get("DATA_ATUALIZACAO"));
            v.setDescricaoVersao((String) h.get("DESCRICAO"));
            // Only a BETA of 1 gives true; null, 0 or any other number such as 2 gives false.
            Integer beta = (Integer) h.get("BETA");
            Boolean b = false;
            if (beta != null && beta == 1) {
                b = true;
            } else {
                b = false;
            }
            v.setBeta(b);
            aux.add(v);
        }
        return aux;
    }

    /**
     * Returns the version attached to a control record whose version has ativo 0 and the latest
     * dataFinal among such versions; the one-row limit keeps uniqueResult from failing when
     * several control records, e.g. one per database type, share that version.
     */
    public Object findUltimaVersaoFechada() {
        Session s = null;
        s = CoreBdUtil.getInstance().getSession();
        String query = "select vm.versaoDisponibilizada from VersaoMentorControle vm inner join vm.versaoDisponibilizada v where v.dataFinal = (select max(vd1.dataFinal) from VersaoMentorControle  v1 inner join v1.versaoDisponibilizada vd1 where vd1.ativo = :ativo) and v.ativo = :ativo";
        Query q = s.createQuery(query);
        q.setShort("ativo", (short) 0);
        q.setMaxResults(1);

        return q.uniqueResult();
    }

    /**
     * Runs the same query with the same parameter as findUltimaVersaoFechada, so both give the
     * same result on the same data.
     */
    public Object findProximaVersao() {
        Session s = null;
        s = CoreBdUtil.getInstance().getSession();
        String query = "select vm.versaoDisponibilizada from VersaoMentorControle vm inner join vm.versaoDisponibilizada v where v.dataFinal = (select max(vd1.dataFinal) from VersaoMentorControle  v1 inner join v1.versaoDisponibilizada vd1 where vd1.ativo = :ativo) and v.ativo = :ativo";
        Query q = s.createQuery(query);
        q.setShort("ativo", (short) 0);
        q.setMaxResults(1);

        return q.uniqueResult();
    }

    /**
     * Finds the control record linking the given version to the given database type; it returns
     * null when there is none and only the first row when there are several.
     */
    public VersaoMentorControle findVersaoMentorTipoBD(VersaoMentor versaoMentor, TipoBDVersao tipoBD) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select vm from VersaoMentorControle vm inner join vm.versaoDisponibilizada v where v = :versao  and vm.tipoBdVersao =:tipoBD";
        Query q = s.createQuery(query);
        q.setEntity("tipoBD", tipoBD);
        q.setEntity("versao", versaoMentor);
        q.setMaxResults(1);
        return (VersaoMentorControle) q.uniqueResult();
    }
}
