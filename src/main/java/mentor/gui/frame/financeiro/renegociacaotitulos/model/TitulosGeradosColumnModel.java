/*
 * Builds the ten-column layout for the table of titles produced by a renegotiation, with model
 * indices 0 to 9 matching the columns read by TitulosGeradosTableModel. Most columns are plain
 * ones made by criaColuna, which takes the model index first and the header text last. The
 * document-type and collection-wallet columns get combo-box editors, filled once at construction
 * from the active TipoDoc list and from all CarteiraCobranca records. The observation column gets
 * a ContatoTextField editor given a length of 300. The combo editors hand the selected TipoDoc or
 * CarteiraCobranca object to the table model's setValueAt for columns 6 and 7.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.tipodoc.ServiceTipoDocImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class TitulosGeradosColumnModel extends StandardColumnModel{
    
    private static final TLogger logger = TLogger.get(TitulosGeradosColumnModel.class);

    public TitulosGeradosColumnModel() {
        addColumn(criaColuna(0, 3, false, "Id. Titulo"));
        addColumn(criaColuna(1, 5, false, "Percela"));
        addColumn(criaColuna(2, 5, false, "Data Vencimento"));
        addColumn(criaColuna(3, 5, false, "Data Competência"));
        addColumn(criaColuna(4, 5, false, "Id. Pessoa"));
        addColumn(criaColuna(5, 50, false, "Pessoa"));
        addColumn(getColumnTipoDoc());
        addColumn(getColumnCarteira());
        addColumn(criaColuna(8, 50, false, "Observação", new ContatoTextField(new FixedLengthDocument(300), null, 300)));
        addColumn(criaColuna(9, 10, false, "Valor"));
    }

    /**
     * Builds column 7 with a combo editor listing every collection wallet returned by
     * simpleFindAll. If the lookup throws ExceptionService, the error is logged and shown to the
     * user, and the column is still returned. It then has no header text or editor, since both are
     * set only after the lookup succeeds.
     */
    private TableColumn getColumnCarteira() {
        TableColumn tableColumn = new TableColumn(7);
        try {
            List carteiras = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
            tableColumn.setHeaderValue("Cart. Cobrança");
            DefaultComboBoxModel model = new DefaultComboBoxModel(carteiras.toArray());
            ContatoComboBox comboBox = new ContatoComboBox();
            comboBox.setModel(model);
            DefaultCellEditor cellEditor = new DefaultCellEditor(comboBox);
            tableColumn.setCellEditor(cellEditor);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança."); 
        }
        return tableColumn;
    }

    /**
     * Builds column 6 with a combo editor of the active document types. No exception is caught
     * here, unlike in the wallet column, so any exception from findAllAtivos propagates out of the
     * constructor.
     */
    private TableColumn getColumnTipoDoc() {
        TableColumn tableColumn = new TableColumn(6);
        tableColumn.setHeaderValue("Tipo doc. Financeiro");
        List tipoDoc = ConfApplicationContext.getBean(ServiceTipoDocImpl.class).findAllAtivos();
        DefaultComboBoxModel model = new DefaultComboBoxModel(tipoDoc.toArray());
        ContatoComboBox comboBox = new ContatoComboBox();
        comboBox.setModel(model);
        DefaultCellEditor cellEditor = new DefaultCellEditor(comboBox);
        tableColumn.setCellEditor(cellEditor);
        return tableColumn;
    }

    
}
