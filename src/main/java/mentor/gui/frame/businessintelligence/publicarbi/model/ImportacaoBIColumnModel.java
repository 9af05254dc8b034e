/*
 * Lays out seven columns for the ImportacaoBi table that ImportacaoBITableModel fills; each index
 * matches the case with the same number in its getValueAt. Column 5, the BI type, is made in its
 * own method so it can use a combo-box editor over every EnumConstBusinessIntelligenceTipo value.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligenceTipo;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ImportacaoBIColumnModel extends StandardColumnModel {

    public ImportacaoBIColumnModel() {

        addColumn(criaColuna(0, 55, true, "Identificador"));
        addColumn(criaColuna(1, 55, true, "Descrição"));
        addColumn(criaColuna(2, 15, true, "Nr. Controle"));
        addColumn(criaColuna(3, 15, true, "Serial"));
        addColumn(criaColuna(4, 15, true, "Inativo"));
        addColumn(getColunaTipo());
        addColumn(criaColuna(6, 15, true, "Numero BI"));

    }

    private TableColumn getColunaTipo() {
        TableColumn coluna = criaColuna(5, 10, true, "Tipo BI");
        coluna.setCellEditor(new DefaultCellEditor(new ContatoComboBox(EnumConstBusinessIntelligenceTipo.values())));
        return coluna;
    }
}
