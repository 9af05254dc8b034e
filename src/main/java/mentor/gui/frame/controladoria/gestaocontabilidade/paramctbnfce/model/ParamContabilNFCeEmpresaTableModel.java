/*
 * Lists ParamContabilNFCeEmpresa rows read-only, showing the company identifier and the nome and
 * nomeFantasia of the company's person.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.paramctbnfce.model;

import com.touchcomp.basementor.model.vo.ParamContabilNFCeEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamContabilNFCeEmpresaTableModel extends StandardTableModel {

    /**
     * Column 0 is a Long and the two name columns are Strings, matching what getValueAt returns.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class};

    public ParamContabilNFCeEmpresaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ParamContabilNFCeEmpresa vo = (ParamContabilNFCeEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each column guards its own chain: with no company all three cells are empty, and
                // with a company but no person only the identifier shows.
                return vo.getEmpresa() != null ? vo.getEmpresa().getIdentificador() : null;
            case 1:
                return vo.getEmpresa() != null && vo.getEmpresa().getPessoa() != null ? vo.getEmpresa().getPessoa().getNome() : null;
            case 2:
                return vo.getEmpresa() != null && vo.getEmpresa().getPessoa() != null ? vo.getEmpresa().getPessoa().getNomeFantasia() : null;
        }
        return null;
    }
}
