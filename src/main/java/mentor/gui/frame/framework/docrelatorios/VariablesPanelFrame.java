package mentor.gui.frame.framework.docrelatorios;

import com.touchcomp.basementor.model.vo.DocRelFields;
import com.touchcomp.basementor.model.vo.DocRelVariables;

import java.util.ArrayList;
import java.util.stream.Collectors;

import mentor.gui.frame.framework.docrelatorios.model.VariableColumnModel;
import mentor.gui.frame.framework.docrelatorios.model.VariableTableModel;

/**
 * The variables of a report revision (totals and counts). A variable added while a field is
 * selected in the fields panel takes that field's key and description; the calculation and the
 * reset are chosen in the table.
 */
public class VariablesPanelFrame extends DocRelListPanelFrame<DocRelVariables> {

    private FieldsPanelFrame pnlFields;
    private GroupsPanelFrame pnlGroup;
    private ParamsPanelFrame pnlParams;

    public VariablesPanelFrame() {
        super(new VariableTableModel(new ArrayList()), new VariableColumnModel());
    }

    @Override
    protected DocRelVariables novoItem() {
        DocRelVariables v = new DocRelVariables();
        v.setNrSequencial(proximaSequencia(getList().stream().map(DocRelVariables::getNrSequencial).collect(Collectors.toList())));
        DocRelFields campo = pnlFields != null ? pnlFields.getSelectedItem() : null;
        if (campo != null) {
            v.setChaveTexto(campo.getChave());
            v.setDescricao(campo.getDescricao());
        }
        return v;
    }

    public void setPnlFields(FieldsPanelFrame pnlFields) {
        this.pnlFields = pnlFields;
    }

    public GroupsPanelFrame getPnlGroup() {
        return pnlGroup;
    }

    public void setPnlGroup(GroupsPanelFrame pnlGroup) {
        this.pnlGroup = pnlGroup;
    }

    public ParamsPanelFrame getPnlParams() {
        return pnlParams;
    }

    public void setPnlParams(ParamsPanelFrame pnlParams) {
        this.pnlParams = pnlParams;
    }
}
