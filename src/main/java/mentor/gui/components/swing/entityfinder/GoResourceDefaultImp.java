package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementor.model.vo.NodoGrupo;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.model.LinkClass;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Opens the record in the screen of its entity (the menu resource named after the entity, such as
 * ProdutoFrame for Produto) that the group may open.
 */
public class GoResourceDefaultImp implements GoResourceInterface {

    @Override
    public void goToResource(CoreBaseDAO dao, Object object) throws ExceptionService {
        if (dao == null) {
            throw new ExceptionService("Recurso não informado.");
        }
        String frame = dao.getVOClass().getSimpleName() + "Frame";
        for (NodoGrupo ng : MenuDispatcher.getNodosGrupo()) {
            String frameClass = ng.getNodo().getFrameClass();
            if (frameClass != null && (frameClass.trim().endsWith("." + frame))) {
                try {
                    LinkClass link = new LinkClass(Class.forName(frameClass.trim())).setState(0);
                    if (object != null) {
                        link.setCurrentObject(object);
                    }
                    MenuDispatcher.processLinkGoToResource(link);
                    return;
                } catch (ClassNotFoundException ex) {
                    throw new ExceptionService("Recurso não disponível nesta versão: " + ng.getNodo().getDescricao(), ex);
                }
            }
        }
        throw new ExceptionService("Não há recurso do menu para " + dao.getVOClass().getSimpleName() + " ou você não tem acesso a ele.");
    }
}
