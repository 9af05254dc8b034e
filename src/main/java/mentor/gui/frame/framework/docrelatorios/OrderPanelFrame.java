package mentor.gui.frame.framework.docrelatorios;

import com.touchcomp.basementor.model.vo.DocRelFields;
import com.touchcomp.basementor.model.vo.DocRelGroups;
import com.touchcomp.basementor.model.vo.DocRelOrdenacao;

import java.util.ArrayList;

import mentor.gui.frame.framework.docrelatorios.model.OrdenacaoColumnModel;
import mentor.gui.frame.framework.docrelatorios.model.OrdenacaoTableModel;

/**
 * The orderings a report revision offers. An ordering added while a group is selected takes the
 * group's description and is fixed (the report is grouped by it); otherwise it takes the
 * description of the selected field and may be changed.
 */
public class OrderPanelFrame extends DocRelListPanelFrame<DocRelOrdenacao> {

    private FieldsPanelFrame pnlFields;
    private GroupsPanelFrame pnlGroup;
    private ParamsPanelFrame pnlParams;

    public OrderPanelFrame() {
        super(new OrdenacaoTableModel(new ArrayList()), new OrdenacaoColumnModel());
    }

    @Override
    protected DocRelOrdenacao novoItem() {
        DocRelOrdenacao o = new DocRelOrdenacao();
        o.setFixa((short) 0);
        DocRelGroups grupo = pnlGroup != null ? pnlGroup.getSelectedItem() : null;
        DocRelFields campo = pnlFields != null ? pnlFields.getSelectedItem() : null;
        if (grupo != null) {
            o.setDescricao(grupo.getDescricao());
            o.setFixa((short) 1);
        } else if (campo != null) {
            o.setDescricao(campo.getDescricao());
        }
        return o;
    }

    public void setPnlFields(FieldsPanelFrame pnlFields) {
        this.pnlFields = pnlFields;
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
