/*
 * Checks whether specific operations are blocked (requisitions, production notices, title
 * settlements, travel advances) and fetches the last accounting closing. Each check passes the
 * request straight to a DAO. The string constants hold the names of the methods.
 */
package mentor.service.impl;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.dao.impl.BloqueioContabilDAO;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class BloqueioContabilService extends Service {

	private static final TLogger logger = TLogger.get(BloqueioContabilService.class);
	
	public static String FIND_ULTIMO_FECHAMENTO = "findUltimoFechamento";
	
	public static String VERIFICA_BLOQUEIO_REQUISICAO = "verificaBloqueioRequisicao";
	
	public static String VERIFICA_BLOQUEIO_COMUNICADO_PRODUCAO = "verificaBloqueioComunicadoProducao";
	
	public static String VERIFICA_BLOQUEIO_BAIXA_TITULOS = "verificaBloqueioBaixaTitulos";
	
	public static String VERIFICA_BLOQUEIO_LANCAMENTO_CONTABIL = "verificaBloqueioLancamentoContabil";
	
	/**
	 * Creates a BloqueioContabilDAO directly instead of going through DAOFactory. On
	 * ExceptionDatabase it prints and logs the error, shows a dialog and returns null, so callers
	 * must handle null.
	 */
	public Object findUltimoFechamento(CoreRequestContext request){
		try {
			return new BloqueioContabilDAO().buscaUltimoFechamento();
		} catch (ExceptionDatabase ex) {
			ex.printStackTrace();
			logger.error(ex.getMessage(), ex);
			ContatoDialogsHelper.showError("Não foi possível buscar o último ano fechado.");
			return null;
		}
	}
        public static String VERIFICA_BLOQUEIO_ADIANTAMENTO_VIAGEM = "verificaBloqueioAdiantamentoViagem";

	public List verificaBloqueioAdiantamentoViagem(CoreRequestContext request){
		return DAOFactory.getInstance().getDAOBloqueioAdiantamentoViagem().verificaBloqueio(request);
	}

	public List verificaBloqueioRequisicao(CoreRequestContext request){
		return DAOFactory.getInstance().getBloqueioRequisicaoDAO().verificaBloqueio(request);
	}
	
	public List verificaBloqueioComunicadoProducao(CoreRequestContext request){
		return DAOFactory.getInstance().getDAOBloqueioComunicadoProducao().verificaBloqueio(request);
	}
	
	/**
	 * Returns a Long from the DAO, whereas the other checks return lists.
	 */
	public Long verificaBloqueioBaixaTitulos(CoreRequestContext request){
		return DAOFactory.getInstance().getBloqueioBaixaTitulosDAO().verificaBloqueio(request);
	}
	
}
