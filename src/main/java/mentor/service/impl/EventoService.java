/*
 * Exposes payroll event (Evento) lookups as request handlers. Each public method takes a
 * CoreRequestContext, pulls its inputs from named attributes where it needs any, and returns
 * whatever the event DAO from DAOFactory yields. Some methods hand the whole context to the DAO,
 * others unpack typed attributes first, and a few ignore the context entirely. No state is kept
 * between calls, so the methods can be called in any order.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class EventoService
extends Service {
    /**
     * Each constant holds the exact name of a public method of this class, so a rename on either
     * side must be mirrored on the other. The value for FIND_EVENTO_LIQUIDO_RECISAO is
     * findLiquidoRecisao, not the constant's own wording.
     */
    public static final String PEGAR_EVENTO_POR_CODIGO = "pegarEventoPorCodigo";
    public static final String PEGAR_EVENTO_POR_CHAVE = "pegarEventoPorChave";
    public static final String FIND_VALOR_ADIANTAMENTO_13 = "findValorAdiantamento13";
    public static final String FIND_EVENTO_COLABORADOR_FOLHA = "findEventoColaboradorFolha";
    public static final String FIND_EVENTO_LIQUIDO_RECISAO = "findLiquidoRecisao";
    public static final String GET_RESUMO_SINTETICO = "getResumoSintetico";
    public static final String FIND_EVENTO_MEDIA_AVISO_VALOR = "findEventoMediaAvisoValor";
    public static final String FIND_EVENTO_MEDIA_AVISO_REFER = "findEventoMediaAvisoRefer";
    public static final String FIND_ITEM_MOV_RECISAO = "findItemMovRecisao";
    public static final String FIND_PROVENTO_PADRAO_RESCISAO = "findProventoPadraoRescisao";
    public static final String FIND_DESCONTO_PADRAO_RESCISAO = "findDescontoPadraoRescisao";
    public static final String FIND_EVENTO_COLABORADOR_FIXO = "findEventoColaboradorFixo";
    public static final String FIND_TIPO_REMUNERACAO_COLABORADOR = "findTipoRemuneracaoColaborador";
    public static final String FIND_PROX_CODIGO_EVENTO = "findProxCodigoEvento";

    /**
     * Passes the full context through, so the DAO, not this method, decides which attributes are
     * read.
     */
    public List getResumoSintetico(CoreRequestContext cRequest) {
        return DAOFactory.getInstance().getEventoDAO().getResumoSintetico(cRequest);
    }

    public Evento pegarEventoPorCodigo(CoreRequestContext cRequest) throws ExceptionService {
        return DAOFactory.getInstance().getEventoDAO().pegarEventoPorCodigo(cRequest);
    }

    public Evento pegarEventoPorChave(CoreRequestContext cRequest) throws ExceptionService {
        // The key is expected as a String under the attribute "chave"; a value of another type
        // fails the cast with ClassCastException before the DAO is reached.
        String chave = (String)cRequest.getAttribute("chave");
        return DAOFactory.getInstance().getEventoDAO().pegarEventoPorChave(chave);
    }

    public Double findValorAdiantamento13(CoreRequestContext context) {
        // Expects a HashMap under "hash" and hands it unchanged to the DAO's salary-advance
        // lookup, whose name differs from this method's.
        HashMap hash = (HashMap)context.getAttribute("hash");
        return DAOFactory.getInstance().getEventoDAO().findValorEventoAdiantamentoSalario(hash);
    }

    public List findEventoMediaAvisoValor(CoreRequestContext context) {
        return DAOFactory.getInstance().getEventoDAO().findEventoMediaAvisoValor(context);
    }

    public List findEventoMediaAvisoRefer(CoreRequestContext context) {
        return DAOFactory.getInstance().getEventoDAO().findEventoMediaAvisoRefer(context);
    }

    /**
     * The context is unused because the DAO call takes no arguments, so request attributes cannot
     * change what this returns.
     */
    public List findItemMovRecisao(CoreRequestContext context) {
        return DAOFactory.getInstance().getEventoDAO().findItensMovRecisao();
    }

    public List findEventoColaboradorFolha(CoreRequestContext context) {
        return DAOFactory.getInstance().getEventoDAO().findEventoColaboradoresFolha(context);
    }

    public TipoCalculoEvento findLiquidoRecisao(CoreRequestContext context) {
        return DAOFactory.getInstance().getEventoDAO().getLiquidoRecisao();
    }

    public List findProventoPadraoRescisao(CoreRequestContext context) {
        // The provision and discount methods both read the termination record from the "recisao"
        // attribute and differ only in the DAO query they call.
        Recisao recisao = (Recisao)context.getAttribute("recisao");
        return DAOFactory.getInstance().getEventoDAO().findProventoPadraoRescisao(recisao);
    }

    public List findDescontoPadraoRescisao(CoreRequestContext context) {
        Recisao recisao = (Recisao)context.getAttribute("recisao");
        return DAOFactory.getInstance().getEventoDAO().findDescontoPadraoRescisao(recisao);
    }

    public EventoColaborador findEventoColaboradorFixo(CoreRequestContext context) {
        // The collaborator and the calculation type are read from "colaborador" and "tipoCalculo"
        // and passed to the DAO as a pair.
        Colaborador colaborador = (Colaborador)context.getAttribute("colaborador");
        TipoCalculoEvento tipoCalculo = (TipoCalculoEvento)context.getAttribute("tipoCalculo");
        return DAOFactory.getInstance().getEventoDAO().findEventoColaboradorFixo(colaborador, tipoCalculo);
    }

    public Object findTipoRemuneracaoColaborador(CoreRequestContext context) throws ExceptionService {
        // Reads the period start, the period end and the event id, but the DAO takes the id first
        // and then the two dates. The DAO result is returned as a plain Object.
        Date periodoInicial = (Date)context.getAttribute("periodoInicial");
        Date periodoFinal = (Date)context.getAttribute("periodoFinal");
        Long idEvento = (Long)context.getAttribute("idEvento");
        return DAOFactory.getInstance().getEventoDAO().tipoComposicaoRemuneracao(idEvento, periodoInicial, periodoFinal);
    }

    /**
     * The next event code comes from the DAO alone; the context is ignored.
     */
    public Long findProxCodigoEvento(CoreRequestContext context) {
        return DAOFactory.getInstance().getEventoDAO().findProxCodigoEvento();
    }
}
