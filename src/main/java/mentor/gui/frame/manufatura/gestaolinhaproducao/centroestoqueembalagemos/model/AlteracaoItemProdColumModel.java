/*
 * Defines the columns of a table that moves packed production-order items from their current stock
 * center to a destination one. Column indices 0 to 10 follow the same order that
 * AlteracaoItemProdTableModel reads values in. The phase, shift and destination stock-center
 * columns get combo-box editors. The shift and stock-center lists are loaded from the database
 * once, when the column model is built. The phase list is rebuilt from the row's own SubOS each
 * time its editor opens.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.centroestoqueembalagemos.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos.model.ItemProducaoOSColumnModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

/**
 * Column model for the stock-center change table; each column index here must match the index used
 * by the table model's getValueAt and getColumnClass.
 */
public class AlteracaoItemProdColumModel extends StandardColumnModel {

    /**
     * Logger shared by the lookup failures in this class; it is registered under
     * ItemProducaoOSColumnModel, so messages appear under that class's name.
     */
    protected static final TLogger logger = TLogger.get(ItemProducaoOSColumnModel.class);

    /**
     * Adds the columns in index order 0 to 10, so the visual position of each header matches its
     * model index.
     */
    public AlteracaoItemProdColumModel() {
        addColumn(criaColuna(0, 5, false, "OS"));
        addColumn(criaColuna(1, 5, false, "SubOS"));
        addColumn(getCelulaProd());
        addColumn(geTurnoTrabalho());
        addColumn(criaColuna(4, 5, false, "Identificador"));
        addColumn(criaColuna(5, 20, false, "Produto"));
        addColumn(criaColuna(6, 10, false, "Cor"));
        addColumn(criaColuna(7, 10, false, "Lote Fab."));
        addColumn(criaColuna(8, 10, false, "Quantidade"));
        // Column 9 shows the origin stock center and has no editor; only column 10 carries the
        // destination choice.
        addColumn(criaColuna(9, 10, false, "Centro Estoque")); //não permitir editar porque aqui é o centro de origem
        addColumn(getCentroEstoqueDest());
    }

    /**
     * Builds the phase column with an editor whose choices depend on the row being edited, not on
     * a list fixed when the column is built.
     */
    private TableColumn getCelulaProd(){   // fase
        TableColumn t = criaColuna(2, 20, false,"Celula");
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox()){

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int rowIndex, int vColIndex) {
                JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, rowIndex, vColIndex);
                // Each table row object is a HashMap, and the packed item sits under the key
                // "itemEmbalagemOS", the same key the table model reads.
                HashMap h = (HashMap) ((ContatoTable) table) .getObject(rowIndex);
                ItemEmbalagemProducaoOS de = (ItemEmbalagemProducaoOS) h.get("itemEmbalagemOS");
                // With no SubOS there is no routing to take phases from, so the combo keeps
                // whatever model it had from the previous edit.
                if (de.getSubOS()!=null) {
                        combo.setModel(new DefaultComboBoxModel(CompRoteiroProducao.getFasesAtivas(de.getSubOS().getRoteiroProducao()).toArray()));
                }
                return combo;
            }
        });
        return t;
    }

    /**
     * Loads every work shift once, when the column is created, and shares that one list among all
     * rows.
     */
    private TableColumn geTurnoTrabalho() { //turno
        TableColumn t = criaColuna(3, 20, false, "Turno");
        try {
            List l = Service.simpleFindAll(DAOFactory.getInstance().getDAOTurnoDeTrabalho());
            DefaultComboBoxModel d = new DefaultComboBoxModel(l.toArray());
            t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os turnos de trabalho.");
        }
        // On a lookup failure the user is warned and the column is returned without a combo
        // editor.
        return t;
    }

    /**
     * Loads every stock center once; the selected object is then written by the table model's
     * setValueAt under "centroEstoqueDest".
     */
    private TableColumn getCentroEstoqueDest() {
        TableColumn t = criaColuna(10, 20, false, "Centro Estoque Dest.");
        try {
            List<CentroEstoque> l = Service.simpleFindAll(DAOFactory.getInstance().getDAOCentroEstoque());
            ContatoComboBox combo = new ContatoComboBox(new DefaultComboBoxModel(l.toArray()));
            t.setCellEditor(new DefaultCellEditor(combo));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar centros de estoque!");
        }
        // On a lookup failure the user is warned and the column is returned without a combo
        // editor.
        return t;
    }


}
