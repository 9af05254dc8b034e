/*
 * Queries customer contact relationships (RelPessoaContato) and their scheduling logs
 * (RelPessoaContatoLog) for agendas, version release lists and reports, and draws protocol numbers
 * from a database generator. Most methods build HQL by appending optional clauses and then bind
 * only the parameters whose clause was appended, so each condition and its binding must change
 * together. Results are lists of entities, except the per-procedencia listing, which returns alias
 * maps, and the protocol lookup, which returns a single number.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class RelPessoaContatoDAO
             extends BaseDAO {

    @Override 
    public Class getVOClass() {
        return RelPessoaContato.class;
    }
    
    public Object findRelacionadosAbertos(Date dataIn, Date dataFim, ClassificacaoMarketing cl, Usuario u) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Open logs are those with finalizado 0 or null; logs with no scheduled user are returned
		// alongside the user's own.
		String qu = "from RelPessoaContatoLog r where (r.finalizado = 0  or r.finalizado is null) and (r.usuarioAgendamento = :usuario or r.usuarioAgendamento is null) ";
		// The date range applies only when both ends are given; a single missing end drops the
		// filter entirely.
		if (dataIn != null && dataFim != null) {
			qu += " and r.dataAgendamento between :dataIn and :dataFim ";
		}		
		Query q = s.createQuery(qu);
		if (dataIn != null && dataFim != null) {
			q.setDate("dataIn", dataIn);
			q.setDate("dataFim", dataFim);
		}
		// Bound unconditionally, because the base clause always references :usuario.
		q.setEntity("usuario", u);
		return q.list();
	}
    
    public Object findRelacionadosVersao(VersaoMentorControle versao, List procedencias) {
		ClassificacaoMarketing v = versao.getClassificacaoMarketing();
		String query = "from RelPessoaContato r where r.classificacaoMarketing = :classificacaoMarketing and r.finalizado=:finalizado and r.tipoBdVersao =:tipoBd ";
		// Builds an or-group with one numbered parameter per procedencia, e.g. two entries give
		// "and (r.procedenciaSolicitacao=:aux0 or r.procedenciaSolicitacao=:aux1)"; a null or
		// empty list adds no procedencia filter.
		if ((procedencias != null) && (!procedencias.isEmpty())) {
			query += "and (";
			for (int i = 0; i < procedencias.size(); i++) {
				query += "r.procedenciaSolicitacao=:aux" + i;
				if (i < procedencias.size() - 1) {
					query += " or ";
				}
			}
			query += ")";
		}

		Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
		// The database type and the classification both come from the given version, and only
		// records with finalizado 1 match.
		q.setEntity("tipoBd", versao.getTipoBdVersao());
		q.setEntity("classificacaoMarketing", v);
		q.setShort("finalizado", (short) 1);

		// The names aux0 to auxN-1 bound here must match those generated above; for an empty list
		// this loop does nothing.
		if (procedencias != null) {
			for (int i = 0; i < procedencias.size(); i++) {
				q.setEntity("aux" + i, procedencias.get(i));
			}
		}

		return q.list();
	}
    
    public Object findProximoNrProtocolo(){
		// Firebird's gen_id increments the generator by 1 and returns the new value, so every call
		// consumes a protocol number even if it is never used.
		Query q = CoreBdUtil.getInstance().getSession().createSQLQuery("select gen_id(gen_numero_protocolo_contato,1) from rdb$database");
		BigInteger b = (BigInteger) q.uniqueResult();
		// The native query yields a BigInteger, which is returned as a boxed Long.
		return b.longValue();
	}

    /**
     * Como findRelacionadosAbertos; com tipoPesq 1 so os agendados ao usuario, e com sugestao 1 so
     * os de relacionamentos da classificacao de marketing dada.
     */
    public Object findRelacionadosAbertos(Date dataIn, Date dataFim, ClassificacaoMarketing cl, Usuario u, Short tipoPesq, Short sugestao) {
        // tipoPesq 1 replaces the user-or-unassigned test with the user alone; null or any other
        // value keeps unassigned logs.
        boolean soUsuario = tipoPesq != null && tipoPesq == 1;
        // The classification filter also needs cl, so sugestao 1 with a null cl adds nothing; the
        // filter reaches the classification through the log's relPessoaContato.
        boolean porClassificacao = sugestao != null && sugestao == 1 && cl != null;
        boolean porData = dataIn != null && dataFim != null;
        Query q = getSession().createQuery("from RelPessoaContatoLog r where (r.finalizado = 0 or r.finalizado is null)"
                + (soUsuario ? " and r.usuarioAgendamento = :usuario" : " and (r.usuarioAgendamento = :usuario or r.usuarioAgendamento is null)")
                + (porClassificacao ? " and r.relPessoaContato.classificacaoMarketing = :classificacao" : "")
                + (porData ? " and r.dataAgendamento between :dataIn and :dataFim" : "")
                + " order by r.dataAgendamento");
        // usuario is bound in both cases, because both forms of the user clause reference it.
        q.setEntity("usuario", u);
        if (porClassificacao) {
            q.setEntity("classificacao", cl);
        }
        if (porData) {
            q.setDate("dataIn", dataIn);
            q.setDate("dataFim", dataFim);
        }
        return q.list();
    }

    /**
     * Os relacionamentos finalizados cuja solucao sai na versao dada.
     */
    public Object findRelacionadosVersao(VersaoMentor versao) {
        Query q = getSession().createQuery("from RelPessoaContato r where r.versaoSerDisponibilizada = :versao and r.finalizado = :sim"
                + " order by r.nrProtocolo");
        // Records of other versions, or those not finalizado (1), are excluded; results come in
        // nrProtocolo order.
        q.setEntity("versao", versao);
        q.setInteger("sim", 1);
        return q.list();
    }

    /**
     * Os relacionamentos nao finalizados do periodo da classificacao de marketing e da procedencia
     * (quando dadas) sob responsabilidade do usuario (com filtrarSetor 1, de qualquer usuario do
     * setor dele).
     */
    public Object findRelacionadosMarketingAbertos(Date dataIn, Date dataFim, ClassificacaoMarketing cl, ProcedenciaSolicitacao procedencia,
            Usuario u, Short filtrarSetor) {
        // filtrarSetor 1 widens the responsible user to the whole setor of u, so u must be
        // non-null then, since its setor is read from it.
        boolean porSetor = filtrarSetor != null && filtrarSetor == 1;
        // Here open means finalizado null or different from 1, so any value other than 1 counts as
        // open.
        Query q = getSession().createQuery("from RelPessoaContato r where (r.finalizado is null or r.finalizado <> :sim)"
                + " and r.dataRelacionamento between :dataIn and :dataFim"
                + (cl != null ? " and r.classificacaoMarketing = :classificacao" : "")
                + (procedencia != null ? " and r.procedenciaSolicitacao = :procedencia" : "")
                + (porSetor ? " and r.usuarioResponsavel.setorUsuario = :setor" : " and r.usuarioResponsavel = :usuario")
                + " order by r.dataRelacionamento, r.nrProtocolo");
        q.setInteger("sim", 1);
        // Both dates are always bound, so callers must supply the period.
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        if (cl != null) {
            q.setEntity("classificacao", cl);
        }
        if (procedencia != null) {
            q.setEntity("procedencia", procedencia);
        }
        if (porSetor) {
            q.setEntity("setor", u.getSetorUsuario());
        } else {
            q.setEntity("usuario", u);
        }
        return q.list();
    }

    /**
     * Relacionamentos por procedencia, em mapas (nrProtocolo, dataCadastro, dataFinalizacao,
     * assunto, procedencia, cliente): cada faixa so filtra com o seu indicador igual a 1; a data e a
     * do relacionamento, a procedencia e o cliente por identificador.
     */
    public List getListagemRelacionamentoPorProcedencia(Integer filtrarData, Date dataInicial, Date dataFinal, Integer filtrarProcedencia,
            Integer procedenciaInicial, Integer procedenciaFinal, Integer filtrarCliente, Integer clienteInicial, Integer clienteFinal) {
        // Integer.valueOf(1).equals(...) treats a null flag as off without unboxing it.
        boolean porData = Integer.valueOf(1).equals(filtrarData);
        boolean porProcedencia = Integer.valueOf(1).equals(filtrarProcedencia);
        boolean porCliente = Integer.valueOf(1).equals(filtrarCliente);
        // The clause where 1 = 1 lets each optional clause start with " and". The left joins keep
        // relationships with no procedencia or client, but a range filter on either one drops
        // them, since a null identifier never satisfies between.
        Query q = getSession().createQuery("select r.nrProtocolo as nrProtocolo, r.dataCadastro as dataCadastro, r.dataFinalizacao as dataFinalizacao,"
                + " r.assunto as assunto, p.identificador as idProcedencia, p.descricao as procedencia, c.identificador as idCliente"
                + " from RelPessoaContato r left join r.procedenciaSolicitacaoContato p left join r.clienteContSistemas c where 1 = 1"
                + (porData ? " and r.dataRelacionamento between :dataInicial and :dataFinal" : "")
                + (porProcedencia ? " and p.identificador between :procedenciaInicial and :procedenciaFinal" : "")
                + (porCliente ? " and c.identificador between :clienteInicial and :clienteFinal" : "")
                + " order by p.descricao, r.dataRelacionamento");
        if (porData) {
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
        }
        if (porProcedencia) {
            // The Integer bounds widen to long; a null bound with its flag at 1 throws on
            // unboxing.
            q.setLong("procedenciaInicial", procedenciaInicial);
            q.setLong("procedenciaFinal", procedenciaFinal);
        }
        if (porCliente) {
            q.setLong("clienteInicial", clienteInicial);
            q.setLong("clienteFinal", clienteFinal);
        }
        // Map keys are the select aliases: nrProtocolo, dataCadastro, dataFinalizacao, assunto,
        // idProcedencia, procedencia and idCliente.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Os agendamentos nao finalizados do periodo, dos tipos de hora dados (todos com a lista
     * vazia) e, com filtrarUsuario 1, so os do usuario.
     */
    public Object findRelacionamentosAgendados(List tipos, Short filtrarUsuario, Usuario usuario, Date dataInicial, Date dataFinal) {
        // A null or empty tipos list skips the in clause, so it means every hour type rather than
        // none.
        boolean porTipo = tipos != null && !tipos.isEmpty();
        boolean porUsuario = filtrarUsuario != null && filtrarUsuario == 1;
        Query q = getSession().createQuery("from RelPessoaContatoLog r where (r.finalizado = 0 or r.finalizado is null)"
                + " and r.dataAgendamento between :dataInicial and :dataFinal"
                + (porTipo ? " and r.tipoHoraTouch in (:tipos)" : "")
                + (porUsuario ? " and r.usuarioAgendamento = :usuario" : "")
                + " order by r.dataAgendamento");
        // The period is always applied, so both dates must be given.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        if (porTipo) {
            q.setParameterList("tipos", tipos);
        }
        if (porUsuario) {
            q.setEntity("usuario", usuario);
        }
        return q.list();
    }
}
