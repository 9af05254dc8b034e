/*
 * Column model for mapping a note's unit of measure to a CT-e unit: a sigla column, a combo box
 * column offering the units returned by simpleFindAll on the UnidadeMedidaCTe DAO, and a
 * conversion factor column with a numeric editor. The combo items are loaded once, while the
 * column model is constructed, so units added later only appear in a newly built model.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.table.column.ContatoTableColumn;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class UnidMedImpXmlRPSColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(UnidMedImpXmlRPSColumnModel.class);

    public UnidMedImpXmlRPSColumnModel() {
        addColumn(criaColuna(0, 10, true, "Unid. Medida Nota"));
        addColumn(getUnidMedidaCTe());
        addColumn(criaColuna(2, 10, true, "Fator Conversão", new ContatoDoubleTextField(6)));
    }

    private TableColumn getUnidMedidaCTe() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Bound to model index 1, which UnidMedImpXmlRPSTableModel reads and writes as a
        // UnidadeMedidaCte.
        t.setModelIndex(1);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Unid. Medida CTe");

        ContatoComboBox cb = new ContatoComboBox();
        List natOp = populaJcombo();
        for (Object o : natOp) {
            cb.addItem(o);
        }
        // With the combo as cell editor, the value handed to the table model for column 1 is the
        // selected item object itself, which setValueAt casts to UnidadeMedidaCte.
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

    /**
     * On a service error the failure is only logged and an empty list is returned, so the combo is
     * built with no items instead of the constructor failing.
     */
    private List populaJcombo() {
        try {
            List unidades = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaCTeDAO());
            return unidades;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        return new ArrayList();
    }
}
