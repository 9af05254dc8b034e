/*
 * Table model for the title-value dialog: each row is a HashMap with a Titulo under "TITULO" and a
 * Short flag under "TITULO_BAIXADO". getValueAt reads the seven displayed fields from the Titulo
 * and turns the flag into a Boolean. Every cell is read-only, so values change only through the
 * dialog's Aplicar button.
 */
package mentor.gui.frame.financeiro.titulo.atualizarvalores.model;

import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class AtualizarValoresTableModel extends StandardTableModel
{

    private TLogger logger = TLogger.get(this.getClass());

    public AtualizarValoresTableModel(List objects) {
        super(objects);
    }

    /**
     * The column class lets the table pick a renderer per column, such as a checkbox for the
     * Boolean flag in column 6.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return Short.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Boolean.class;

            default:
                return Object.class;
        }
    }

    /**
     * Must stay equal to the seven columns added by AtualizarValoresColumnModel.
     */
    @Override
    public int getColumnCount() {
        return 7;
    }

    /**
     * All seven columns and any other index answer false, so the table never edits a Titulo
     * directly.
     */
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
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;

            default:
                return false;
        }
    }

    /**
     * Each row must be a HashMap whose "TITULO" entry is a non-null Titulo. Null fields fall back
     * to 0, to "" for the name and to 0.0 for the value.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        Titulo vo = (Titulo) h.get("TITULO");
        Short tituloBaixado = (Short) h.get("TITULO_BAIXADO");
        switch (columnIndex) {
            case 0:
                if (vo.getIdentificador() != null) {
                    return vo.getIdentificador();
                } else {
                    return 0;
                }
            case 1:
                if (vo.getDataEmissao() != null) {
                    return vo.getDataEmissao();
                } else {
                    return 0;
                }
            case 2:
                if (vo.getDataVencimento() != null) {
                    return vo.getDataVencimento();
                } else {
                    return 0;
                }
            case 3:
                if (vo.getNumParcTituloEstnota() != null) {
                    return vo.getNumParcTituloEstnota();
                } else {
                    return 0;
                }
            case 4:
                // getPessoa itself is dereferenced without a check, so every Titulo shown must
                // have a Pessoa.
                if (vo.getPessoa().getNome() != null) {
                    return vo.getPessoa().getNome();
                } else {
                    return "";
                }
            case 5:
                if (vo.getValor() != null) {
                    return vo.getValor();
                } else {
                    return 0.0;
                }
            case 6:
                // Example: a flag of (short) 1 shows true; 0, any other number or a missing flag
                // shows false.
                if (tituloBaixado != null) {
                    if (tituloBaixado.equals((short) 1)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            default:
                return null;
        }

    }

}
