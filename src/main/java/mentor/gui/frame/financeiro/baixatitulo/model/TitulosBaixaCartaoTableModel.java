/*
 * Read-only table model over a list of TituloBaixaCartao rows. It shows each row's Titulo
 * identifier, person, value and due date. A null row yields typed defaults instead of failing.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.TituloBaixaCartao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TitulosBaixaCartaoTableModel extends StandardTableModel {

    public TitulosBaixaCartaoTableModel(List objects) {
        super(objects);
    }

    /**
     * All four entries are false, so no cell is editable. Both arrays are indexed by model column
     * and sized to match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false
    };
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.Double.class, java.util.Date.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TituloBaixaCartao tituloCartao = (TituloBaixaCartao) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                if (tituloCartao != null) {
                    return tituloCartao.getTitulo().getIdentificador();
                }
                // The defaults for a null row are 0L, "", 0.0 and null in column order, each
                // matching the class in types.
                return 0L;
            }
            case 1: {
                if (tituloCartao != null) {
                    // Joins the person identifier and name, so for example 7 and a name N give "7
                    // - N".
                    return "" + tituloCartao.getTitulo().getPessoa().getIdentificador() + " - " + tituloCartao.getTitulo().getPessoa().getNome();
                }
                return "";
            }
            case 2: {
                if (tituloCartao != null) {
                    return tituloCartao.getTitulo().getValor();
                }
                return 0.0;
            }
            case 3: {
                if (tituloCartao != null) {
                    return tituloCartao.getTitulo().getDataVencimento();
                }
                return null;
            }
        }
        return null;
    }
}
