/*
 * Builds the eleven column headers and cell editors for the table that turns third-party invoice
 * items into tyre records. Model indexes 0 to 10 line up with the cases handled by
 * ItensPneuNotaTerceirosTableModel, which also reports 11 columns. Most columns come from
 * criaColuna. Column 5 holds the tyre-model search button and column 10 the Recap picker, and each
 * of these is built by its own helper method.
 */
package mentor.gui.frame.manutencequipamentos.movimentopneu.pneu.gerarpneupornotaterceiro.model;

import com.touchcomp.basementor.model.vo.Recap;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ItensPneuNotaTerceirosColumnModel extends StandardColumnModel {

    private TLogger logger = TLogger.get(ItensPneuNotaTerceirosColumnModel.class);

    public ItensPneuNotaTerceirosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Item Nota Terceiro"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "Pneu?"));
        addColumn(criaColuna(4, 10, true, "Modelo Pneu"));
        addColumn(getFindModeloPneu());
        // The Série, Número Fogo and Código DOT editors each pass the same limit (100, 20 and 8)
        // to both their FixedLengthDocument and their ContatoTextField.
        addColumn(criaColuna(6, 10, true, "Série", new ContatoTextField(new FixedLengthDocument(100), null, 100)));
        addColumn(criaColuna(7, 10, true, "Número Fogo", new ContatoTextField(new FixedLengthDocument(20), null, 20)));
        addColumn(criaColuna(8, 10, true, "Código DOT", new ContatoTextField(new FixedLengthDocument(8), null, 8)));
        addColumn(criaColuna(9, 10, true, "Sulco"));
        addColumn(getRecapColumn());
    }

    /**
     * Model index 10 matches the case in the table model where setValueAt casts the edited value
     * to Recap. DefaultCellEditor over a combo box hands back the selected item, so the Recap
     * object itself reaches the Pneu.
     */
    private TableColumn getRecapColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(10);
        t.setMinWidth(90);
        t.setPreferredWidth(90);
        t.setHeaderValue("Recap");

        ContatoComboBox cb = new ContatoComboBox();
        List<Recap> recap = new ArrayList<Recap>();
        try {
            // All Recap records are fetched once, when the column is built, so records added later
            // do not appear until a new column model is created.
            recap = (List<Recap>) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAORecap());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Recap!");
        }
        for (Object o : recap) {
            cb.addItem(o);
        }
        t.setCellEditor(new DefaultCellEditor(cb));

        return t;
    }

    private ContatoTableColumn getFindModeloPneu() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Index 5 is the column that the table model types as ContatoButtonColumn and handles in
        // action(), where it opens the tyre-model finder.
        t.setModelIndex(5);
        t.setWidth(60);
        t.setHeaderValue("Pesquisar Mod. Pneu");
        return t;
    }
}
