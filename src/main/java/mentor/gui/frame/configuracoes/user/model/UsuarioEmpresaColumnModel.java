/*
 * Builds the five-column layout for a table of a user's per-company settings: company name, trade
 * name, desktop group, mobile group and an active flag. The indexes match the columns read and
 * written by UsuarioEmpresaTableModel. The two group columns get combo-box editors whose choices
 * come from services obtained through Context. Those choices are loaded once, when the column
 * model is constructed, so groups created later appear only in a newly built model.
 */
package mentor.gui.frame.configuracoes.user.model;

import com.touchcomp.basementorservice.service.impl.grupousuarios.ServiceGrupoUsuariosImpl;
import com.touchcomp.basementorservice.service.impl.grupousuariosmobile.ServiceGrupoUsuariosMobileImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class UsuarioEmpresaColumnModel extends StandardColumnModel {

    public UsuarioEmpresaColumnModel() {
        addColumn(criaColuna(0, 10, false, "Empresa"));
        addColumn(criaColuna(1, 10, false, "Fantasia"));
        addColumn(getColunaGrupo(2, 20, false, "Grupo"));
        addColumn(getColunaGrupoMobile(3, 20, false, "Grupo Mobile"));
        addColumn(criaColuna(4, 20, false, "Ativo"));
    }

    private TableColumn getColunaGrupo(int index, int width, boolean resizable, String grupo) {
        TableColumn column = new ContatoTableColumn(index, width);
        column.setResizable(resizable);
        column.setHeaderValue(grupo);
        ServiceGrupoUsuariosImpl service = Context.get(ServiceGrupoUsuariosImpl.class);
        // Every group returned by findAll becomes a combo choice. The selected object is what
        // UsuarioEmpresaTableModel.setValueAt receives for column 2 and casts to Grupo.
        column.setCellEditor(new DefaultCellEditor(new ContatoComboBox(service.findAll().toArray())));
        return column;
    }

    private TableColumn getColunaGrupoMobile(int index, int width, boolean resizable, String grupo) {
        TableColumn column = new ContatoTableColumn(index, width);
        column.setResizable(resizable);
        column.setHeaderValue(grupo);
        ServiceGrupoUsuariosMobileImpl service = Context.get(ServiceGrupoUsuariosMobileImpl.class);
        // Follows the same pattern as the desktop group column. The table model casts the chosen
        // item to GrupoUsuariosMobile for column 3.
        column.setCellEditor(new DefaultCellEditor(new ContatoComboBox(service.findAll().toArray())));
        return column;
    }

}
