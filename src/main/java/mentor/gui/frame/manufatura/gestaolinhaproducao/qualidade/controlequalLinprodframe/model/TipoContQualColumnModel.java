/*
 * Builds the five columns of the quality check item table. The second column edits through a combo
 * box filled with every control type read from the database, and the third edits through a double
 * text field.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class TipoContQualColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(TipoContQualColumnModel.class);

    public TipoContQualColumnModel() {
        super();
        this.addColumn(this.criaColuna(0, 10, true, "Identificador"));
        this.addColumn(this.getColumnTipoPontoControle());
        this.addColumn(this.criaColuna(2, 30, true, "Qtd Verificada", new ContatoDoubleTextField(6)));
        this.addColumn(this.criaColuna(3, 30, true, "Data"));
        this.addColumn(this.criaColuna(4, 30, true, "Observação"));
    }

    /**
     * Creates column 1 and gives it a DefaultCellEditor over a combo box of the loaded types. A
     * picked cell then yields the type object itself, which TipoContQualTableModel.setValueAt
     * casts to TipoControleQualidade. If the lookup fails, the error is logged, the user is told,
     * and the column keeps its default editor.
     */
    private TableColumn getColumnTipoPontoControle() {
        TableColumn t = this.criaColuna(1, 10, true, "Tipo Controle");
        try {
            List options = this.getOptions();
            ContatoComboBox cb = new ContatoComboBox(options.toArray());
            t.setCellEditor(new DefaultCellEditor(cb));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar os tipos de controle de qualidade.");
        }
        return t;
    }

    /**
     * Asks the service for all control types, passing "descricao" as the field argument.
     */
    private List getOptions() throws ExceptionService {
        return Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoControleQualidade(), "descricao");
    }

}
