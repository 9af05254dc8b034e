/*
 * Imports cooperative member cards from spreadsheet rows and collects every problem before saving
 * anything. onSave calls findCartaoCooperados, which builds one active card for each row whose
 * registration code matches a member. The card's address comes either from the member's client
 * record or from the row. isValidDados then checks the built cards, and both steps append to one
 * error buffer. The cards are saved as a collection only when that buffer is empty; otherwise all
 * messages are thrown together.
 */
package mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners;

import com.touchcomp.basementor.model.vo.CartaoCooperado;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class CartaoCooperadoImportBI extends ImportacaoBIListener {

	/**
	 * Used only to record service failures caught in onSave.
	 */
	private TLogger logger = TLogger.get(getClass());

	@Override
	public void beforeSave(List<Object> objects, Empresa empresa) throws ExceptionImportacaoBI {
		System.out.println("Validando...");

	}

	@Override
	public void onSave(List<Object> objects, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
		try {
			// The helper returns a map whose "erros" and "cartaoCooperados" keys must match the
			// ones read here.
			HashMap hash = findCartaoCooperados(objects);
			String erros = (String) hash.get("erros");
			if (erros == null || erros.isEmpty()) {
				List<CartaoCooperado> cartoes = (List<CartaoCooperado>) hash.get("cartaoCooperados");
				Service.saveOrUpdateCollection(cartoes);
			} else {
				// One exception carries every collected message, one per line, so a single run
				// reports all bad rows at once.
				throw new ExceptionImportacaoBI(erros);
			}

		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError("Erro ao importar os cartoes de Cooperados: " + ex.getMessage());
			throw new ExceptionImportacaoBI("Erro ao importar os cartoes de Cooperados: " + ex.getMessage());
		}

	}

	@Override
	public List<ParametroImportacao> getParametrosImportacao() {
		return new ArrayList<ParametroImportacao>();
	}

	@Override
	public String toString() {
		return "Importação Cartao Cooperado";
	}

	private HashMap findCartaoCooperados(List<Object> objects) throws ExceptionService {
		List<CartaoCooperado> lista = new ArrayList<CartaoCooperado>();
		StringBuilder sb = new StringBuilder();
		for (Object obj : objects) {
			// Rows here are TreeMaps keyed by header text that contains spaces. VENCIMENTO must
			// already be a Date, while the other cells are read as Strings.
			TreeMap dados = (TreeMap) obj;
			String matricula = (String) dados.get("MATRICULA");
			Cooperado cooperado = findCooperadoPorMatricula(matricula);
			// An unknown registration code skips the row and adds a message, and the loop goes on.
			// Two bad codes therefore give two lines of error text.
			if (cooperado != null) {
				String numeroCartao = (String) dados.get("NUMERO DO CARTAO");
				Date dataVencimento = (Date) dados.get("VENCIMENTO");
				String registroInca = (String) dados.get("REGISTRO INCA");
				String cep = (String) dados.get("CEP");
				String logradouro = (String) dados.get("LOGRADOURO");
				String numero = (String) dados.get("NUMERO");
				String bairro = (String) dados.get("BAIRRO");
				String complemento = (String) dados.get("COMPLEMENTO");
				String codigoIBGE = (String) dados.get("CODIGO IBGE");
				String utilizaEnderecoCliente = (String) dados.get("UTILIZA ENDERECO CLIENTE");

				CartaoCooperado vo = new CartaoCooperado();
				vo.setAtivo((short) 1);
				vo.setCooperado(cooperado);
				vo.setRegistroIncra(registroInca);
				vo.setDataVencimento(dataVencimento);
				vo.setNumeroCartao(numeroCartao);

				// The flag must be integer text: "1" copies the client's address, and any other
				// number, such as "0", uses the row's address columns. Null or non-numeric text
				// throws NumberFormatException.
				Short utilizaEndereco = new Short(utilizaEnderecoCliente);
				if (utilizaEndereco.equals((short) 1)) {
					Endereco en = cooperado.getCliente().getPessoa().getEndereco();
					// Fields are copied into a new Endereco, so the card gets its own address
					// object instead of sharing the client's.
					Endereco e = new Endereco();
					e.setCep(en.getCep());
					e.setLogradouro(en.getLogradouro());
					e.setNumero(en.getNumero());
					e.setBairro(en.getBairro());
					e.setComplemento(en.getComplemento());
					e.setCidade(en.getCidade());
					vo.setEndereco(e);
				} else {
					Endereco e = new Endereco();
					e.setCep(cep);
					e.setLogradouro(logradouro);
					e.setNumero(numero);
					e.setBairro(bairro);
					e.setComplemento(complemento);
					// A city that is not found is not reported here; the null city is caught later
					// by isValidDados.
					e.setCidade(findCidadePorCodigoIBGE(codigoIBGE));
					vo.setEndereco(e);
				}

				lista.add(vo);
			} else {
				sb.append("Nenhum cooperado encontrado com a matrícula: " + matricula);
				sb.append("\n");
			}
		}
		// Validation runs after all rows are built and adds to the same buffer that already holds
		// the missing-member messages.
		isValidDados(lista, sb);
		HashMap h = new HashMap();
		h.put("erros", sb.toString());
		h.put("cartaoCooperados", lista);
		return h;
	}

	/**
	 * Searches for the member whose codigoCooperado equals the sheet's registration code. The
	 * caller treats a null result as no match.
	 */
	private Cooperado findCooperadoPorMatricula(String matricula) throws ExceptionService {
		BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOCooperado().getVOClass());
		bc.and().equal("codigoCooperado", matricula);
		return (Cooperado) Service.executeSearchUniqueResult(bc);
	}

	/**
	 * Runs the city service operation findCidadePorCodigoIBGE, passing the code as the "codigo"
	 * attribute.
	 */
	private Cidade findCidadePorCodigoIBGE(String codigoIBGE) throws ExceptionService {
		CoreRequestContext r = new CoreRequestContext();
		r.setAttribute("codigo", codigoIBGE);
		return (Cidade) CoreServiceFactory.getServiceCidade().execute(r, "findCidadePorCodigoIBGE");
	}

	/**
	 * The checks apply to every card, including those whose address was copied from the client. A
	 * client with no CEP, street, district or city therefore also blocks the import. Each missing
	 * field adds its own line naming the member's code.
	 */
	private void isValidDados(List<CartaoCooperado> lista, StringBuilder sb) {
		for (CartaoCooperado cc : lista) {
			if (cc.getNumeroCartao() == null || cc.getNumeroCartao().isEmpty()) {
				sb.append("Nenhum numero de cartao informado para o cooperado com matricula: " + cc.getCooperado().getCodigoCooperado());
				sb.append("\n");
			}

			if (cc.getEndereco().getCep() == null || cc.getEndereco().getCep().isEmpty()) {
				sb.append("Nenhum cep informado para o cooperado com matricula: " + cc.getCooperado().getCodigoCooperado());
				sb.append("\n");
			}

			if (cc.getEndereco().getLogradouro() == null || cc.getEndereco().getLogradouro().isEmpty()) {
				sb.append("Nenhum logradouro informado para o cooperado com matricula: " + cc.getCooperado().getCodigoCooperado());
				sb.append("\n");
			}

			if (cc.getEndereco().getBairro() == null || cc.getEndereco().getBairro().isEmpty()) {
				sb.append("Nenhum bairro informado para o cooperado com matricula: " + cc.getCooperado().getCodigoCooperado());
				sb.append("\n");
			}

			if (cc.getEndereco().getCidade() == null) {
				sb.append("Nenhuma cidade encontrada com o codigo ibge informado para o cooperado com matricula: "
						+ cc.getCooperado().getCodigoCooperado());
				sb.append("\n");
			}

		}
	}
}
