/*
 * Static helper that finds the BIs whose info nodes reference the menu node currently selected and
 * opens them in the BI run dialog, sorted by description. A BI appears once, and one tied to
 * another company is dropped. Before wrapping each BI, usarRegistro copies the shown record's
 * identifier into matching additional data. A failed search and an empty result both end in
 * FrameDependenceException.
 */
package mentor.gui.frame.businessintelligence.bi.playbusinessintelligence;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Nodo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Opens, for the screen chosen on the menu, the BIs linked to it (of the logged company or of
 * every company). When the screen shows a record, the BIs whose additional data is of that
 * record's class run on it.
 */
public final class BIPlayBuildOpenNodoDialogFrame {

    /**
     * Used only through its static method.
     */
    private BIPlayBuildOpenNodoDialogFrame() {
    }

    public static void showDialog(boolean modal, Object currentObject) throws FrameDependenceException {
        Nodo nodo = MenuDispatcher.getSelectedNodo();
        List<BusinessIntelligenceTemp> bis = new ArrayList<>();
        // The join over the info nodes can return one BI more than once; this set keeps only the
        // first.
        Set<Long> ids = new HashSet<>();
        try {
            BaseCriteria criteria = BaseCriteria.create(BusinessIntelligence.class);
            criteria.and().equal("businessIntelligenceInf.nodos.nodo", nodo);
            criteria.ascend("descricao");
            for (Object o : CoreService.executeSearch(criteria)) {
                BusinessIntelligence bi = (BusinessIntelligence) o;
                // add returns false for an identifier already seen. A null company means the BI
                // belongs to every company.
                if (!ids.add(bi.getIdentificador())
                        || (bi.getEmpresa() != null && !bi.getEmpresa().equals(StaticObjects.getLogedEmpresa()))) {
                    continue;
                }
                // Changes the loaded BI's own additional data before it is wrapped.
                usarRegistro(bi, currentObject);
                BusinessIntelligenceTemp temp = new BusinessIntelligenceTemp(bi, Boolean.TRUE);
                temp.setBusinessIntelligence(bi);
                temp.setIdentificador(bi.getIdentificador());
                temp.setDescricao(bi.getDescricao());
                temp.setObservacao(bi.getObservacao());
                bis.add(temp);
            }
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os BIs do recurso: " + ex.getMessage());
        }
        // An empty result raises an error instead of opening an empty dialog.
        if (bis.isEmpty()) {
            throw new FrameDependenceException("Nenhum BI vinculado a este recurso.");
        }
        BIPlayBuildOpenDialogFrame.showDialog(bis, modal);
    }

    /**
     * Points the BI's additional data of the record's class at the record shown.
     */
    private static void usarRegistro(BusinessIntelligence bi, Object registro) {
        // A record that is not an InterfaceVO, including null, leaves the BI unchanged.
        if (!(registro instanceof InterfaceVO)) {
            return;
        }
        Object id;
        try {
            id = PropertyUtils.getProperty(registro, "identificador");
        } catch (ReflectiveOperationException ex) {
            // A failed property read leaves the parameters unchanged.
            return;
        }
        if (id == null) {
            return;
        }
        for (DadoAdicionalBI dado : bi.getDadosAdicionalBI()) {
            // Matches either name form, so a class x.y.Pedido matches "x.y.Pedido" and "Pedido".
            // The value is stored as text, for example a Long 15 becomes "15".
            if (registro.getClass().getName().equals(dado.getClasseParametro())
                    || registro.getClass().getSimpleName().equals(dado.getClasseParametro())) {
                dado.setValorParametro(String.valueOf(id));
            }
        }
    }
}
