/*
 * Builds the column layout for the admission-event parametrization table. The first three columns
 * only display event code, description and event type. Column 3 gets a combo editor filled with
 * every TipoEventoAdmissao record loaded through CoreService, and column 4 gets a combo of months
 * 1 to 12 stored as Short. Whatever the combos hold is what
 * ParametrizacaoAdmissaoTableModel.setValueAt receives and casts, so item types here must match
 * those casts.
 */
package mentor.gui.frame.rh.colaborador.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class ParametrizacaoAdmissaoColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ParametrizacaoAdmissaoColumnModel.class);

    public ParametrizacaoAdmissaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Codigo Evento"));
        addColumn(criaColuna(1, 50, true, "Descricao Evento"));
        addColumn(criaColuna(2, 20, true, "Tipo Evento"));
        // getTipoOcorrencia returns null after showing an error when the lookup fails, and that
        // value is what addColumn receives.
        addColumn(getTipoOcorrencia());
        addColumn(getMes());
    }

    private TableColumn getTipoOcorrencia() {
        try {
            // Model index 3 ties this column to the table model's occurrence-type column, which
            // casts edits to TipoEventoAdmissao.
            TableColumn tr = new TableColumn(3);
            // The database is queried each time this column model is constructed, and the returned
            // list order becomes the combo order.
            List lista = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoEventoAdmissao());
            tr.setHeaderValue("Tipo de Ocorrencia");
            DefaultComboBoxModel d = new DefaultComboBoxModel(lista.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
            return tr;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    private List populaComboTipoOcorrencia() {
        List lista = new ArrayList();
        lista.add((short) 1);
        lista.add((short) 2);
        return lista;
    }

    private TableColumn getMes() {
        // Model index 4 matches the month column of the table model, where edits are cast to
        // Short.
        TableColumn tr = new TableColumn(4);
        List lista = populaComboMes();
        tr.setHeaderValue("Mês");
        // The items must be Short, because setValueAt casts the chosen month to Short and Integer
        // items would fail that cast.
        DefaultComboBoxModel d = new DefaultComboBoxModel(lista.toArray());
        ContatoComboBox c = new ContatoComboBox();
        c.setModel(d);
        DefaultCellEditor t = new DefaultCellEditor(c);
        tr.setCellEditor(t);
        return tr;
    }

    private List populaComboMes() {
        // Builds the months 1 through 12, boxed as Short, one combo item each.
        List lista = new ArrayList();
        lista.add((short) 1);
        lista.add((short) 2);
        lista.add((short) 3);
        lista.add((short) 4);
        lista.add((short) 5);
        lista.add((short) 6);
        lista.add((short) 7);
        lista.add((short) 8);
        lista.add((short) 9);
        lista.add((short) 10);
        lista.add((short) 11);
        lista.add((short) 12);
        return lista;
    }
}
