/*
 * Table model that lists variable and cost-center pairs. Rows show the variable name and the
 * chosen cost center's code. Only the third column is editable, and it acts as a button. It also
 * serves as that button's listener: clicking opens the cost-center lookup, checks the result
 * against the logged company and stores it in the row's object.
 */
package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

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

public class VariavelCentroCustoMetaControleGerencialTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private TLogger logger = TLogger.get(this.getClass());

    public VariavelCentroCustoMetaControleGerencialTableModel(List objects) {
        super(objects);
    }

    /**
     * Edit flags indexed by column, so any column index above 2 throws when the table asks for it.
     * Column 2 is editable because the button column needs to be editable to receive clicks.
     */
    boolean[] canEdit = new boolean[]{
            false,
            false,
            true
    };

    /**
     * Column classes indexed the same way as canEdit. Column 2 reports ContatoButtonColumn.
     */
    Class[] types = new Class[]{
            java.lang.String.class,  //Variavel
            java.lang.String.class,  //Centro Custo
            ContatoButtonColumn.class};  //Pesq.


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
                // When no cost center is set, case 1 falls out of the switch and the cell is
                // empty. Column 2 also returns null, because its button column draws its own
                // content.
                if (lanc.getCentroCusto() != null) {
                    return lanc.getCentroCusto().getCodigo();
                }
        }
        return null;
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {
        IndiceGerencialParams.VarCentroCusto vo = (IndiceGerencialParams.VarCentroCusto) getObject(rowIndex);
        // Clicks are acted on only in the search column, index 2.
        if (columnIndex == 2) {
            setCentroCustoFinder(vo);
        }
    }

    private void setCentroCustoFinder(IndiceGerencialParams.VarCentroCusto vo) {
        try {
            // The (Long) null cast selects the Long overload of findCentroCustoAnalitico.
            CentroCusto cc = CentroCustoUtilities.findCentroCustoAnalitico((Long) null);
            // A cost center not linked to the logged company is rejected with a message, and the
            // row keeps its previous cost center.
            if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                return;
            }
            vo.setCentroCusto(cc);

        } catch (CentroCustoNotFoundException | CentroCustoSinteticoException |
                ExceptionService ex) {
            // On a not-found cost center, a synthetic one or a service error, the error is logged
            // and shown, and the row is left unchanged.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
