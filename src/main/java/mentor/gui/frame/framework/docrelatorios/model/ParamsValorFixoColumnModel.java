/*
 * Lays out a two-column grid of description and value, where the value column's editor builds a
 * MutableComponent configured from the class recorded on the current DocRelParams.
 * setDadoAdicional must be called before a value cell is edited, because the editor reads that
 * field each time editing starts.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import com.touchcomp.basementor.model.vo.DocRelParams;

import contato.swing.ContatoTextField;
import contato.swing.table.edit.ContatoTableCellEditor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableColumn;

import mentor.gui.components.swing.mutablecomp.MutableComponent;
import mentor.gui.components.table.StandardColumnModel;

public class ParamsValorFixoColumnModel extends StandardColumnModel {

	/**
	 * Parameter whose classeParametro decides what the value editor's component processes; the
	 * inner editor reads it through the enclosing instance.
	 */
	private DocRelParams dadoAdicional;

	public ParamsValorFixoColumnModel() {
		addColumn(criaColuna(0, 10, true, "Descrição"));
		addColumn(getColumnValor());
	}

	private TableColumn getColumnValor() {
		TableColumn t = criaColuna(1, 10, true, "Valor");
		t.setCellEditor(new CellEditorAccordingTypeBI(new ContatoTextField()));
		return t;
	}

	public class CellEditorAccordingTypeBI extends ContatoTableCellEditor {

		public CellEditorAccordingTypeBI(JTextField textField) {
			super(textField);
		}

		@Override
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			MutableComponent comp = new MutableComponent();
			comp.setClazzToProcess(getDadoAdicional().getClasseParametro());
			comp.addFocusListener(new ContatoTableCellEditor.FocusEventHandler(this));
			setClickCountToStart(1);
			return comp;
		}
	}

	public DocRelParams getDadoAdicional() {
		return dadoAdicional;
	}

	public void setDadoAdicional(DocRelParams dadoAdicional) {
		this.dadoAdicional = dadoAdicional;
	}
}
