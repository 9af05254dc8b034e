/*
 * Static helpers that query the stock-balance service for third-party stock. Each method copies
 * its arguments into a fresh CoreRequestContext under fixed attribute names, runs a named service
 * operation and casts its result. No exception is caught here, so any ExceptionService from the
 * service reaches the caller unchanged.
 */
package mentor.utilities.saldoestoqueterceiros;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoMovimento;

import java.util.Date;
import java.util.List;

import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class SaldoEstoqueTerceirosUtilities {

	/**
	 * The int tipoEstoque is autoboxed when stored as an attribute, while parceiro, item and the
	 * date are stored as given.
	 */
	public static Double findSaldoEstoqueTerceiros(int tipoEstoque, Pessoa parceiro, Object item, Date dataMovimento) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("tipoEstoque", tipoEstoque);
		request.setAttribute("parceiro", parceiro);
		request.setAttribute("dataMovimento", dataMovimento);
		request.setAttribute("item", item);
		return (Double) ServiceFactory.getSaldoEstoqueService().execute(request, "findSaldoEstoqueTerceiros");
	}

	/**
	 * Takes the grade as a plain Object and sends no partner, only the date and the movement type.
	 */
	public static Double findSaldoInternoEstoqueTerceiros(Object grade, Date dataMovimento,
			TipoMovimento tipoMovimento) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("dataMovimento", dataMovimento);
		request.setAttribute("grade", grade);
		request.setAttribute("tipoMovimento", tipoMovimento);
		return (Double) ServiceFactory.getSaldoEstoqueService().execute(request, "findSaldoInternoEstoqueTerceiros");
	}

	/**
	 * Unlike the other methods, this one stores the date under the key data rather than
	 * dataMovimento, so renaming the key changes what the service operation receives; the result
	 * is returned as a raw List.
	 */
	public static List findItemTerceirosControleInterno(Integer tipoMovimento, Pessoa parceiro, Date dataMovimento,
			Produto produto) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("tipoMovimento", tipoMovimento);
		request.setAttribute("parceiro", parceiro);
		request.setAttribute("data", dataMovimento);
		request.setAttribute("produto", produto);
		return (List) ServiceFactory.getSaldoEstoqueService().execute(request, "findItemTerceirosControleInterno");
	}

	/**
	 * Calls the same findSaldoEstoqueTerceiros operation as the first method, adding the gradeCor
	 * and tipoMovimento attributes that the other method leaves unset.
	 */
	public static Double findSaldoEstoqueTerceirosGradeCor(GradeCor gradeCor, int tipoEstoque, int tipoMovimento,
			Pessoa parceiro, Object item, Date dataMovimento) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("tipoEstoque", tipoEstoque);
		request.setAttribute("parceiro", parceiro);
		request.setAttribute("gradeCor", gradeCor);
		request.setAttribute("item", item);
		request.setAttribute("tipoMovimento", tipoMovimento);
		request.setAttribute("dataMovimento", dataMovimento);
		return (Double) ServiceFactory.getSaldoEstoqueService().execute(request, "findSaldoEstoqueTerceiros");
	}

}
