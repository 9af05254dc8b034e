package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementor.model.vo.NodoGrupo;
import com.touchcomp.basementorservice.service.UtilServiceClass;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.model.LinkClass;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Opens the record in the screen of its entity that the group may open: the menu node whose
 * voClasses names the entity, else the menu resource named after the entity (such as ProdutoFrame
 * for Produto).
 */
public class GoResourceDefaultImp implements GoResourceInterface {

    @Override
    public void goToResource(CoreBaseDAO dao, Object object) throws ExceptionService {
        if (dao == null) {
            throw new ExceptionService("Recurso não informado.");
        }
        String entity = dao.getVOClass().getSimpleName();
        NodoGrupo chosen = null;
        for (NodoGrupo ng : MenuDispatcher.getNodosGrupo()) {
            String frameClass = ng.getNodo().getFrameClass();
            String voClasses = ng.getNodo().getVoClasses();
            if (frameClass == null || frameClass.trim().isEmpty()) {
                continue;
            }
            // the entity named in voClasses, as EchoMultiServer reads it
            if (voClasses != null && !voClasses.trim().isEmpty()
                    && UtilServiceClass.getFullPathEntity(voClasses).equals(dao.getVOClass().getName())) {
                chosen = ng;
                break;
            }
            if (chosen == null && frameClass.trim().endsWith("." + entity + "Frame")) {
                chosen = ng;
            }
        }
        if (chosen != null) {
            try {
                LinkClass link = new LinkClass(Class.forName(chosen.getNodo().getFrameClass().trim())).setState(0);
                if (object != null) {
                    link.setCurrentObject(object);
                }
                MenuDispatcher.processLinkGoToResource(link);
                return;
            } catch (ClassNotFoundException ex) {
                throw new ExceptionService("Recurso não disponível nesta versão: " + chosen.getNodo().getDescricao(), ex);
            }
        }
        throw new ExceptionService("Não há recurso do menu para " + entity + " ou você não tem acesso a ele.");
    }
}
