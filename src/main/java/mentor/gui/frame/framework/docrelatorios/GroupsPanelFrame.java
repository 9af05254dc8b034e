/*
 * Groups panel of a report revision, which reads the fields panel's selection when a group is
 * added; the panel links are set from outside after construction and may be missing.
 */
package mentor.gui.frame.framework.docrelatorios;

import com.touchcomp.basementor.model.vo.DocRelFields;
import com.touchcomp.basementor.model.vo.DocRelGroups;

import java.util.ArrayList;
import java.util.stream.Collectors;

import mentor.gui.frame.framework.docrelatorios.model.GroupColumnModel;
import mentor.gui.frame.framework.docrelatorios.model.GroupTableModel;

/**
 * The groups of a report revision. A group added while a field is selected in the fields panel
 * takes that field's key and description.
 */
public class GroupsPanelFrame extends DocRelListPanelFrame<DocRelGroups> {

    private FieldsPanelFrame pnlFields;
    /**
     * Kept for callers to read; adding a group does not use it.
     */
    private ParamsPanelFrame pnlParams;

    public GroupsPanelFrame() {
        super(new GroupTableModel(new ArrayList()), new GroupColumnModel());
    }

    @Override
    protected DocRelGroups novoItem() {
        DocRelGroups g = new DocRelGroups();
        g.setNrSequencial(proximaSequencia(getList().stream().map(DocRelGroups::getNrSequencial).collect(Collectors.toList())));
        // Without a linked fields panel or a selected field, the group keeps only its sequence
        // number, for example 4 when the groups hold 1 to 3.
        DocRelFields campo = pnlFields != null ? pnlFields.getSelectedItem() : null;
        if (campo != null) {
            g.setChave(campo.getChave());
            g.setDescricao(campo.getDescricao());
        }
        return g;
    }

    public void setPnlFields(FieldsPanelFrame pnlFields) {
        this.pnlFields = pnlFields;
    }

    public ParamsPanelFrame getPnlParams() {
        return pnlParams;
    }

    public void setPnlParams(ParamsPanelFrame pnlParams) {
        this.pnlParams = pnlParams;
    }
}
