/*
 * Column model for the CTe title grid. The first six columns are plain; the last three are built
 * by hand with combo box editors for TipoDoc, the additional entry and the Cart. Cobrança. The
 * TipoDoc and carteira lists are fetched once, when the model is constructed, so records added
 * later do not appear until a new model is built.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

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

public class TituloCteColumnModel extends StandardColumnModel {

	private static final TLogger logger = TLogger.get(TituloCteColumnModel.class);

	public TituloCteColumnModel() {

		addColumn(criaColuna(0, 20, true, "N. Título"));
		addColumn(criaColuna(1, 20, true, "Parcela"));
		addColumn(criaColuna(2, 30, true, "Data Vencimento"));
		addColumn(criaColuna(3, 30, true, "Data Competência"));
		addColumn(criaColuna(4, 20, true, "Valor"));
		addColumn(criaColuna(5, 20, true, "Obs"));
		addColumn(getColumnTipoDoc());
		addColumn(getColumnTipoLancAdicional());
		addColumn(getColumnCarteira());

	}

	private TableColumn getColumnTipoDoc() {
		// Model index 6 matches the column where TituloCteTableModel reads and writes the TipoDoc;
		// the combo offers only what findAllAtivos returns.
		TableColumn column = new TableColumn(6);
		column.setHeaderValue("Tipo doc. Financeiro");
		List tipoDoc = ConfApplicationContext.getBean(ServiceTipoDocImpl.class).findAllAtivos();
		DefaultComboBoxModel model = new DefaultComboBoxModel(tipoDoc.toArray());
		ContatoComboBox combo = new ContatoComboBox();
		combo.setModel(model);
		DefaultCellEditor editor = new DefaultCellEditor(combo);
		column.setCellEditor(editor);
		return column;
	}

	private TableColumn getColumnTipoLancAdicional() {
		// Model index 7; the choices come from ComboTipoLancAdicionalEditor rather than from a
		// list loaded here.
		TableColumn column = new TableColumn(7);
		column.setHeaderValue("Tipo Lanc. Adicional");
		ContatoComboBox combo = new ContatoComboBox();
		column.setCellEditor(new ComboTipoLancAdicionalEditor(combo));
		return column;
	}

	private TableColumn getColumnCarteira() {
		TableColumn column = new TableColumn(8);
		// On a service failure the column keeps model index 8 but has neither header text nor
		// combo editor, because both are set inside the try.
		try {
			List tipoDoc = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
			column.setHeaderValue("Cart. Cobrança");
			DefaultComboBoxModel model = new DefaultComboBoxModel(tipoDoc.toArray());
			ContatoComboBox combo = new ContatoComboBox();
			combo.setModel(model);
			DefaultCellEditor editor = new DefaultCellEditor(combo);
			column.setCellEditor(editor);
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
		}
		return column;
	}
}
