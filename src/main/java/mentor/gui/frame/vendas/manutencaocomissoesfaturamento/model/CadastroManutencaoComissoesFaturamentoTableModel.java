/*
 * Table model that shows one row per TituloRepresentante: fields of its title, the
 * representative's name, the commission base and percentage, and a computed commission value. Its
 * seven columns follow the same order as the companion column model, and no cell can be edited.
 */
package mentor.gui.frame.vendas.manutencaocomissoesfaturamento.model;

import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CadastroManutencaoComissoesFaturamentoTableModel extends StandardTableModel {

    public CadastroManutencaoComissoesFaturamentoTableModel(List objects) {
        super(objects);
    }

    /**
     * One flag per column, indexed by column number; all false keeps the whole table read-only.
     */
    boolean[] canEdit = new boolean[] {
        false, false, false, false, false, false, false
    };

    /**
     * Declared class of each column by index, reported through getColumnClass.
     */
    Class[] types = new Class[] {
        Long.class, String.class, Date.class, Double.class, Double.class, Double.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Each row object must be a TituloRepresentante with a non-null title, or the cast or the
        // title lookups below fail.
        TituloRepresentante v = (TituloRepresentante) getObject(rowIndex);
        Titulo vo = v.getTitulo();
        switch (columnIndex) {
            case 0:
                // In columns 0 to 3 a null field shows as an empty string instead of null.
                if (vo.getIdentificador() != null) {
                    return vo.getIdentificador();
                }
                return "";

            case 1:
                if ((v.getRepresentante() != null) && (v.getRepresentante().getPessoa() != null)) {
                    return v.getRepresentante().getPessoa().getNome();
                }
                return "";

            case 2:
                if (vo.getDataVencimento() != null) {
                    return vo.getDataVencimento();
                }
                return "";

            case 3:
                if (vo.getValor() != null) {
                    return vo.getValor();
                }
                return "";

            // Base and percentage are returned as stored, null included.
            case 4:
                return v.getVrBCComissao();

            case 5:
                return v.getPercComissao();

            case 6:
                // The commission is base times percentage over 100, e.g. 1500.0 at 4.0% gives
                // 60.0; an empty cell is shown if either value is null.
                if (vo.getRepresentantes() != null && v.getVrBCComissao() != null
                        && v.getPercComissao() != null) {
                    return (v.getVrBCComissao() * v.getPercComissao()) / 100.0;
                }
                return "";

            // Any index past 6 gives null.
            default:
                return null;
        }
    }

}
