/*
 * Shows IndiceGerencialParams.VarCentroCusto rows as the variable name, the chosen cost-centre
 * code and a button column. Only the button column is editable, and pressing it reaches action.
 * That method looks up an analytic cost centre and stores it on the row only if the centre belongs
 * to the logged-in company. Column 1 reads the centre from the row, so it reflects whatever action
 * stored.
 */
package mentor.gui.frame.contabilidadegerencial.controlegerencial.model;

import com.touchcomp.basementor.model.impl.IndiceGerencialParams;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.centrocusto.CentroCustoUtilities;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class VariavelCentroCustoControleGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());

    public VariavelCentroCustoControleGerencialTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, true};

    Class[] types = new Class[]{String.class, String.class, ContatoButtonColumn.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        IndiceGerencialParams.VarCentroCusto lanc = (IndiceGerencialParams.VarCentroCusto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return lanc.getVariavel();
            case 1:
                // Without a centre, and for column 2, control leaves the switch and the method
                // returns null.
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getCodigo();
                }
        }
        return null;
    }

    @Override
    public void action(JTable table, int row, int column) {
        // The row is cast before the column is checked, so every button press assumes a
        // VarCentroCusto row.
        IndiceGerencialParams.VarCentroCusto vo = (IndiceGerencialParams.VarCentroCusto) getObject(row);
        if (column == 2) {
            setCentroCustoFinder(vo);
        }
    }

    private void setCentroCustoFinder(IndiceGerencialParams.VarCentroCusto vo) {
        try {
            // The (Long) null cast selects the Long overload of findCentroCustoAnalitico.
            CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico((Long) null);
            // A centre not linked to the logged company is refused with a notice, and the row
            // keeps its previous centre.
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return;
            }
            vo.setCentroCusto(cc);
        } catch (CentroCustoNotFoundException | CentroCustoSinteticoException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
