/*
 * Wraps a read-only ContatoTable, built on ApuracaoHorasTableModel and ApuracaoHorasColumnModel,
 * in a scroll pane filling the panel. setList passes the same list both to BasePanel and to the
 * table. currentObjectToScreen shows a record by selecting the row that holds it, so the record
 * must be an element of the list last set.
 */
package mentor.gui.frame.rh.integracoes.apuracaobancohoras;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ApuracaoQuantidadeBancoHoras;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.integracoes.apuracaobancohoras.model.ApuracaoHorasColumnModel;
import mentor.gui.frame.rh.integracoes.apuracaobancohoras.model.ApuracaoHorasTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The hour-bank quantities counted for the employee chosen in the HR maintenance screen: quantity,
 * period and the event they were launched on.
 * Read-only: new, edit and delete are refused; the table shows the list the screen sets and the
 * current record is the selected row.
 */
public class ApuracaoQuantidadeBancoHorasFrame extends BasePanel {

    private Colaborador colaborador;
    private final ContatoTable tblApuracoes;

    public ApuracaoQuantidadeBancoHorasFrame() {
        tblApuracoes = new ContatoTable();
        tblApuracoes.setModel(new ApuracaoHorasTableModel(new ArrayList()));
        tblApuracoes.setColumnModel(new ApuracaoHorasColumnModel());
        tblApuracoes.setReadOnly();
        setLayout(new BorderLayout());
        add(new JScrollPane(tblApuracoes), BorderLayout.CENTER);
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    @Override
    public void setList(List list) {
        super.setList(list);
        // A null list becomes an empty one for the table, while BasePanel receives the null as
        // given.
        tblApuracoes.addRows(list != null ? list : new ArrayList(), false);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            // indexOf matches by equals against the table's rows; for example, a record at index 3
            // selects row 3 alone, and a record not in the table leaves the selection as it was.
            int row = tblApuracoes.getObjects().indexOf(currentObject);
            if (row >= 0) {
                tblApuracoes.setSelectRows(row, row);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ApuracaoQuantidadeBancoHoras.class);
    }

    @Override
    public void getFirstFocus() {
        tblApuracoes.requestFocus();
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
