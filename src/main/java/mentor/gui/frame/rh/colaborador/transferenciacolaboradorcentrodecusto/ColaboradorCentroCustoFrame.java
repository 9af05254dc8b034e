/*
 * Shows an employee's cost-centre history in a single read-only table that fills the panel. The
 * hosting screen passes the rows through setList, and currentObjectToScreen then only moves the
 * table selection to the matching row. No field edits the record, so nothing is copied back from
 * the screen.
 */
package mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorCentroCusto;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model.ColaboradorCentroCustoColumnModel;
import mentor.gui.frame.rh.colaborador.transferenciacolaboradorcentrodecusto.model.ColaboradorCentroCustoTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The cost centres the employee chosen in the HR maintenance screen went through, by period.
 * Read-only: new, edit and delete are refused; the table shows the list the screen sets and the
 * current record is the selected row.
 */
public class ColaboradorCentroCustoFrame extends BasePanel {

    private Colaborador colaborador;
    private final ContatoTable tblCentrosCusto;

    public ColaboradorCentroCustoFrame() {
        tblCentrosCusto = new ContatoTable();
        // The model starts with an empty list, so the table already has a model before the first
        // setList call.
        tblCentrosCusto.setModel(new ColaboradorCentroCustoTableModel(new ArrayList()));
        tblCentrosCusto.setColumnModel(new ColaboradorCentroCustoColumnModel());
        // Rows cannot be edited in the table itself.
        tblCentrosCusto.setReadOnly();
        setLayout(new BorderLayout());
        add(new JScrollPane(tblCentrosCusto), BorderLayout.CENTER);
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // A null list is shown as an empty table, not passed on to addRows.
        tblCentrosCusto.addRows(list != null ? list : new ArrayList(), false);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            // indexOf matches by equals. A current object that is not among the rows gives -1, and
            // the selection is then left as it was.
            int row = tblCentrosCusto.getObjects().indexOf(currentObject);
            if (row >= 0) {
                tblCentrosCusto.setSelectRows(row, row);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ColaboradorCentroCusto.class);
    }

    @Override
    public void getFirstFocus() {
        tblCentrosCusto.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }
}
