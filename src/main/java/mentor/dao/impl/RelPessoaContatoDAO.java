package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * DAO for RelPessoaContato queries.
 */
public class RelPessoaContatoDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return RelPessoaContato.class;
    }
    
    /**
     * Lists unfinished logs scheduled for user u or for no one. The date filter applies only when
     * both dates are given; cl is not used.
     */
    public Object findRelacionadosAbertos(Date dataIn, Date dataFim, ClassificacaoMarketing cl, Usuario u) {
		Session s = CoreBdUtil.getInstance().getSession();
		String qu = "from RelPessoaContatoLog r where (r.finalizado = 0  or r.finalizado is null) and (r.usuarioAgendamento = :usuario or r.usuarioAgendamento is null) ";
		if (dataIn != null && dataFim != null) {
			qu += " and r.dataAgendamento between :dataIn and :dataFim ";
		}		
		Query q = s.createQuery(qu);
		if (dataIn != null && dataFim != null) {
			q.setDate("dataIn", dataIn);
			q.setDate("dataFim", dataFim);
		}
		q.setEntity("usuario", u);
		return q.list();
	}
    
    /**
     * Finished contacts for the version's marketing class and database type, optionally restricted
     * to any of the given procedencias.
     */
    public Object findRelacionadosVersao(VersaoMentorControle versao, List procedencias) {
		ClassificacaoMarketing v = versao.getClassificacaoMarketing();
		String query = "from RelPessoaContato r where r.classificacaoMarketing = :classificacaoMarketing and r.finalizado=:finalizado and r.tipoBdVersao =:tipoBd ";
		if ((procedencias != null) && (!procedencias.isEmpty())) {
			query += "and (";
			for (int i = 0; i < procedencias.size(); i++) {
				// One named parameter per item (aux0, aux1, and so on), joined with "or". For
				// example, two items give "(r.procedenciaSolicitacao=:aux0 or
				// r.procedenciaSolicitacao=:aux1)".
				query += "r.procedenciaSolicitacao=:aux" + i;
				if (i < procedencias.size() - 1) {
					query += " or ";
				}
			}
			query += ")";
		}

		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
		q.setEntity("tipoBd", versao.getTipoBdVersao());
		q.setEntity("classificacaoMarketing", v);
		q.setShort("finalizado", (short) 1);

		// An empty list runs zero iterations here, which matches the query where no aux names were
		// added.
		if (procedencias != null) {
			for (int i = 0; i < procedencias.size(); i++) {
				q.setEntity("aux" + i, procedencias.get(i));
			}
		}

		return q.list();
	}
    
    /**
     * Advances the generator gen_numero_protocolo_contato by 1 and returns the new value as a
     * Long. Each call consumes a number even if it goes unused.
     */
    public Object findProximoNrProtocolo(){
		Query q = CoreBdUtil.getInstance().getSession().createSQLQuery("select gen_id(gen_numero_protocolo_contato,1) from rdb$database");
		BigInteger b = (BigInteger) q.uniqueResult();
		return b.longValue();
	}

}
