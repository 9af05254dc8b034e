/*
 * Saves groups of title settlements (GrupoDeBaixa) and offers lookups for accounting options and
 * for a person's titles. Both save paths pass the saved groups through gerarLancamentos.
 * salvarBaixas does so only when the company's accounting settings have lancBaixaTitulos equal to
 * 0.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;

public class BaixaTituloService extends Service {

	private TLogger logger = TLogger.get(BaixaTituloService.class);
			
	public static final String SALVAR_BAIXA_TITULO = "salvarBaixaTitulo";
	public static final String SALVAR_BAIXAS = "salvarBaixas";
	public static final String FIND_OPCOES_CONTABEIS = "findOpcoesContabeis";
	
		
	/**
	 * Saves the group from the attribute "grupoDeBaixa" and wraps it in a one-element list for
	 * gerarLancamentos. It then takes the first element back and saves it again. Since
	 * gerarLancamentos returns its argument, the second save receives the object returned by the
	 * first.
	 */
	public Object salvarBaixaTitulo(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
		GrupoDeBaixa vo = (GrupoDeBaixa) request.getAttribute("grupoDeBaixa");
		vo = (GrupoDeBaixa) simpleSave(DAOFactory.getInstance().getBaixaTituloDAO(), vo);
		List baixas = new ArrayList();
		baixas.add(vo);
		baixas = gerarLancamentos(baixas);
		vo = (GrupoDeBaixa) baixas.get(0);
		vo = (GrupoDeBaixa) simpleSave(DAOFactory.getInstance().getBaixaTituloDAO(), vo);
		return vo;
	}

	@SuppressWarnings({"rawtypes","unchecked"})
	public void salvarBaixas(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
		// Saves the groups one by one. emp keeps the company of the last group, so that one
		// company's accounting settings decide for the whole list.
		List baixas = (List) request.getAttribute("gruposDeBaixas");
		List aux = new ArrayList();
		Empresa emp = null;
		for(Object o : baixas){
			GrupoDeBaixa g = (GrupoDeBaixa)o;
			o = (GrupoDeBaixa) simpleSave(DAOFactory.getInstance().getBaixaTituloDAO(), o);
			aux.add(o);
			emp = g.getEmpresa();
		}
		EmpresaContabilidade empCont = findEmpresaContabiliade(emp);
		// Lancamentos are generated and the list saved again only when settings exist and
		// lancBaixaTitulos equals 0. A null from findEmpresaContabiliade skips this step.
		if((empCont != null) && (empCont.getLancBaixaTitulos() != null) && (empCont.getLancBaixaTitulos().equals((short)0))){
			gerarLancamentos(aux);
			saveOrUpdateCollection(aux);
		}
	}
	
	private List gerarLancamentos(List gr) throws ExceptionService, ExceptionDatabase {
		// ainda nao gera lancamentos; devolve os grupos recebidos
		return gr;
	}
	
	public List buscaPessoaTitulo(Long pessoa) {
		return DAOFactory.getInstance().getBaixaTituloDAO().buscaPessoaTitulo(pessoa);
	}
	
	/**
	 * Reads tipoDoc, pagRec and formaPagamento from the request and passes them unchanged to the
	 * DAO.
	 */
	public Object findOpcoesContabeis(CoreRequestContext request){
		TipoDoc tipoDoc = (TipoDoc) request.getAttribute("tipoDoc");
		Short pagRec = (Short) request.getAttribute("pagRec");
		Short formaPagamento = (Short) request.getAttribute("formaPagamento");
		return DAOFactory.getInstance().getOpcoesContabeisBaixaTitDAO().findOpcoesContabeis(tipoDoc, pagRec, formaPagamento);		
	}
	
	/**
	 * Looks up the single accounting-settings record of emp. On ExceptionService it logs the
	 * error, shows an error dialog and returns null instead of propagating the exception.
	 */
	private EmpresaContabilidade findEmpresaContabiliade(Empresa emp){
		try{
			BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOEmpresaContabilidade().getVOClass());
			b.and().equal("empresa", emp);
			EmpresaContabilidade empresaContabil = (EmpresaContabilidade) executeSearchUniqueResult(b);
			return empresaContabil;
		}catch(ExceptionService ex){
			logger.error(ex.getCause(), ex);
			DialogsHelper.showError("Erro ao pesquisar Empresa Contabilidade!");
			return null;
		}
	}
	
}
