/*
 * Table model over IndiceGerencialParams.VarCentroCusto rows that shows each variable and its
 * chosen cost center code. It also handles the button in column 2. A button click reaches action,
 * which runs the analytic cost center search and stores the result on the row only when it is
 * allowed for the logged company. getValueAt then reads the stored cost center back out.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios.model;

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

public class VariavelCentroCustoIndiceGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());

    public VariavelCentroCustoIndiceGerencialTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the button column is editable, since the table must let it take clicks; the cost center
     * code can change only through the search.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    /**
     * Column 2 is typed as ContatoButtonColumn so that column can render and dispatch a button.
     */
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
                // A row with no cost center yet falls through to return null, showing an empty
                // cell; column 2 also returns null, since the button supplies its own content.
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getCodigo();
                }
                break;
        }
        return null;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        Object o = getObject(rowIndex);
        IndiceGerencialParams.VarCentroCusto vo = ((IndiceGerencialParams.VarCentroCusto) o);
        if (columnIndex == 2) {
            setCentroCustoFinder(vo);
        }
    }

    // Abre a pesquisa de centro de custo analitico e o atribui se permitido na empresa logada
    private void setCentroCustoFinder(IndiceGerencialParams.VarCentroCusto vo) {
        try {
            CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico((Long) null);
            // The company check runs before assignment, so a disallowed cost center shows an info
            // message and leaves the row's previous value untouched.
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return;
            }
            vo.setCentroCusto(cc);
        } catch (CentroCustoNotFoundException | CentroCustoSinteticoException | ExceptionService ex) {

            // Lookup failures, such as a cost center that is not found or is synthetic, are logged
            // and shown as an error dialog, and the row keeps its old cost center.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }
}
