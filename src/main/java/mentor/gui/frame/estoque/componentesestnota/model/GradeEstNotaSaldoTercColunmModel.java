/*
 * Builds the five columns of the third-party stock grade table: colour, a typed lot search, a lot
 * picker, stock on hand and quantity. Number fields are the editors for the last two columns. The
 * lot picker column gets a combo-box editor whose open-lots-only setting is copied from
 * somenteLotesAbertos when the column is built.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.LoteFabricacaoCellEditorNotaPropria;

public class GradeEstNotaSaldoTercColunmModel extends StandardColumnModel {

    private boolean somenteLotesAbertos = true;

    public GradeEstNotaSaldoTercColunmModel() {
        addColumn(criaColuna(0, 15, true, "Cor"));
        addColumn(criaColuna(1, 15, true, "Lote Fabricacao Pesq"));
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(3, 15, true, "Estoque", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(4, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
    }

    private TableColumn getColumnLoteFab() {
        TableColumn t = criaColuna(2, 15, true, "Lote Fabricação");
        LoteFabricacaoCellEditorNotaPropria l = new LoteFabricacaoCellEditorNotaPropria(new ContatoComboBox());
        // The flag is read while the constructor runs, so the editor gets the field's initial
        // value, true, unless this method is called again after the setter.
        l.setListarSomenteLotesAberto(isSomenteLotesAbertos());
        t.setCellEditor(l);
        return t;
    }

    public boolean isSomenteLotesAbertos() {
        return somenteLotesAbertos;
    }

    public void setSomenteLotesAbertos(boolean somenteLotesAbertos) {
        this.somenteLotesAbertos = somenteLotesAbertos;
    }
}
