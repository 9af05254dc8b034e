/*
 * Hibernate data access for Cte records: most methods take the current session from CoreBdUtil,
 * build an HQL string (native SQL for the insertion-control table), bind named parameters and
 * return a list, a single row or nothing after a bulk update. The billing queries select CT-e with
 * cteInfo status 100 and no faturaCte. The aggregated-transporter payment queries append a
 * variable OR clause of operation types and bind them in the same list order. The cancellation
 * path chains saves and deletes through DAOs from DAOFactory and CoreDAOFactory, plus bulk updates
 * on Cte. No fields are kept; every call reads state only from its arguments and the database.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.DocAntTransporteCTe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.PeriodoFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoCTE;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementor.model.vo.TipoOperacaoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class CteDAO extends BaseDAO{	

	/**
	 * Names Cte as the entity class this DAO serves through BaseDAO.
	 */
	@Override
	public Class getVOClass() {
		return Cte.class;
	}
	
	/**
	 * The subquery picks the highest identificador, so at most one row matches; uniqueResult gives
	 * null when the table is empty.
	 */
	public Object findUltimoRegistroCte() {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = " from Cte c "
				     + " where c.identificador = "
				     + " (select max(ct.identificador) from Cte ct) ";
		Query q = s.createQuery(query);
		return q.uniqueResult();		
	}

	/**
	 * Loads each CT-e of the company in the inclusive date range and deletes them one at a time
	 * through the Cte DAO, not with a bulk HQL delete. Always returns null.
	 */
	public Object deletarConhecimentos(Date dataInicial, Date dataFinal, Empresa emp) throws ExceptionDatabase {
		Session s = CoreBdUtil.getInstance().getSession();

		// The cast drops the time of day, so a CT-e emitted at 18:00 on dataFinal still falls
		// inside the range.
		Query q2 = s.createQuery("from Cte c where cast(c.dataEmissao as date) between :dataInicial and :dataFinal"
				+ " and c.empresa = :empresa");
		q2.setDate("dataInicial", dataInicial);
		q2.setDate("dataFinal", dataFinal);
		q2.setEntity("empresa", emp);
		
	    List ctesAExcluir = q2.list();		
	    
		for (Object o : ctesAExcluir) {
			Cte cte = (Cte) o;
			DAOFactory.getInstance().getCteDAO().delete(cte);
		}
		return null;
	}
	
	/**
	 * Lists CT-e of one tomador person and classification in the date range with cteInfo status
	 * 100. The left join fetch plus "is null" tests keep only documents with no fatura and no
	 * bloqueio. When gerarTipoOperUnificado is 0, the operation type of ti is also required; for
	 * any other value ti is never read.
	 */
	public List buscarCtes(ClassificacaoClientes classificacaoClientes, Date dataIn, Date dataFim, TipoOperacaoGeracaoFaturamento ti, Pessoa p, Short gerarTipoOperUnificado) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "FROM Cte c "
			+ "left join fetch c.bloqueioCte r "
			+ "left join fetch c.faturaCte f "
			+ "WHERE c.clienteTomador.cliente.classificacaoClientes = :classificacaoClientes "
			+ "AND cast(c.dataEmissao as date) BETWEEN :dataInicial AND :dataFinal "
			+ "AND c.cteInfo.status = 100 "
			+ "AND f IS NULL and c.clienteTomador.cliente.pessoa =:pessoa and r is null";
		if(gerarTipoOperUnificado == 0) {
			hql += " AND c.tipoOperacaoFrete = :tipoOperacao";
		}
		Query q = s.createQuery(hql);
		q.setEntity("classificacaoClientes", classificacaoClientes);
		q.setEntity("pessoa", p);
		q.setDate("dataInicial", dataIn);
		q.setDate("dataFinal", dataFim);
		if(gerarTipoOperUnificado == 0) {
			q.setEntity("tipoOperacao", ti.getTipoOperacao());
		}
		return q.list();
	}

	/**
	 * Uses the same filters as buscarCtes but spans every person. It returns distinct pairs of
	 * tomador person and due-day count. With no result transformer, each row is an Object[] of
	 * those two values in select order.
	 */
	public List getPessoasTomadorasCte(ClassificacaoClientes classificacaoCliente, Date dataIn, Date dataFim, TipoOperacaoGeracaoFaturamento ti, Short gerarTipoOperUnificado) {
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "SELECT DISTINCT c.clienteTomador.cliente.pessoa AS pessoa, c.clienteTomador.cliente.faturamento.numDiasVencimento AS numDias "
				+ "FROM Cte c "
				+ "LEFT JOIN c.faturaCte f "
				+ "LEFT JOIN c.bloqueioCte b "
				+ "WHERE c.clienteTomador.cliente.classificacaoClientes = :classificacaoCliente "
				+ "AND CAST(c.dataEmissao as date) BETWEEN :dataInicial AND :dataFinal "
				+ "AND c.cteInfo.status = 100 "
				+ "AND f IS NULL "
				+ "AND b IS NULL";
		if(gerarTipoOperUnificado == 0) {
			hql += " AND c.tipoOperacaoFrete = :tipoOperacao";
		}
		
		Query q = s.createQuery(hql);
		q.setEntity("classificacaoCliente", classificacaoCliente);
		q.setDate("dataInicial", dataIn);
		q.setDate("dataFinal", dataFim);
		if(gerarTipoOperUnificado == 0) {
			q.setEntity("tipoOperacao", ti.getTipoOperacao());
		}
		return q.list();
	}

	/**
	 * Cancellation sequence. First it saves cteInfo and each livro fiscal marked cancelado 1,
	 * replacing the lists with the saved instances. Next it zeroes and detaches the travel
	 * programming. Then it sets the situation when the status calls for one, removes the
	 * accounting lot, and deletes every titulo, leaving an empty list. The modified vo is
	 * returned.
	 */
	public Object atualizarCancelamentoCTe(Cte vo) throws ExceptionService, ExceptionDatabase {
		vo.setCteInfo((CTeInfo) DAOFactory.getInstance().getCTeInfoDAO().saveOrUpdate(vo.getCteInfo()));

		List livros = new ArrayList();
		for (Object o : vo.getLivrosFiscais()) {
			LivroFiscal i = (LivroFiscal) o;
			i.setCancelado((short) 1);

			livros.add(DAOFactory.getInstance().getLivroFiscalDAO().saveOrUpdate(i));
		}
		vo.setLivrosFiscais(livros);

		// The quantity is set to 0.0 and persisted before the reference is cleared on vo, so the
		// programming row keeps the zero after the link is dropped.
		if (vo.getProgramacaoViagens() != null) {
			vo.getProgramacaoViagens().setQuantidade(0.0);
			CoreDAOFactory.getInstance().getDAOProgramacaoViagens().update(vo.getProgramacaoViagens());
			vo.setProgramacaoViagens(null);
		}

		SituacaoDocumento doc = getSituacaoDoc(vo.getCteInfo().getStatus());
		if (doc != null) {
			// A bulk HQL update writes the situation straight to the row; setSituacaoDocumento
			// keeps the in-memory vo in line with it.
			Query q = CoreBdUtil.getInstance().getSession().createQuery("update Cte c set c.situacaoDocumento=:sit where c.identificador=:id");
			q.setEntity("sit", doc);
			q.setLong("id", vo.getIdentificador());
			q.executeUpdate();
			vo.setSituacaoDocumento(doc);
		}
		LoteContabil l = vo.getLoteContabilFat();
		if (l != null) {
			// The reference is cleared in the database before delete(l), so the Cte row no longer
			// points at the lot when it is removed.
			Query q = CoreBdUtil.getInstance().getSession().createQuery("update Cte c set c.loteContabilFat=null where c.identificador=:id");
			q.setLong("id", vo.getIdentificador());
			q.executeUpdate();
			vo.setLoteContabilFat(null);
			delete(l);
		}

		// Nothing is added to this list; it replaces the deleted titles so vo ends with an empty
		// collection.
		List titulos = new ArrayList();
		for (Titulo t : vo.getTitulos()) {
			CoreDAOFactory.getInstance().getDAOTitulo().delete(t);

		}
		vo.setTitulos(titulos);
		return vo;
	}

	/**
	 * Only status 101 maps to a situation, looked up through the service with codigo "02". Any
	 * other status yields null, and the caller then leaves situacaoDocumento as it was.
	 */
	private SituacaoDocumento getSituacaoDoc(Short status) throws ExceptionService {
		if (status == 101) {
			CoreRequestContext cq = new CoreRequestContext();
			cq.setAttribute("codigo", "02");
			return CoreServiceFactory.getServiceSituacaoDocumento().getSituacaoDocumento(cq);
		}
		return null;
	}

	/**
	 * Sums vrPrestacao, vrReceber, baseCalcIcms and vrIcms per tomador for the billing period.
	 * Rows are grouped by person id, name, CNPJ and due days. The transformer turns each row into
	 * a Map keyed by the select aliases, e.g. "vrIcms" or "numDiasVencimento".
	 */
	public List buscarFaturas(PeriodoFaturamento periodoFaturamento, Date dataInicial, Date dataFinal, List tipoOperacao) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "SELECT c.clienteTomador.cliente.pessoa.identificador AS idPessoa, "
				+ "c.clienteTomador.cliente.pessoa.nome AS nomePessoa, "
				+ "c.clienteTomador.cliente.pessoa.complemento.cnpj AS cnpjPessoa, "
				+ "c.clienteTomador.cliente.faturamento.numDiasVencimento AS numDiasVencimento, "
				+ "sum(c.vrPrestacao) as vrPrestacao, "
				+ "sum(c.vrReceber) as vrReceber, "
				+ "sum(c.baseCalcIcms) as baseCalcIcms, "
				+ "sum(c.vrIcms) as vrIcms "
				+ "FROM Cte c "
				+ "WHERE c.clienteTomador.cliente.faturamento.periodoFaturamento.identificador = :periodoFaturamento "
				+ "AND cast(c.dataEmissao as date) BETWEEN :dataInicial AND :dataFinal "
				+ "AND c.cteInfo.status = 100 "
				+ "AND c.faturaCte IS NULL AND (";
		// Builds one equality per operation type, numbered from 1. For three types the text
		// becomes "... = :tipoOperacao1 or ... = :tipoOperacao2 or ... = :tipoOperacao3"; " or "
		// is skipped only when i reaches size, after the last term.
		int i = 1;
		for (Object o : tipoOperacao) {
			query += "c.tipoOperacaoFrete.identificador = :tipoOperacao" + i;
			if (tipoOperacao.size() != i)
				query += " or ";
			i++;
		}
		query += ") GROUP BY c.clienteTomador.cliente.pessoa.identificador, "
				+ "c.clienteTomador.cliente.pessoa.nome, "
				+ "c.clienteTomador.cliente.pessoa.complemento.cnpj, "
				+ "c.clienteTomador.cliente.faturamento.numDiasVencimento";
		Query q = s.createQuery(query);
		q.setLong("periodoFaturamento", periodoFaturamento.getIdentificador());
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		// Binds in the same iteration order as the build loop, so tipoOperacaoN gets the Nth
		// element's identificador. The elements must be TipoOperacao, as the cast requires.
		int ii = 1;
		TipoOperacao t = null;
		for (Object o : tipoOperacao) {
			t = (TipoOperacao) o;
			q.setLong("tipoOperacao" + ii, t.getIdentificador());
			ii++;
		}
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
		return q.list();
	}
	
	/**
	 * Filters exactly like buscarFaturas but returns the Cte entities behind those per-tomador
	 * totals, not sums.
	 */
	public List buscarCtesFaturas(PeriodoFaturamento periodoFaturamento, Date dataInicial, Date dataFinal, List tipoOperacao) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "FROM Cte c "
				+ "WHERE c.clienteTomador.cliente.faturamento.periodoFaturamento.identificador = :periodoFaturamento "
				+ "AND cast(c.dataEmissao as date) BETWEEN :dataInicial AND :dataFinal "
				+ "AND c.cteInfo.status = 100 "
				+ "AND c.faturaCte IS NULL AND (";
		int i = 1;
		for (Object o : tipoOperacao) {
			query += "c.tipoOperacaoFrete.identificador = :tipoOperacao" + i;
			if (tipoOperacao.size() != i)
				query += " or ";
			i++;
		}
		query += ")";
		Query q = s.createQuery(query);
		q.setLong("periodoFaturamento", periodoFaturamento.getIdentificador());
		q.setDate("dataInicial", dataInicial);
		q.setDate("dataFinal", dataFinal);
		int ii = 1;
		TipoOperacao t = null;
		for (Object o : tipoOperacao) {
			t = (TipoOperacao) o;
			q.setLong("tipoOperacao" + ii, t.getIdentificador());
			ii++;
		}
		return q.list();
	}

	/**
	 * A bulk update by ids. A Cte instance already loaded in the session does not see the new
	 * faturaCte until it is reloaded.
	 */
	public void updateCteFaturaCte(Long idCte, Long idFaturaCte){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("UPDATE Cte c SET c.faturaCte = :idFaturaCte WHERE c.identificador = :idCte");
		q.setLong("idCte", idCte);
		q.setLong("idFaturaCte", idFaturaCte);
		q.executeUpdate();
	}

	/**
	 * Looks up by series, number and company; null when none match. uniqueResult throws if more
	 * than one row matches.
	 */
	public Cte buscarCte(String serieCte, Long numeroCte, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM Cte m WHERE m.serie = :serieCte AND m.numero = :numeroCte AND m.empresa = :empresa");
		q.setText("serieCte", serieCte);
		q.setLong("numeroCte", numeroCte);
		q.setEntity("empresa", empresa);
		return (Cte) q.uniqueResult();
	}

	/**
	 * An unsaved CT-e (null identificador) returns null without running the query. A saved one
	 * returns its log list, which may be empty.
	 */
	public List buscarLogCte(Cte cte) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM LogCte l WHERE l.cte = :cte");
		q.setEntity("cte", cte);
		if (cte.getIdentificador() != null) {
			return q.list();
		}
		return null;
	}

	/**
	 * Matches the CNPJ against the complements of the tomador, sender, recipient, expedidor and
	 * recebedor. The joins are left joins, so a missing party does not drop the CT-e. The fetch
	 * loads all those associations with the result.
	 */
	public List buscarCteCnpjCliente(String cnpjClienteTomador) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("FROM Cte c "
				+ "LEFT JOIN FETCH c.clienteTomador u "
				+ "LEFT JOIN FETCH u.cliente cl "
				+ "LEFT JOIN FETCH cl.pessoa p "
				+ "LEFT JOIN FETCH p.complemento co "
				+ "LEFT JOIN FETCH c.remetenteDestinatario r "
				+ "LEFT JOIN FETCH r.pessoaRemetente ur "
				+ "LEFT JOIN FETCH ur.pessoaTransporte pt "
				+ "LEFT JOIN FETCH pt.pessoa pe "
				+ "LEFT JOIN FETCH pe.complemento com "
				+ "LEFT JOIN FETCH r.pessoaDestinatario ud "
				+ "LEFT JOIN FETCH ud.pessoaTransporte ptd"
				+ " LEFT JOIN FETCH ptd.pessoa ped"
				+ " LEFT JOIN FETCH ped.complemento comd"
				+ " LEFT JOIN FETCH c.unidadeFatTransporteExpedidor ue"
				+ " LEFT JOIN FETCH ue.pessoaTransporte pte"
				+ " LEFT JOIN FETCH pte.pessoa pee"
				+ " LEFT JOIN FETCH pee.complemento come"
				+ " LEFT JOIN FETCH c.unidadeFatTransporteRecebedor utr"
				+ " LEFT JOIN FETCH utr.pessoaTransporte ptr"
				+ " LEFT JOIN FETCH ptr.pessoa peer"
				+ " LEFT JOIN FETCH peer.complemento comer"
				+ " WHERE co.cnpj = :cnpjClienteTomador"
				+ " OR com.cnpj = :cnpjClienteTomador"
				+ " OR comd.cnpj = :cnpjClienteTomador"
				+ " OR come.cnpj = :cnpjClienteTomador"
				+ " OR comer.cnpj = :cnpjClienteTomador");
		q.setText("cnpjClienteTomador", cnpjClienteTomador);
		return q.list();
	}

	/**
	 * First searches NF-e numbers, binding the value narrowed to int. Only when that finds nothing
	 * does it search NF numbers as a long. It returns a new list of Cte when either search hits,
	 * and null, not an empty list, when both are empty.
	 */
	public List buscarCteNumeroCte(Long numeroNota) throws ExceptionService {
		String hql = " from Cte cte "
				+ " inner join fetch cte.cteNfe nfeCte "
				+ " where nfeCte.nrNota = :numeroNota";
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery(hql);
		q.setInteger("numeroNota", numeroNota.intValue());
		List listaCte = q.list();
		if (listaCte != null && !listaCte.isEmpty()) {
			List arrayCte = new ArrayList();
			for (Object obj : listaCte) {
				Cte cte = (Cte) obj;
				arrayCte.add(cte);
			}
			return arrayCte;
		} else {
			hql = " from Cte cte "
					+ " inner join fetch cte.cteNf nfeCte "
					+ " where nfeCte.numero = :numeroNota";
			s = CoreBdUtil.getInstance().getSession();
			q = s.createQuery(hql);
			q.setLong("numeroNota", numeroNota);
			List listaCtes = q.list();
			if (listaCtes != null && !listaCtes.isEmpty()) {
				List arrayCte = new ArrayList();
				for (Object obj : listaCtes) {
					Cte cte = (Cte) obj;
					arrayCte.add(cte);
				}
				return arrayCte;
			}
		}
		return null;
	}

	public UnidadeFatCliente findUltimoTomadorPoRemDest(RemetenteDestinatarioFrete r) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Orders by emission date descending and keeps one row, so the most recent CT-e for this
		// sender/recipient pair decides the tomador. The result is null when there is none.
		Query q = s.createQuery("select l.clienteTomador FROM Cte l WHERE l.remetenteDestinatario = :rem order by l.dataEmissao desc");
		q.setEntity("rem", r);
		q.setMaxResults(1);
		return (UnidadeFatCliente) q.uniqueResult();
	}

	/**
	 * Counts status-100 CT-e of the same tomador and type that carry an NF-e with this key. idCte,
	 * when given, is excluded so an edited CT-e does not count itself. True only when the count
	 * exceeds zero.
	 */
	public Boolean existeNotaTomadorChaveNFe(UnidadeFatCliente c, String chaveNFe, Long idCte, TipoCTE t) {
		/* Verifica se o CTe tem uma NFe do mesmo tomador */
		String st = "select count(c) from Cte c  inner join c.cteNfe n where n.chaveNFe = :chave and c.clienteTomador = :unidade and c.tipoCte=:tipo and c.cteInfo.status = :status";
		if (idCte != null) {
			st += " and c.identificador <>:idCte";
		}
		Query q = CoreBdUtil.getInstance().getSession().createQuery(st);
		q.setString("chave", chaveNFe);
		if (idCte != null) {
			q.setLong("idCte", idCte);
		}
		q.setEntity("unidade", c);
		q.setEntity("tipo", t);
		q.setShort("status", (short) 100);

		Number n = (Number) q.uniqueResult();
		if (n != null && n.longValue() > 0) {
			return true;
		}

		return false;
	}

	public void atualizarFaturaCte(Cte c, FaturaCte f) {
		Session s = CoreBdUtil.getInstance().getSession();
		// Entity-based twin of updateCteFaturaCte. It is also a bulk update, so loaded instances
		// of c keep their old faturaCte.
		s.createQuery("update Cte c set c.faturaCte=:faturaCte where c=:cte").setEntity("cte", c).setEntity("faturaCte", f).executeUpdate();
	}
	
	/**
	 * Payment candidates for an aggregated transporter, dated by the billing generation's
	 * dataEmissao. The inner joins require a fatura, an operation type, a transporter set and a
	 * situation. CT-e already linked to cteNfTranspAgregado or to an emissorDocAntCTe are left
	 * out. Elements of tipoOperacao must be TipoOperacaoPagtoTranspAgregado, and their
	 * getTipoOperacao is what gets bound.
	 */
	public List findCTePagamentoTranspAgregadoDataFatura(Date dataInicial, Date dataFinal, List tipoOperacao, TransportadorAgregado transp){
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select distinct c from Cte c "
				+ "inner join c.tipoOperacaoFrete tipoOpFrete "
				+ "inner join c.faturaCte f "
				+ "inner join f.tipoOperacaoGeracaoFatur to "
				+ "inner join to.geracaoFaturamento g "
				+ "inner join c.conjuntoTransportador cj "
				+ "inner join cj.transportadorAgregado transp "
				+ "inner join c.situacaoDocumento sit "
				+ "left join c.cteNfTranspAgregado cf "
				+ "left join c.emissorDocAntCTe e "
				+ "where g.dataEmissao between :dataIn and :dataFim "
				+ "and cf is null "
				+ "and e is null "
				+ "and transp= :transpAgregado "
				+ "and (sit.codigo = :codSit1 or sit.codigo = :codSit2 or sit.codigo = :codSit3 or sit.codigo = :codSit4) ";
		
		// Opens "and (" on the first type and appends "or" for the rest. The closing parenthesis
		// is added after the loop when a type opened it, and parameters are named tipo1, tipo2,
		// ... in list order.
		for(int i = 1; i <= tipoOperacao.size(); i++){
			if(i == 1){
				hql += " and ( tipoOpFrete= :tipo" + i;		
			}else{
				hql += " or tipoOpFrete = :tipo" + i;
			}
		}
		if (!tipoOperacao.isEmpty()) {
			hql += ")";
		}
		
		// An empty tipoOperacao adds no type clause and binds nothing, so every operation type
		// passes.
		Query q = s.createQuery(hql); 
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("transpAgregado", transp);
		// Always binds the same four situation codes: "00", "01", "06" and "07".
		q.setString("codSit1", "00");
		q.setString("codSit2", "01");
		q.setString("codSit3", "06");
		q.setString("codSit4", "07");
		int cont = 1;
		for(Object ob: tipoOperacao){
			TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
			q.setEntity("tipo" + cont, t.getTipoOperacao());
			cont++;
		}
		
		List ctes = q.list();
		
		return ctes;		
	}
	
	/**
	 * Same billing-date selection, but the transporter comes from the conjunto of the CT-e
	 * referenced by cteComplementar, so only CT-e that have such a link can match.
	 */
	public List findCTeComplementarPagamentoTranspAgregadoDataFatura(Date dataInicial, Date dataFinal, List tipoOperacao, TransportadorAgregado transp){
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select distinct c  "
				+ "from Cte c "
				+ "inner join c.cteComplementar cc "
				+ "inner join cc.conjuntoTransportador t "
				+ "inner join t.transportadorAgregado tt "
				+ "inner join c.faturaCte f "
				+ "inner join f.tipoOperacaoGeracaoFatur tipo "
				+ "inner join tipo.geracaoFaturamento g "
				+ "left  join  c.cteNfTranspAgregado cf "
				+ "left join c.emissorDocAntCTe e "
				+ "where g.dataEmissao between :dataIn and :dataFim "
				+ "and cf is null "
				+ "and e is null "
				+ "and tt = :transpAgregado "
				+ "and (c.situacaoDocumento.codigo = :codSit1 or c.situacaoDocumento.codigo = :codSit2 or c.situacaoDocumento.codigo = :codSit3 or c.situacaoDocumento.codigo = :codSit4) ";
		
		// Same clause building as in the method above: "and (" opens on the first type and is
		// closed only when the list is non-empty.
		for(int i = 1; i <= tipoOperacao.size(); i++){
			if(i == 1){
				hql += " and (c.tipoOperacaoFrete = :tipo" + i;		
			}else{
				hql += " or c.tipoOperacaoFrete = :tipo" + i;
			}
		}
		if (!tipoOperacao.isEmpty()) {
			hql += ")";
		}
		
		Query q = s.createQuery(hql); 
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("transpAgregado", transp);
		q.setString("codSit1", "00");
		q.setString("codSit2", "01");
		q.setString("codSit3", "06");
		q.setString("codSit4", "07");
		int cont = 1;
		for(Object ob: tipoOperacao){
			TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
			q.setEntity("tipo" + cont, t.getTipoOperacao());
			cont++;
		}
		
		List ctes = q.list();
		
		return ctes;		
	}
	
	/**
	 * Dates come from the manifest's expected departure, cast to a date. The path
	 * c.conjuntoTransportador.transportadorAgregado becomes an inner join, so CT-e with no
	 * transporter set drop out. No emissorDocAntCTe exclusion applies here. distinct removes a
	 * CT-e that appears in several manifests.
	 */
	public List findCTePagamentoTranspAgregadoDataManifesto(Date dataInicial, Date dataFinal, List tipoOperacao, TransportadorAgregado transp){
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select distinct c "
				+ "from ManifestoCte m "
				+ "inner join m.cte c "
				+ "left join c.cteNfTranspAgregado cf "
				+ "where cast(m.dataPrevisaoSaida as date) between :dataIn and :dataFim "
				+ "and cf is null "
				+ "and c.conjuntoTransportador.transportadorAgregado= :transpAgregado "
				+ "and (c.situacaoDocumento.codigo = :codSit1 or c.situacaoDocumento.codigo = :codSit2 or c.situacaoDocumento.codigo = :codSit3 or c.situacaoDocumento.codigo = :codSit4) ";
		
		for(int i = 1; i <= tipoOperacao.size(); i++){
			if(i == 1){
				hql += " and (c.tipoOperacaoFrete = :tipo" + i;		
			}else{
				hql += " or c.tipoOperacaoFrete = :tipo" + i;
			}
		}
		if (!tipoOperacao.isEmpty()) {
			hql += ")";
		}
		
		Query q = s.createQuery(hql); 
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("transpAgregado", transp);
		q.setString("codSit1", "00");
		q.setString("codSit2", "01");
		q.setString("codSit3", "06");
		q.setString("codSit4", "07");
		int cont = 1;
		for(Object ob: tipoOperacao){
			TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
			q.setEntity("tipo" + cont, t.getTipoOperacao());
			cont++;
		}
		
		List ctes = q.list();
		
		return ctes;		
	}
	
	/**
	 * Selects by the CT-e's own emission date. It excludes CT-e already paid through
	 * cteNfTranspAgregado and any CT-e with a bloqueio.
	 */
	public List findCTePagamentoTranspAgregadoDataCte(Date dataInicial, Date dataFinal, List tipoOperacao, TransportadorAgregado transp){
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select distinct c " + 
				"from Cte c " +
				"left join c.cteNfTranspAgregado cf "
				+ "left join c.bloqueioCte b "
				+ "where cast(c.dataEmissao as date) between :dataIn and :dataFim "
				+ "and cf is null "
				+ "and b is null "
				+ "and c.conjuntoTransportador.transportadorAgregado= :transpAgregado "
				+ "and (c.situacaoDocumento.codigo = :codSit1 or c.situacaoDocumento.codigo = :codSit2 or c.situacaoDocumento.codigo = :codSit3 or c.situacaoDocumento.codigo = :codSit4) ";
		
		for(int i = 1; i <= tipoOperacao.size(); i++){
			if(i == 1){
				hql += " and (c.tipoOperacaoFrete = :tipo" + i;		
			}else{
				hql += " or c.tipoOperacaoFrete = :tipo" + i;
			}
		}
		if (!tipoOperacao.isEmpty()) {
			hql += ")";
		}
		
		Query q = s.createQuery(hql); 
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);		
		q.setEntity("transpAgregado", transp);
		q.setString("codSit1", "00");
		q.setString("codSit2", "01");
		q.setString("codSit3", "06");
		q.setString("codSit4", "07");
		int cont = 1;
		for(Object ob: tipoOperacao){
			TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
			q.setEntity("tipo" + cont, t.getTipoOperacao());
			cont++;
		}
		
		List ctes = q.list();
		
		return ctes;		
	}	
	
	/**
	 * Complement variant dated by the CT-e emission date, with the transporter taken from the
	 * complemented CT-e. No bloqueio check is made here.
	 */
	public List findCTeComplementarPagamentoTranspAgregadoDataCte(Date dataInicial, Date dataFinal, List tipoOperacao, TransportadorAgregado transp){
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select distinct c  "
				+ "from Cte c "
				+ "inner join c.cteComplementar cc "
				+ "inner join cc.conjuntoTransportador t "
				+ "inner join t.transportadorAgregado tt "				
				+ "left  join  c.cteNfTranspAgregado cf "				
				+ "where cast(c.dataEmissao as date) between :dataIn and :dataFim "
				+ "and cf is null "				
				+ "and tt = :transpAgregado "
				+ "and (c.situacaoDocumento.codigo = :codSit1 or c.situacaoDocumento.codigo = :codSit2 or c.situacaoDocumento.codigo = :codSit3 or c.situacaoDocumento.codigo = :codSit4) ";
		
		for(int i = 1; i <= tipoOperacao.size(); i++){
			if(i == 1){
				hql += " and (c.tipoOperacaoFrete = :tipo" + i;		
			}else{
				hql += " or c.tipoOperacaoFrete = :tipo" + i;
			}
		}
		if (!tipoOperacao.isEmpty()) {
			hql += ")";
		}
		
		Query q = s.createQuery(hql); 
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("transpAgregado", transp);
		q.setString("codSit1", "00");
		q.setString("codSit2", "01");
		q.setString("codSit3", "06");
		q.setString("codSit4", "07");
		int cont = 1;
		for(Object ob: tipoOperacao){
			TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
			q.setEntity("tipo" + cont, t.getTipoOperacao());
			cont++;
		}
		
		List ctes = q.list();
		
		return ctes;		
	}	
	
	/**
	 * Complement variant dated by the manifest's expected departure; a CT-e listed in several
	 * manifests is returned once because of distinct.
	 */
	public List findCTeComplementarPagamentoTranspAgregadoDataManifestoCte(Date dataInicial, Date dataFinal, List tipoOperacao, TransportadorAgregado transp){
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select distinct c  "
				+ "from ManifestoCte m "
				+ "inner join m.cte c "
				+ "inner join c.cteComplementar cc "				
				+ "inner join cc.conjuntoTransportador t "
				+ "inner join t.transportadorAgregado tt "				
				+ "left  join  c.cteNfTranspAgregado cf "				
				+ "where cast(m.dataPrevisaoSaida as date) between :dataIn and :dataFim "
				+ "and cf is null "				
				+ "and tt = :transpAgregado "
				+ "and (c.situacaoDocumento.codigo = :codSit1 or c.situacaoDocumento.codigo = :codSit2 or c.situacaoDocumento.codigo = :codSit3 or c.situacaoDocumento.codigo = :codSit4) ";
		
		for(int i = 1; i <= tipoOperacao.size(); i++){
			if(i == 1){
				hql += " and (c.tipoOperacaoFrete = :tipo" + i;		
			}else{
				hql += " or c.tipoOperacaoFrete = :tipo" + i;
			}
		}
		if (!tipoOperacao.isEmpty()) {
			hql += ")";
		}
		
		Query q = s.createQuery(hql); 
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("transpAgregado", transp);
		q.setString("codSit1", "00");
		q.setString("codSit2", "01");
		q.setString("codSit3", "06");
		q.setString("codSit4", "07");
		int cont = 1;
		for(Object ob: tipoOperacao){
			TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
			q.setEntity("tipo" + cont, t.getTipoOperacao());
			cont++;
		}
		
		List ctes = q.list();
		
		return ctes;		
	}	
		
	public Integer verifInsertCte(){
		Session s = CoreBdUtil.getInstance().getSession();
		// Native SQL over the control table's flag column; the result is null when the table has
		// no rows.
		Query q = s.createSQLQuery("SELECT MAX(c.flag)  FROM controle_insercao_cte c ");			
		return (Integer)q.uniqueResult();
	}

	public void modifFlagControleInsercaoCte(Short flag){
		Session s = CoreBdUtil.getInstance().getSession();
		// The update has no WHERE, so every row of the control table gets the new flag.
		Query q = s.createSQLQuery("UPDATE controle_insercao_cte c set c.flag = :flag");			
		q.setShort("flag", flag);
		q.executeUpdate();
	}
	
	/**
	 * Returns previous-transport documents, not CT-e. The transporter is matched on the document's
	 * own conjunto, while dates, situation and operation type come from the emitting CT-e and its
	 * fatura generation. Documents already in a globalized payment, and CT-e already linked to
	 * cteNfTranspAgregado, are excluded.
	 */
	public List<DocAntTransporteCTe> findCTeGlobalizadoPagamentoTranspAgregadoDataFatura(Date dataInicial, Date dataFinal, List tipoOperacao, TransportadorAgregado transp){
		Session s = CoreBdUtil.getInstance().getSession();
		String hql = "select distinct d "
				+ "from DocAntTransporteCTe d "
				+ "inner join d.conjuntoTransportador conj "
				+ "inner join d.emissorDocAntCTe e "
				+ "inner join e.cte c "
				+ "left join c.cteNfTranspAgregado cn "
				+ "inner join c.faturaCte f "
				+ "inner join f.tipoOperacaoGeracaoFatur t "
				+ "inner join t.geracaoFaturamento g "
				+ "left join d.cteGlobalizadoPagtoTranspAgregado cf "
				+ "where g.dataEmissao between :dataIn and :dataFim "
				+ "and cf is null "
				+ "and cn is null "
				+ "and conj.transportadorAgregado= :transpAgregado "
				+ "and (c.situacaoDocumento.codigo = :codSit1 or c.situacaoDocumento.codigo = :codSit2 or c.situacaoDocumento.codigo = :codSit3 or c.situacaoDocumento.codigo = :codSit4) ";
		
		for(int i = 1; i <= tipoOperacao.size(); i++){
			if(i == 1){
				hql += " and (c.tipoOperacaoFrete = :tipo" + i;		
			}else{
				hql += " or c.tipoOperacaoFrete = :tipo" + i;
			}
		}
		if (!tipoOperacao.isEmpty()) {
			hql += ")";
		}
		
		Query q = s.createQuery(hql); 
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("transpAgregado", transp);
		q.setString("codSit1", "00");
		q.setString("codSit2", "01");
		q.setString("codSit3", "06");
		q.setString("codSit4", "07");
		int cont = 1;
		for(Object ob: tipoOperacao){
			TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
			q.setEntity("tipo" + cont, t.getTipoOperacao());
			cont++;
		}
		
		List ctes = q.list();
		
		return ctes;		
	}
	
	public List<DocAntTransporteCTe> findCTeGlobalizadoPagamentoTranspAgregadoDataCte(Date dataInicial, Date dataFinal, List tipoOperacao, TransportadorAgregado transp){
		Session s = CoreBdUtil.getInstance().getSession();
		// Globalized variant dated by the CT-e emission date; it also skips documents whose CT-e
		// has a bloqueio.
		String hql = "select distinct d from DocAntTransporteCTe d "
				+ "inner join d.emissorDocAntCTe e "
				+ "left join d.cteGlobalizadoPagtoTranspAgregado cg "
				+ "inner join e.cte c "
				+ "left join c.cteNfTranspAgregado cf "
				+ "left join c.bloqueioCte b "
				+ "where cast(c.dataEmissao as date) between :dataIn and :dataFim "
				+ "and cf is null "
				+ "and b is null "
				+ "and cg is null "
				+ "and d.conjuntoTransportador.transportadorAgregado= :transpAgregado "
				+ "and (c.situacaoDocumento.codigo = :codSit1 or c.situacaoDocumento.codigo = :codSit2 or c.situacaoDocumento.codigo = :codSit3 or c.situacaoDocumento.codigo = :codSit4) ";
		
		for(int i = 1; i <= tipoOperacao.size(); i++){
			if(i == 1){
				hql += " and (c.tipoOperacaoFrete = :tipo" + i;		
			}else{
				hql += " or c.tipoOperacaoFrete = :tipo" + i;
			}
		}
		if (!tipoOperacao.isEmpty()) {
			hql += ")";
		}
		
		Query q = s.createQuery(hql); 
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("transpAgregado", transp);
		q.setString("codSit1", "00");
		q.setString("codSit2", "01");
		q.setString("codSit3", "06");
		q.setString("codSit4", "07");
		int cont = 1;
		for(Object ob: tipoOperacao){
			TipoOperacaoPagtoTranspAgregado t = (TipoOperacaoPagtoTranspAgregado) ob;
			q.setEntity("tipo" + cont, t.getTipoOperacao());
			cont++;
		}
		
		List ctes = q.list();
		
		return ctes;		
	}
	

    /**
     * CT-e of the company that carry an NF-e or NF of this number.
     */
    public List findCTePorNumeroNota(Integer numeroNota, Empresa empresa) {
        // Both joins are left joins, so a CT-e matches through either note kind. The number is
        // bound once as int for NF-e and once as long for NF. distinct keeps a CT-e with several
        // matching notes from repeating, and results come sorted by CT-e number.
        String hql = "select distinct c from Cte c "
                + " left join c.cteNfe nfe "
                + " left join c.cteNf nf "
                + " where c.empresa = :empresa "
                + " and (nfe.nrNota = :numeroNfe or nf.numero = :numeroNf) "
                + " order by c.numero";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setEntity("empresa", empresa);
        q.setInteger("numeroNfe", numeroNota);
        q.setLong("numeroNf", numeroNota.longValue());
        return q.list();
    }

    public Cte findCTePorChave(String chaveCte) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from Cte c where c.chaveCte = :chave");
        q.setString("chave", chaveCte);
        // Limiting to one row keeps uniqueResult from throwing if the key is repeated; with no
        // ordering, which duplicate comes back is not fixed.
        q.setMaxResults(1);
        return (Cte) q.uniqueResult();
    }
}
