/*
 * Lays out four columns for apportionment lines of a cost analysis, where the description column
 * is an editable combo box filled with every record the service returns for the
 * AnaliseCustoCelRatOpTipo DAO. The lookup runs once, while the constructor builds that column, so
 * the choices stay fixed for the life of this model; each new instance queries again.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class CelProdAnCustoRatOPCelColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(CelProdAnCustoRatOPCelColumnModel.class);

    public CelProdAnCustoRatOPCelColumnModel() {
        ContatoDoubleTextField cd = new ContatoDoubleTextField();
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(getColumnTipo());
        // The same ContatoDoubleTextField instance is passed for both value columns.
        addColumn(criaColuna(2, 10, true, "Valor Inicial", cd));
        addColumn(criaColuna(3, 10, true, "Valor", cd));
    }

    private TableColumn getColumnTipo() {
        // The column is created for model index 1, matching its position between the identifier
        // and the two value columns.
        TableColumn t = new ContatoTableColumn(1);
        List data = getData();
        ContatoComboBox m = new ContatoComboBox();
        m.setModel(new DefaultComboBoxModel(data.toArray()));
        // Editable, so a user can type a description that is not among the loaded records.
        m.setEditable(true);
        DefaultCellEditor editor = new DefaultCellEditor(m);
        t.setCellEditor(editor);
        t.setHeaderValue("Descrição");
        return t;
    }

    private List getData() {
        try {
            return Service.simpleFindAll(DAOFactory.getInstance().getDAOAnaliseCustoCelRatOpTipo());
        } catch (ExceptionService ex) {
            // A failed lookup is logged and reported in an error dialog, and the combo then starts
            // with no choices.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar as analises de custo.");
        }
        return new ArrayList();
    }
}
