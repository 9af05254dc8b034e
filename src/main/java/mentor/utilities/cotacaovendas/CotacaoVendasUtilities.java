/*
 * Builds a sales-quotation listing report. An HQL query selects quotations through optional range
 * filters, and each row becomes a map keyed by its column alias. Report parameters are filled from
 * the same filter values, and the report-options service receives that parameter map. Rows whose
 * quotation was superseded by a later revision are dropped. The rows and parameters then go to the
 * core report service, which fills the compiled Jasper file. Two branches share this flow and
 * differ only in the query: one joins orders, invoices and parent quotations, the other reads
 * quotation data alone.
 */
package mentor.utilities.cotacaovendas;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.controller.MenuDispatcher;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.hibernate.type.StandardBasicTypes;

/**
 * Holds no state of its own; each call opens its query on the session returned by CoreBdUtil.
 */
public class CotacaoVendasUtilities {

	/**
	 * Each filtrarX flag enables its BETWEEN range only when it equals 1; any other value makes
	 * that clause true. tipoData picks the date column: 0 for emission, 3 for expected shipping, 4
	 * for proposal validity. Any other tipoData with filtrarData 1 leaves all three date clauses
	 * true, so dates are not restricted. tipoCotacao 100 matches every situation type. ordenacao
	 * is appended as-is after ORDER BY, so it must be a valid HQL ordering over the aliases or
	 * paths of the chosen query.
	 */
	public JasperPrint gerarListagemCotacaoVendas(Short filtrarCliente, Long clienteInicial, Long clienteFinal, String nomeClienteInicial, String nomeClienteFinal,
			Short filtrarRepresentante, Long representanteInicial, Long representanteFinal, String nomeRepresentanteInicial, String nomeRepresentanteFinal,
			Short filtrarData, Date dataInicial, Date dataFinal, Short tipoData, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal,
			Short filtrarSitCotVendas, Long sitCotVendasInicial, Long sitCotVendasFinal, String nomeSitCotVendasInicial, String nomeSitCotVendasFinal,
			String ordenacao, String fecho, Short tipoCotacao, Short filtrarApenasCotacao) throws ExceptionService {
		
		// A null filtrarApenasCotacao throws NullPointerException here. 0 selects the query with
		// order, invoice and parent data; any other value selects the quotation-only query.
		if(filtrarApenasCotacao.equals((short)0)){

			// Inner joins drop quotations lacking a situation, billing unit, client, person,
			// representative or company. The left joins keep quotations with no order, expedition,
			// invoice or parent, leaving those columns null. For example, filtrarCliente 1 with
			// range 10 to 20 keeps clients 10 to 20 only, while filtrarCliente 0 ignores the bound
			// range values.
			String query = 	"SELECT  c.identificador       AS ID_COTACAO_VENDAS, \n"+
							"        p.nrPedidoCliente          AS NUM_PEDIDO, \n"+
							"        c.dataEmissao              AS DATA_EMISSAO_COTACAO, \n"+
							"        cl.identificador           AS ID_CLIENTE, \n"+
							"        ps.nome                    AS CLIENTE, \n"+
							"        p.identificador            AS ID_PEDIDO, \n"+
							"        p.dataEmissao              AS DATA_EMISSAO_PEDIDO, \n"+
							"        n.numeroNota               AS NUM_NOTA, \n"+
							"        n.dataEntradaSaida         AS DATA_SAIDA_NOTA, \n"+
							"        c.valorTotal               AS VALOR_COTACAO, \n"+
							"        s.tipoCotacao              AS TIPO_COTACAO, \n"+
							"        s.descricao                AS DESCRICAO, \n"+
							"        c.numeroRevisao            AS NUMERO_REVISAO, \n" +
							"        cotPai.identificador       AS ID_COTACAO_PAI, "+
							"        vp.valorTotal              AS VALOR_TOTAL_NOTA \n" +
							" \n"+
							"FROM CotacaoVendas c \n"+
							"INNER JOIN c.situacaoCotacaoVendas s \n"+
							"INNER JOIN c.unidadeFatCliente ufc \n"+
							"INNER JOIN ufc.cliente cl \n"+
							"INNER JOIN cl.pessoa ps \n"+
							"INNER JOIN c.representante r \n"+
							"INNER JOIN c.empresa em \n"+
							"LEFT JOIN c.pedido p \n"+
							"LEFT JOIN p.expedicao e \n"+
							"LEFT JOIN e.notaFiscalPropria n \n"+
							"LEFT JOIN c.cotacaoVendasPai cotPai \n"+
							"LEFT JOIN n.valoresNfPropria vp \n"+
							" \n"+
							"WHERE (:filtrarCliente <> 1 OR cl.identificador BETWEEN :clienteInicial AND :clienteFinal) \n"+
							"AND   (:filtrarRepresentante <> 1 OR r.identificador BETWEEN :representanteInicial AND :representanteFinal) \n"+
							"AND   (:filtrarEmpresa <> 1 OR em.identificador BETWEEN :empresaInicial AND :empresaFinal) \n"+
							"AND   (:filtrarSitCotVendas <> 1 OR s.identificador BETWEEN :sitCotVendasInicial AND :sitCotVendasFinal) \n"+
							"AND   (:filtrarData <> 1 OR ((:tipoData <> 0 OR c.dataEmissao BETWEEN :dataInicial AND :dataFinal)  \n"+
							"AND   (:tipoData <> 3 OR c.dataPrevisaoSaida BETWEEN :dataInicial AND :dataFinal)  \n"+
							"AND   (:tipoData <> 4 OR c.dataValidadeProposta BETWEEN :dataInicial AND :dataFinal))) \n"+
							"AND   (:tipoCotacao = 100 or s.tipoCotacao = :tipoCotacao) \n"+
							" \n"+
							"ORDER BY "+ordenacao;
			
			Session s = CoreBdUtil.getInstance().getSession();
			Query q = s.createQuery(query);
			
			q.setShort("filtrarCliente",filtrarCliente);
			// Binding with an explicit LONG type lets a null range bound still be set when its
			// filter is off.
			q.setParameter("clienteInicial", clienteInicial, StandardBasicTypes.LONG);
			q.setParameter("clienteFinal", clienteFinal, StandardBasicTypes.LONG);
			q.setShort("filtrarRepresentante", filtrarRepresentante);
			q.setParameter("representanteInicial", representanteInicial, StandardBasicTypes.LONG);
			q.setParameter("representanteFinal", representanteFinal, StandardBasicTypes.LONG);
			q.setShort("filtrarEmpresa", filtrarEmpresa);
			q.setParameter("empresaInicial", empresaInicial, StandardBasicTypes.LONG);
			q.setParameter("empresaFinal", empresaFinal, StandardBasicTypes.LONG);
			q.setShort("filtrarSitCotVendas",filtrarSitCotVendas);
			q.setParameter("sitCotVendasInicial", sitCotVendasInicial, StandardBasicTypes.LONG);
			q.setParameter("sitCotVendasFinal", sitCotVendasFinal, StandardBasicTypes.LONG);
			q.setShort("filtrarData", filtrarData);
			// setDate binds a date-only value, so BETWEEN compares against the days given.
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
			q.setShort("tipoData", tipoData);
			// Each result row becomes a HashMap keyed by the SELECT aliases, which
			// verificaRevisoesCotacaoVendas and the report fields read by name.
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			q.setShort("tipoCotacao",tipoCotacao);
			
			// This list is both the report data source and the list pruned in place by the
			// revision check.
			List l = q.list();
			
			//PreencherParamRel
			HashMap params = new HashMap();
			// The filter values and names are passed again as report parameters so the report can
			// print the criteria used.
			params.put("FILTRAR_CLIENTE", filtrarCliente);
			params.put("CLIENTE_INICIAL", clienteInicial);
			params.put("CLIENTE_FINAL", clienteFinal);
			params.put("NOME_CLIENTE_INICIAL", nomeClienteInicial);
			params.put("NOME_CLIENTE_FINAL", nomeClienteFinal);
			params.put("FILTRAR_REPRESENTANTE", filtrarRepresentante);
			params.put("REPRESENTANTE_INICIAL", representanteInicial);
			params.put("REPRESENTANTE_FINAL", representanteFinal);
			params.put("NOME_REPRESENTANTE_INICIAL", nomeRepresentanteInicial);
			params.put("NOME_REPRESENTANTE_FINAL", nomeRepresentanteFinal);
			params.put("FILTRAR_SIT_COT_VENDAS", filtrarSitCotVendas);
			params.put("SIT_COT_VENDAS_INICIAL", sitCotVendasInicial);
			params.put("SIT_COT_VENDAS_FINAL", sitCotVendasFinal);
			params.put("NOME_SIT_COT_VENDAS_INICIAL", nomeSitCotVendasInicial);
			params.put("NOME_SIT_COT_VENDAS_FINAL", nomeSitCotVendasFinal);
			params.put("FILTRAR_EMPRESA", filtrarEmpresa);
			params.put("EMPRESA_INICIAL", empresaInicial);
			params.put("EMPRESA_FINAL", empresaFinal);
			params.put("FILTRAR_DATA", filtrarData);
			params.put("DATA_INICIAL", dataInicial);
			params.put("DATA_FINAL", dataFinal);
			params.put("TIPO_DATA", tipoData);
			params.put("TIPO_COTACAO", tipoCotacao);
			params.put("FECHO", fecho);
			// Default parameters are added last, so any key they share with the ones above
			// replaces the earlier value.
			params.putAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
			//configura os parametros do relatorio
			ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
            	.setAttribute("params", params).setAttribute("isPaisagem", true).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),"setarParametrosRelatorio");
    		
    		//Definir Caminho do Relatorio
    		String path = System.getProperty("user.dir");
    		// The path is resolved against the JVM working directory, so the report file must
    		// exist under that folder at run time.
    		path += File .separator+"reports"+File .separator+"mercado"+File .separator+"gestaovendas"+File .separator+"orcamentos"+File .separator+"cotacaovendas"+File .separator+"BEANS_LISTAGEM_COTACAO_VENDAS.jasper";
    		
    		// Parent quotations are pruned after the query and before the data is handed to the
    		// report, so the report sees only the latest revision rows.
    		verificaRevisoesCotacaoVendas(l);
    		
    		//definição do CoreRequestContext
    		CoreRequestContext relatorio = new CoreRequestContext();
    		relatorio.setAttribute("path", path);
    		relatorio.setAttribute("parametros", params);
    		relatorio.setAttribute("dados", l);
    		
    		// The result is cast to JasperPrint, so the report service must return that type for
    		// this method to succeed.
    		Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
    		
    		return (JasperPrint) jasperPrint;
		}else{
			
			// This query selects no ID_COTACAO_PAI alias, so in this branch the revision check
			// finds no parent id and removes no rows.
			String query = 	"SELECT  c.identificador  AS ID_COTACAO_VENDAS, \n"+
							"        c.dataEmissao         AS DATA_EMISSAO_COTACAO, \n"+
							"        cl.identificador      AS ID_CLIENTE, \n"+
							"        ps.nome               AS CLIENTE, \n"+
							"        c.valorTotal          AS VALOR_COTACAO, \n"+
							"        s.tipoCotacao         AS TIPO_COTACAO, \n"+
							"        s.descricao           AS DESCRICAO, \n"+
							"        c.numeroRevisao       AS NUMERO_REVISAO \n"+
							" \n"+
							"FROM CotacaoVendas c \n"+
							"INNER JOIN c.situacaoCotacaoVendas s \n"+
							"INNER JOIN c.unidadeFatCliente ufc \n"+
							"INNER JOIN ufc.cliente cl \n"+
							"INNER JOIN cl.pessoa ps \n"+
							"INNER JOIN c.representante r \n"+
							"INNER JOIN c.empresa em \n"+
							" \n"+
							"WHERE (:filtrarCliente <> 1 OR cl.identificador BETWEEN :clienteInicial AND :clienteFinal) \n"+
							"AND   (:filtrarRepresentante <> 1 OR r.identificador BETWEEN :representanteInicial AND :representanteFinal) \n"+
							"AND   (:filtrarEmpresa <> 1 OR em.identificador BETWEEN :empresaInicial AND :empresaFinal) \n"+
							"AND   (:filtrarSitCotVendas <> 1 OR s.identificador BETWEEN :sitCotVendasInicial AND :sitCotVendasFinal) \n"+
							"AND   (:filtrarData <> 1 OR ((:tipoData <> 0 OR c.dataEmissao BETWEEN :dataInicial AND :dataFinal)  \n"+
							"AND   (:tipoData <> 3 OR c.dataPrevisaoSaida BETWEEN :dataInicial AND :dataFinal)  \n"+
							"AND   (:tipoData <> 4 OR c.dataValidadeProposta BETWEEN :dataInicial AND :dataFinal))) \n"+
							"AND   (:tipoCotacao = 100 or s.tipoCotacao = :tipoCotacao) \n"+
							" \n"+
							"ORDER BY "+ordenacao;
		
			Session s = CoreBdUtil.getInstance().getSession();
			Query q = s.createQuery(query);
			
			q.setShort("filtrarCliente",filtrarCliente);
			q.setParameter("clienteInicial", clienteInicial, StandardBasicTypes.LONG);
			q.setParameter("clienteFinal", clienteFinal, StandardBasicTypes.LONG);
			q.setShort("filtrarRepresentante", filtrarRepresentante);
			q.setParameter("representanteInicial", representanteInicial, StandardBasicTypes.LONG);
			q.setParameter("representanteFinal", representanteFinal, StandardBasicTypes.LONG);
			q.setShort("filtrarEmpresa", filtrarEmpresa);
			q.setParameter("empresaInicial", empresaInicial, StandardBasicTypes.LONG);
			q.setParameter("empresaFinal", empresaFinal, StandardBasicTypes.LONG);
			q.setShort("filtrarSitCotVendas",filtrarSitCotVendas);
			q.setParameter("sitCotVendasInicial", sitCotVendasInicial, StandardBasicTypes.LONG);
			q.setParameter("sitCotVendasFinal", sitCotVendasFinal, StandardBasicTypes.LONG);
			q.setShort("filtrarData", filtrarData);
			q.setDate("dataInicial", dataInicial);
			q.setDate("dataFinal", dataFinal);
			q.setShort("tipoData", tipoData);
			q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
			q.setShort("tipoCotacao",tipoCotacao);
			
			List l = q.list();
			
			//PreencherParamRel
			HashMap params = new HashMap();
			params.put("FILTRAR_CLIENTE", filtrarCliente);
			params.put("CLIENTE_INICIAL", clienteInicial);
			params.put("CLIENTE_FINAL", clienteFinal);
			params.put("NOME_CLIENTE_INICIAL", nomeClienteInicial);
			params.put("NOME_CLIENTE_FINAL", nomeClienteFinal);
			params.put("FILTRAR_REPRESENTANTE", filtrarRepresentante);
			params.put("REPRESENTANTE_INICIAL", representanteInicial);
			params.put("REPRESENTANTE_FINAL", representanteFinal);
			params.put("NOME_REPRESENTANTE_INICIAL", nomeRepresentanteInicial);
			params.put("NOME_REPRESENTANTE_FINAL", nomeRepresentanteFinal);
			params.put("FILTRAR_SIT_COT_VENDAS", filtrarSitCotVendas);
			params.put("SIT_COT_VENDAS_INICIAL", sitCotVendasInicial);
			params.put("SIT_COT_VENDAS_FINAL", sitCotVendasFinal);
			params.put("NOME_SIT_COT_VENDAS_INICIAL", nomeSitCotVendasInicial);
			params.put("NOME_SIT_COT_VENDAS_FINAL", nomeSitCotVendasFinal);
			params.put("FILTRAR_EMPRESA", filtrarEmpresa);
			params.put("EMPRESA_INICIAL", empresaInicial);
			params.put("EMPRESA_FINAL", empresaFinal);
			params.put("FILTRAR_DATA", filtrarData);
			params.put("DATA_INICIAL", dataInicial);
			params.put("DATA_FINAL", dataFinal);
			params.put("TIPO_DATA", tipoData);
			params.put("TIPO_COTACAO", tipoCotacao);
			params.put("FECHO", fecho);
			params.putAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
			//configura os parametros do relatorio
			ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
            	.setAttribute("params", params).setAttribute("isPaisagem", true).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),"setarParametrosRelatorio");
    		
    		//Definir Caminho do Relatorio
    		String path = System.getProperty("user.dir");
    		path += File .separator+"reports"+File .separator+"mercado"+File .separator+"gestaovendas"+File .separator+"orcamentos"+File .separator+"cotacaovendas"+File .separator+"BEANS_LISTAGEM_COTACAO_VENDAS.jasper";
    		
    		verificaRevisoesCotacaoVendas(l);
    		
    		//definição do CoreRequestContext
    		CoreRequestContext relatorio = new CoreRequestContext();
    		relatorio.setAttribute("path", path);
    		relatorio.setAttribute("parametros", params);
    		relatorio.setAttribute("dados", l);
    		
    		Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
    		
    		return (JasperPrint) jasperPrint;
		}
		
	}
	
	/*Verifica as Cotações revisadas (revisão maior que 1) e apaga da listagem
	a Cotação referente a Cotação pai da revisão.
	*/
	private void verificaRevisoesCotacaoVendas(List l) {
		// Revised rows are gathered first in a separate list, so the second pass can remove rows
		// from l without iterating l at the outer level.
		List<HashMap> cotacoesRevisadas = new ArrayList<HashMap>();
		for(Object o : l) {
			HashMap h = (HashMap) o;
			// The cast expects NUMERO_REVISAO to come back as a Short; a null revision skips the
			// row.
			Short numRevisao = (Short) h.get("NUMERO_REVISAO");
			if(numRevisao != null && numRevisao > 1) {
				cotacoesRevisadas.add(h);	
			}				
		}
		for(HashMap h : cotacoesRevisadas) {
			// For example, row 5 has no revision and row 9 has revision 2 with parent 5: row 9 is
			// collected, row 5 is removed, and row 9 stays.
			Long idCotacaoPai = (Long) h.get("ID_COTACAO_PAI");
			for(Object ob : l) {
				HashMap hs = (HashMap) ob;
				Long idCotacao = (Long) hs.get("ID_COTACAO_VENDAS");
				// A revised row whose parent is not in the result, such as a parent filtered out
				// by the query, removes nothing.
				if(idCotacaoPai != null && idCotacaoPai.equals(idCotacao)) {
					l.remove(ob);
					// The break is needed because l was just modified; continuing the for-each
					// over it would throw ConcurrentModificationException. It also means at most
					// one row is removed per revised row.
					break;
				}
			}
		}
	}

}
