/*
 * Exposes three request handlers that read typed attributes from a CoreRequestContext and pass
 * them on to a helper or a DAO. Two of them work out material consumption for temporary orders.
 * They read the same nine attributes and differ only in which AuxFormulacaoFases method they call.
 * The third fetches a suggested phase formulation for a production route. Each public constant's
 * value is the exact name of one handler method.
 */
package mentor.service.impl.formulacaofases;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesPCP;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementorexceptions.exceptions.impl.engenhariaprodutos.ExceptionEngProdutos;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceFormulacaoFases extends Service {

		
	/**
	 * Each value equals the name of the handler method it labels, so a rename must be made in both
	 * places.
	 */
	public static final String CALCULAR_CONSUMO_MATERIAIS = "calcularConsumoMateriaisTemp";
	public static final String CALCULAR_CONSUMO_MATERIAIS_HASH = "calcularConsumoMateriaisTempHash";
	public static final String GET_FORMULACAO_FASES_SUGESTAO = "getFormulacaoFasesSugestao";
	
	/**
	 * Attributes are cast without checks, so a value of the wrong type throws ClassCastException
	 * here; the values, null or not, go straight to the helper.
	 */
	public Object calcularConsumoMateriaisTemp(CoreRequestContext rc) throws ExceptionDatabase, ExceptionService, ExceptionEngProdutos{
		Long idPeriodoProducao = (Long) rc.getAttribute("ID_PERIODO_PRODUCAO");
		Date dataPosicao = (Date) rc.getAttribute("DATA_CONSULTA");
		Short calcApenasPlanej = (Short) rc.getAttribute("CALCULAR_APENAS_PLANEJ");
		Short exibirUltCompra = (Short) rc.getAttribute("EXIBIR_ULT_COMPRA");
		Empresa empresa = (Empresa) rc.getAttribute("EMPRESA");
		List osTemp = (List) rc.getAttribute("OS_TEMP");
		OpcoesPCP opcoesPCP = (OpcoesPCP) rc.getAttribute("OPCOES_PCP");
		Short tipoAnaliseCompra = (Short) rc.getAttribute("TIPO_ANALISE_COMPRA");
		Short calcularItensProdPropria = (Short) rc.getAttribute("CALCULAR_ITENS_PROD_PROPRIA");
		// The argument order differs from the read order: exibirUltCompra and tipoAnaliseCompra
		// come before idPeriodoProducao and calcApenasPlanej, so match the helper's signature when
		// adding parameters.
		return new AuxFormulacaoFases().calculaFormulacaoFases(dataPosicao, empresa, osTemp, exibirUltCompra, tipoAnaliseCompra, idPeriodoProducao, calcApenasPlanej,opcoesPCP, calcularItensProdPropria);
	}
	
	/**
	 * Reads the same nine keys as calcularConsumoMateriaisTemp and only calls a different helper
	 * method, so any key change must be made in both handlers.
	 */
	public Object calcularConsumoMateriaisTempHash(CoreRequestContext rc) throws ExceptionDatabase, ExceptionService, ExceptionEngProdutos{
		Long idPeriodoProducao = (Long) rc.getAttribute("ID_PERIODO_PRODUCAO");
		Date dataPosicao = (Date) rc.getAttribute("DATA_CONSULTA");
		Short calcApenasPlanej = (Short) rc.getAttribute("CALCULAR_APENAS_PLANEJ");
		Short exibirUltCompra = (Short) rc.getAttribute("EXIBIR_ULT_COMPRA");
		Empresa empresa = (Empresa) rc.getAttribute("EMPRESA");
		List osTemp = (List) rc.getAttribute("OS_TEMP");
		OpcoesPCP opcoesPCP = (OpcoesPCP) rc.getAttribute("OPCOES_PCP");
		Short tipoAnaliseCompra = (Short) rc.getAttribute("TIPO_ANALISE_COMPRA");
		Short calcularItensProdPropria = (Short) rc.getAttribute("CALCULAR_ITENS_PROD_PROPRIA");
		return new AuxFormulacaoFases().calculaFormulacaoFasesHash(dataPosicao, empresa, osTemp, exibirUltCompra, tipoAnaliseCompra, idPeriodoProducao, calcApenasPlanej,opcoesPCP, calcularItensProdPropria);
	}
	
	public Object getFormulacaoFasesSugestao(CoreRequestContext rc) throws ExceptionDatabase, ExceptionService{
		// This key is lower camel case, unlike the upper-case keys read by the other two handlers.
		RoteiroProducao roteiro = (RoteiroProducao) rc.getAttribute("roteiroProducao");
		// The lookup is left entirely to the DAO taken from the shared factory instance; the
		// service adds no logic of its own.
		return DAOFactory.getInstance().getFormulacaoFasesDAO().getFormulacaoFasesSugestao(roteiro);
	}
	
	
}
