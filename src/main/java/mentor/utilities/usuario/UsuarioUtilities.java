/*
 * Looks up a Usuario through a finder dialog or by primary key, rejecting users whose person
 * record is inactive. It also asks the user service for a user's most-used nodes. findUsuario
 * treats a missing result differently per path: a null from the finder is returned, while a null
 * from a key lookup raises ExceptionNotFound. getNodosMaisUtilizados passes its arguments to a
 * service command as named request attributes.
 */
package mentor.utilities.usuario;

import com.touchcomp.basementor.model.vo.NodoUsuario;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class UsuarioUtilities {

    private static final TLogger logger = TLogger.get(UsuarioUtilities.class);

    public static Usuario findUsuario(Long identificador) throws ExceptionService, ExceptionNotFound, ExceptionNotActive {
        Usuario usuario = null;
        boolean showMessage = false;
        try {
            if (identificador == null) {
                usuario = (Usuario) FinderFrame.findOne(DAOFactory.getInstance().getDAOUsuario());
            } else {
                usuario = (Usuario) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOUsuario(), identificador);
                // Only key lookups treat a missing result as an error; a null from the finder
                // skips both checks below and is returned.
                showMessage = true;
            }

            if ((usuario == null) && (showMessage)) {
                throw new ExceptionNotFound("Usuário Inexistente!");
            }

            // An Ativo of null or 0 both count as inactive, so only a nonzero flag passes; the
            // call chain expects UsuarioBasico and Pessoa to be set.
            if ((usuario != null) && ((usuario.getUsuarioBasico().getPessoa().getAtivo() == null) || (usuario.getUsuarioBasico().getPessoa().getAtivo().equals((short) 0)))) {
                throw new ExceptionNotActive();
            }

            return usuario;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Logged, then rethrown unchanged, so the caller still sees the same service failure.
            throw ex;
        }
    }
    
    public static List<NodoUsuario> getNodosMaisUtilizados(Usuario usuario, Integer quantidade) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        // The findNodosMaisUtilizados command receives the user and count only through these
        // attribute keys.
        request.setAttribute("usuario", usuario);
        request.setAttribute("quantidadeNodos", quantidade);
        return (List<NodoUsuario>) ServiceFactory.getServiceUsuario().execute(request, "findNodosMaisUtilizados");
    }
}
