/*
 * Table model over ItemBloqueioDesbClientes rows that shows the client's contact-system
 * identifier, client name and company/branch name as read-only cells, plus a Bloquear checkbox
 * that is the only editable column. A null link anywhere along a lookup path shows as an empty
 * cell instead of failing.
 */
package mentor.gui.frame.controleinterno.bloqueiodesbloqueioclientes.model;

import com.touchcomp.basementor.model.vo.ItemBloqueioDesbClientes;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemBloqDesbTableModel extends StandardTableModel {

    public ItemBloqDesbTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemBloqueioDesbClientes vo = (ItemBloqueioDesbClientes) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Column 0 is empty when either the CNPJ record or its contact-system record is
                // missing.
                if (vo.getClienteContSistCnpj() != null && vo.getClienteContSistCnpj().getClienteContSistemas() != null) {
                    return vo.getClienteContSistCnpj().getClienteContSistemas().getIdentificador();
                } else {
                    return null;
                }
            case 1:
                // A contact system with no tomador/prestador, or a tomador with no pessoa,
                // shows an empty name.
                if (vo.getClienteContSistCnpj() != null && vo.getClienteContSistCnpj().getClienteContSistemas() != null && vo.getClienteContSistCnpj().getClienteContSistemas().getTomadorPrestadorRps() != null && vo.getClienteContSistCnpj().getClienteContSistemas().getTomadorPrestadorRps().getPessoa() != null) {
                    return vo.getClienteContSistCnpj().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome();
                } else {
                    return null;
                }
            // The value comes from the CNPJ record's own pessoa, which is what this guard
            // tests.
            case 2:
                if (vo.getClienteContSistCnpj() != null && vo.getClienteContSistCnpj().getPessoa() != null) {
                    return vo.getClienteContSistCnpj().getPessoa().getNome();
                } else {
                    return null;
                }
            case 3:
                // Turns the short bloqueado flag into a checkbox state: only the value 1 shows
                // ticked, while null, 0 or any other value shows unticked.
                return vo.getBloqueado() != null && vo.getBloqueado() == 1;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemBloqueioDesbClientes vo = (ItemBloqueioDesbClientes) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // Writes 1 when ticked and 0 when cleared, so after any edit the flag is no longer
                // null.
                if (((Boolean) aValue)) {
                    vo.setBloqueado((short) (1));
                } else {
                    vo.setBloqueado((short) (0));
                }
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
        }
        return Object.class;
    }
}
