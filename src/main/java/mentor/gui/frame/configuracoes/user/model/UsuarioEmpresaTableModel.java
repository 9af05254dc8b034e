/*
 * Exposes a list of UsuarioEmpresa rows to a JTable, using the five-column order laid out by
 * UsuarioEmpresaColumnModel. Reads reach the names through the company's person record. Writes go
 * straight onto the row object, so edits change the listed objects themselves and there is no
 * separate save step here.
 */
package mentor.gui.frame.configuracoes.user.model;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoUsuariosMobile;
import com.touchcomp.basementor.model.vo.UsuarioEmpresa;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class UsuarioEmpresaTableModel extends StandardTableModel {

    public UsuarioEmpresaTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the group, mobile group and active flag columns (2 to 4) accept edits. Both arrays are
     * indexed directly by column, so a column index above 4 throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{false, false, true, true, true};
    Class[] types = new Class[]{
        String.class, String.class, String.class, String.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        UsuarioEmpresa vo = (UsuarioEmpresa) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEmpresa().getPessoa().getNome();
            case 1:
                return vo.getEmpresa().getPessoa().getNomeFantasia();
            case 2:
                return vo.getGrupo();
            case 3:
                return vo.getGrupoUsuariosMobile();
            case 4:
                // The stored active flag is a short, and it is turned into a Boolean here to match
                // the Boolean class reported for column 4. JTable's default renderer shows a
                // Boolean column as a check box.
                return ToolMethods.isAffirmative(vo.getAtivo());
        }
        return null;

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        UsuarioEmpresa vo = (UsuarioEmpresa) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 2:
                vo.setGrupo((Grupo) aValue);
                break;
            case 3:
                vo.setGrupoUsuariosMobile((GrupoUsuariosMobile) aValue);
                break;
            case 4:
                // This reverses column 4's read: true is stored as 1 and false as 0. A null value
                // would throw on unboxing.
                vo.setAtivo(((Boolean) aValue).booleanValue() ? (short) 1 : (short) 0);
                break;
        }
    }
}
