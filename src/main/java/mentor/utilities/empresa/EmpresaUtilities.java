/*
 * Utilities for the company the user is logged into. afterShow guards against no logged company.
 * findEmpresa loads a company by id or through a finder dialog. getFixedValue replaces template
 * tokens such as @cnpj@ with fields of the logged company's person, complement and address.
 * getFixedValue reads StaticObjects.getLogedEmpresa without a null check, so it needs a logged
 * company, which afterShow verifies.
 */
package mentor.utilities.empresa;

import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;

import mentorcore.exceptions.ExceptionService;

public class EmpresaUtilities {

	private static final TLogger logger = TLogger.get(EmpresaUtilities.class);

	public final String NOME_EMPRESA 			= "@nomeEmpresa@";
	public final String NOME_FANTASIA			= "@nomeFantasia@";
	public final String CNPJ		 			= "@cnpj@";
	public final String INSCRICAO_ESTADUAL		= "@inscEstadual@";
	public final String EMAIL 					= "@email@";
	public final String SITE 					= "@site@";
	public final String CEP						= "@cep@";
	public final String LOGRADOURO				= "@logradouro@";
	public final String BAIRRO					= "@bairro@";
	public final String NUMERO					= "@numero@";
	public final String UF						= "@uf@";
	public final String CIDADE					= "@cidade@";
	public final String COMPLEMENTO				= "@complemento@";

	private static EmpresaUtilities instance;

	/**
	 * Returns a new object on each call; nothing is shared between the objects because every field
	 * is a constant string.
	 */
	public static EmpresaUtilities getInstance(){
		return new EmpresaUtilities();
	}

	/**
	 * Throws FrameDependenceException when no company is logged in; returns normally otherwise.
	 */
	public static void afterShow() throws FrameDependenceException {
		if (StaticObjects.getLogedEmpresa() == null)
			throw new FrameDependenceException("Para acessar estes recursos, primeiro efetue o login em uma empresa!");
	}

	/**
	 * With a null id the finder dialog opens and showMessage is cleared, so a cancelled pick
	 * returns null. With an id, a missing row throws EmpresaNotFoundException instead.
	 */
	public static Empresa findEmpresa(Long identificador) throws EmpresaNotFoundException, ExceptionService {
		Empresa empresa = null;
		boolean showMessage = true;
		try {
			if (identificador == null) {
				empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
				showMessage = false;
			} else {
				empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), identificador);
			}
			if (empresa == null && showMessage)
				throw new EmpresaNotFoundException("Empresa inexistente!");
			else if (empresa != null)
				return empresa;
			else
				return null;

		} catch (ExceptionService ex) {
			// Only ExceptionService is replaced by a generic one; EmpresaNotFoundException reaches
			// the caller unchanged.
			logger.error(ex.getClass(), ex);
			throw new ExceptionService("Erro ao pesquisar a Empresa!");
		}
	}

	public String getFixedValue(String token){
		if (token == null){
			return null;
		}

		Empresa emp = StaticObjects.getLogedEmpresa();

		if (token.equalsIgnoreCase(NOME_EMPRESA)){
			return emp.getPessoa().getNome();
		}if (token.equalsIgnoreCase(NOME_FANTASIA)){
			return emp.getPessoa().getNomeFantasia();
		}else if (token.equalsIgnoreCase(CNPJ)){
			return emp.getPessoa().getComplemento().getCnpj();
		}else if (token.equalsIgnoreCase(INSCRICAO_ESTADUAL)){
			return emp.getPessoa().getComplemento().getInscEst();
		}else if (token.equalsIgnoreCase(EMAIL)){
			// Resolves to the joined active e-mails from getEmails.
			return getEmails(emp.getPessoa().getComplemento().getEmails());
		}else if (token.equalsIgnoreCase(SITE)){
			return emp.getPessoa().getComplemento().getSite();
		}else if (token.equalsIgnoreCase(CEP)){
			return emp.getPessoa().getEndereco().getCep();
		}else if (token.equalsIgnoreCase(LOGRADOURO)){
			return emp.getPessoa().getEndereco().getLogradouro();
		}else if (token.equalsIgnoreCase(BAIRRO)){
			return emp.getPessoa().getEndereco().getBairro();
		}else if (token.equalsIgnoreCase(CIDADE)){
			return emp.getPessoa().getEndereco().getCidade().getDescricao();
		}else if (token.equalsIgnoreCase(UF)){
			return emp.getPessoa().getEndereco().getCidade().getUf().getSigla();
		}else if (token.equalsIgnoreCase(NUMERO)){
			return emp.getPessoa().getEndereco().getNumero();
		}else if (token.equalsIgnoreCase(COMPLEMENTO)){
			return emp.getPessoa().getEndereco().getComplemento();
		}

		return null;
	}

	/**
	 * Keeps only entries whose ativo is 1, appending each with ", ". It then cuts the final two
	 * characters, so active "a@x" and "b@y" give "a@x, b@y". A null list or no active entry gives
	 * "".
	 */
	private String getEmails(List<EmailPessoa> emails) {
		StringBuilder sb = new StringBuilder();
		if (emails != null) {
			for (Object o : emails) {
				EmailPessoa e = (EmailPessoa) o;
				if ((e.getAtivo() != null)
						&& (e.getAtivo().shortValue() == 1)) {
					sb.append(new StringBuilder().append(e.getEmail()).append(", ").toString());
				}
			}
		}

		// remove o separador final
		if (sb.length() > 2) {
			return sb.substring(0, sb.length() - 2);
		}

		return sb.toString();
	}
}
