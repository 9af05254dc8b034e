/*
 * Computes the figures of an ICMS assessment period and checks its periods, as a Hibernate DAO
 * whose entity is ApuracaoICMS. The public entry points read their inputs as named attributes of a
 * CoreRequestContext. They call private helpers that each run one aggregate HQL query, either over
 * LivroFiscal rows or over adjustment entries reached through own-issued (NotaFiscalPropria) and
 * third-party (NotaFiscalTerceiros) invoices, and put the Double results into a HashMap under
 * fixed keys. The helpers turn an empty sum into 0.0, so results can be added without null checks.
 * Most queries are scoped to StaticObjects.getLogedEmpresa(), so a logged company must be set
 * before any of these calls.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsRecolher;
import com.touchcomp.basementor.model.vo.ObrigSubApuracaoIcms;
import com.touchcomp.basementor.model.vo.SubApuracaoICMS;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

public class ApuracaoIcmsDAO extends BaseDAO {

	boolean credito = false;

	/**
	 * Reports ApuracaoICMS as the entity class through the BaseDAO override.
	 */
	@Override
	public Class getVOClass() {
		return ApuracaoICMS.class;
	}

	/**
	 * Runs native SQL and returns the raw rows of the apuracao_icms record with the highest
	 * id_apuracao_icms in the whole table, whatever its company or type. The list is empty when
	 * the table has no rows.
	 */
	public Object pegarUltimosPeriodos(CoreRequestContext request) {
		Session s = CoreBdUtil.getInstance().getSession();
		SQLQuery q = s.createSQLQuery("select * from apuracao_icms i where i.id_apuracao_icms = (select max(a.id_apuracao_icms) from apuracao_icms a)");
		List resultado = q.list();
		return resultado;
	}

	/**
	 * Builds the ICMS-ST figures for one state. It reads the attributes dataIn, dataFim,
	 * tpApuracao, uf and ufEmpresa, runs each total as a separate query and returns them under
	 * fixed keys. tpApuracao is used only to find the previous credit balance.
	 */
	public Object valoresApuracaoIcmsST(CoreRequestContext r) {

		Date dataIn = (Date) r.getAttribute("dataIn");
		Date dataFim = (Date) r.getAttribute("dataFim");
		Short tipoApuracao = (Short) r.getAttribute("tpApuracao");
		UnidadeFederativa uf = (UnidadeFederativa) r.getAttribute("uf");
		UnidadeFederativa ufEmpresa = (UnidadeFederativa) r.getAttribute("ufEmpresa");

		HashMap h = new HashMap();

		// The eight lookups are independent queries, so their order does not matter. Every one of
		// them returns 0.0 rather than null when nothing matches.
		Double valorRetencaoST = getValorRetencaoST(dataIn, dataFim, uf);
		Double saldoCredorStAnt = saldoCredorStMesAnt(dataIn, tipoApuracao, uf);
		Double valorDevolucao = getValorDevolucaoST(dataIn, dataFim, uf);
		Double valorRessarcimento = getValorRessarcimentoST(dataIn, dataFim, uf);
		Double valorOutrCredSt = getValorOutrosCredST(dataIn, dataFim, uf);
		// The adjustment and special-debit lookups take the company as an argument, and the logged
		// company is passed here.
		Double valorAjusteCredito = getValorAjusteCreditoIcmsST(dataIn, dataFim, uf, StaticObjects.getLogedEmpresa());
		Double valorAjusteDebito = getValorAjusteDebitoIcmsST(dataIn, dataFim, uf, StaticObjects.getLogedEmpresa());
		// ufEmpresa takes part only here: it decides whether third-party special debits are added
		// to the own-invoice ones.
		Double valorDebEsp = getValorDebEspST(dataIn, dataFim, uf, ufEmpresa, StaticObjects.getLogedEmpresa());

		// Callers read the results by these key names. The retention total is stored as
		// "valorRetencao", without the ST suffix used by the method that computes it.
		h.put("saldoCredorStAnt", saldoCredorStAnt);
		h.put("valorRetencao", valorRetencaoST);
		h.put("valorDevolucao", valorDevolucao);
		h.put("valorRessarcimento", valorRessarcimento);
		h.put("valorOutrCredSt", valorOutrCredSt);
		h.put("valorAjusteCredito", valorAjusteCredito);
		h.put("valorAjusteDebito", valorAjusteDebito);
		h.put("valorDebEsp", valorDebEsp);

		return h;
	}

	@SuppressWarnings("unchecked")
	public HashMap valoresApuracaoIcmsNormal(CoreRequestContext r) {

		Date dataIn = (Date) r.getAttribute("dataIn");
		Date dataFim = (Date) r.getAttribute("dataFim");
		Short tipoAp = (Short) r.getAttribute("tpApuracao");

		// The previous balance comes from the most recent earlier period of the same type for the
		// logged company. It is 0.0 for the first period ever recorded.
		Double saldoCredAnt = saldoCredorMesAnt(dataIn, tipoAp);
		Double totalDebitos = getTotalDebitosIcms(dataIn, dataFim);
		Double totalCreditos = getTotalCreditosIcms(dataIn, dataFim);
		Double valorAjusteCredito = getValorAjusteCreditoIcms(dataIn, dataFim);
		Double valorAjusteDebito = getValorAjusteDebitoIcms(dataIn, dataFim);
		Double valorDebEsp = getValorDebEsp(dataIn, dataFim, StaticObjects.getLogedEmpresa());

		HashMap h = new HashMap();
		h.put("totalDebitos", totalDebitos);
		h.put("saldoCredAnt", saldoCredAnt);
		h.put("totalCreditos", totalCreditos);
		h.put("valorAjusteCredito", valorAjusteCredito);
		h.put("valorAjusteDebito", valorAjusteDebito);
		h.put("valorDebEsp", valorDebEsp);

		// Sub-calculations are built for every period, because calculation types 6 to 8 are not
		// part of the general adjustment totals. The "subApuracoes" entry may be an empty list.
		gerarSubApuracoes(h, dataIn, dataFim);

		return h;
	}

	/**
	 * The subquery finds the latest anoMes strictly before dataInicial for this type and the
	 * logged company, and the outer query reads saldoCredor at that anoMes. Example: with periods
	 * in January and February and dataInicial on March 1, February's balance is returned; with no
	 * earlier period the subquery is null, nothing matches and the result becomes 0.0. If several
	 * records share that anoMes, type and company, uniqueResult throws instead of choosing one.
	 */
	private Double saldoCredorMesAnt(Date dataInicial, Short tipoApuracao) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s
		        .createQuery("select a.saldoCredor from ApuracaoICMS a where a.anoMes=(select max(a1.anoMes) from ApuracaoICMS a1 where a1.anoMes<:dataInicial and a1.tipoApuracao=:tipoApuracao and a1.empresa=:empresa) and a.tipoApuracao=:tipoApuracao and a.empresa=:empresa");
		q.setDate("dataInicial", dataInicial);
		q.setShort("tipoApuracao", tipoApuracao);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		Double resultado = (Double) q.uniqueResult();
		if (resultado == null) {
			resultado = 0.0;
		}
		return resultado;
	}

	/**
	 * Same lookup as saldoCredorMesAnt, but both the subquery and the outer query also require the
	 * given state. As a result, each state keeps its own chain of ST balances.
	 */
	private Double saldoCredorStMesAnt(Date dataInicial, Short tipoApuracao, UnidadeFederativa uf) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("select a.saldoCredor from ApuracaoICMS a where a.anoMes=(select max(a1.anoMes) from ApuracaoICMS a1 where a1.anoMes<:dataInicial and a1.tipoApuracao=:tipoApuracao and a1.unidadeFederativa=:uf and a1.empresa=:empresa) and a.tipoApuracao=:tipoApuracao and a.unidadeFederativa=:uf and a.empresa=:empresa");
		q.setDate("dataInicial", dataInicial);
		q.setShort("tipoApuracao", tipoApuracao);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		q.setEntity("uf", uf);
		Double resultado = (Double) q.uniqueResult();
		if (resultado == null) {
			resultado = 0.0;
		}
		return resultado;
	}

	/**
	 * Returns Boolean true when no other record has the same anoMes, company and type, and false
	 * when one exists. For type 1 the state must also match. tp must not be null, because the
	 * comparisons below unbox it.
	 */
	public Object validarApuracaoData(CoreRequestContext request) {
		Session s = CoreBdUtil.getInstance().getSession();

		Date d = (Date) request.getAttribute("dataInicial");
		Short tp = (Short) request.getAttribute("tipoApuracao");
		Long identificador = (Long) request.getAttribute("identificador");
		UnidadeFederativa uf = (UnidadeFederativa) request.getAttribute("uf");

		String que = "";

		// Types 0 and 2 use the same query. Only type 1 adds the state to the uniqueness check.
		if (tp == 0) {
			que = "select count(a) from ApuracaoICMS a where a.anoMes=:data and a.empresa=:empresa  and a.tipoApuracao=:tipoApuracao";
		} else if (tp == 1) {
			que = "select count(a) from ApuracaoICMS a where a.anoMes=:data and a.empresa=:empresa  and a.tipoApuracao=:tipoApuracao and a.unidadeFederativa=:uf";
		} else if (tp == 2) {
			que = "select count(a) from ApuracaoICMS a where a.anoMes=:data and a.empresa=:empresa  and a.tipoApuracao=:tipoApuracao";
		}

		// When an existing record is being edited, its own identificador is excluded, so saving it
		// does not count as a duplicate of itself.
		if (identificador != null) {
			que = que + " and a.identificador<>:ident";
		}
		Query q = s.createQuery(que);
		q.setDate("data", d);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		q.setShort("tipoApuracao", tp);
		if (identificador != null) {
			q.setLong("ident", identificador);
		}
		// uf is bound only for type 1 because only that query text declares :uf. Hibernate rejects
		// binding a named parameter that the query does not contain.
		if (tp == 1) {
			q.setEntity("uf", uf);
		}
		Long resultado = (Long) q.uniqueResult();
		if (resultado == null) {
			resultado = 0L;
		}
		// Example: one matching record gives a count of 1, so the period is reported as already
		// taken (false).
		if (resultado > 0) {
			return false;
		} else {
			return true;
		}

	}

	/**
	 * Checks that a new period does not leave a gap after the previous one of the same type. This
	 * query is not filtered by company. It returns true when no earlier record exists.
	 */
	public Object validarApuracaoAnterior(CoreRequestContext request) {
		Session s = CoreBdUtil.getInstance().getSession();

		Date d = (Date) request.getAttribute("dataInicial");
		Short tp = (Short) request.getAttribute("tipoApuracao");

		Query q = s.createQuery("select count(a) from ApuracaoICMS a where a.anoMes<:data and a.tipoApuracao=:tipoApuracao");
		q.setDate("data", d);
		q.setShort("tipoApuracao", tp);
		Long resultado = (Long) q.uniqueResult();
		if ((resultado != null) && (resultado > 0)) {
			resultado = 0L;

			// The outer max only returns the subquery's value: the latest anoMes before the given
			// date for this type.
			q = s.createQuery("select max(a.anoMes) from ApuracaoICMS a where a.anoMes=(select max(a1.anoMes) from ApuracaoICMS a1 where a1.anoMes<:dataInicial and a1.tipoApuracao=:tipoApuracao) and a.tipoApuracao=:tipoApuracao");
			q.setDate("dataInicial", d);
			q.setShort("tipoApuracao", tp);

			Date data = (Date) q.uniqueResult();

			if (data != null) {
				// Example: if DateUtil counts 59 days between a previous period on January 1 and a
				// new one on March 1, the check fails. A previous period on February 1 gives 28
				// days and passes.
				if (DateUtil.diferenceDayBetweenDates(data, d).intValue() > 31) {
					return false;
				}

			}

		}
		return true;
	}

	/**
	 * Returns false when the given record is the newest one of its type for the logged company,
	 * and true otherwise.
	 */
	public Object validarUltimoRegistro(CoreRequestContext request) {

		Session s = CoreBdUtil.getInstance().getSession();
		Empresa emp = StaticObjects.getLogedEmpresa();
		ApuracaoICMS vo = (ApuracaoICMS) request.getAttribute("apuracao");

		// The query yields the record's own id only if the highest id of that company and type
		// equals it. Example: the company has ids 10 and 15 of type 0. For id 15 the subquery
		// gives 15, a row matches and 15 is returned. For id 10 the subquery gives 15, no row
		// matches and the max is null.
		String sql = "select max(a.id_apuracao_icms) from apuracao_icms a where "
		        + "(select max(aa.id_apuracao_icms) from apuracao_icms aa where a.id_empresa = aa.id_empresa and aa.tipo_apuracao = :tipoApuracao) = :idApuracao "
		        + "and a.id_empresa = :idEmpresa " + "and a.tipo_apuracao = :tipoApuracao " + "and a.id_apuracao_icms = :idApuracao";

		Query q = s.createSQLQuery(sql);
		// The parameters :tipoApuracao and :idApuracao each appear twice in the SQL, and one
		// binding by name fills both places.
		q.setInteger("idApuracao", vo.getIdentificador().intValue());
		q.setInteger("tipoApuracao", vo.getTipoApuracao().intValue());
		q.setInteger("idEmpresa", emp.getIdentificador().intValue());
		Integer resultado = (Integer) q.uniqueResult();

		if (resultado == null) {
			resultado = 0;
		}
		if (resultado > 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Sums valorIcms of the logged company's book entries dated within [dataIn, dataFim], both
	 * ends included by between. A row counts when cancelado is anything but 1, null included, when
	 * entradaSaidaNaturezaOp is 1 and when its CFOP code is not 5.605.
	 */
	private Double getTotalDebitosIcms(Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();

		String query = "select sum(lv.valorIcms) from LivroFiscal lv  where lv.empresa =:empresa and  (lv.cancelado<>:cancelado or lv.cancelado is null) and lv.dataLivro between :dataIn and :dataFim and lv.cfop.codigo<>'5.605'";
		query += " and (lv.entradaSaidaNaturezaOp=:op1)";
		Query q = s.createQuery(query);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("cancelado", (short) 1);
		q.setShort("op1", (short) 1);

		// SQL sum over no rows is null, so an empty period becomes 0.0 here.
		Double vlr = (Double) q.uniqueResult();
		if (vlr == null) {
			vlr = 0.0;
		}
		return vlr;
	}

	/**
	 * Same filters as getTotalDebitosIcms, except that it accepts entradaSaidaNaturezaOp 2 or 0
	 * and excludes no CFOP code.
	 */
	public Double getTotalCreditosIcms(Date dataInicial, Date dataFinal) {

		Session s = CoreBdUtil.getInstance().getSession();

		String query = "select sum(lv.valorIcms) from LivroFiscal lv  where lv.empresa =:empresa and  (lv.cancelado<>:cancelado or lv.cancelado is null) and lv.dataLivro between :dataIn and :dataFim";
		query += " and (lv.entradaSaidaNaturezaOp=:op1 or lv.entradaSaidaNaturezaOp=:op2)";
		Query q = s.createQuery(query);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setShort("cancelado", (short) 1);
		q.setShort("op1", (short) 2);
		q.setShort("op2", (short) 0);

		Double vlr = (Double) q.uniqueResult();
		if (vlr == null) {
			vlr = 0.0;
		}
		return vlr;
	}

	/**
	 * Sums valorIcmsSt for one state on entries with entradaSaidaNaturezaOp 1 whose CFOP code
	 * starts with 5 or 6. The operation filter is written as a literal, not bound as a parameter.
	 */
	private Double getValorRetencaoST(Date dataIn, Date dataFim, UnidadeFederativa uf) {
		Session s = CoreBdUtil.getInstance().getSession();

		String query = "select sum(lv.valorIcmsSt) from LivroFiscal lv  where lv.empresa =:empresa and  (lv.cancelado<>:cancelado or lv.cancelado is null) and "
		        + " lv.entradaSaidaNaturezaOp=1 and  (lv.cfop.codigo like '5%' or lv.cfop.codigo like '6%') and lv.dataLivro between :dataIn and :dataFim and lv.uf = :uf";
		Query q = s.createQuery(query);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		q.setEntity("uf", uf);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("cancelado", (short) 1);

		Double vlr = (Double) q.uniqueResult();
		if (vlr == null) {
			vlr = 0.0;
		}
		return vlr;
	}

	/**
	 * Sums valorIcmsSt for one state over the fourteen listed CFOP codes. The same codes are
	 * excluded in getValorOutrosCredST, so the two totals never count the same entry. No entry or
	 * exit filter is applied.
	 */
	private Double getValorDevolucaoST(Date dataIn, Date dataFim, UnidadeFederativa uf) {
		Session s = CoreBdUtil.getInstance().getSession();

		String query = "select sum(lv.valorIcmsSt) from LivroFiscal lv  inner join lv.cfop cf where lv.empresa =:empresa and  lv.uf=:uf and (lv.cancelado<>:cancelado or lv.cancelado is null) and"
		        + " lv.dataLivro between :dataIn and :dataFim and lv.uf = :uf and "
		        + " (cf.codigo='1.410' or cf.codigo='1.411' or cf.codigo='1.414' or cf.codigo='1.415' or cf.codigo='1.660' or cf.codigo='1.661' "
		        + "or cf.codigo='1.662' or cf.codigo='2.410' or cf.codigo='2.411' or cf.codigo='2.414' or cf.codigo='2.415' or cf.codigo='2.660' "
		        + "or cf.codigo='2.661' or cf.codigo='2.662')";
		Query q = s.createQuery(query);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		// :uf occurs twice in the query. One setEntity call fills both occurrences, so the second
		// call only rebinds the same value.
		q.setEntity("uf", uf);
		q.setEntity("uf", uf);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("cancelado", (short) 1);

		Double vlr = (Double) q.uniqueResult();
		if (vlr == null) {
			vlr = 0.0;
		}
		return vlr;
	}

	/**
	 * Same filters as getValorDevolucaoST, but restricted to CFOP codes 1.603 and 2.603.
	 */
	private Double getValorRessarcimentoST(Date dataIn, Date dataFim, UnidadeFederativa uf) {
		Session s = CoreBdUtil.getInstance().getSession();

		String query = "select sum(lv.valorIcmsSt) from LivroFiscal lv  inner join lv.cfop cf where lv.empresa =:empresa and  lv.uf=:uf and (lv.cancelado<>:cancelado or lv.cancelado is null) and"
		        + " lv.dataLivro between :dataIn and :dataFim and lv.uf = :uf and " + " (cf.codigo='1.603' or cf.codigo='2.603')";
		Query q = s.createQuery(query);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		q.setEntity("uf", uf);
		q.setEntity("uf", uf);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("cancelado", (short) 1);

		Double vlr = (Double) q.uniqueResult();
		if (vlr == null) {
			vlr = 0.0;
		}
		return vlr;
	}

	/**
	 * Wraps the freight ST total in a map under "valorFreteIcmsST" for callers that expect a
	 * HashMap.
	 */
	public Object calcularFreteIcmsST(CoreRequestContext r) {
		Double vlr = calcularFreteIcmsSTInternal(r);
		HashMap h = new HashMap();
		h.put("valorFreteIcmsST", vlr);
		return h;
	}

	/**
	 * Sums valorFreteIcmsST of the logged company's uncancelled entries in the period. It applies
	 * no state, operation or CFOP filter.
	 */
	public Double calcularFreteIcmsSTInternal(CoreRequestContext r) {
		Date dataIn = (Date) r.getAttribute("dataIn");
		Date dataFim = (Date) r.getAttribute("dataFim");

		Session s = CoreBdUtil.getInstance().getSession();

		String query = "select sum(lv.valorFreteIcmsST) from LivroFiscal lv  where lv.empresa =:empresa and  (lv.cancelado<>:cancelado or lv.cancelado is null) and "
		        + "lv.dataLivro between :dataIn and :dataFim";
		Query q = s.createQuery(query);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("cancelado", (short) 1);

		Double vlr = (Double) q.uniqueResult();
		if (vlr == null) {
			vlr = 0.0;
		}
		return vlr;
	}

	/**
	 * Sums valorIcmsSt for one state on entries whose CFOP code starts with 1 or 2, leaving out
	 * the fourteen codes counted by getValorDevolucaoST. If a code is added to or removed from
	 * either list, both lists must change together or entries will be counted twice or not at all.
	 */
	private Double getValorOutrosCredST(Date dataIn, Date dataFim, UnidadeFederativa uf) {
		Session s = CoreBdUtil.getInstance().getSession();

		String query = "select sum(lv.valorIcmsSt) from LivroFiscal lv  where lv.empresa =:empresa and  lv.uf =:uf and "
		        + " (lv.cancelado<>:cancelado or lv.cancelado is null) and lv.dataLivro between :dataIn and :dataFim and "
		        + "((lv.cfop.codigo like '1%' or lv.cfop.codigo like '2%') and("
		        + "lv.cfop.codigo<>'1.410' and lv.cfop.codigo<>'1.411' and lv.cfop.codigo<>'1.414' and lv.cfop.codigo<>'1.415' and lv.cfop.codigo<>'1.660' and lv.cfop.codigo<>'1.661' "
		        + "and lv.cfop.codigo<>'1.662' and lv.cfop.codigo<>'2.410' and lv.cfop.codigo<>'2.411' and lv.cfop.codigo<>'2.414' and lv.cfop.codigo<>'2.415' and lv.cfop.codigo<>'2.660' "
		        + "and lv.cfop.codigo<>'2.661' and lv.cfop.codigo<>'2.662' ))";
		Query q = s.createQuery(query);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		q.setEntity("uf", uf);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setShort("cancelado", (short) 1);

		Double vlr = (Double) q.uniqueResult();
		if (vlr == null) {
			vlr = 0.0;
		}
		return vlr;
	}

	/**
	 * Adds the own-issued and third-party parts. Both return 0.0 rather than null, so the unboxing
	 * in += cannot fail.
	 */
	private Double getValorAjusteCreditoIcms(Date dataIn, Date dataFim) {
		Double vlrTotal = getValorAjusteCreditoIcmsNFPropria(dataIn, dataFim);
		vlrTotal += getValorAjusteCreditoIcmsNFTerceiros(dataIn, dataFim);
		return vlrTotal;
	}

	private Double getValorAjusteDebitoIcms(Date dataIn, Date dataFim) {
		Double vlrTotal = getValorAjusteDebitoIcmsNFPropria(dataIn, dataFim);
		vlrTotal += getValorAjusteDebitoIcmsNFTerceiros(dataIn, dataFim);
		return vlrTotal;
	}

	/**
	 * Sums vlrIcmsIcmsST of adjustment entries reached from own-issued invoices through their book
	 * entries and observations. Only entries with reflex codes 3, 4 or 5 and adjustment types 0,
	 * 3, 4 or 5 count. Unlike the LivroFiscal totals, cancelado must equal 0, so a book entry with
	 * a null cancelado is left out.
	 */
	private Double getValorAjusteDebitoIcmsNFPropria(Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and p.empresa = :empresa and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and (o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp2 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp3 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp4) and f.cancelado = :nao");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("ref1", "3");
		q.setString("ref2", "4");
		q.setString("ref3", "5");
		q.setString("tp1", "0");
		q.setString("tp2", "3");
		q.setString("tp3", "4");
		q.setString("tp4", "5");
		q.setShort("nao", (short) 0);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * Same query as the own-issued debit version, run over NotaFiscalTerceiros.
	 */
	private Double getValorAjusteDebitoIcmsNFTerceiros(Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and p.empresa = :empresa and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and (o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp2 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp3 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp4) and f.cancelado = :nao");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("ref1", "3");
		q.setString("ref2", "4");
		q.setString("ref3", "5");
		q.setString("tp1", "0");
		q.setString("tp2", "3");
		q.setString("tp3", "4");
		q.setString("tp4", "5");
		q.setShort("nao", (short) 0);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * Same join and type filter as the debit version, but selects reflex codes 0, 1 and 2. The
	 * reflex codes are the only difference between the credit and debit sums.
	 */
	private Double getValorAjusteCreditoIcmsNFPropria(Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and p.empresa = :empresa and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and (o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp2 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp3 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp4) and f.cancelado = :nao");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("ref1", "0");
		q.setString("ref2", "1");
		q.setString("ref3", "2");
		q.setString("tp1", "0");
		q.setString("tp2", "3");
		q.setString("tp3", "4");
		q.setString("tp4", "5");
		q.setShort("nao", (short) 0);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * Third-party counterpart of getValorAjusteCreditoIcmsNFPropria, with the same reflex and type
	 * codes.
	 */
	private Double getValorAjusteCreditoIcmsNFTerceiros(Date dataIn, Date dataFim) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and p.empresa = :empresa and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and (o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp2 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp3 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp4) and f.cancelado = :nao");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("ref1", "0");
		q.setString("ref2", "1");
		q.setString("ref3", "2");
		q.setString("tp1", "0");
		q.setString("tp2", "3");
		q.setString("tp3", "4");
		q.setString("tp4", "5");
		q.setShort("nao", (short) 0);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * ST credit adjustments for one state, taken as the sum of the own-issued and third-party
	 * parts.
	 */
	private Double getValorAjusteCreditoIcmsST(Date dataIn, Date dataFim, UnidadeFederativa uf, Empresa empresa) {
		Double vlrTotal = getValorAjusteCreditoIcmsSTNFPropria(dataIn, dataFim, uf, empresa);
		vlrTotal += getValorAjusteCreditoIcmsSTNFTerceiros(dataIn, dataFim, uf, empresa);
		return vlrTotal;
	}

	private Double getValorAjusteDebitoIcmsST(Date dataIn, Date dataFim, UnidadeFederativa uf, Empresa empresa) {
		Double vlrTotal = getValorAjusteDebitoIcmsSTNFPropria(dataIn, dataFim, uf, empresa);
		vlrTotal += getValorAjusteDebitoIcmsSTNFTerceiros(dataIn, dataFim, uf, empresa);
		return vlrTotal;
	}

	/**
	 * Special debits without state filtering, taken as the sum of the own-issued and third-party
	 * parts.
	 */
	private Double getValorDebEsp(Date dataIn, Date dataFim, Empresa empresa) {
		Double vlrTotal = getValorDebEspNFPropria(dataIn, dataFim, empresa);
		vlrTotal += getValorDebbEspNFTerceiros(dataIn, dataFim, empresa);
		return vlrTotal;
	}

	private Double getValorDebEspST(Date dataIn, Date dataFim, UnidadeFederativa uf, UnidadeFederativa ufEmpresa, Empresa empresa) {
		Double vlrTotal = getValorDebEspNFSTPropria(dataIn, dataFim, uf, empresa);
		// With a null uf only the own-issued part is used. ufEmpresa must be non-null whenever uf
		// is set. The third-party query filters by company only, so this comparison is what limits
		// it to the company's own state.
		if ((uf != null) && ufEmpresa.equals(uf)) {
			vlrTotal += getValorDebbEspNFSTTerceiros(dataIn, dataFim, uf, empresa);
		}
		return vlrTotal;
	}

	/**
	 * ST debit adjustments (reflex codes 3 to 5, adjustment type 1) on own-issued invoices. The
	 * state is matched through the customer's address, and invoices with situation code 01 or 07
	 * are left out. There is no filter on cancelado.
	 */
	private Double getValorAjusteDebitoIcmsSTNFPropria(Date dataIn, Date dataFim, UnidadeFederativa uf, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and (o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1) and p.situacaoDocumento.codigo <>:cod1 and p.situacaoDocumento.codigo <>:cod2 and (p.unidadeFatCliente.cliente.pessoa.endereco.cidade.uf=:uf) and p.empresa=:empresa");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("uf", uf);
		q.setEntity("empresa", empresa);

		q.setString("ref1", "3");
		q.setString("ref2", "4");
		q.setString("ref3", "5");
		q.setString("tp1", "1");
		q.setString("cod1", "01");
		q.setString("cod2", "07");
		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * Third-party version of the ST debit adjustments. The state is matched through the supplier's
	 * address instead of the customer's.
	 */
	private Double getValorAjusteDebitoIcmsSTNFTerceiros(Date dataIn, Date dataFim, UnidadeFederativa uf, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and (o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1) and p.situacaoDocumento.codigo <>:cod1 and p.situacaoDocumento.codigo <>:cod2 and (p.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf=:uf) and p.empresa=:empresa");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("uf", uf);
		q.setEntity("empresa", empresa);

		q.setString("ref1", "3");
		q.setString("ref2", "4");
		q.setString("ref3", "5");
		q.setString("tp1", "1");
		q.setString("cod1", "01");
		q.setString("cod2", "07");
		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * ST credit adjustments (reflex codes 0 to 2, adjustment type 1) on own-issued invoices. The
	 * state comes from the customer's address, and situation codes 01 and 07 are left out.
	 */
	private Double getValorAjusteCreditoIcmsSTNFPropria(Date dataIn, Date dataFim, UnidadeFederativa uf, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and (o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1) and p.situacaoDocumento.codigo <>:cod1 and p.situacaoDocumento.codigo <>:cod2 and p.empresa =:empresa and (p.unidadeFatCliente.cliente.pessoa.endereco.cidade.uf=:uf)");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa", empresa);
		q.setEntity("uf", uf);

		q.setString("ref1", "0");
		q.setString("ref2", "1");
		q.setString("ref3", "2");
		q.setString("tp1", "1");
		q.setString("cod1", "01");
		q.setString("cod2", "07");

		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * Third-party ST credit adjustments, with the state taken from the supplier's address.
	 */
	private Double getValorAjusteCreditoIcmsSTNFTerceiros(Date dataIn, Date dataFim, UnidadeFederativa uf, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref2 or o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref3) and (o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1) and p.situacaoDocumento.codigo <>:cod1 and p.situacaoDocumento.codigo <>:cod2 and p.empresa=:empresa and (p.unidadeFatFornecedor.fornecedor.pessoa.endereco.cidade.uf=:uf)");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("uf", uf);
		q.setEntity("empresa", empresa);

		q.setString("ref1", "0");
		q.setString("ref2", "1");
		q.setString("ref3", "2");
		q.setString("tp1", "1");
		q.setString("cod1", "01");
		q.setString("cod2", "07");
		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * Special debits on own-issued invoices: reflex code 7 with adjustment type 0 or 2. Only book
	 * entries with cancelado equal to 0 count.
	 */
	private Double getValorDebEspNFPropria(Date dataIn, Date dataFim, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST)  from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o  where f.dataLivro between :dataIn and :dataFim  and f.cancelado = :nao and p.empresa = :empresa and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1) and (o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp2)");

		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("ref1", "7");
		q.setString("tp1", "0");
		q.setString("tp2", "2");
		q.setEntity("empresa", empresa);
		q.setShort("nao", (short) 0);
		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * Third-party special debits, with the same codes and cancelado rule as the own-issued
	 * version.
	 */
	private Double getValorDebbEspNFTerceiros(Date dataIn, Date dataFim, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST)  from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and f.cancelado = :nao  and p.empresa = :empresa and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1) and (o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1 or o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp2)");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("ref1", "7");
		q.setString("tp1", "0");
		q.setString("tp2", "2");
		q.setEntity("empresa", empresa);
		q.setShort("nao", (short) 0);
		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * ST special debits on own-issued invoices: reflex code 7, adjustment type 1, state from the
	 * customer's address. A null cancelado counts as not cancelled.
	 */
	private Double getValorDebEspNFSTPropria(Date dataIn, Date dataFim, UnidadeFederativa uf, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1) and (o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1) and (f.cancelado<>:cancelado or f.cancelado is null) and (p.unidadeFatCliente.cliente.pessoa.endereco.cidade.uf=:uf) and p.empresa=:empresa");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("ref1", "7");
		q.setString("tp1", "1");
		q.setShort("cancelado", (short) 1);

		q.setEntity("uf", uf);
		q.setEntity("empresa", empresa);

		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * ST special debits on third-party invoices: reflex code 7 and adjustment type 1 for the
	 * company, with no state condition in the query.
	 */
	private Double getValorDebbEspNFSTTerceiros(Date dataIn, Date dataFim, UnidadeFederativa uf, Empresa empresa) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and (o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref1) and (o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp1) and (f.cancelado<>:cancelado or f.cancelado is null) and p.empresa=:empresa");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("ref1", "7");
		q.setString("tp1", "1");
		q.setShort("cancelado", (short) 1);
		q.setEntity("empresa", empresa);

		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * Returns the payable-obligation item with the highest identificador whose assessment belongs
	 * to the given company and type and whose revenue code matches. It returns null when none
	 * exists.
	 */
	public ItemObrigIcmsRecolher findObrigIcmsMesAnterior(Empresa empresa, UnidadeFederativa uf, Short tipoApuracao, String codReceita) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "SELECT distinct a from ItemObrigIcmsRecolher a "
		        + " inner join a.apuracaoIcms ap where a.identificador = (select max(aa.identificador) from ItemObrigIcmsRecolher aa "
		        + "                 where aa.apuracaoIcms.empresa = :empresa "
		        + "                       and aa.apuracaoIcms.tipoApuracao = :tipoApuracao " + "                      and aa.codigoReceitaObrigacaoFiscal.codigo = :codigo";
		// The state narrows the search only for type 1 with a non-null uf. The binding condition
		// further down must stay identical, or the :uf parameter and its value will not match.
		if (tipoApuracao.equals((short) 1) && (uf != null)) {
			query += " and aa.apuracaoIcms.unidadeFederativa = :uf";
		}
		query += ")";
		Query q = s.createQuery(query);
		q.setShort("tipoApuracao", tipoApuracao);
		q.setEntity("empresa", empresa);
		q.setString("codigo", codReceita);
		if (tipoApuracao.equals((short) 1) && (uf != null)) {
			q.setEntity("uf", uf);
		}

		// Limits the fetch to one row. The subquery already pins a single identificador, and
		// distinct removes repeats caused by the join.
		q.setMaxResults(1);
		return (ItemObrigIcmsRecolher) q.uniqueResult();
	}

	/**
	 * Returns the sub-assessment obligation with the highest identificador for the company and
	 * collection code, across all types and states, or null when none exists.
	 */
	public ObrigSubApuracaoIcms findObrigSubApuracaoIcmsMesAnterior(Empresa empresa, String codReceita) {
		Session s = CoreBdUtil.getInstance().getSession();
		String query = "SELECT distinct a from ObrigSubApuracaoIcms a "
		        + " where a.identificador = (select max(aa.identificador) from ObrigSubApuracaoIcms aa "
		        + "                 where aa.subApuracaoICMS.apuracaoICMS.empresa = :empresa "
		        + "                      and aa.codigoRecolhimento = :codigo)";
		Query q = s.createQuery(query);
		q.setEntity("empresa", empresa);
		q.setString("codigo", codReceita);

		q.setMaxResults(1);
		return (ObrigSubApuracaoIcms) q.uniqueResult();
	}

	/**
	 * Fills the list in order with sub-assessments for indicators 1 to 6, each built from
	 * adjustment type 3 to 8 respectively. A builder adds nothing when both of its sums are zero,
	 * so list positions do not match indicator numbers.
	 */
	private void gerarSubApuracoes(HashMap h, Date dataIn, Date dataFim) {
		List<SubApuracaoICMS> lista = new ArrayList<SubApuracaoICMS>();
		getSubApuracao1(dataIn, dataFim, lista);
		getSubApuracao2(dataIn, dataFim, lista);
		getSubApuracao3(dataIn, dataFim, lista);
		getSubApuracao4(dataIn, dataFim, lista);
		getSubApuracao5(dataIn, dataFim, lista);
		getSubApuracao6(dataIn, dataFim, lista);
		h.put("subApuracoes", lista);
	}

	/**
	 * Sums reflex code 2 and reflex code 5 for adjustment type 3, each across own-issued and
	 * third-party invoices. The reflex-2 sum is stored with setValorDebitosSaida and the reflex-5
	 * sum with setValorCreditosEntrada. Example: sums of 0.0 and 150.0 still add an entry with
	 * indicator 1, while two zeros add none.
	 */
	private void getSubApuracao1(Date dataIn, Date dataFim, List<SubApuracaoICMS> lista) {
		Double valorCreditos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "2", "3");
		valorCreditos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "2", "3");

		Double valorDebitos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "5", "3");
		valorDebitos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "5", "3");

		if (((valorCreditos != null) && (valorCreditos > 0))
		        || ((valorDebitos != null) && (valorDebitos > 0))) {
			SubApuracaoICMS s = new SubApuracaoICMS();
			s.setIndicadorSubApuracao((short) 1);
			s.setValorDebitosSaida(valorCreditos);
			s.setValorCreditosEntrada(valorDebitos);
			lista.add(s);
		}
	}

	/**
	 * Same pattern as getSubApuracao1, using adjustment type 4 and indicator 2.
	 */
	private void getSubApuracao2(Date dataIn, Date dataFim, List<SubApuracaoICMS> lista) {

		Double valorCreditos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "2", "4");
		valorCreditos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "2", "4");

		Double valorDebitos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "5", "4");
		valorDebitos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "5", "4");

		if (((valorCreditos != null) && (valorCreditos > 0))
		        || ((valorDebitos != null) && (valorDebitos > 0))) {
			SubApuracaoICMS s = new SubApuracaoICMS();
			s.setIndicadorSubApuracao((short) 2);
			s.setValorDebitosSaida(valorCreditos);
			s.setValorCreditosEntrada(valorDebitos);
			lista.add(s);
		}
	}

	/**
	 * Same pattern as getSubApuracao1, using adjustment type 5 and indicator 3.
	 */
	private void getSubApuracao3(Date dataIn, Date dataFim, List<SubApuracaoICMS> lista) {

		Double valorCreditos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "2", "5");
		valorCreditos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "2", "5");

		Double valorDebitos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "5", "5");
		valorDebitos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "5", "5");

		if (((valorCreditos != null) && (valorCreditos > 0))
		        || ((valorDebitos != null) && (valorDebitos > 0))) {
			SubApuracaoICMS s = new SubApuracaoICMS();
			s.setIndicadorSubApuracao((short) 3);
			s.setValorDebitosSaida(valorCreditos);
			s.setValorCreditosEntrada(valorDebitos);
			lista.add(s);
		}
	}

	/**
	 * Same pattern as getSubApuracao1, using adjustment type 6 and indicator 4.
	 */
	private void getSubApuracao4(Date dataIn, Date dataFim, List<SubApuracaoICMS> lista) {

		Double valorCreditos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "2", "6");
		valorCreditos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "2", "6");

		Double valorDebitos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "5", "6");
		valorDebitos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "5", "6");

		if (((valorCreditos != null) && (valorCreditos > 0))
		        || ((valorDebitos != null) && (valorDebitos > 0))) {
			SubApuracaoICMS s = new SubApuracaoICMS();
			s.setIndicadorSubApuracao((short) 4);
			s.setValorDebitosSaida(valorCreditos);
			s.setValorCreditosEntrada(valorDebitos);
			lista.add(s);
		}
	}

	/**
	 * Same pattern as getSubApuracao1, using adjustment type 7 and indicator 5.
	 */
	private void getSubApuracao5(Date dataIn, Date dataFim, List<SubApuracaoICMS> lista) {

		Double valorCreditos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "2", "7");
		valorCreditos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "2", "7");

		Double valorDebitos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "5", "7");
		valorDebitos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "5", "7");

		if (((valorCreditos != null) && (valorCreditos > 0))
		        || ((valorDebitos != null) && (valorDebitos > 0))) {
			SubApuracaoICMS s = new SubApuracaoICMS();
			s.setIndicadorSubApuracao((short) 5);
			s.setValorDebitosSaida(valorCreditos);
			s.setValorCreditosEntrada(valorDebitos);
			lista.add(s);
		}
	}

	/**
	 * Same pattern as getSubApuracao1, using adjustment type 8 and indicator 6.
	 */
	private void getSubApuracao6(Date dataIn, Date dataFim, List<SubApuracaoICMS> lista) {

		Double valorCreditos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "2", "8");
		valorCreditos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "2", "8");

		Double valorDebitos = getValorAjusteCreditoIcmsNFPropriaSubApuracao(dataIn, dataFim, "5", "8");
		valorDebitos += getValorAjusteCreditoIcmsNFTerceirosSubApuracao(dataIn, dataFim, "5", "8");

		if (((valorCreditos != null) && (valorCreditos > 0))
		        || ((valorDebitos != null) && (valorDebitos > 0))) {
			SubApuracaoICMS s = new SubApuracaoICMS();
			s.setIndicadorSubApuracao((short) 6);
			s.setValorDebitosSaida(valorCreditos);
			s.setValorCreditosEntrada(valorDebitos);
			lista.add(s);
		}
	}

	/**
	 * Sums vlrIcmsIcmsST on the logged company's own-issued invoices for exactly one reflex code
	 * and one adjustment type, with cancelado equal to 0. It serves both the reflex-2 and the
	 * reflex-5 sums of the sub-assessment builders.
	 */
	private Double getValorAjusteCreditoIcmsNFPropriaSubApuracao(Date dataIn, Date dataFim, String codReflexo, String tipoApuracao) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalPropria p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and p.empresa = :empresa and o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref and o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp and f.cancelado = :nao");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("ref", codReflexo);
		q.setString("tp", tipoApuracao);
		q.setShort("nao", (short) 0);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

	/**
	 * Third-party counterpart of the own-issued sub-assessment sum, with identical filters over
	 * NotaFiscalTerceiros.
	 */
	private Double getValorAjusteCreditoIcmsNFTerceirosSubApuracao(Date dataIn, Date dataFim, String codReflexo, String tipoApuracao) {
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s
		        .createQuery("select sum(o.vlrIcmsIcmsST) from NotaFiscalTerceiros p inner join p.livrosFiscais f inner join f.obsLivroFiscal os inner join os.outrasObrigLivroFiscal o where f.dataLivro between :dataIn and :dataFim and p.empresa = :empresa and o.tipoAjusteIcmsDocFiscal.codReflexoApIcms=:ref and o.tipoAjusteIcmsDocFiscal.tipoApuracao=:tp and f.cancelado = :nao");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setString("ref", codReflexo);
		q.setString("tp", tipoApuracao);
		q.setShort("nao", (short) 0);
		q.setEntity("empresa", StaticObjects.getLogedEmpresa());
		Double b = (Double) q.uniqueResult();

		return (b == null) ? 0.0 : b;
	}

}
