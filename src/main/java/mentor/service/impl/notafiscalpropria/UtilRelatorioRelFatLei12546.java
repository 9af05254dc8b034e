/*
 * Builds a report of fiscal-book item values from own and third-party invoices of one company
 * within a date range, optionally limited to CFOP ranges, and splits the rows by whether their NCM
 * code falls in any given NCM range. gerarRelatorioRelFatLei12546 fills the shared params map,
 * runs both queries and merges their rows, and hands them to processarDados, which groups them and
 * puts the grand total into params. The report services then turn the data into a JasperPrint. The
 * query methods and setParametrosCfop must number the CFOP placeholders the same way, from 1 in
 * list order.
 */
package mentor.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Nodo;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class UtilRelatorioRelFatLei12546 {

	/**
	 * The caller's params map is changed in place. Every element of ncm and cfop must be a HashMap
	 * holding the range keys read later. processarDados must run before the report is built,
	 * because it adds VALOR_TOTAL to params.
	 */
	JasperPrint gerarRelatorioRelFatLei12546(List ncm, List cfop, Date dataIn, Date dataFim, Integer tipoRel, Integer opcao, Empresa emp, HashMap params, Nodo nodo) throws ExceptionService {

		params.put("DATA_INICIAL", dataIn);
		params.put("DATA_FINAL", dataFim);
		params.put("TIPO_RELATORIO", tipoRel);
		params.put("CFOPS", getStringCFOP(cfop));

		List resultado = getDadosRelarioRelFatLei12546NotasProprias(ncm, cfop, dataIn, dataFim, emp);
		// Own-invoice rows come first, then third-party rows. Each block is sorted by NCM, CFOP
		// and date, but the merged list is not re-sorted.
		resultado.addAll(getDadosRelarioRelFatLei12546NotasTerceiros(ncm, cfop, dataIn, dataFim, emp));

		// From here resultado is a one-element list holding the two grouped lists, not the flat
		// rows.
		resultado = processarDados(resultado, ncm, params);

		// The same params map, the nodo and portrait orientation go through the options service's
		// setarParametrosRelatorio before the map reaches the report service.
		CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo).setAttribute("isPaisagem", false), "setarParametrosRelatorio");

		CoreRequestContext relatorio = new CoreRequestContext();
		relatorio.setAttribute("path", getReport());
		relatorio.setAttribute("parametros", params);
		relatorio.setAttribute("dados", resultado);

		return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
	}

	/**
	 * Each CODIGO_NCM string is parsed to a Long, so it must contain only digits or a
	 * NumberFormatException is thrown. The row is then checked against inclusive ranges, and the
	 * first match wins. For example, 84713012 with a range 84710000–84719999 goes to ncmFiltradas.
	 * An empty ncm list sends every row to ncmNaoFiltradas.
	 */
	private List processarDados(List resultado, List ncm, HashMap params) {
		Double totalGeral = 0d;
		List ncmFilter = new ArrayList();
		List ncmNaoFilter = new ArrayList();
		for (Object o : resultado) {
			HashMap h = (HashMap) o;
			Long ncmCode = new Long((String) h.get("CODIGO_NCM"));
			boolean achou = false;
			for (Object ob : ncm) {
				HashMap nc = (HashMap) ob;

				Long ncmInicial = (Long) nc.get("NCM_INICIAL");
				Long ncmFinal = (Long) nc.get("NCM_FINAL");
				if (ncmCode >= ncmInicial && ncmCode <= ncmFinal) {
					achou = true;
					break;
				}
			}

			if (!achou) {
				ncmNaoFilter.add(h);
			} else {
				ncmFilter.add(h);
			}
			// The total counts rows in both groups. A null VALOR_ITEM would throw a
			// NullPointerException on unboxing.
			totalGeral += (Double) h.get("VALOR_ITEM");
		}

		params.put("VALOR_TOTAL", totalGeral);

		resultado = new ArrayList();
		HashMap h = new HashMap();
		h.put("ncmFiltradas", ncmFilter);
		h.put("ncmNaoFiltradas", ncmNaoFilter);

		resultado.add(h);
		return resultado;

	}

	/**
	 * Returns one map per item, keyed by the select aliases. VALOR_ITEM is the total minus
	 * industrial IPI and ICMS-ST, for example 1000 - 50 - 120 = 830. TIPO_NOTA 0 marks own
	 * invoices. The emission-date range is inclusive, and only the five bound situation codes
	 * qualify.
	 */
	public List getDadosRelarioRelFatLei12546NotasProprias(List ncm, List cfop, Date dataIn, Date dataFim, Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();
		String st = "select il.valorTotal as VR_TOTAL, 0 as TIPO_NOTA, il.vrIpiIndustria as VR_IPI_INDUSTRIA, il.vrIcmsSt as VR_ICMS_ST, il.valorTotal -  il.vrIpiIndustria - il.vrIcmsSt as VALOR_ITEM, n.serie as SERIE, n.numeroNota as NUMERO_NOTA, il.cfop.codigo as CODIGO_CFOP, i.produto.ncm.codigo as CODIGO_NCM, n.dataEmissaoNota as DATA_ENTRADA_SAIDA  "
				+ " from NotaFiscalPropria n inner join n.situacaoDocumento s inner join n.itensNotaPropria i inner join i.itemNotaLivroFiscal il "
				+ " where n.dataEmissaoNota between :dataIn and :dataFim " + " and (s.codigo= :cod1 or s.codigo=:cod2 or s.codigo =:cod3 or s.codigo=:cod4 or s.codigo=:cod5) "
				+ " and n.empresa = :empresa ";

		// Adds one OR-joined between clause per range, compared against the code with its dots
		// removed, so range bounds must be written without dots. With two ranges the clauses use
		// cfopInicial1/cfopFinal1 and cfopInicial2/cfopFinal2. An empty list adds no clause, which
		// allows any CFOP.
		if (!cfop.isEmpty()) {
			st += " and (";
			int i = 1;
			for (Object o : cfop) {
				HashMap h = (HashMap) o;
				st += " replace(il.cfop.codigo,'.','') between :cfopInicial" + i + " and :cfopFinal" + i;
				if (i < cfop.size()) {
					st += " or ";
				}
				i++;
			}
			st += ")";
		}

		st += " order by i.produto.ncm.codigo,il.cfop.codigo,n.dataEmissaoNota";
		Query q = s.createQuery(st);
		// This binds the same numbered names built above, so it must receive the same list in the
		// same order.
		setParametrosCfop(q, cfop);
		// setDate binds with Hibernate's DATE type, so only the date part of each bound is used.
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa", emp);
		q.setString("cod1", "00");
		q.setString("cod2", "01");
		q.setString("cod3", "06");
		q.setString("cod4", "07");
		q.setString("cod5", "08");
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();

	}

	/**
	 * Same columns as the own-invoice query, with TIPO_NOTA 1 and the entry date in place of the
	 * emission date. The select order differs, but the alias-keyed maps line up, which
	 * processarDados relies on.
	 */
	public List getDadosRelarioRelFatLei12546NotasTerceiros(List ncm, List cfop, Date dataIn, Date dataFim, Empresa emp) {
		Session s = CoreBdUtil.getInstance().getSession();
		String st = "select il.valorTotal as VR_TOTAL, il.vrIpiIndustria as VR_IPI_INDUSTRIA, il.vrIcmsSt as VR_ICMS_ST, il.valorTotal -  il.vrIpiIndustria - il.vrIcmsSt as VALOR_ITEM, n.serie as SERIE, 1 as TIPO_NOTA, n.numeroNota as NUMERO_NOTA, il.cfop.codigo as CODIGO_CFOP, i.produto.ncm.codigo as CODIGO_NCM, n.dataEntrada as DATA_ENTRADA_SAIDA  "
				+ " from NotaFiscalTerceiros n inner join n.situacaoDocumento s inner join n.itemNotaTerceiros i inner join i.itemNotaLivroFiscal il "
				+ " where n.dataEntrada between :dataIn and :dataFim " + " and (s.codigo= :cod1 or s.codigo=:cod2 or s.codigo =:cod3 or s.codigo=:cod4 or s.codigo=:cod5) "
				+ " and n.empresa = :empresa ";

		if (!cfop.isEmpty()) {
			st += " and (";
			int i = 1;
			for (Object o : cfop) {
				HashMap h = (HashMap) o;
				st += " replace(il.cfop.codigo,'.','') between :cfopInicial" + i + " and :cfopFinal" + i;
				if (i < cfop.size()) {
					st += " or ";
				}
				i++;
			}
			st += ")";
		}

		st += " order by i.produto.ncm.codigo,il.cfop.codigo,n.dataEntrada";
		Query q = s.createQuery(st);
		setParametrosCfop(q, cfop);
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa", emp);
		q.setString("cod1", "00");
		q.setString("cod2", "01");
		q.setString("cod3", "06");
		q.setString("cod4", "07");
		q.setString("cod5", "08");
		q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

		return q.list();

	}

	private void setParametrosCfop(Query q, List cfop) {
		int i = 1;
		for (Object o : cfop) {
			HashMap h = (HashMap) o;
			q.setParameter("cfopInicial" + i, h.get("CFOP_INICIAL"));
			q.setParameter("cfopFinal" + i, h.get("CFOP_FINAL"));
			i++;
		}
	}

	/**
	 * Formats each range as " initial/final ", for example " 5101/5102  6101/6102 " for two
	 * ranges. An empty list gives an empty string.
	 */
	private Object getStringCFOP(List cfop) {
		StringBuilder sb = new StringBuilder();
		for (Object o : cfop) {
			HashMap h = (HashMap) o;
			Object cfopIn = h.get("CFOP_INICIAL");
			Object cfopFinal = h.get("CFOP_FINAL");
			sb.append(" " + cfopIn + "/" + cfopFinal + " ");
		}
		return sb.toString();
	}

	/**
	 * The path is built under the configured reports root with the platform file separator.
	 */
	private Object getReport() {
		String pathReports = CoreUtilityFactory.getUtilityJasperReports().getPathReports();
		return pathReports + File.separator + "controladoria" + File.separator + "gestaotributos" + File.separator + "listagens" + File.separator + "listagemrelacaolei12546" + File.separator
				+ "LISTAGEM_RELACAO_FAT_LEI12546.jasper";
	}
}
