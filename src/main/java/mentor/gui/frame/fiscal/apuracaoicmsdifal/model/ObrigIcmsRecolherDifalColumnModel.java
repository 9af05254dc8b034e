/*
 * Builds the six-column layout of the obligation table: four plain columns, plus combo-box columns
 * for model indices 4 and 5.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ObrigIcmsRecolherDifalColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(ObrigIcmsRecolherDifalColumnModel.class);

    public ObrigIcmsRecolherDifalColumnModel() {
        addColumn(criaColuna(0, 30, false, "UF"));
        addColumn(criaColuna(1, 30, false, "Data Venc."));
        addColumn(criaColuna(2, 30, false, "Valor"));
        addColumn(criaColuna(3, 30, false, "Descricao Complementar"));
        addColumn(getCodigoReceitaColumn());
        addColumn(getObrigacaoIcms());
    }

    /**
     * Its editor refills the combo for each row from the UF of that row's record, so different
     * rows can offer different codes.
     */
    private TableColumn getCodigoReceitaColumn() {

        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(4);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Codigo Receita");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboCodReceitaObrigFiscalEditor(cb));
        return t;
    }

    private TableColumn getObrigacaoIcms() {

        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(5);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Obrigacao Icms");
        ContatoComboBox cb = new ContatoComboBox();
        List lista = new ArrayList();
        try {
            // Loads all ObrigICMSDifalRecolher records once, when the column model is built, so
            // records added later only appear in a newly built column model. On a service error
            // the list stays empty and the combo offers no choices.
            lista = Service.simpleFindAll(DAOFactory.getInstance().getDAOObrigICMSDifalRecolher());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        for (Object o : lista) {
            cb.addItem(o);
        }
        // With a plain DefaultCellEditor, the chosen object goes to setValueAt, which casts it to
        // ObrigICMSDifalRecolher.
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

}
