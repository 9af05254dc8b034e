/*
 * Fields panel of a report revision; a new field gets the next sequence number after those already
 * in the table and nothing else. Besides the rows, it holds the revision's grouped catalog of
 * report fields, which is kept apart from the table and never shown by this panel, and a reference
 * to the parameters panel that is set from outside.
 */
package mentor.gui.frame.framework.docrelatorios;

import com.touchcomp.basementor.model.vo.DocRelFields;
import com.touchcomp.basementor.model.vo.DocRelReportGrFields;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import mentor.gui.frame.framework.docrelatorios.model.FieldColumnModel;
import mentor.gui.frame.framework.docrelatorios.model.FieldTableModel;

/**
 * The fields of a report revision. It also keeps the revision's catalog of report fields by group
 * (dadosAdicionais), the pick list of FieldsShortcutFrame.
 */
public class FieldsPanelFrame extends DocRelListPanelFrame<DocRelFields> {

    private ParamsPanelFrame pnlParams;
    private List<DocRelReportGrFields> dadosAdicionais = new ArrayList<>();

    public FieldsPanelFrame() {
        super(new FieldTableModel(new ArrayList()), new FieldColumnModel());
    }

    @Override
    protected DocRelFields novoItem() {
        DocRelFields f = new DocRelFields();
        // The sequence is recomputed from the rows present at each click, so after the highest row
        // is removed its number is reused.
        f.setNrSequencial(proximaSequencia(getList().stream().map(DocRelFields::getNrSequencial).collect(Collectors.toList())));
        return f;
    }

    public List<DocRelReportGrFields> getDadosAdicionais() {
        return dadosAdicionais;
    }

    public void setDadosAdicionais(List<DocRelReportGrFields> dadosAdicionais) {
        this.dadosAdicionais = dadosAdicionais != null ? dadosAdicionais : new ArrayList<>();
    }

    public ParamsPanelFrame getPnlParams() {
        return pnlParams;
    }

    public void setPnlParams(ParamsPanelFrame pnlParams) {
        this.pnlParams = pnlParams;
    }
}
