/*
 * Sets up the columns of the third-party cheque compensation grid, using the model indexes of
 * ChequeTercCompensTableModel. The type column (index 6) is edited with a combo box. Its options
 * are the TipoCompensacaoChTerceiros records loaded through Service.simpleFindAll once, when this
 * column model is built. If the load fails, the error is logged, a message is shown and the combo
 * is left empty.
 */
package mentor.gui.frame.financeiro.compensacaochequeterceiros.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ChequeTercCompensColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ChequeTercCompensColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Entrada"));
        addColumn(criaColuna(2, 10, true, "Vencimento"));
        addColumn(criaColuna(3, 10, true, "Banco/Ag/CC/NR"));
        addColumn(criaColuna(4, 10, true, "Valor"));

        addColumn(criaColuna(5, 10, true, "Comp./Dev."));
        addColumn(getColumnTipoComensacao());
        // Indexes jump from 6 to 8, so model column 7 gets no view column in this model.
        addColumn(criaColuna(8, 10, true, "Pessoa"));
        addColumn(criaColuna(9, 10, true, "Pc"));
        addColumn(criaColuna(10, 10, true, "Titulo"));

    }

    private TableColumn getColumnTipoComensacao() {
        // Built directly rather than through criaColuna and given a plain
        // DefaultTableCellRenderer, so the cell shows the selected object's toString().
        TableColumn t = new TableColumn(6);
        t.setHeaderValue("Tipo");
        DefaultCellEditor d = new DefaultCellEditor(new ContatoComboBox(new DefaultComboBoxModel(getData())));
        DefaultTableCellRenderer de = new DefaultTableCellRenderer();
        t.setCellRenderer(de);
        t.setCellEditor(d);
        return t;
    }

    private Object[] getData() {
        try {
            List aux = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoCompensacaoChTerceiros());
            return aux.toArray();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os tipos de compensação.");
            return new Object[]{};
        }
    }
}
