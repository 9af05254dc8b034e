/*
 * Builds the 14 columns of the borderô payment table, with model indices 0 to 13 in the same order
 * the table model reads them. Every column except index 10 comes from criaColuna with its index
 * and header text. Index 10 has a combo box editor filled with all payment-method records. The
 * payment-method query runs once, when this column model is constructed.
 */
package mentor.gui.frame.financeiro.borderotitulospagamento.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class BorderoTitulosPagamentoColunmModel extends StandardColumnModel {

	private static final TLogger logger = TLogger.get(BorderoTitulosPagamentoColunmModel.class);

	public BorderoTitulosPagamentoColunmModel() {

		addColumn(criaColuna(0, 5, true, "Nº Título"));
		addColumn(criaColuna(1, 5, true, "Nº Nota"));
		addColumn(criaColuna(2, 20, true, "Nome"));
		addColumn(criaColuna(3, 7, true, "CPF/CNPJF"));
		addColumn(criaColuna(4, 10, true, "Tipo Pessoa"));
		addColumn(criaColuna(5, 7, true, "Valor Título"));
		addColumn(criaColuna(6, 7, true, "Data de Emissão"));
		addColumn(criaColuna(7, 7, true, "Data de Vencimento"));
		addColumn(criaColuna(8, 7, true, "Carteira de Cobrança"));
		addColumn(criaColuna(9, 7, true, "Data Pagamento"));
		// Index 10 is built separately because it needs a combo box editor instead of the standard
		// column.
		addColumn(getColumnMeioPagamento());
		addColumn(criaColuna(11, 7, true, "Saldo Atual"));
		addColumn(criaColuna(12, 7, true, "Valor Pagamento"));
		addColumn(criaColuna(13, 7, true, "Compõe Remessa"));

	}

	/**
	 * If the query throws ExceptionService, the error is logged and shown. The column is still
	 * returned, but it has no header and no combo editor.
	 */
	private TableColumn getColumnMeioPagamento() {
		TableColumn coluna = new TableColumn(10);
		try {

			List meioPagamentos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOMeioPagamento());
			coluna.setHeaderValue("Meio Pagamento");
			// The combo entries are the loaded entities themselves, so an edit hands a
			// MeioPagamento object to the table model's setValueAt for column 10.
			DefaultComboBoxModel modeloComboBox = new DefaultComboBoxModel(meioPagamentos.toArray());
			ContatoComboBox comboBox = new ContatoComboBox();
			comboBox.setModel(modeloComboBox);
			DefaultCellEditor editor = new DefaultCellEditor(comboBox);
			coluna.setCellEditor(editor);
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao pesquisar os Meios de Pagamentos.");
		}
		return coluna;
	}

}
