/*
 * Defines the six grid-item columns, indices 0 to 5: color, fabrication lot, fabrication date,
 * expiry date, stock quantity and quantity. These match GradeItemConsumoAtivoTableModel. The lot
 * column gets a combo editor.
 */
package mentor.gui.frame.manutencequipamentos.consumoativo.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemConsumoAtivoSaldoColumnModel extends StandardColumnModel {

    private boolean somenteLotesAbertos = true;

    /**
     * The flag must be assigned before the addColumn calls, because getColumnLoteFab reads it
     * while building the lot editor.
     */
    public GradeItemConsumoAtivoSaldoColumnModel(boolean somenteLotesAberto) {
        this.somenteLotesAbertos = somenteLotesAberto;

        addColumn(criaColuna(0, 30, true, "Cor"));
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(2, 15, true, "Dt. Fab."));
        addColumn(criaColuna(3, 15, true, "Dt. Val."));
        addColumn(criaColuna(4, 15, true, "Qtde Estoque", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(5, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
    }

    /**
     * The lot editor is told whether to list only open lots, using the flag passed to the
     * constructor.
     */
    private TableColumn getColumnLoteFab() {
        TableColumn t = criaColuna(1, 15, true, "Lote Fabricação");
        LoteFabricacaoCellEditorConsumoAtivo l = new LoteFabricacaoCellEditorConsumoAtivo(new ContatoComboBox());
        l.setListarSomenteLotesAberto(this.somenteLotesAbertos);
        t.setCellEditor(l);
        return t;
    }
}
