/*
 * Builds the column layout for the table of BI repository versions that CarregarBiTableModel
 * fills, with thirteen columns indexed 0 to 12. Column 9, the BI type, is made in its own method
 * so it can carry a combo-box editor listing every EnumConstBusinessIntelligenceTipo value.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligenceTipo;

import contato.swing.ContatoComboBox;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class CarregarBiColumnModel extends StandardColumnModel {

    public CarregarBiColumnModel() {
        addColumn(criaColuna(0, 15, true, "Nome BI"));
        addColumn(criaColuna(1, 15, true, "Descricao"));
        addColumn(criaColuna(2, 15, true, "Pessoa"));
        addColumn(criaColuna(3, 15, true, "Repositorio"));
        addColumn(criaColuna(4, 5, true, "Versao"));
        addColumn(criaColuna(5, 10, true, "Nodo"));
        addColumn(criaColuna(6, 10, true, "Alteracoes"));
        addColumn(criaColuna(7, 5, true, "BI Padrao Cliente"));
        addColumn(criaColuna(8, 10, true, "Documentacao"));
        addColumn(getColunaTipo());
        addColumn(criaColuna(10, 10, true, "Numero BI"));
        addColumn(criaColuna(11, 10, true, "Publicar"));
        addColumn(criaColuna(12, 10, true, "Pesquisar"));
    }

    /**
     * The combo's selected item is an enum constant, which CarregarBiTableModel.setValueAt casts
     * and stores as the classification value.
     */
    private TableColumn getColunaTipo() {
        TableColumn coluna = criaColuna(9, 10, true, "Tipo BI");
        coluna.setCellEditor(new DefaultCellEditor(new ContatoComboBox(EnumConstBusinessIntelligenceTipo.values())));
        return coluna;
    }

}
