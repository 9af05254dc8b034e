/*
 * Column model for an eight-column grade and lot table. Column 3 edits the manufacturing lot
 * through a combo box editor configured from the two constructor arguments: whether to list only
 * open lots, and the stock centre to use. The stock and quantity columns get
 * ContatoDoubleTextField editors built with 4.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class GradeNotaFiscalPropriaSaldoPropColunmModel extends StandardColumnModel {

    private boolean somenteLotesAbertos = true;
    CentroEstoque centroEstoque;

    public GradeNotaFiscalPropriaSaldoPropColunmModel(boolean somenteLotesAberto, CentroEstoque centroEstoque) {
        // Both fields are assigned before any column is added, because getColumnLoteFab reads them
        // while the constructor runs. The field's default of true is always replaced by the
        // argument.
        this.somenteLotesAbertos = somenteLotesAberto;
        this.centroEstoque = centroEstoque;
        addColumn(criaColuna(0, 15, true, "Cor"));
        addColumn(criaColuna(1, 15, true, "Id.Lote  "));
        addColumn(criaColuna(2, 15, true, "Lote Pesq."));
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(4, 15, true, "Dt. Fab."));
        addColumn(criaColuna(5, 15, true, "Dt. Val."));
        addColumn(criaColuna(6, 15, true, "Estoque", new ContatoDoubleTextField(4)));
        addColumn(criaColuna(7, 15, true, "Quantidade", new ContatoDoubleTextField(4)));
    }

    private TableColumn getColumnLoteFab() {
        TableColumn t = criaColuna(3, 15, true, "Lote Fabricação");
        // A new editor is created once per column model, so its settings are fixed at
        // construction. Later changes to the fields do not reach it.
        LoteFabricacaoCellEditorNotaPropria l = new LoteFabricacaoCellEditorNotaPropria(new ContatoComboBox());
        l.setListarSomenteLotesAberto(somenteLotesAbertos);
        l.setCentroEstoque(centroEstoque);
        t.setCellEditor(l);
        return t;
    }
}
