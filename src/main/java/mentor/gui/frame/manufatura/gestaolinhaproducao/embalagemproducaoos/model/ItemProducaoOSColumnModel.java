/*
 * Builds the ten columns of the service-order item table and gives the cell column (index 2) and
 * the shift column (index 3) combo box editors. The cell combo is refilled each time it opens with
 * the active phases of the row's SubOS route, so different rows can offer different phases. The
 * shift list is loaded once, when the column model is constructed, from every TurnoDeTrabalho
 * record. The chosen values are stored by ItemProducaoOSTableModel.setValueAt as FaseProdutiva and
 * TurnoDeTrabalho.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model;

import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ItemProducaoOSColumnModel extends StandardColumnModel {

    protected static final TLogger logger = TLogger.get(ItemProducaoOSColumnModel.class);

    public ItemProducaoOSColumnModel() {
        addColumn(criaColuna(0, 5, false, "OS"));
        addColumn(criaColuna(1, 5, false, "SubOS"));
        addColumn(getCelulaProd());
        addColumn(geTurnoTrabalho());
        addColumn(criaColuna(4, 5, false, "Identificador"));
        addColumn(criaColuna(5, 20, false, "Produto"));
        addColumn(criaColuna(6, 10, false, "Cor"));
        addColumn(criaColuna(7, 10, false, "Lote Fab."));
        addColumn(criaColuna(8, 10, false, "Quantidade"));
        addColumn(criaColuna(9, 10, false, "Centro Estoque"));
    }

    /**
     * The combo model is rebuilt on every edit because its choices depend on the row being edited.
     * That row is read from the ContatoTable as an ItemEmbalagemProducaoOS.
     */
    private TableColumn getCelulaProd() {
        TableColumn t = criaColuna(2, 20, false, "Celula");
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox()) {

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
                JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
                ItemEmbalagemProducaoOS de = (ItemEmbalagemProducaoOS) ((ContatoTable) table).getObject(rowIndex);
                // Without a SubOS the combo is given an empty model.
                if (de.getSubOS() != null) {
                    combo.setModel(new DefaultComboBoxModel(CompRoteiroProducao.getFasesAtivas(de.getSubOS().getRoteiroProducao()).toArray()));
                } else {
                    combo.setModel(new DefaultComboBoxModel());
                }
                return combo;
            }
        });
        return t;
    }

    /**
     * Fills the shift combo from a single simpleFindAll call made while the column is built. Each
     * new column model repeats that lookup.
     */
    private TableColumn geTurnoTrabalho() {
        TableColumn t = criaColuna(3, 20, false, "Turno");
        try {
            List l = Service.simpleFindAll(DAOFactory.getInstance().getDAOTurnoDeTrabalho());
            DefaultComboBoxModel d = new DefaultComboBoxModel(l.toArray());
            // The combo shares its model with every row, so all rows offer the same shifts.
            t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os turnos de trabalho.");
        }
        // On a lookup error the column is returned without a combo editor.
        return t;
    }

}
