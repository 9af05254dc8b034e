/*
 * Builds the six columns of the balance grid: colour, manufacturing lot, fabrication date, expiry
 * date, stock quantity and the quantity to consume, each tied to model indices 0 to 5. The
 * constructor stores its flag before building the lot column because getColumnLoteFab hands it to
 * the lot editor, which then lists only open lots or all lots.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class GradeItemAutorizacaoConsumoAtivoSaldoColumnModel extends StandardColumnModel {

	/**
	 * Starts as true, but the constructor overwrites it before any column is created.
	 */
	private boolean somenteLotesAbertos  = true;
	
	public GradeItemAutorizacaoConsumoAtivoSaldoColumnModel(boolean somenteLotesAberto) {
		this.somenteLotesAbertos = somenteLotesAberto;
		addColumn(criaColuna(0, 30, true, "Cor"));
		addColumn(getColumnLoteFab());
		addColumn(criaColuna(2, 15, true, "Dt. Fab."));
		addColumn(criaColuna(3, 15, true, "Dt. Val."));
		addColumn(criaColuna(4, 15, true, "Qtde Estoque", new ContatoDoubleTextField(6)));
		addColumn(criaColuna(5, 15, true, "Quantidade", new ContatoDoubleTextField(6)));
	}

	private TableColumn getColumnLoteFab() {
		TableColumn t = criaColuna(1, 15, true, "Lote Fabricação");
		LoteFabricacaoCellEditorAutorizacaoConsumoAtivo l = new LoteFabricacaoCellEditorAutorizacaoConsumoAtivo(new ContatoComboBox());
		l.setListarSomenteLotesAberto(somenteLotesAbertos);
		t.setCellEditor(l);
		return t;
	}

}
