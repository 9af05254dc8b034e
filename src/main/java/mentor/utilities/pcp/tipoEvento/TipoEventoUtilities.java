package mentor.utilities.pcp.tipoEvento;

import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementorlogger.TLogger;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.pcp.tipoEvento.exceptions.TipoEventoNotFoundException;

import mentorcore.exceptions.ExceptionService;

/**
 * Métodos que auxiliam processos de diálogos, interfaces e pesquisas de Tipos de Eventos.
 *
 */
public class TipoEventoUtilities {

    /**
     * Logs the cause before it is replaced by the generic ExceptionService below.
     */
    private static final TLogger logger = TLogger.get(TipoEventoUtilities.class);

    /**
     * Método para buscar um Tipo de Evento. Caso este parâmetro seja nulo é aberta um finder para o usuário, senão é buscado apenas pelo
     * identificador.
     *
     * @param identificadorTipoEvento identificador referente a um Tipo de Evento.
     * @return Tipo de Evento encontrado.
     * @throws mentor.utilities.pcp.tipoEvento.exceptions.TipoEventoNotFoundException se nenhum Tipo de Evento for encontrado ou selecionado.
     * @throws mentorcore.exceptions.ExceptionService
     */
    public static TipoEvento findTipoEvento(Long identificadorTipoEvento) throws TipoEventoNotFoundException, ExceptionService {
        TipoEvento tipoEvento = null;
        // A null id opens the finder; any other id is a direct primary key lookup.
        try {
            if (identificadorTipoEvento == null) {
                tipoEvento = (TipoEvento) FinderFrame.findOne(DAOFactory.getInstance().getTipoEventoDAO());
            } else {
                tipoEvento = (TipoEvento) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTipoEventoDAO(), identificadorTipoEvento);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar Tipo de Evento");
        }
        // Reached when the user cancels the finder or the id does not exist; both give the same
        // exception.
        if (tipoEvento == null) {
            throw new TipoEventoNotFoundException("Tipo de Evento Inexistente");
        }
        return tipoEvento;
    }

}
