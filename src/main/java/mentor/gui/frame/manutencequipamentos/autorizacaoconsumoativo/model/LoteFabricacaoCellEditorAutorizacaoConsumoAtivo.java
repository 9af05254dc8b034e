/*
 * Combo box cell editor that rebuilds its list every time editing starts, filling it with the
 * manufacturing lots of the row's grade colour. A flag set by the column model chooses between
 * open lots only and all lots. The row is read through ContatoTable.getObject, so the editor needs
 * a ContatoTable whose rows are GradeItemAutConsumoAtivo. When the lookup fails, the user sees the
 * error and gets an empty list.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

public class LoteFabricacaoCellEditorAutorizacaoConsumoAtivo extends DefaultCellEditor {

	private boolean listarSomenteLotesAberto = true;
	private static final TLogger logger = TLogger.get(LoteFabricacaoCellEditorAutorizacaoConsumoAtivo.class);

	public LoteFabricacaoCellEditorAutorizacaoConsumoAtivo(JComboBox comboBox) {
		super(comboBox);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// super returns the single shared combo, so its model is replaced on each edit.
		JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
		GradeItemAutConsumoAtivo de = (GradeItemAutConsumoAtivo) ((ContatoTable) table).getObject(row);
		combo.setModel(getModelLotesFabricacao(de));
		combo.setSelectedItem(value);
		// A current lot that is missing from the fresh list is appended so the cell keeps showing
		// it instead of clearing. This can happen when the lot has been closed and only open lots
		// are listed.
		if (combo.getSelectedIndex() < 0 && value != null) {
			((DefaultComboBoxModel) combo.getModel()).addElement(value);
			combo.setSelectedItem(value);
		}
		return combo;
	}

	private DefaultComboBoxModel getModelLotesFabricacao(GradeItemAutConsumoAtivo de) {
		try {
			// The row's stock centre type is used both when listing open lots and when listing all
			// lots.
			Short tipoCentroEstPropTerc = de.getItemAutConsumoAtivo() != null && de.getItemAutConsumoAtivo().getCentroEstoque() != null ? de.getItemAutConsumoAtivo().getCentroEstoque().getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue();
			// This empty list is replaced in both branches.
			List lotes = new ArrayList();
			if(listarSomenteLotesAberto){
				lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(),tipoCentroEstPropTerc);
			}else{
				lotes = LoteFabricacaoUtilities.findLotesFabricacao(de.getGradeCor(),tipoCentroEstPropTerc);				
			}
			return new DefaultComboBoxModel(lotes.toArray());
		} catch (ExceptionService ex) {
			// Both exception types are handled the same way and fall through to an empty model.
			// The editor then holds only the current value, if there is one.
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
		} catch (NotFoundLotesException ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
		}
		return new DefaultComboBoxModel();
	}

	public boolean isListarSomenteLotesAberto() {
		return listarSomenteLotesAberto;
	}

	/**
	 * Read at every edit, so a change made here affects the next edit.
	 */
	public void setListarSomenteLotesAberto(boolean listarSomenteLotesAberto) {
		this.listarSomenteLotesAberto = listarSomenteLotesAberto;
	}
	
}
