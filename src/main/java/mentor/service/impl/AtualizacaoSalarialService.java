/*
 * Handles salary updates in three ways. It lists colaborador salary records, keeping one per
 * colaborador. Saving an update copies each record's function and salary onto its colaborador.
 * Deleting an update restores each colaborador's function and salary from the latest remaining
 * record. excluirAtualizacaoSalarial calls findUltimaFuncao after deleting each record, so the
 * latest record is looked up among the ones still present.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AtualizacaoSalarial;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class AtualizacaoSalarialService extends Service{

	private static TLogger logger = TLogger.get(AtualizacaoSalarialService.class);
	
	public static final String PEGAR_COLABORADORES = "pegarColaboradores";
	public static final String FIND_FUNCOES_LIGADAS_COLABORADOR = "findFuncoesLigadasColaborador";
	public static final String SALVAR_ATUALIZACAO_SALARIAL = "salvarAtualizacaoSalarial";
	public static final String EXCLUIR_ATUALIZACAO_SALARIAL = "excluirAtualizacaoSalarial";
	
	
	
	@SuppressWarnings({"rawtypes","unchecked"})
	public Collection pegarColaboradores(CoreRequestContext request) {
		return filtrarColaboradores((List) DAOFactory.getInstance().getAtualizacaoSalarialDAO().pegarColaboradores(request));
	}
	
	@SuppressWarnings("rawtypes")
	private Collection filtrarColaboradores(List colaboradoresSalario) {
		List novaLista = new ArrayList();
		HashMap h = new HashMap();
		for(Object x : colaboradoresSalario){
			ColaboradorSalario c = (ColaboradorSalario) x;
			h.put(c.getColaborador().getIdentificador(), c.getIdentificador());
		}
		for(Object x : colaboradoresSalario){
			ColaboradorSalario c = (ColaboradorSalario) x;
			if(h.containsValue(c.getIdentificador())){
				novaLista.add(c);
			}			
		}
		return novaLista;
	}
	
	@SuppressWarnings("rawtypes")
	public List findFuncoesLigadasColaborador(CoreRequestContext request) {
		return DAOFactory.getInstance().getAtualizacaoSalarialDAO().findFuncoesColaboradores();
	}
	
	
	/**
	 * Reads the AtualizacaoSalarial from the attribute "vo". Each colaborador is reloaded by
	 * identifier before its funcao and valorSalario are overwritten. All colaboradores are saved
	 * before the update itself is saved, and the saved update is returned.
	 */
	public Object salvarAtualizacaoSalarial(CoreRequestContext request) throws ExceptionService, ExceptionDatabase {
		AtualizacaoSalarial vo = (AtualizacaoSalarial) request.getAttribute("vo");
		for(ColaboradorSalario salColaborador : vo.getColaboradoresSalario()) {
			Colaborador c = (Colaborador) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOColaborador(),salColaborador.getColaborador().getIdentificador());
			c.setFuncao(salColaborador.getFuncao());
			c.setValorSalario(salColaborador.getValorSalario());
			DAOFactory.getInstance().getColaboradorDAO().saveOrUpdate(c);
		}
		vo = (AtualizacaoSalarial) DAOFactory.getInstance().getAtualizacaoSalarialDAO().saveOrUpdate(vo);
		return vo;
	}
	
	public void excluirAtualizacaoSalarial(CoreRequestContext request) throws ExceptionDatabase {
		AtualizacaoSalarial vo = (AtualizacaoSalarial) request.getAttribute("vo");
		List<ColaboradorSalario> salarios = vo.getColaboradoresSalario();
		// vo receives an empty list before its records are deleted, so it no longer refers to them
		// when it is deleted at the end.
		vo.setColaboradoresSalario(new ArrayList<ColaboradorSalario>());
		for(ColaboradorSalario salario : salarios) {
			Colaborador colaborador = salario.getColaborador();
			salario.setAtualizacaoSalarial(null);
			CoreDAOFactory.getInstance().getDAOColaboradorSalario().delete(salario);
			ColaboradorSalario c = findUltimaFuncao(colaborador);
			// When no record remains, or the latest one has no function, the colaborador keeps its
			// current function and salary.
			if(c != null && c.getFuncao() != null ){
				colaborador.setFuncao(c.getFuncao());
				colaborador.setValorSalario(c.getValorSalario());
				CoreDAOFactory.getInstance().getDAOColaborador().saveOrUpdate(colaborador);				
			}
		}
		DAOFactory.getInstance().getAtualizacaoSalarialDAO().delete(vo);
	}
	
	public ColaboradorSalario findUltimaFuncao(Colaborador colaborador) {
		// Picks the record with the greatest periodo for the colaborador, restricted to the
		// colaborador's company, and returns null when none exists. uniqueResult throws if two
		// records share that greatest periodo.
		String hql = " select c " +
					" from ColaboradorSalario c" +
					" where " +
					" c.periodo = ( select max(cc.periodo) " +
					"               from ColaboradorSalario cc " +
					"               where " +
					"                cc.colaborador = :colaborador" +
					") and " +
					" c.colaborador = :colaborador "+
					" and " +
					" c.colaborador.empresa.identificador = :empresa ";
		return (ColaboradorSalario) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("colaborador", colaborador).setLong("empresa", colaborador.getEmpresa().getIdentificador()).uniqueResult();
	}
	
	
}
