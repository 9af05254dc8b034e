/*
 * Column model for the BI version table. It defines eight columns whose indexes 0 to 7 match the
 * cases in VersaoBITableModel. The last column edits the minimum system version through a combo
 * box filled from the active VersaoMentor records.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementorservice.service.impl.versaomentor.ServiceVersaoMentorImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class VersaoBIColumnModel extends StandardColumnModel {

    public VersaoBIColumnModel() {
        addColumn(criaColuna(0, 10, true, "Versao"));
        addColumn(criaColuna(1, 20, true, "Alterações"));
        addColumn(criaColuna(2, 10, true, "Inativo"));
        addColumn(criaColuna(3, 20, true, "Motivo"));
        addColumn(criaColuna(4, 10, true, "BI Padrao Cliente"));
        addColumn(criaColuna(5, 10, true, "Publicado"));
        addColumn(criaColuna(6, 10, true, "Nr Acesso Aleatorio"));
        addColumn(criaColunaVerMinima());
    }

    private TableColumn criaColunaVerMinima() {
        TableColumn t = criaColuna(7, 10, true, "Versão Minima");
        // The active versions are read once, when this column model is built, from the service
        // taken from Context. A version that becomes active later is not offered until a new
        // column model is created. An empty list gives an empty combo.
        List<VersaoMentor> versoes = Context.get(ServiceVersaoMentorImpl.class).getVersoesAtivas();
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(versoes.toArray()))));
        return t;
    }
}
