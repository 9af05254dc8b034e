/*
 * Builds an ICMS summary of fiscal book entries for either outputs or inputs, grouped by UF and
 * optionally by CFOP, and exports it to a Jasper report. imprimirListagemSaidaPorUfGI first runs
 * one grouped SQL query for the per-group ICMS totals. For each resulting row it then runs two
 * more aggregate queries, choosing the output or input variants by tipo. These split the
 * accounting value and the tributed base between counterparties whose state registration is
 * 'ISENTO' and all others. Output queries can append CT-e figures when exibirCte is 1, and input
 * splits add own notes whose nature has entrada_saida 2. All methods are static and share no
 * state; each row becomes a map, and the maps are sorted and passed to the report export.
 */
package mentor.service.impl.livrofiscal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Declares no fields, so calls share nothing but the database; every query takes its Hibernate
 * session from CoreBdUtil and runs native SQL through createSQLQuery.
 */
public class UtilListagemEntradaSaidaPorGI {
	
	/**
	 * Metodo responsavel por chamar as queries de impressao e montar a lista de parametros do relatorio
	 * 
	 * @param filtrarData
	 * @param dataInicial
	 * @param dataFinal
	 * @param quebra
	 * @param tipo
	 * @param op
	 * @param fecho
	 * @param ufInicial
	 * @param ufFinal
	 * @param filtrarEmpresa
	 * @param empresaInicial
	 * @param empresaFinal
	 * @param exibirCte
	 */
	public static void imprimirListagemSaidaPorUfGI(Integer filtrarData, Date dataInicial, Date dataFinal, Integer quebra, Integer tipo, 
													Integer op, String fecho, Integer ufInicial, Integer ufFinal,
													Integer filtrarEmpresa, Integer empresaInicial, Integer empresaFinal, Short exibirCte) throws ExceptionService {
		// The two split lists are reassigned for every summary row inside the loop, while dados
		// collects one HashMap per summary row to become the report data source.
		List listaIsentos = null;
		List listaNaoIsentos = null;
		List listaEntradasSaidas = null;
		List dados = new ArrayList();

		// tipo 1 selects the output queries and any other value selects the input queries; in the
		// output queries tipo is also bound as :tipo and compared with
		// natureza_operacao.entrada_saida.
		if (tipo == 1) {
			listaEntradasSaidas = listagemSaidasPorUfGI(filtrarData, dataInicial, dataFinal, quebra, tipo, op, fecho, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
		} else {
			listaEntradasSaidas = listagemEntradaPorUfGI(filtrarData, dataInicial, dataFinal, quebra, tipo, op, fecho, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
		}
		
		// Each row is an Object[] in SELECT column order: indexes 0 to 4 are the five ICMS sums,
		// followed by CODIGO and SIGLA when quebra is 1, or by SIGLA alone at index 5 otherwise.
		// CT-e rows appended by the output query use the same layout, so a CFOP/UF pair present in
		// both sources produces two report rows.
		for (Object o : listaEntradasSaidas) {
			Object[] c = (Object[]) o;

			// When quebra is not 1, index 5 is the SIGLA column, so this variable then holds the
			// UF code; the else branch below passes null as the CFOP instead of using it.
			String cfop = (String) c[5];

			// quebra must be non-null because comparing the Integer with 1 unboxes it. With quebra
			// 1 the split queries filter by both CFOP and UF, otherwise by UF only.
			if (quebra == 1) {
				String uf = (String) c[6];

				if (tipo == 1) {
					// Each split method returns a list whose first row is the pair of accounting
					// value and base for this group; the code below reads only that first row
					// through get(0).
					listaIsentos = valoresIsentoSaidaporGIIsento(cfop, uf, filtrarData, dataInicial, dataFinal, quebra, tipo, op, fecho, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
					listaNaoIsentos = valoresIsentoSaidaporGINaoIsento(cfop, uf, filtrarData, dataInicial, dataFinal, quebra, tipo, op, fecho, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
				} else {
					listaIsentos = valoresIsentoEntradaporGIIsento(cfop, uf, filtrarData, dataInicial, dataFinal, quebra, tipo, op, fecho, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
					listaNaoIsentos = valoresIsentoEntradaporGINaoIsento(cfop, uf, filtrarData, dataInicial, dataFinal, quebra, tipo, op, fecho, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
				}

			} else {
				// Without CFOP grouping, SIGLA is the last column, at index 5.
				String uf = (String) c[5];

				if (tipo == 1) {
					listaIsentos = valoresIsentoSaidaporGIIsento(null, uf, filtrarData, dataInicial, dataFinal, quebra, tipo, op, fecho, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
					listaNaoIsentos = valoresIsentoSaidaporGINaoIsento(null, uf, filtrarData, dataInicial, dataFinal, quebra, tipo, op, fecho, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
				} else {
					listaIsentos = valoresIsentoEntradaporGIIsento(null, uf, filtrarData, dataInicial, dataFinal, quebra, tipo, op, fecho, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
					listaNaoIsentos = valoresIsentoEntradaporGINaoIsento(null, uf, filtrarData, dataInicial, dataFinal, quebra, tipo, op, fecho, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
				}
			}

			// The isEmpty checks cover a list with no rows. A returned row whose sums are NULL is
			// stored unchanged, so output splits can put null values into the map, while the input
			// split methods have already replaced NULL with zero.
			Object[] f = null;
			if (!listaIsentos.isEmpty()) {
				f = (Object[]) listaIsentos.get(0);
			}
			
			Object[] g = null;
			if (!listaNaoIsentos.isEmpty()) {
				g = (Object[]) listaNaoIsentos.get(0); 
			}	
			
			HashMap i = new HashMap();

			// Indexes 0 to 4 map to the five ICMS sums in SELECT order. CODIGO always takes index
			// 5, which holds the UF code instead of the CFOP when quebra is not 1.
			i.put("OUTRAS", (BigDecimal) c[0]);
			i.put("ISENTO", (BigDecimal) c[1]);
			i.put("ICMS", (BigDecimal) c[2]);
			i.put("SEM_APROVEITAMENTO", (BigDecimal) c[3]);
			i.put("ICMS_ST", (BigDecimal) c[4]);
			i.put("CODIGO", (String) c[5]);
			
			// SIGLA is read from the position that matches the column layout chosen by quebra.
			if (quebra == 1){
				i.put("SIGLA", (String) c[6]);
			} else {
				i.put("SIGLA", (String) c[5]);
			}
			
			// f comes from the 'ISENTO' split and g from the non-ISENTO split; when either is
			// missing, zero is stored, so every map always carries all four split keys.
			if (f != null){
				i.put("VALOR_CONTABIL_N_CONTRIBUINTE_ISENTO", (BigDecimal) f[0]);
				i.put("BC_N_CONTRIBUINTE_ISENTO", (BigDecimal) f[1]);
			} else {
				i.put("VALOR_CONTABIL_N_CONTRIBUINTE_ISENTO", new BigDecimal(0));
				i.put("BC_N_CONTRIBUINTE_ISENTO", new BigDecimal(0));
			}
			
			if (g != null){
				i.put("VALOR_CONTABIL_N_CONTRIBUINTE", (BigDecimal) g[0]);
				i.put("BC_N_CONTRIBUINTE", (BigDecimal) g[1]);
			} else {
				i.put("VALOR_CONTABIL_N_CONTRIBUINTE", new BigDecimal(0));
				i.put("BC_N_CONTRIBUINTE", new BigDecimal(0));
			}
			
			dados.add(i);
		}
		
		// The report parameters repeat the filters used by the queries; op is not placed here but
		// is passed separately to exportDataSource.
		HashMap h = new HashMap();
		h.put("FILTRAR_DATA", filtrarData);
		h.put("DATA_INICIAL", dataInicial);
		h.put("DATA_FINAL", dataFinal);
		h.put("FECHO", fecho);
		h.put("QUEBRA",quebra);
		h.put("TIPO", tipo);
		h.put("FILTRAR_EMPRESA", filtrarEmpresa);
		h.put("EMPRESA_INICIAL", empresaInicial);
		h.put("EMPRESA_FINAL", empresaFinal);
		h.put("UF_INICIAL", ufInicial);
		h.put("UF_FINAL", ufFinal);
		
		// sortList sorts dados in place and returns the same list instance.
		List l = sortList(dados);
		
		// The report utility is initialised for the logged-in company before getNewPathOutros is
		// called to build the template path.
		CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
		
		// Exports the sorted maps as the data source of the compiled Jasper template, with the
		// parameter map and op converted to an int.
		RelatorioService.exportDataSource(CoreReportUtil.getNewPathOutros() + "OUTROS_RESUMO_ENTRADA_SAIDA_POR_UF_GI.jasper", h, op.intValue(), l);
	
	}
	
	/**
	 * para montar a lista no laco necessario para ordenacao
	 * @param dados
	 * @return a lista ordenada
	 */
	private static List sortList(List dados) {
		// Orders the maps by the hashCode of their SIGLA value rather than by String comparison,
		// returning -1, 0 or 1. For two-letter uppercase codes String.hashCode rises with the
		// letters: "RJ" gives 82*31+74 = 2616 and "SP" gives 83*31+80 = 2653, so RJ comes first.
		// Collections.sort is stable, so rows with the same SIGLA keep their query order, which is
		// by CFOP. A null SIGLA throws NullPointerException here.
		Collections.sort(dados, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				HashMap p1 = (HashMap) o1;
				HashMap p2 = (HashMap) o2;
				return (p1.get("SIGLA").hashCode() < p2.get("SIGLA").hashCode() ? -1 : (p1.get("SIGLA").hashCode() > p2.get("SIGLA").hashCode() ? 1 : 0));
			}
		});

		return dados;
	}
	
	/**
	 * Metodo responsavel por montar a query de listagem de saidas de cada uf para gi, contendo CTE (opcional)
	 * 
	 * @param filtrarData
	 * @param dataInicial
	 * @param dataFinal
	 * @param quebra
	 * @param tipo
	 * @param op
	 * @param fecho
	 * @param ufInicial
	 * @param ufFinal
	 * @param filtrarEmpresa
	 * @param empresaInicial
	 * @param empresaFinal
	 * @param exibirCte
	 */
	private static List listagemSaidasPorUfGI(Integer filtrarData, Date dataInicial, Date dataFinal, Integer quebra, Integer tipo, 
			Integer op, String fecho, Integer ufInicial, Integer ufFinal,
			Integer filtrarEmpresa, Integer empresaInicial, Integer empresaFinal, Short exibirCte){
		// queryCte stays empty unless exibirCte is 1, and it is executed only in that case.
		Session s = null;
		Query q = null;
		String queryCte = "";

		String defaultQuery = "";

		// quebra 1 adds the CODIGO column before SIGLA and groups by CFOP and UF; otherwise rows
		// are grouped by UF alone, giving six columns instead of seven.
		if (quebra == 1) {
			defaultQuery =  "SELECT " +
  			" SUM(L.valor_icms_outros) AS OUTRAS, " +
  			" SUM(L.valor_icms_isento) AS ISENTO, " +
  			" SUM(L.valor_icms) AS ICMS, " +
   			" SUM(L.valor_icms_sem_aprov) as SEM_APROVEITAMENTO, " +
   			" SUM(L.valor_icms_st) as ICMS_ST, " +
  			" CF.codigo as CODIGO, " + 
  			" uf.sigla AS SIGLA " +
			"FROM livro_fiscal l " +
			"left join  NOTA_PROPRIA_LV_FISCAL nl on (nl.id_livro_fiscal=l.id_livro_fiscal) " +
			"left join    nota_propria np on (np.id_nota_propria=nl.id_nota_propria) " +
			"left join NATUREZA_OPERACAO nop on nop.ID_NATUREZA_OPERACAO = np.ID_NATUREZA_OPERACAO " +
			"left join    uf uf on (uf.id_uf=l.id_uf) "	+
			"left join    cfop cf on (cf.id_cfop=l.id_cfop) ";
			// Testing nop.entrada_saida after the LEFT JOINs drops book entries without a linked
			// own note, because a missing nature yields NULL, which never equals :tipo. cancelado
			// = 0 excludes cancelled entries and also entries where cancelado is NULL.
			defaultQuery += " WHERE  nop.entrada_saida = :tipo  and l.cancelado = 0 ";

			// Each optional filter adds a named parameter that is bound below under the same
			// condition; binding must stay in step with these clauses, because Hibernate requires
			// every named parameter in the query to be set.
			if (filtrarData == 1){
				defaultQuery += " and np.data_emissao between :dataInicial and :dataFinal ";
			}

			// The UF range applies whenever ufInicial is non-null; ufFinal is then bound through
			// setInteger, which takes an int, so it must be non-null as well.
			if (ufInicial != null){
				defaultQuery += " AND uf.id_uf between :ufInicial and :ufFinal ";
			}

			// In this branch the company range filters l.id_empresa, whereas the UF-only branch
			// below filters np.id_empresa.
			if (filtrarEmpresa == 1){
				defaultQuery += " and l.id_empresa between :empresaInicial and :empresaFinal ";
			}

			// Grouping by CFOP code and UF code gives one row per pair, ordered the same way.
			defaultQuery += " group by cf.codigo, uf.sigla  order by cf.codigo, uf.sigla";
			
			// CT-e totals count only CT-e whose info status is 100. The two columns that come from
			// no CT-e value are emitted as zero casts, so each CT-e row has the same seven columns
			// as the book query and can be appended to its result.
			if (exibirCte == 1){				
				queryCte = 
						  "SELECT sum(i.vr_icms_outros) as OUTRAS, sum(i.vr_icms_isento) as ISENTO, sum(i.vr_icms) as ICMS, cast(0 as NUMERIC(15,6)) as SEM_APROVEITAMENTO, cast(0 as NUMERIC(15,6)) as ICMS_ST, cf.codigo as CODIGO, u.sigla as SIGLA " +
						  "FROM CTE C " +
						  "inner join cte_vlr_impostos i on (i.id_cte = c.id_cte) "+
						  "inner join cte_info inf on (c.id_cte_info = inf.id_cte_info) "+
						  "left join uf u on (u.id_uf = c.id_uf_fiscal) " +
						  "left join natureza_operacao nat on (nat.id_natureza_operacao = c.id_natureza_operacao)" +
						  "left join cfop cf on (cf.id_cfop = c.id_cfop) " + 
						  "where inf.status = 100 and nat.entrada_saida = :tipo ";
				
				if (filtrarData == 1){
					queryCte += " and c.data_emissao between :dataInicial and :dataFinal ";
				}

				if (ufInicial != null){
					queryCte += " AND u.id_uf between :ufInicial and :ufFinal ";
				}

				if (filtrarEmpresa == 1){
					queryCte += " and c.id_empresa between :empresaInicial and :empresaFinal ";
				}

				queryCte += "group by cf.codigo, u.sigla order by cf.codigo, u.sigla";
			}

		} else {
			// UF-only layout: five ICMS sums followed by SIGLA at index 5, with no CFOP join.
			defaultQuery =  "SELECT " + 
    		" SUM(L.valor_icms_outros) AS OUTRAS, " +
  			" SUM(L.valor_icms_isento) AS ISENTO, " +
  			" SUM(L.valor_icms) AS ICMS, " +
   			" SUM(L.valor_icms_sem_aprov) as SEM_APROVEITAMENTO, " +  
   			" SUM(L.valor_icms_st) as ICMS_ST, " +
  			" uf.sigla AS SIGLA " +
			"FROM livro_fiscal l " +
			"left join    NOTA_PROPRIA_LV_FISCAL nl on (nl.id_livro_fiscal=l.id_livro_fiscal) " +
			"left join    nota_propria np on (np.id_nota_propria=nl.id_nota_propria) " +
			"left join   NATUREZA_OPERACAO nop on nop.ID_NATUREZA_OPERACAO = np.ID_NATUREZA_OPERACAO " +
			"left join    uf uf on (uf.id_uf=l.id_uf) ";
			// Same filtering as the CFOP branch: only entries whose own note's nature matches
			// :tipo and whose cancelado is 0.
			defaultQuery += " WHERE  l.cancelado = 0 AND nop.entrada_saida = :tipo ";

			if (filtrarData == 1){
				defaultQuery += " and np.data_emissao between :dataInicial and :dataFinal ";
			}

			if (ufInicial != null){
				defaultQuery += " AND uf.id_uf between :ufInicial and :ufFinal ";
			}

			if (filtrarEmpresa == 1){
				// Here the company range filters the own note's np.id_empresa.
				defaultQuery += " and np.id_empresa between :empresaInicial and :empresaFinal ";
			}

			defaultQuery += " group by uf.sigla  order by uf.sigla ";
			
			// The CT-e variant without CFOP has six columns in the same order as the book query
			// above, so its rows can be appended to that result.
			if (exibirCte == 1){				
				queryCte = "SELECT sum(i.vr_icms_outros) as OUTRAS, sum(i.vr_icms_isento) as ISENTO, sum(i.vr_icms) as ICMS, cast(0 as NUMERIC(15,6)) as SEM_APROVEITAMENTO, cast(0 as NUMERIC(15,6)) as ICMS_ST, u.sigla as SIGLA " +
						   "FROM CTE C " + 
						   "inner join cte_vlr_impostos i on (i.id_cte = c.id_cte) " + 
						   "inner join cte_info inf on (c.id_cte_info = inf.id_cte_info) " +
						   "left join uf u on (u.id_uf = c.id_uf_fiscal) " +
						   "left join cfop cf on (cf.id_cfop = c.id_cfop) " +
						   "left join natureza_operacao nat on (nat.id_natureza_operacao = c.id_natureza_operacao)" +
					       "where inf.status = 100 and nat.entrada_saida = :tipo ";

				if (filtrarData == 1){
					queryCte += " and c.data_emissao between :dataInicial and :dataFinal ";
				}

				if (ufInicial != null){
					queryCte += " AND u.id_uf between :ufInicial and :ufFinal ";
				}

				if (filtrarEmpresa == 1){
					queryCte += " and c.id_empresa between :empresaInicial and :empresaFinal ";
				}

			
				queryCte += "group by u.sigla order by u.sigla";
			}
		}

		// tipo is bound unconditionally because both the book query and the CT-e query always
		// contain :tipo; the other parameters follow the conditions used to append their clauses.
		s = CoreBdUtil.getInstance().getSession();
		q = s.createSQLQuery(defaultQuery);

		if (filtrarData == 1) {
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}

		q.setInteger("tipo",tipo);
		
		if (ufInicial != null){
			q.setInteger("ufInicial",ufInicial);
			q.setInteger("ufFinal", ufFinal);
		}

		if (filtrarEmpresa == 1){
			q.setInteger("empresaInicial", empresaInicial);
			q.setInteger("empresaFinal", empresaFinal);
		}
	
		List resultado = q.list();
		
		// The CT-e query runs as a second statement, and its rows are added after the book rows
		// without merging groups, so the same UF, or CFOP/UF pair, can appear once from each
		// source.
		if (exibirCte == 1){
			s = CoreBdUtil.getInstance().getSession();
			Query q2 = s.createSQLQuery(queryCte);
			
			if (filtrarData == 1) {
				q2.setDate("dataInicial", dataInicial);
				q2.setDate("dataFinal", dataFinal);
			}
	
			q2.setInteger("tipo",tipo);
			
			if (ufInicial != null){
				q2.setInteger("ufInicial",ufInicial);
				q2.setInteger("ufFinal", ufFinal);
			}
	
			if (filtrarEmpresa == 1){
				q2.setInteger("empresaInicial", empresaInicial);
				q2.setInteger("empresaFinal", empresaFinal);
			}
		
			resultado.addAll(q2.list());
		}
		
		return resultado;
	}
	
	/**
	 * Metodo responsavel por montar a query de listagem de entradas de cada uf para gi
	 * 
	 * @param filtrarData
	 * @param dataInicial
	 * @param dataFinal
	 * @param quebra
	 * @param tipo
	 * @param op
	 * @param fecho
	 * @param ufInicial
	 * @param ufFinal
	 * @param filtrarEmpresa
	 * @param empresaInicial
	 * @param empresaFinal
	 * @param exibirCte
	 */
	private static List listagemEntradaPorUfGI(Integer filtrarData, Date dataInicial, Date dataFinal, Integer quebra, Integer tipo, 
			Integer op, String fecho, Integer ufInicial, Integer ufFinal,
			Integer filtrarEmpresa, Integer empresaInicial, Integer empresaFinal, Short exibirCte){
		Session s = null;
		Query q = null;
		HashMap parametros = new HashMap();
		// The query is built from separate select, where, group-by and order-by strings that are
		// concatenated in that order once the branch has filled them.
		String whereClause = "";
		String groupby = "";
		String orderby = "";
		String defaultQuery = "";

		if (quebra == 1) {
			// The UF here comes from the counterparty's address rather than from l.id_uf. The
			// person is reached through the supplier of a third-party note or through the customer
			// of an own note, and that person's address city gives the UF.
			defaultQuery = 
				" SELECT "
			+ "  SUM(L.valor_icms_outros)    AS OUTRAS, "
			+ "  SUM(L.valor_icms_isento)    AS ISENTO, "
			+ "  SUM(L.valor_icms)           AS ICMS, "
			+ "  SUM(L.valor_icms_sem_aprov) AS SEM_APROVEITAMENTO, "
			+ "  SUM(L.valor_icms_st)        AS ICMS_ST, "
			+ "  cf.codigo                   AS CODIGO, "
			+ "  uf.sigla                    AS SIGLA "
			+ " FROM livro_fiscal                    l "
			+ " LEFT JOIN nota_terceiros_lv_fiscal  nl ON (nl.id_livro_fiscal          = l.id_livro_fiscal) "
			+ " LEFT JOIN nota_terceiros             n ON (n.id_nota_terceiros         = nl.id_nota_terceiros) "
			+ " LEFT JOIN unidade_fat_forn           u ON (u.id_unidade_fat_forn       = n.id_unidade_fat_forn) "
			+ " LEFT JOIN fornecedor                 f ON (f.id_fornecedor             = u.id_fornecedor) "
			+ " LEFT JOIN nota_propria_lv_fiscal    l2 ON (l2.id_livro_fiscal          = l.id_livro_fiscal) "
			+ " LEFT JOIN nota_propria              np ON (np.id_nota_propria          = l2.id_nota_propria) "
			+ " LEFT JOIN natureza_operacao        nat ON (nat.id_natureza_operacao    = np.id_natureza_operacao) "
			+ " LEFT JOIN unidade_fat_cliente       uc ON (uc.id_unidade_fat_cliente   = np.id_unidade_fat_cliente) "
			+ " LEFT JOIN cliente                    c ON (c.id_cliente                = uc.id_cliente) "
			+ " LEFT JOIN pessoa                     p ON (p.id_pessoa = c.id_pessoa  or p.id_pessoa = f.id_pessoa) "
			+ " LEFT JOIN complemento               co ON (co.id_complemento           = p.id_complemento) "
			+ " LEFT JOIN endereco                  en ON (en.id_endereco              = p.id_endereco) "
			+ " LEFT JOIN cidade                    ci ON (ci.id_cidade                = en.id_cidade) "
			+ " LEFT JOIN uf                        uf ON (uf.id_uf                    = ci.id_uf) "
			+ " LEFT JOIN cfop                      cf ON (cf.id_cfop                  = l.id_cfop) ";
			// A book entry counts as an input when it is linked to a third-party note or to an own
			// note whose nature has entrada_saida 2. No :tipo parameter appears in this query, so
			// tipo is never bound in this method.
			whereClause = " WHERE  l.cancelado = 0  AND (nl.id_nota_terceiros IS NOT NULL OR nat.entrada_saida = 2) ";

			if (filtrarData == 1) {
				// The date filter accepts either the entry date of a third-party note or the issue
				// date of an own note, matching the two sources allowed by the condition above.
				whereClause += " AND (n.data_entrada_saida BETWEEN :dataInicial AND :dataFinal OR np.data_emissao BETWEEN :dataInicial AND :dataFinal) ";
			}

			if (ufInicial != null){
				// The UF range is tested against the address-derived uf.id_uf, so entries whose
				// counterparty has no address fall outside it.
				whereClause += " AND uf.id_uf BETWEEN :ufInicial AND :ufFinal ";
			}

			if (filtrarEmpresa == 1){
				whereClause += " AND l.id_empresa BETWEEN :empresaInicial AND :empresaFinal ";
			}

			// Grouping by CFOP code and UF code gives the seven-column layout that the caller
			// reads with CODIGO at index 5 and SIGLA at index 6.
			groupby = " GROUP BY cf.codigo, uf.sigla ";
			orderby = " ORDER BY cf.codigo, uf.sigla ";
		} else {
			defaultQuery = 
				" SELECT "
			+ "  SUM(L.valor_icms_outros)    AS OUTRAS, "
			+ "  SUM(L.valor_icms_isento)    AS ISENTO, "
			+ "  SUM(L.valor_icms)           AS ICMS, "
			+ "  SUM(L.valor_icms_sem_aprov) AS SEM_APROVEITAMENTO, "
			+ "  SUM(L.valor_icms_st)        AS ICMS_ST, "
			+ "  uf.sigla                    AS SIGLA "
			+ " FROM livro_fiscal                    l "
			+ " LEFT JOIN nota_terceiros_lv_fiscal  nl ON (nl.id_livro_fiscal          = l.id_livro_fiscal) "
			+ " LEFT JOIN nota_terceiros             n ON (n.id_nota_terceiros         = nl.id_nota_terceiros) "
			+ " LEFT JOIN unidade_fat_forn           u ON (u.id_unidade_fat_forn       = n.id_unidade_fat_forn) "
			+ " LEFT JOIN fornecedor                 f ON (f.id_fornecedor             = u.id_fornecedor) "
			+ " LEFT JOIN nota_propria_lv_fiscal    l2 ON (l2.id_livro_fiscal          = l.id_livro_fiscal) "
			+ " LEFT JOIN nota_propria              np ON (np.id_nota_propria          = l2.id_nota_propria) "
			+ " LEFT JOIN natureza_operacao        nat ON (nat.id_natureza_operacao    = np.id_natureza_operacao) "
			+ " LEFT JOIN unidade_fat_cliente       uc ON (uc.id_unidade_fat_cliente   = np.id_unidade_fat_cliente) "
			+ " LEFT JOIN cliente                    c ON (c.id_cliente                = uc.id_cliente) "
			+ " LEFT JOIN pessoa                     p ON (p.id_pessoa = c.id_pessoa  or p.id_pessoa = f.id_pessoa) "
			+ " LEFT JOIN complemento               co ON (co.id_complemento           = p.id_complemento) "
			+ " LEFT JOIN endereco                  en ON (en.id_endereco              = p.id_endereco) "
			+ " LEFT JOIN cidade                    ci ON (ci.id_cidade                = en.id_cidade) "
			+ " LEFT JOIN uf                        uf ON (uf.id_uf                    = ci.id_uf) ";
			whereClause = " WHERE  l.cancelado = 0 AND (nl.id_nota_terceiros IS NOT NULL OR nat.entrada_saida = 2)";
			
			if (filtrarData == 1) {
				whereClause += " AND (n.data_entrada_saida BETWEEN :dataInicial AND :dataFinal OR np.data_emissao BETWEEN :dataInicial AND :dataFinal) ";
			}

			if (ufInicial != null){
				whereClause += " AND uf.id_uf between :ufInicial and :ufFinal ";
			}

			if (filtrarEmpresa == 1){
				whereClause += " and l.id_empresa between :empresaInicial and :empresaFinal ";
			}

			// UF-only grouping gives six columns, with SIGLA at index 5.
			groupby = " GROUP BY uf.sigla ";
			orderby = " ORDER BY uf.sigla ";
		}

		s = CoreBdUtil.getInstance().getSession();
		defaultQuery = defaultQuery + whereClause;
		defaultQuery = defaultQuery + groupby;
		defaultQuery = defaultQuery + orderby;
		q = s.createSQLQuery(defaultQuery);

		// Only the date, UF and company parameters are bound, each under the same condition that
		// added its clause.
		if (filtrarData == 1) {
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}

		if (ufInicial != null){
			q.setInteger("ufInicial",ufInicial);
			q.setInteger("ufFinal", ufFinal);
		}

		if (filtrarEmpresa == 1){
			q.setInteger("empresaInicial", empresaInicial);
			q.setInteger("empresaFinal", empresaFinal);
		}
		
		return q.list();
	}

	/**
	 * Retorna os parametros (valor contabil e bc icmsm nao contribuintes isentos) para saida por gi (isento)
	 * 
	 * @param cf
	 * @param uf
	 * @param filtrarData
	 * @param dataInicial
	 * @param dataFinal
	 * @param quebra
	 * @param tipo
	 * @param op
	 * @param fecho
	 * @param ufInicial
	 * @param ufFinal
	 * @param filtrarEmpresa
	 * @param empresaInicial
	 * @param empresaFinal
	 * @param exibirCte
	 * @return lista com os valores
	 */
	private static List valoresIsentoSaidaporGIIsento(String cf, String uf, Integer filtrarData, Date dataInicial, Date dataFinal, Integer quebra, Integer tipo, 
													Integer op, String fecho, Integer ufInicial, Integer ufFinal, 
													Integer filtrarEmpresa, Integer empresaInicial, Integer empresaFinal, Short exibirCte ) {

	Session s = null;
	Query q = null;
	String whereClause = "";
	String groupby = "";
	String orderby = "";
	String defaultQuery = "";
	List ListCte = new ArrayList();

        if (quebra == 1) {

        	// Sums the total value and tributed ICMS of own-note book entries whose customer's
        	// complemento has inscricao_estadual equal to 'ISENTO', restricted to the given UF
        	// and, when quebra is 1, to the given CFOP.
        	defaultQuery = " SELECT " +
							" sum(l.valor_total) as VALOR_CONTABIL_N_CONTRIB_ISENTO, " +
							" sum( l.valor_icms_tributado) as  BC_N_CONTRIBUINTE_ISENTO " +
							" FROM livro_fiscal l " +
							" left join NOTA_PROPRIA_LV_FISCAL nl on (nl.id_livro_fiscal = l.id_livro_fiscal) " +
							" left join nota_propria np on (np.id_nota_propria=nl.id_nota_propria) " +
							" left join unidade_fat_cliente u on (u.id_unidade_fat_cliente = np.id_unidade_fat_cliente) " +
							" left join cliente c on (c.id_cliente=u.id_cliente)  " +
							" left join pessoa p on (p.id_pessoa=c.id_pessoa)  " +
							" left join complemento co ON (co.id_complemento = p.id_complemento) " +
							" left join uf uf on (uf.id_uf = l.id_uf) " +
							" left join cfop cf on (cf.id_cfop = l.id_cfop)" +
						    " left join NATUREZA_OPERACAO nop on nop.ID_NATUREZA_OPERACAO = np.ID_NATUREZA_OPERACAO";
        	// cf and uf are matched by equality, so a null argument matches no row and leaves both
        	// sums NULL. Because nop.entrada_saida is compared with :tipo, only entries with a
        	// linked own note whose nature matches tipo are counted.
        	whereClause =  " where  l.cancelado = 0 " +
        			" and co.inscricao_estadual ='ISENTO' " + 
					" and cf.codigo=:cf  " +
					" and uf.sigla=:uf "+
					" AND nop.entrada_saida=:tipo ";

        	if (filtrarData == 1) {
        		whereClause += " and np.data_emissao between :dataInicial and :dataFinal ";
        	}

        	if (filtrarEmpresa == 1){
        		// The company range here uses the own note's np.id_empresa.
        		whereClause += " and np.id_empresa between :empresaInicial and :empresaFinal ";
        	}
        	
        	// No GROUP BY is added, so the aggregate always returns exactly one row, with NULL
        	// sums when nothing matches.
        	groupby = " ";
        	orderby = " ";
        }else

        {
        	defaultQuery = " SELECT " +
        			" sum(l.valor_total) as VALOR_CONTABIL_N_CONTRIB_ISENTO, " +
					" sum( l.valor_icms_tributado) as  BC_N_CONTRIBUINTE_ISENTO " +
					" FROM livro_fiscal l " +
					" left join NOTA_PROPRIA_LV_FISCAL nl on (nl.id_livro_fiscal = l.id_livro_fiscal) " +
					" left join nota_propria np on (np.id_nota_propria=nl.id_nota_propria) " +
					" left join NATUREZA_OPERACAO nop on nop.ID_NATUREZA_OPERACAO = np.ID_NATUREZA_OPERACAO " +
					" left join unidade_fat_cliente u on (u.id_unidade_fat_cliente = np.id_unidade_fat_cliente) " +
					" left join cliente c on (c.id_cliente=u.id_cliente)  " +
					" left join pessoa p on (p.id_pessoa=c.id_pessoa)  " +
					" left join complemento co ON (co.id_complemento = p.id_complemento) " +
					" left join uf uf on (uf.id_uf = l.id_uf)";

        	// Without CFOP, the same 'ISENTO' customer test applies to every entry for the UF.
        	whereClause = " where  co.inscricao_estadual ='ISENTO' " +
					" and uf.sigla=:uf "+
					" AND nop.entrada_saida=:tipo " +
					" and l.cancelado = 0 ";

        	if (filtrarData == 1) {
        		whereClause += " and np.data_emissao between :dataInicial and :dataFinal ";
        	}

        	if (filtrarEmpresa == 1){
        		whereClause += " and np.id_empresa between :empresaInicial and :empresaFinal ";
        	}
        	groupby = " ";
        	orderby = " ";
        }

        s = CoreBdUtil.getInstance().getSession();
    	defaultQuery = defaultQuery + whereClause;
    	defaultQuery = defaultQuery + groupby;
    	defaultQuery = defaultQuery + orderby;
    	q = s.createSQLQuery(defaultQuery);

        if (filtrarData == 1) {
        	q.setDate("dataInicial", dataInicial);
        	q.setDate("dataFinal", dataFinal);
        }
        
        if (filtrarEmpresa == 1){
        	q.setInteger("empresaInicial", empresaInicial);
        	q.setInteger("empresaFinal", empresaFinal);
        }
        
        // cf is bound only when quebra is 1, because only that query text contains :cf.
        if (quebra == 1){
        	q.setString("cf", cf);
        }
        
        q.setInteger("tipo", tipo);
        q.setString("uf", uf);
        
        List resultado = q.list();
        
        // When exibirCte is 1, the CT-e split rows are appended after the single book row.
        if (exibirCte == 1){    
        	ListCte = valoresIsentoSaidaporGIIsentoCte(quebra, filtrarData, dataInicial, dataFinal, filtrarEmpresa, empresaInicial, empresaFinal, cf, uf);
            resultado.addAll(ListCte);
        }	
        return resultado;
        
	}
	
	/**
	 * Retorna os parametros (valor contabil e bc icmsm nao contribuintes isentos) para saida (cte) por gi (isento)
	 */
	private static List valoresIsentoSaidaporGIIsentoCte(Integer quebra, Integer filtrarData, Date dataInicial, Date dataFinal, Integer filtrarEmpresa, Integer empresaInicial, Integer empresaFinal, String cf, String uf){
		
		String query = "";
		
		// Sums CT-e service value and tributed ICMS for CT-e with info status 100 whose nature has
		// entrada_saida fixed to 1 rather than a parameter. The tomador customer's complemento
		// must have inscricao_estadual 'ISENTO', and the CT-e fiscal UF must match uf.
		if (quebra == 1){	
			
			query = "SELECT sum(i.vr_prestacao) as VALOR_CONTABIL_N_CONTRIBUINTE_ISENTO, sum(i.VR_ICMS_TRIBUTADO) as BC_N_CONTRIBUINTE_ISENTO " +
					"FROM CTE c " + 
					"inner join cte_vlr_impostos i on (i.id_cte = c.id_cte) " + 
					"inner join cte_info inf on (c.id_cte_info = inf.id_cte_info) " +
					"left join uf u on (u.id_uf = c.id_uf_fiscal) " +
					"left join cfop cf on (cf.id_cfop = c.id_cfop) " +  
	                "left join unidade_fat_cliente un on (un.id_unidade_fat_cliente = c.ID_CLIENTE_TOMADOR)" +
	                "left join cliente cl on (cl.id_cliente=un.id_cliente) "+
	        		"left join pessoa p on (p.id_pessoa=cl.id_pessoa) "+
	                "left join complemento co ON (co.id_complemento = p.id_complemento) "+
                    "left join natureza_operacao nat on (nat.id_natureza_operacao = c.ID_NATUREZA_OPERACAO)" +
					"where inf.status = 100 and u.sigla=:uf and co.inscricao_estadual ='ISENTO' and nat.entrada_saida = 1 and cf.codigo=:cf ";
						
			// The appended filters start without a leading space and rely on the preceding
			// fragment ending with one.
			if (filtrarData == 1){
				query += "and c.data_Emissao between :dataInicial and :dataFinal ";
			}
			
			if (filtrarEmpresa == 1){
				query += "and c.id_empresa between :empresaInicial and :empresaFinal";
			}
				
		
		} else {
		
			query = "SELECT sum(i.vr_prestacao) as VALOR_CONTABIL_N_CONTRIBUINTE_ISENTO, sum(i.VR_ICMS_TRIBUTADO) as BC_N_CONTRIBUINTE_ISENTO " +
					"FROM CTE c " +
					"inner join cte_vlr_impostos i on (i.id_cte = c.id_cte) " +
					"inner join cte_info inf on (c.id_cte_info = inf.id_cte_info) " +
					"left join uf u on (u.id_uf = c.id_uf_fiscal) " +
					"left join unidade_fat_cliente un on (un.id_unidade_fat_cliente = c.ID_CLIENTE_TOMADOR)" +
	                "left join cliente cl on (cl.id_cliente=un.id_cliente) "+
	        		"left join pessoa p on (p.id_pessoa=cl.id_pessoa) "+
	                "left join complemento co ON (co.id_complemento = p.id_complemento) "+
	    		    "left join natureza_operacao nat on (nat.id_natureza_operacao = c.ID_NATUREZA_OPERACAO)" + 
					"where inf.status = 100 and u.sigla=:uf and co.inscricao_estadual ='ISENTO' and nat.entrada_saida = 1 ";
	    		
	    	
	    	if (filtrarData == 1){
				query += "and c.data_Emissao between :dataInicial and :dataFinal ";
			}
			
			if (filtrarEmpresa == 1){
				query += "and c.id_empresa between :empresaInicial and :empresaFinal";
			}
		}
		
		Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery(query);

        if (dataInicial != null){
        	q.setDate("dataInicial", dataInicial);
        }
        
        if (dataFinal != null){
        	q.setDate("dataFinal", dataFinal);
        }
        
        if (filtrarEmpresa == 1){
           	q.setInteger("empresaInicial", empresaInicial);
           	q.setInteger("empresaFinal", empresaFinal);
        }
        
        // uf is always bound, while cf is bound only when the CFOP branch built the query.
        q.setString("uf", uf);
        
        if (quebra == 1){
        	q.setString("cf", cf);
        }
		
		return q.list();
	}
	
	/**
	 * Retorna os parametros (valor contabil e bc icmsm) para saida por gi (nao isento)
	 * 
	 * @param cf
	 * @param uf
	 * @param filtrarData
	 * @param dataInicial
	 * @param dataFinal
	 * @param quebra
	 * @param tipo
	 * @param op
	 * @param fecho
	 * @param ufInicial
	 * @param ufFinal
	 * @param filtrarEmpresa
	 * @param empresaInicial
	 * @param empresaFinal
	 * @param exibirCte
	 * @return lista com os valores
	 */
	private static List valoresIsentoSaidaporGINaoIsento(String cf, String uf, Integer filtrarData, Date dataInicial, Date dataFinal, Integer quebra, Integer tipo, 
			Integer op, String fecho, Integer ufInicial, Integer ufFinal, 
			Integer filtrarEmpresa, Integer empresaInicial, Integer empresaFinal, Short exibirCte) {

		Session s = null;
		Query q = null;
		String whereClause = "";
		String groupby = "";
		String orderby = "";
		String defaultQuery = "";
		List ListCte = new ArrayList();

		if (quebra == 1) {

			// Same structure as the 'ISENTO' split but keeping customers whose inscricao_estadual
			// differs from 'ISENTO'. In SQL, <> is not true for NULL, so customers with no
			// complemento or no registration fall into neither split.
			defaultQuery = "SELECT " +
							" sum(l.valor_total) as VALOR_CONTABIL_N_CONTRIB_ISENTO, " +
							" sum(l.valor_icms_tributado) as  BC_N_CONTRIBUINTE_ISENTO " +
							" FROM livro_fiscal l " +
							" left join NOTA_PROPRIA_LV_FISCAL nl on (nl.id_livro_fiscal = l.id_livro_fiscal) " +
							" left join nota_propria np on (np.id_nota_propria=nl.id_nota_propria) " +
						    " left join NATUREZA_OPERACAO nop on nop.ID_NATUREZA_OPERACAO = np.ID_NATUREZA_OPERACAO " +
							" left join unidade_fat_cliente u on (u.id_unidade_fat_cliente = np.id_unidade_fat_cliente) " +
							" left join cliente c on (c.id_cliente=u.id_cliente)  " +
							" left join pessoa p on (p.id_pessoa=c.id_pessoa)  " +
							" left join complemento co ON (co.id_complemento = p.id_complemento) " +
							" left join uf uf on (uf.id_uf = l.id_uf)" +
							" left join cfop cf on (cf.id_cfop = l.id_cfop)";
			whereClause = " where  co.inscricao_estadual <> 'ISENTO' " +
					" and cf.codigo = :cf " +
					" and uf.sigla=:uf "+
					" AND nop.entrada_saida = :tipo " +
					" and l.cancelado = 0";
											
			if (filtrarData == 1) {
				whereClause += " and np.data_emissao between :dataInicial and :dataFinal ";
			}

			if (filtrarEmpresa == 1){
				// Unlike the 'ISENTO' output split, the company range here filters l.id_empresa.
				whereClause += " and l.id_empresa between :empresaInicial and :empresaFinal ";
			}

			// With no GROUP BY, the query yields a single row, whose sums are NULL if nothing
			// matches.
			groupby = " ";
			orderby = " ";
		}else

		{
			defaultQuery = "SELECT " +
					" sum(l.valor_total) as VALOR_CONTABIL_N_CONTRIB_ISENTO, " +
					" sum(l.valor_icms_tributado) as  BC_N_CONTRIBUINTE_ISENTO " +
					" FROM livro_fiscal l " +
					" left join NOTA_PROPRIA_LV_FISCAL nl on (nl.id_livro_fiscal = l.id_livro_fiscal) " +
					" left join nota_propria np on (np.id_nota_propria=nl.id_nota_propria) " +
					" left join NATUREZA_OPERACAO nop on nop.ID_NATUREZA_OPERACAO = np.ID_NATUREZA_OPERACAO " +
					" left join unidade_fat_cliente u on (u.id_unidade_fat_cliente = np.id_unidade_fat_cliente) " +
					" left join cliente c on (c.id_cliente=u.id_cliente)  " +
					" left join pessoa p on (p.id_pessoa=c.id_pessoa)  " +
					" left join complemento co ON (co.id_complemento = p.id_complemento) " +
					" left join uf uf on (uf.id_uf = l.id_uf)";
			whereClause = " where  co.inscricao_estadual <>'ISENTO' " +
					" and uf.sigla=:uf "+
					" and nop.entrada_saida = :tipo " +
					" and l.cancelado = 0 ";
			
			if (filtrarData == 1) {
				whereClause += " and np.data_emissao between :dataInicial and :dataFinal ";
			}

			if (filtrarEmpresa == 1){
				whereClause += " and l.id_empresa between :empresaInicial and :empresaFinal ";
			}

			groupby = " ";
			orderby = " ";
		}

		s = CoreBdUtil.getInstance().getSession();
		defaultQuery = defaultQuery + whereClause;
		defaultQuery = defaultQuery + groupby;
		defaultQuery = defaultQuery + orderby;
		q = s.createSQLQuery(defaultQuery);

		if (filtrarData == 1) {
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}

		if (filtrarEmpresa == 1){
			q.setInteger("empresaInicial", empresaInicial);
			q.setInteger("empresaFinal", empresaFinal);
		}
		
		// cf is bound only with quebra 1, matching the :cf clause added in that branch.
		if (quebra == 1){
			q.setString("cf", cf);
		}
		
		q.setInteger("tipo", tipo);
		q.setString("uf", uf);
		
		List resultado = q.list();
		
		// exibirCte is unboxed through shortValue, so it must be non-null; the CT-e rows are
		// appended after the book row.
		if (exibirCte.shortValue() == 1){
			ListCte  = valoresIsentoSaidaporGINaoIsentoCte(quebra, filtrarData, dataInicial, dataFinal, filtrarEmpresa, empresaInicial, empresaFinal, cf, uf);
			resultado.addAll(ListCte);	
		}
		
		return resultado;
	}
	
	//Query cte para calculo de saidas nao isentas
private static List valoresIsentoSaidaporGINaoIsentoCte (Integer quebra, Integer filtrarData, Date dataInicial, Date dataFinal, Integer filtrarEmpresa, Integer empresaInicial, Integer empresaFinal, String cf, String uf){
		
		String query = "";
		
		if (quebra == 1){
			// Like the 'ISENTO' CT-e split but with inscricao_estadual <> 'ISENTO'. Output nature
			// is fixed as entrada_saida = 1, and only CT-e with info status 100 are counted.
			query = "SELECT sum(i.vr_prestacao) as VALOR_CONTABIL_N_CONTRIBUINTE_ISENTO, sum(i.VR_ICMS_TRIBUTADO) as BC_N_CONTRIBUINTE_ISENTO " +
					"FROM CTE c " + 
					"inner join cte_vlr_impostos i on (i.id_cte = c.id_cte) "+
					"inner join cte_info inf on (c.id_cte_info = inf.id_cte_info) "+
					"left join uf u on (u.id_uf = c.id_uf_fiscal) " +
					"left join cfop cf on (cf.id_cfop = c.id_cfop) " +
					"left join unidade_fat_cliente un on (un.id_unidade_fat_cliente = c.ID_CLIENTE_TOMADOR)" +
	                "left join cliente cl on (cl.id_cliente=un.id_cliente) "+
	        		"left join pessoa p on (p.id_pessoa=cl.id_pessoa) "+
	                "left join complemento co ON (co.id_complemento = p.id_complemento) "+
                    "left join natureza_operacao nat on (nat.id_natureza_operacao = c.ID_NATUREZA_OPERACAO)" + 
					"where inf.status = 100 and u.sigla=:uf and co.inscricao_estadual <> 'ISENTO' and nat.entrada_saida = 1 and cf.codigo=:cf ";
			
			if (filtrarData == 1){
				query += "and c.data_Emissao between :dataInicial and :dataFinal ";
			}
			
			if (filtrarEmpresa == 1){
				query += "and c.id_empresa between :empresaInicial and :empresaFinal";
			}
				
		
		} else {
			query = "SELECT sum(i.vr_prestacao) as VALOR_CONTABIL_N_CONTRIBUINTE_ISENTO, sum(i.VR_ICMS_TRIBUTADO) as BC_N_CONTRIBUINTE_ISENTO " +
					"FROM CTE c " +
					"inner join cte_vlr_impostos i on (i.id_cte = c.id_cte) " +
					"inner join cte_info inf on (c.id_cte_info = inf.id_cte_info) " +
					"left join uf u on (u.id_uf = c.id_uf_fiscal) " +
					"left join unidade_fat_cliente un on (un.id_unidade_fat_cliente = c.ID_CLIENTE_TOMADOR)" +
					"left join cliente cl on (cl.id_cliente=un.id_cliente) "+
	        		"left join pessoa p on (p.id_pessoa=cl.id_pessoa) "+
	                "left join complemento co ON (co.id_complemento = p.id_complemento) "+
	                "left join natureza_operacao nat on (nat.id_natureza_operacao = c.ID_NATUREZA_OPERACAO)" +
					"where inf.status = 100 and u.sigla=:uf and co.inscricao_estadual <> 'ISENTO' and nat.entrada_saida = 1 ";
	    		
	    	if (filtrarData == 1){
				query += "and c.data_Emissao between :dataInicial and :dataFinal ";
			}
			
			if (filtrarEmpresa == 1){
				query += "and c.id_empresa between :empresaInicial and :empresaFinal";
			}
		}
		
		Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery(query);

        if (dataInicial != null){
        	q.setDate("dataInicial", dataInicial);
        }
        
        if (dataFinal != null){
        	q.setDate("dataFinal", dataFinal);
        }
        
        if (filtrarEmpresa == 1){
           	q.setInteger("empresaInicial", empresaInicial);
           	q.setInteger("empresaFinal", empresaFinal);
        }
        
        // uf is always bound; cf only when quebra is 1, since only that query contains :cf.
        q.setString("uf", uf);
        
        if (quebra == 1){
        	q.setString("cf", cf);
        }
		
		return q.list();
	}

	/**
	 * Input split for 'ISENTO' suppliers. It sums third-party-note book entries and adds the
	 * matching own notes with nature entrada_saida 2, then returns a one-element list holding a
	 * two-value array with NULL sums replaced by zero.
	 */
	private static List valoresIsentoEntradaporGIIsento(String cf, String uf, Integer filtrarData, Date dataInicial,
			Date dataFinal, Integer quebra, Integer tipo, Integer op, String fecho, Integer ufInicial, Integer ufFinal,
			Integer filtrarEmpresa, Integer empresaInicial, Integer empresaFinal, Short exibirCte) {


		Session s = null;
		Query q = null;
		String whereClause = "";
		String groupby = "";
		String orderby = "";
		String defaultQuery = "";

		if (quebra.intValue() == 1) {

			// coalesce inside SUM replaces only NULL column values; when no row matches, SUM still
			// yields NULL, which is handled after the query runs.
			defaultQuery = "SELECT " +
							" sum(coalesce(l.valor_total,0)) as VALOR_CONTABIL_N_CONTRIB_ISENTO, " +
							" sum(coalesce(l.valor_icms_tributado,0)) as  BC_N_CONTRIBUINTE_ISENTO " +
							" FROM          livro_fiscal l " +
							" left join    nota_terceiros_lv_fiscal nl on (nl.id_livro_fiscal = l.id_livro_fiscal) " +
							" left join    nota_terceiros n on (n.id_nota_terceiros = nl.id_nota_terceiros) " +
							" left join    unidade_fat_forn u on u.id_unidade_fat_forn = n.id_unidade_fat_forn " +
							" left join    fornecedor f on (f.id_fornecedor=u.id_fornecedor) " +
							" left join    pessoa p on (p.id_pessoa=f.id_pessoa) "+
							" left join    complemento co ON (co.id_complemento=p.id_complemento)" +
							" left join    uf uf on (uf.id_uf=l.id_uf) " +
							" left join    cfop cf on (cf.id_cfop=l.id_cfop)";

			// Takes entries whose entrada_saida_natureza_op is 0 or 2 and treats a NULL cancelado
			// as not cancelled, unlike the output queries, which require cancelado = 0.
			whereClause = " where  (l.entrada_saida_natureza_op = 0 or l.entrada_saida_natureza_op=2  ) and (l.cancelado <>1 or l.cancelado is null  ) "+
					" and co.inscricao_estadual ='ISENTO' "+
					" and cf.codigo = :cf " +
					" and uf.sigla = :uf";

			if (filtrarData.intValue() == 1) {
				// Dates filter the third-party note's data_entrada_saida, so entries without a
				// linked third-party note drop out whenever the date filter is on.
				whereClause += " and n.data_entrada_saida between :dataInicial and :dataFinal ";
			}

			if (filtrarEmpresa.intValue() == 1){
				whereClause += " and l.id_empresa between :empresaInicial and :empresaFinal ";
			}

			groupby = " ";
			orderby = " ";

		}else

		{
			defaultQuery = "SELECT "+
					" sum(coalesce(l.valor_total,0)) as VALOR_CONTABIL_N_CONTRIB_ISENTO, "+
					" sum(coalesce(l.valor_icms_tributado,0)) as  BC_N_CONTRIBUINTE_ISENTO "+
					" FROM livro_fiscal l "+
					" left join    nota_terceiros_lv_fiscal nl on (nl.id_livro_fiscal = l.id_livro_fiscal) " +
					" left join    nota_terceiros n on (n.id_nota_terceiros = nl.id_nota_terceiros) " +
					" left join    unidade_fat_forn u on u.id_unidade_fat_forn = n.id_unidade_fat_forn " +
					" left join    fornecedor f on (f.id_fornecedor=u.id_fornecedor) " +
					" left join    pessoa p on (p.id_pessoa=f.id_pessoa) "+
					" left join   complemento co ON (co.id_complemento=p.id_complemento)"+
					" left join    uf uf on (uf.id_uf=l.id_uf)";

			// Without CFOP, the supplier's 'ISENTO' registration and the UF from l.id_uf are the
			// only grouping filters.
			whereClause = " where  (l.entrada_saida_natureza_op = 0 or l.entrada_saida_natureza_op=2  ) and (l.cancelado <>1 or l.cancelado is null  ) "+
					" and co.inscricao_estadual = 'ISENTO' "+
					" and uf.sigla = :uf";

			if (filtrarData.intValue() == 1) {
				whereClause += " and n.data_entrada_saida between :dataInicial and :dataFinal ";
			}

			if (filtrarEmpresa.intValue() == 1){
				whereClause += " and l.id_empresa between :empresaInicial and :empresaFinal ";
			}

			groupby = " ";
			orderby = " ";

		}

		s = CoreBdUtil.getInstance().getSession();
		defaultQuery = defaultQuery + whereClause;
		defaultQuery = defaultQuery + groupby;
		defaultQuery = defaultQuery + orderby;
		q = s.createSQLQuery(defaultQuery);

		if (filtrarData.intValue() == 1) {
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}

		if (filtrarEmpresa.intValue() == 1){
			q.setInteger("empresaInicial", empresaInicial);
			q.setInteger("empresaFinal", empresaFinal);
		}

		if (quebra.intValue() == 1){
			q.setString("cf", cf);
		}

		q.setString("uf", uf);

		// Fetches the own-note part with isento 1 first. Its aggregate has no GROUP BY, so the
		// list always holds one row and get(0) succeeds.
		Object[] devolucao = (Object[]) getValoresIsentosNaoIsentosEntradasDevolucao(1, quebra, filtrarData, dataInicial, dataFinal, cf, uf, filtrarEmpresa, empresaInicial, empresaFinal).get(0);
		// uniqueResult returns the single aggregate row, whose elements are NULL when no entry
		// matched.
		Object[] res = (Object[]) q.uniqueResult();
		Object[] ret = new Object[2];

		// Each position adds the third-party sum in res to the own-note sum in devolucao, treating
		// NULL as absent. For example, 1000.00 and 250.00 give 1250.00; NULL and 250.00 give
		// 250.00; two NULLs give zero.
		ret[0] = (res[0]==null ? (devolucao[0]==null ? new BigDecimal(0.0) : (BigDecimal)devolucao[0]) : (devolucao[0]==null ? (BigDecimal)res[0] : ((BigDecimal)res[0]).add((BigDecimal)devolucao[0])));
		ret[1] = (res[1]==null ? (devolucao[1]==null ? new BigDecimal(0.0) : (BigDecimal)devolucao[1]) : (devolucao[1]==null ? (BigDecimal)res[1] : ((BigDecimal)res[1]).add((BigDecimal)devolucao[1])));
	
		// Wrapped in a list so the caller reads it with get(0), the same way it reads the output
		// split results.
		List retList = new ArrayList();
		retList.add(ret);
		return retList;
	}

	/**
	 * Sums book values of own notes whose nature has entrada_saida 2. isento 1 keeps customers
	 * with inscricao_estadual 'ISENTO', and any other value keeps the rest. The inner joins
	 * require each note to have both a book entry and a nature, and the UF is taken from l.id_uf.
	 */
	private static List getValoresIsentosNaoIsentosEntradasDevolucao(Integer isento, Integer quebra, Integer filtrarData, Date dataInicial, Date dataFinal, String cf, String uf, Integer filtrarEmpresa, Integer empresaInicial, Integer empresaFinal) {
		String query = "";

		if (quebra.intValue() == 1){
			query = "SELECT sum(coalesce(l.valor_total,0)) as VALOR_CONTABIL_N_CONTRIB_ISENTO, sum(coalesce(l.valor_icms_tributado,0)) as  BC_N_CONTRIBUINTE_ISENTO " +
					"from nota_propria n "+
					"inner join nota_propria_lv_fiscal    nl on (nl.id_nota_propria       = n.id_nota_propria) "+
					"inner join livro_fiscal               l on (l.id_livro_fiscal        = nl.id_livro_fiscal) "+
					"inner join natureza_operacao        nat on (nat.id_natureza_operacao = n.id_natureza_operacao) "+
					"left join    unidade_fat_cliente      u on (u.id_unidade_fat_cliente = n.id_unidade_fat_cliente) "+
					"left join    cliente                  f on (f.id_cliente             = u.id_cliente) "+
					"left join    pessoa                   p on (p.id_pessoa              = f.id_pessoa) "+
					"left join    complemento             co on (co.id_complemento        = p.id_complemento) "+
					"left join    uf                     unf on (unf.id_uf                = l.id_uf) "+
					"left join    cfop                    cf on (cf.id_cfop               = l.id_cfop) ";


			// Cancelled entries are excluded while a NULL cancelado counts as not cancelled, the
			// same rule used by the input split queries this result is added to.
			query += "where nat.entrada_saida          = 2 "+
					"and (l.cancelado          <> 1 or l.cancelado is null) ";

			if (isento.intValue() == 1){
				query+= "and co.inscricao_estadual  = 'ISENTO' ";
			} else {
				query+= "and co.inscricao_estadual <> 'ISENTO' ";
			}

			// The CFOP branch matches both uf and cf by equality, so a null argument yields NULL
			// sums.
			query += "and unf.sigla              = :uf "+
					"and cf.codigo              = :cf ";


			if (filtrarData.intValue() == 1) {
				// Here the filtered date is the own note's data_entrada_saida.
				query += " and n.data_entrada_saida between :dataInicial and :dataFinal ";
			}

			if (filtrarEmpresa.intValue() == 1){
				query += " and l.id_empresa between :empresaInicial and :empresaFinal ";
			}
		}
		else
		{
			query = "SELECT sum(coalesce(l.valor_total,0)) as VALOR_CONTABIL_N_CONTRIB_ISENTO, sum(coalesce(l.valor_icms_tributado,0)) as  BC_N_CONTRIBUINTE_ISENTO " +
					"from nota_propria n "+
					"inner join nota_propria_lv_fiscal    nl on (nl.id_nota_propria       = n.id_nota_propria) "+
					"inner join livro_fiscal               l on (l.id_livro_fiscal        = nl.id_livro_fiscal) "+
					"inner join natureza_operacao        nat on (nat.id_natureza_operacao = n.id_natureza_operacao) "+
					"left join    unidade_fat_cliente      u on (u.id_unidade_fat_cliente = n.id_unidade_fat_cliente) "+
					"left join    cliente                  f on (f.id_cliente             = u.id_cliente) "+
					"left join    pessoa                   p on (p.id_pessoa              = f.id_pessoa) "+
					"left join    complemento             co on (co.id_complemento        = p.id_complemento) "+
					"left join    uf                     unf on (unf.id_uf                = l.id_uf) ";

			// The UF-only variant applies the same nature, cancellation and registration filters,
			// without the CFOP join.
			query += "where nat.entrada_saida          = 2 "+
					"and (l.cancelado          <> 1 or l.cancelado is null) ";

			if (isento.intValue() == 1){
				query+= "and co.inscricao_estadual  = 'ISENTO' ";
			} else {
				query+= "and co.inscricao_estadual <> 'ISENTO' ";
			}

			query+=  "and unf.sigla              = :uf ";

			if (filtrarData.intValue() == 1) {
				query += " and n.data_entrada_saida between :dataInicial and :dataFinal ";
			}

			if (filtrarEmpresa.intValue() == 1){
				query += " and l.id_empresa between :empresaInicial and :empresaFinal ";
			}
		}

		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createSQLQuery(query);

		if (filtrarData.intValue() == 1) {
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}
		if (filtrarEmpresa.intValue() == 1){
			q.setInteger("empresaInicial", empresaInicial);
			q.setInteger("empresaFinal", empresaFinal);
		}

		// cf is bound only when the CFOP branch added :cf; uf is bound in both branches.
		if (quebra.intValue() == 1){
			q.setString("cf", cf);
		}

		q.setString("uf", uf);
		return q.list();		
	}

	/**
	 * Input split for suppliers whose inscricao_estadual differs from 'ISENTO'. It adds the
	 * non-ISENTO own notes with nature entrada_saida 2 and returns a one-element list with NULL
	 * sums replaced by zero.
	 */
	private static List valoresIsentoEntradaporGINaoIsento(String cf, String uf, Integer filtrarData, Date dataInicial,
			Date dataFinal, Integer quebra, Integer tipo, Integer op, String fecho, Integer ufInicial, Integer ufFinal,
			Integer filtrarEmpresa, Integer empresaInicial, Integer empresaFinal, Short exibirCte) {

		Session s = null;
		Query q = null;
		String whereClause = "";
		String groupby = "";
		String orderby = "";
		String defaultQuery = "";

		if (quebra.intValue() == 1) {

			// Unlike the 'ISENTO' input split, these sums have no coalesce; NULL values are simply
			// skipped by SUM, and the all-NULL case is handled below.
			defaultQuery = "SELECT " +
					" sum(l.valor_total) as VALOR_CONTABIL_N_CONTRIB_ISENTO, " +
					" sum(l.valor_icms_tributado) as  BC_N_CONTRIBUINTE_ISENTO " +
					" FROM          livro_fiscal l " +
					" left join    nota_terceiros_lv_fiscal nl on (nl.id_livro_fiscal = l.id_livro_fiscal) " +
					" left join    nota_terceiros n on (n.id_nota_terceiros = nl.id_nota_terceiros) " +
					" left join    unidade_fat_forn u on u.id_unidade_fat_forn = n.id_unidade_fat_forn " +
					" left join    fornecedor f on (f.id_fornecedor=u.id_fornecedor) " +
					" left join    pessoa p on (p.id_pessoa=f.id_pessoa) "+
					" left join    complemento co ON (co.id_complemento=p.id_complemento)" +
					" left join    uf uf on (uf.id_uf=l.id_uf) " +
					" left join    cfop cf on (cf.id_cfop=l.id_cfop)";

			// <> 'ISENTO' is not true for NULL, so suppliers without complemento or registration
			// are counted in neither input split.
			whereClause = " where  co.inscricao_estadual <> 'ISENTO' " +
					" and cf.codigo = :cf " +
					" and uf.sigla = :uf"+
					" and (l.entrada_saida_natureza_op = 0 or l.entrada_saida_natureza_op=2  ) and (l.cancelado <>1 or l.cancelado is null  )";

			if (filtrarData.intValue() == 1) {
				whereClause += " and n.data_entrada_saida between :dataInicial and :dataFinal ";
			}

			if (filtrarEmpresa.intValue() == 1){
				whereClause += " and l.id_empresa between :empresaInicial and :empresaFinal ";
			}

			groupby = " ";
			orderby = " ";
		}else

		{
			defaultQuery = "SELECT  " +
					" sum(l.valor_total) as VALOR_CONTABIL_N_CONTRIB_ISENTO, " +
					" sum(l.valor_icms_tributado) as  BC_N_CONTRIBUINTE_ISENTO "+
					" FROM          livro_fiscal l " +
					" left join    nota_terceiros_lv_fiscal nl on (nl.id_livro_fiscal = l.id_livro_fiscal) " +
					" left join    nota_terceiros n on (n.id_nota_terceiros = nl.id_nota_terceiros) " +
					" left join    unidade_fat_forn u on u.id_unidade_fat_forn = n.id_unidade_fat_forn " +
					" left join    fornecedor f on (f.id_fornecedor=u.id_fornecedor) " +
					" left join    pessoa p on (p.id_pessoa=f.id_pessoa) "+
					" left join    complemento co ON (co.id_complemento=p.id_complemento)" +
					" left join    uf uf on (uf.id_uf=l.id_uf) ";

			whereClause = " where  co.inscricao_estadual <> 'ISENTO' " +
					" and uf.sigla = :uf"+
					" and (l.entrada_saida_natureza_op = 0 or l.entrada_saida_natureza_op=2  ) and (l.cancelado <> 1 or l.cancelado is null)";

			if (filtrarData.intValue() == 1) {
				whereClause += " and n.data_entrada_saida between :dataInicial and :dataFinal ";
			}

			if (filtrarEmpresa.intValue() == 1){
				whereClause += " and l.id_empresa between :empresaInicial and :empresaFinal ";
			}

			groupby = " ";
			orderby = " ";

		}

		s = CoreBdUtil.getInstance().getSession();
		defaultQuery = defaultQuery + whereClause;
		defaultQuery = defaultQuery + groupby;
		defaultQuery = defaultQuery + orderby;
		q = s.createSQLQuery(defaultQuery);

		if (filtrarData.intValue() == 1) {
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
		}

		if (filtrarEmpresa.intValue() == 1){
			q.setInteger("empresaInicial", empresaInicial);
			q.setInteger("empresaFinal", empresaFinal);
		}

		if (quebra.intValue() == 1){
			q.setString("cf", cf);
		}


		q.setString("uf", uf);

		// isento 0 selects the non-ISENTO half of the own-note sums, mirroring the 'ISENTO' call
		// with 1.
		Object[] devolucao = (Object[]) getValoresIsentosNaoIsentosEntradasDevolucao(0, quebra, filtrarData, dataInicial, dataFinal, cf, uf, filtrarEmpresa, empresaInicial, empresaFinal).get(0);
		Object[] res = (Object[]) q.uniqueResult();
		Object[] ret = new Object[2];

		// Same combination as the 'ISENTO' input split. For example, res[1] = 800.00 plus
		// devolucao[1] = 200.00 gives 1000.00, and a NULL on either side leaves the other value
		// unchanged.
		ret[0] = (res[0]==null ? (devolucao[0]==null ? new BigDecimal(0.0) : (BigDecimal)devolucao[0]) : (devolucao[0]==null ? (BigDecimal)res[0] : ((BigDecimal)res[0]).add((BigDecimal)devolucao[0])));
		ret[1] = (res[1]==null ? (devolucao[1]==null ? new BigDecimal(0.0) : (BigDecimal)devolucao[1]) : (devolucao[1]==null ? (BigDecimal)res[1] : ((BigDecimal)res[1]).add((BigDecimal)devolucao[1])));
	
		List retList = new ArrayList();
		retList.add(ret);
		return retList;
	}



	
}
