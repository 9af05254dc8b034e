/*
 * Builds the two columns for GradeItemAtendPedAlmoxSubsTableModel. The "Grade" column at index 0
 * is built by hand, with a combo box editor listing the GradeCor entries that the
 * ServiceGradeCorImpl bean returns for the given product. The "Grade Original" column at index 1
 * comes from criaColuna.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.gradecor.ServiceGradeCorImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;

import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemAtendPedAmoxSubsColunmModel extends StandardColumnModel {

    public GradeItemAtendPedAmoxSubsColunmModel(Produto prod) {
        addColumn(criaColuna(prod));
        addColumn(criaColuna(1, 10, true, "Grade Original"));
    }

    private TableColumn criaColuna(Produto prod) {
        ServiceGradeCorImpl service = ConfApplicationContext.getBean(ServiceGradeCorImpl.class);
        List<GradeCor> dados = new LinkedList<GradeCor>();
        // With a null product the list stays empty, so the combo box offers no substitute color.
        if (prod != null) {
            dados = service.get(prod);
        }

        TableColumn t = new TableColumn(0);
        t.setHeaderValue("Grade");
        // DefaultCellEditor hands the selected GradeCor object to the table model's setValueAt,
        // while the plain renderer displays the color name String that the model returns.
        DefaultCellEditor d = new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(dados.toArray())));
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

}
