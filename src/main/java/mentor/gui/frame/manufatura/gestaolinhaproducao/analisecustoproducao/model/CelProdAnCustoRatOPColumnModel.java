/*
 * Lays out four columns for apportionment lines of a cost analysis, with a description column
 * edited through an editable combo box. The box is loaded from the AnaliseCustoCelRatOpTipo DAO
 * through the service once, when the constructor builds the column, so later changes to those
 * records are not seen by this instance.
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

public class CelProdAnCustoRatOPColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(CelProdAnCustoRatOPColumnModel.class);

    public CelProdAnCustoRatOPColumnModel() {
        ContatoDoubleTextField cd = new ContatoDoubleTextField();
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(getColumnTipo());
        // Both value columns receive one shared ContatoDoubleTextField instance.
        addColumn(criaColuna(2, 10, true, "Valor Inicial", cd));
        addColumn(criaColuna(3, 10, true, "Valor", cd));
    }

    private TableColumn getColumnTipo() {
        // Built for model index 1, the slot between the identifier and the value columns.
        TableColumn t = new ContatoTableColumn(1);
        List data = getData();
        ContatoComboBox m = new ContatoComboBox();
        m.setModel(new DefaultComboBoxModel(data.toArray()));
        // The box accepts typed text, so the description is not limited to the loaded records.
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
            // On a service failure the exception is logged, an error dialog is shown, and an empty
            // list is returned, so the combo opens with no options.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar as analises de custo.");
        }
        return new ArrayList();
    }
}
