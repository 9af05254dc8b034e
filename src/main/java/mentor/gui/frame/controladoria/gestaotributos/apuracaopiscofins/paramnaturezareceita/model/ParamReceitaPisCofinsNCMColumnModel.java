/*
 * Builds the columns for the nature-of-revenue parameter table. It picks NCM columns or product
 * columns by tipoParametrizacao, then appends a combo-box column for the nature of revenue. The
 * combo is filled once, during construction, from the NaturezaReceitaPisCofins list the service
 * returns. When an incidence is given, that list is narrowed to natures of that incidence. Model
 * indices 0 to 5 match ParamReceitaPisCofinsNCMTableModel, and the indices of the unused branch
 * are never added as columns.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins.paramnaturezareceita.model;

import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaReceitaPisCofins;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ParamReceitaPisCofinsNCMColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ParamReceitaPisCofinsNCMColumnModel.class);

    /**
     * Assigned before the combo column is built, because getNaturezOperacaoColumn reads it to
     * filter the list. A null value means no filtering.
     */
    private IncidenciaPisCofins incidenciaPisCofins = null;

    public ParamReceitaPisCofinsNCMColumnModel(IncidenciaPisCofins inc, Short tipoParametrizacao) {
        incidenciaPisCofins = inc;

        // A value of 0 shows NCM code and description (model 0 and 1). Any other value shows
        // product id, auxiliary code and name (model 2 to 4). A null tipoParametrizacao throws
        // NullPointerException here.
        if (tipoParametrizacao.equals((short) 0)) {
            addColumn(criaColuna(0, 10, true, "Código NCM"));
            addColumn(criaColuna(1, 30, true, "Descrição NCM"));
        } else {
            addColumn(criaColuna(2, 10, true, "Id. Produto"));
            addColumn(criaColuna(3, 10, true, "Cod. Auxiliar"));
            addColumn(criaColuna(4, 30, true, "Descrição"));
        }

        addColumn(getNaturezOperacaoColumn());

    }

    private TableColumn getNaturezOperacaoColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(5);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Natureza Receita");
        ContatoComboBox cb = new ContatoComboBox();
        List<NaturezaReceitaPisCofins> natRec = null;

        // If the lookup fails, the error is logged and shown to the user. natRec then stays null,
        // and the column gets an empty combo.
        try {
            natRec = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAONaturezaReceitaPisCofins());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas de Receita Pis Cofins.");
        }

        if (natRec != null) {
            for (NaturezaReceitaPisCofins o : natRec) {
                if (incidenciaPisCofins != null) {
                    // Keeps only the natures whose incidence is equal, by equals, to the one
                    // passed to the constructor.
                    if (o.getIncidenciaPisCofins().equals(incidenciaPisCofins)) {
                        cb.addItem(o);
                    }

                } else {
                    cb.addItem(o);
                }
            }
        }
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

}
