/*
 * Saves DiariasCte records and generates them for a date range. Saving first runs two
 * UtilGeracaoDiariasCte calculations on the record and then stores it. The two generation handlers
 * read the same start date, end date, issue date and operation-type list. One generates for a
 * single client taken from the request, and the other takes no client. Every call creates a fresh
 * helper.
 */
package mentor.service.impl.geracaodiariascte;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteTomDiariasCte;
import com.touchcomp.basementor.model.vo.DiariasCte;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceGeracaoDiariasCte extends Service {

	public static final String SALVAR_CALCULAR_DIARIA = "salvarCalcularDiaria";
	public static final String GERAR_DIARIAS_CLIENTE = "gerarDiariasCliente";
	public static final String GERAR_DIARIAS_CLIENTE_AUTOMATICAMENTE = "gerarDiariasClienteAutomaticamente";

	/**
	 * Both calculations run before simpleSave, so the stored record includes their results. Each
	 * one uses its own new helper instance, so no helper state carries from one to the other.
	 */
	public Object salvarCalcularDiaria(CoreRequestContext rc) throws ExceptionService {
		DiariasCte vo = (DiariasCte) rc.getAttribute("vo");
		new UtilGeracaoDiariasCte().calcularValorDiaria(vo);
		new UtilGeracaoDiariasCte().calcularValorDiariaComparativo(vo);
		return simpleSave(DAOFactory.getInstance().getDiariasCteDAO(), vo);
	}

	public ClienteTomDiariasCte gerarDiariasCliente(CoreRequestContext rc) throws ExceptionService {
		Date dataInicial = (Date) rc.getAttribute("dataInicial");
		Date dataFinal = (Date) rc.getAttribute("dataFinal");
		Date dataEmissao = (Date) rc.getAttribute("dataEmissao");
		Cliente clienteTomDiariasCte = (Cliente) rc.getAttribute("clienteTomDiariasCte");
		List tipoOperacao = (List) rc.getAttribute("tipoOperacao");
		// The client is passed before dataEmissao, which is not the order the attributes were read
		// in.
		return new UtilGeracaoDiariasCte().gerarDiariasCte(dataInicial, dataFinal, clienteTomDiariasCte, dataEmissao, tipoOperacao);
	}

	@SuppressWarnings("unchecked")
	public List gerarDiariasClienteAutomaticamente(CoreRequestContext rc) throws ExceptionService {
		Date dataInicial = (Date) rc.getAttribute("dataInicial");
		Date dataFinal = (Date) rc.getAttribute("dataFinal");
		Date dataEmissao = (Date) rc.getAttribute("dataEmissao");
		List tipoOperacao = (List) rc.getAttribute("tipoOperacao");
		return new UtilGeracaoDiariasCte().gerarDiariasClienteAutomaticamente(dataInicial, dataFinal, dataEmissao, tipoOperacao);
	}
}
