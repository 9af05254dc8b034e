/*
 * Adapts a list of GrupoCaractFormCaracItem objects to a Swing table and handles the Converter
 * button column. Columns 0 to 4 read product data through the item's grade colour, and column 5 is
 * the editable quantity. Column 6 is a button whose click, routed to action, opens the unit
 * conversion dialog and writes its result into the quantity. Only columns 5 and 6 accept edits,
 * and only column 5 is written back through setValueAt.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model;

import com.touchcomp.basementor.model.vo.GrupoCaractFormCaracItem;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.ferramentas.unidadefatconversao.SelecionarUnidadeFatConversaoFrame;

public class GrupoCaractFormCaracItemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public GrupoCaractFormCaracItemTableModel(List objects) {
        super(objects);
    }

    /**
     * Only quantity (5) and Converter (6) are editable; any index outside 0 to 6 falls to the
     * default and is read-only.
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
                return true;

            case 6:
                return true;


            default:
                return false;
        }
    }

    /**
     * Column 6 has no case and reports Object.class, as does any index outside 0 to 5; column 5
     * reports Double so the table treats it as a number.
     */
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
                return String.class;

            case 4:
                return String.class;

            case 5:
                return Double.class;


            default:
                return Object.class;
        }

    }

    /**
     * Each of columns 0 to 4 returns null when the item has no grade colour, so such rows show
     * empty cells instead of failing; deeper links such as the product grade or unit are not
     * checked.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        GrupoCaractFormCaracItem vo = (GrupoCaractFormCaracItem) getObject(rowIndex);

        switch (columnIndex) {

            case 0:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
                }
                return null;

            case 1:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
                }
                return null;

            case 2:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
                }
                return null;

            case 3:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getCor().getNome();
                }
                return null;

            case 4:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
                }
                return null;


            case 5:
                return vo.getQuantidade();

            default:
                return null;

        }
    }

    /**
     * Only column 5 is stored; the value is cast to Double, so the editor must hand back a Double
     * or null.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {

        GrupoCaractFormCaracItem vo = (GrupoCaractFormCaracItem) getObject(row);

        switch (column) {

            case 5:
                vo.setQuantidade((Double) aValue);
                break;

            default:
                break;
        }
    }

    /**
     * Ignores the column index and acts on the row's item: the double returned by the conversion
     * dialog becomes the new quantity. For example, if the dialog returns 2.5, column 5 then reads
     * 2.5.
     */
    @Override
    public void action(JTable table, int row, int column) {
        GrupoCaractFormCaracItem s = (GrupoCaractFormCaracItem) getObjects().get(row);
        if (s != null) {
            double converted = SelecionarUnidadeFatConversaoFrame.showDialog();
            s.setQuantidade(converted);
        }
    }
}
