/*
 * Supplies the cell editor for the Codigo Receita column of the obligation table. Each time a cell
 * starts editing, it refills the combo with the codes found for the UF of that row's parent
 * record.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal.model;

import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ComboCodReceitaObrigFiscalEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboCodReceitaObrigFiscalEditor.class);

    public ComboCodReceitaObrigFiscalEditor(JComboBox cb) {
        super(cb);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {

        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is converted to a model row first, so that a sorted table still edits the
        // right item.
        ItemObrigIcmsDifalRecolher de = (ItemObrigIcmsDifalRecolher) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));

        combo.setModel(getModelCodigosReceita(de));

        return combo;
    }

    private DefaultComboBoxModel getModelCodigosReceita(ItemObrigIcmsDifalRecolher de) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            // The lookup keys are the UF of the item's parent record and tipoApuracao, passed as
            // the short 3. The item must have a parent record, or this line throws
            // NullPointerException.
            r.setAttribute("uf", de.getApuracaoIcmsDifalOrigemDestinoUF().getUf());
            r.setAttribute("tipoApuracao", (short) 3);
            List lista = (List) CoreServiceFactory.getServiceCodReceitaObrigacaoFiscal().execute(r, "findCodReceitaObrigFiscalPorUF");
            if (lista != null) {
                return new DefaultComboBoxModel(lista.toArray());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        // Reached when the service returns null or throws ExceptionService; the empty model leaves
        // the combo with no choices instead of failing the edit.
        return new DefaultComboBoxModel();
    }

}
