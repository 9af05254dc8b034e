/*
 * Builds the eight columns of the lot-aware requisition grid. Column 3 gets a combo-box editor
 * that lists fabrication lots, and columns 6 and 7 get numeric text editors.
 */
package mentor.gui.frame.estoque.requisicao.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemRequisicaoSaldoPropColumnModel extends StandardColumnModel {

    private boolean somenteLotesAbertos = true;
    CentroEstoque centroEstoque;

    public GradeItemRequisicaoSaldoPropColumnModel(boolean somenteLotesAberto, CentroEstoque centroEstoque) {
        // Both fields are assigned before any column is created because getColumnLoteFab reads
        // them while configuring the lot editor; the editor keeps the values it received here.
        somenteLotesAbertos = somenteLotesAberto;
        this.centroEstoque = centroEstoque;
        addColumn(criaColuna(0, 15, true, "Cor"));
        addColumn(criaColuna(1, 15, true, "Id.Lote  "));
        addColumn(criaColuna(2, 15, true, "Lote Pesq."));
        addColumn(getColumnLoteFab());
        addColumn(criaColuna(4, 15, true, "Dt. Fab."));
        addColumn(criaColuna(5, 15, true, "Dt. Val."));
        addColumn(criaColuna(6, 15, true, "Estoque", new ContatoDoubleTextField(6)));
        addColumn(criaColuna(7, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
    }

    private TableColumn getColumnLoteFab() {

        TableColumn coluna = criaColuna(3, 15, true, "Lote Fabricação");

        // The editor is told whether to list only open lots and which stock center to use, so its
        // choices follow the constructor arguments.
        LoteFabricacaoCellEditorRequisicao editor = new LoteFabricacaoCellEditorRequisicao(new ContatoComboBox());

        editor.setListarSomenteLotesAberto(somenteLotesAbertos);
        editor.setCentroEstoque(centroEstoque);

        coluna.setCellEditor(editor);

        return coluna;

    }

}
