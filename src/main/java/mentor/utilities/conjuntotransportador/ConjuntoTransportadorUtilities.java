/*
 * Looks up a ConjuntoTransportador in three ways: by primary key or by a user search dialog, by
 * letting the user pick a vehicle link and following it to its set, or through a service query by
 * person and date. The first raises a dedicated not-found exception and turns service failures
 * into a generic ExceptionService. The second returns null when nothing is picked, and the third
 * returns whatever the service operation yields.
 */
package mentor.utilities.conjuntotransportador;

import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.utilities.conjuntotransportador.exceptions.ConjuntoTransportadorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ConjuntoTransportadorUtilities {

    private static final TLogger logger = TLogger.get(ConjuntoTransportadorUtilities.class);

    public static ConjuntoTransportador findConjuntoTransportador(Long identificadorConjuntoTransportador) throws ConjuntoTransportadorNotFoundException, ExceptionService{
        ConjuntoTransportador conjuntoTransportador = null;
        try {
            // A null identifier opens the interactive finder instead of a key lookup.
            if (identificadorConjuntoTransportador == null) {
                conjuntoTransportador = (ConjuntoTransportador) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTransportadorDAO());
            } else {
                conjuntoTransportador = (ConjuntoTransportador) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getConjuntoTransportadorDAO(), identificadorConjuntoTransportador);
            }
            // Both lookup paths treat a null result as not found.
            if (conjuntoTransportador== null) {
                // This exception is not an ExceptionService, so it passes the catch below and
                // reaches the caller unchanged.
                throw new ConjuntoTransportadorNotFoundException("Conjunto Transportador inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Only a message is passed, so the caller sees the generic text while the original
            // error goes to the log.
            throw new ExceptionService("Erro ao pesquisar o Conjunto Transportador!");
        }
        return conjuntoTransportador;
    }
    
    public static ConjuntoTransportador findConjuntoTransportadorPorPlaca() throws ConjuntoTransportadorNotFoundException, ExceptionService{
        ConjuntoTranspVeiculo conjuntoTranspVeiculo = null;
        conjuntoTranspVeiculo = (ConjuntoTranspVeiculo) FinderFrame.findOne(DAOFactory.getInstance().getConjuntoTranspVeiculoDAO());
        // Null here means the finder produced no link, and the method returns null rather than
        // raising the declared not-found exception.
        if (conjuntoTranspVeiculo != null) {
            // The chosen link is initialized before its ConjuntoTransportador is read from it.
            Service.initialize(DAOFactory.getInstance().getConjuntoTranspVeiculoDAO(), conjuntoTranspVeiculo, 2);
            return conjuntoTranspVeiculo.getConjuntoTransportador();
        }
        return null;
        
    }
    
    public static ConjuntoTransportador findConjuntoTransportadorPorPessoaAndData(Pessoa pessoa, Date data) throws ExceptionService{
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pessoa", pessoa);
        r.setAttribute("data", data);
        // The cast relies on the named operation returning a single ConjuntoTransportador, and the
        // result may be null.
        return (ConjuntoTransportador) ServiceFactory.getConjuntoTransportadorService().execute(r, "findConjTranspPorPessoaAndPlaca");
    }

}
