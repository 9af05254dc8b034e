/*
 * Lays out the six columns of the forecast table edited through AgendRelContPrevTableModel, whose
 * indices 0 to 5 match these columns one for one. The two date columns get a date-time text field
 * as editor and a date-time renderer. The sector and reason columns get combo-box editors, filled
 * from their services when the model is built.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementorservice.service.impl.motivo.ServiceMotivoImpl;
import com.touchcomp.basementorservice.service.impl.setorusuario.ServiceSetorUsuarioImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class AgendRelContPrevColumnModel extends StandardColumnModel {

    public AgendRelContPrevColumnModel() {
        addColumn(getColunaData(0, "Data Cliente"));
        addColumn(getColunaData(1, "Data Interna"));
        addColumn(getSetores());
        addColumn(getMotivos());
        addColumn(criaColuna(4, 3, true, "Usuário"));
        addColumn(criaColuna(5, 20, true, "Observação"));
    }

    private TableColumn getColunaData(int index, String titulo) {
        TableColumn coluna = criaColuna(index, 5, true, titulo, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }

    private TableColumn getMotivos() {
        TableColumn col = criaColuna(3, 20, true, "Motivo");
        ServiceMotivoImpl service = Context.get(ServiceMotivoImpl.class);
        // The combo holds every record findAll returned at construction, so reasons added
        // afterwards appear only in a newly built column model.
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(service.findAll().toArray())));
        return col;
    }

    private TableColumn getSetores() {
        TableColumn col = criaColuna(2, 20, true, "Setores");
        ServiceSetorUsuarioImpl service = Context.get(ServiceSetorUsuarioImpl.class);
        // Sectors are loaded the same way as reasons: a one-time copy, here taken from the user
        // sector service.
        col.setCellEditor(new DefaultCellEditor(new ContatoComboBox(service.findAll().toArray())));
        return col;
    }
}
