/*
 * Adapts a list of ItemGradeFormulaProduto rows to a 20-column table and handles the button in
 * column 8. getValueAt reads product data through each row's grade colour chain and also reads the
 * row's own fields. setValueAt writes back only the columns it lists and turns checkbox booleans
 * into short flags 1 and 0. It also keeps derived values in step: a new quantity fills an empty
 * reference quantity, and any dimension change recomputes the volume. The button action applies a
 * dynamic expression converter, or lets the user pick one, and stores the result as the quantity.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;

public class ItemGradeFormTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ItemGradeFormTableModel(List objects) {
        super(objects);
    }

    /**
     * Editable model indexes are 3, 6, 8 to 13, 15 to 17 and 19. Column 18, the volume, stays
     * read-only because setValueAt derives it from the three dimensions.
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
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return false;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            case 12:
                return true;
            case 13:
                return true;
            case 14:
                return false;
            case 15:
                return true;
            case 16:
                return true;
            case 17:
                return true;
            case 18:
                return false;
            case 19:
                return true;
            default:
                return false;
        }
    }

    /**
     * The count is always 20, so model indexes 0 to 19 all exist no matter which optional columns
     * ItemGradeFormColumnModel shows.
     */
    @Override
    public int getColumnCount() {
        return 20;
    }

    /**
     * Columns 10 and 19 report Boolean, and getValueAt returns booleans for them, so they render
     * as checkboxes. Column 8 reports ContatoButtonColumn, and getValueAt returns null for it.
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
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Long.class;
            case 8:
                return ContatoButtonColumn.class;
            case 9:
                return String.class;
            case 10:
                return Boolean.class;
            case 11:
                return String.class;
            case 12:
                return Double.class;
            case 13:
                return Double.class;
            case 14:
                return Short.class;
            case 15:
                return Double.class;
            case 16:
                return Double.class;
            case 17:
                return Double.class;
            case 18:
                return Double.class;
            case 19:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    /**
     * Columns not listed here are ignored, including the button column 8. The casts assume the
     * editor delivers the type that getColumnClass reports, and a null Boolean in column 10 or 19
     * throws when unboxed.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemGradeFormulaProduto g = (ItemGradeFormulaProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                g.setCodReferencia((String) aValue);
                break;
            case 6:
                // For example, entering 2.5 when qtdReferencia is 0 sets both values to 2.5.
                // Entering 3.0 afterwards changes only quantidade.
                g.setQuantidade((Double) aValue);
                // a quantidade é copiada para a quantidade de referência ainda nula ou zero
                if (g.getQtdReferencia() == null || g.getQtdReferencia() == 0) {
                    g.setQtdReferencia(g.getQuantidade());
                }
                break;
            case 9:
                // The natureza combo hands over the NaturezaRequisicao object itself, and it is
                // stored as is.
                g.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 10:
                // A checked box is stored as 1 and an unchecked one as 0, the same encoding that
                // getValueAt reads back.
                if ((Boolean) aValue) {
                    g.setNaoRequisitarAutomatico(((short) 1));
                } else {
                    g.setNaoRequisitarAutomatico(((short) 0));
                }
                break;
            case 12:
                g.setQtdReferencia((Double) aValue);
                break;
            case 13:
                g.setPercAdicional((Double) aValue);
                break;
            case 14:
                g.setIndice((Short) aValue);
                break;
            case 15:
                g.setComprimento((Double) aValue);
                // Volume is comprimento × altura × largura and is recomputed after each dimension
                // edit, so 2 × 0.5 × 3 gives 3. All three dimensions must be non-null, or the
                // unboxing throws.
                g.setVolume((g.getComprimento() * g.getAltura() * g.getLargura()));
                break;
            case 16:
                g.setAltura((Double) aValue);
                g.setVolume((g.getComprimento() * g.getAltura() * g.getLargura()));
                break;
            case 17:
                g.setLargura((Double) aValue);
                g.setVolume((g.getComprimento() * g.getAltura() * g.getLargura()));
                break;
            case 19:
                if ((Boolean) aValue) {
                    g.setNaoUtilizarPesagem(((short) 1));
                } else {
                    g.setNaoUtilizarPesagem(((short) 0));
                }
                break;
        }
    }

    /**
     * Columns 0 to 5 follow gradeCor to the product, the colour and the unit, so every row needs
     * that whole chain to be non-null. Column 8 falls through to default and gets null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemGradeFormulaProduto s = (ItemGradeFormulaProduto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return s.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return s.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return s.getCodReferencia();
            case 4:
                return s.getGradeCor().getCor().getNome();
            case 5:
                return s.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 6:
                return s.getQuantidade();
            case 7:
                // This is the id of the converter that produced the quantity, or null when none
                // has been applied.
                return (s.getConversorExpressoesDinamico() != null) ? s.getConversorExpressoesDinamico().getIdentificador() : null;
            case 9:
                return s.getNaturezaRequisicao();
            case 10:
                // A null flag counts as unchecked, the same as 0.
                return (s.getNaoRequisitarAutomatico() != null && s.getNaoRequisitarAutomatico() == 1);
            case 11:
                // The cell shows only the substitute's product name. An empty string stands for no
                // substitute.
                if (s.getGradeCorSubstituto() != null) {
                    return s.getGradeCorSubstituto().getProdutoGrade().getProduto().getNome();
                } else {
                    return "";
                }
            case 12:
                return s.getQtdReferencia();
            case 13:
                return s.getPercAdicional();
            case 14:
                return s.getIndice();
            case 15:
                return s.getComprimento();
            case 16:
                return s.getAltura();
            case 17:
                return s.getLargura();
            case 18:
                return s.getVolume();
            case 19:
                return (s.getNaoUtilizarPesagem() != null && s.getNaoUtilizarPesagem() == 1);
            default:
                return null;
        }
    }

    /**
     * Handles the button, whatever column is passed in. If the product has its own converter,
     * getValues applies it; otherwise showDialogConverter lets the user choose one. The map's
     * resultado becomes the quantity and its conversor becomes the linked converter. Unlike an
     * edit of column 6, this path leaves qtdReferencia unchanged.
     */
    @Override
    public void action(JTable table, int row, int column) {
        ItemGradeFormulaProduto s = (ItemGradeFormulaProduto) getObjects().get(row);
        // This guards only against a null list entry; a row index outside the list throws from
        // get.
        if (s == null) {
            return;
        }
        HashMap values = new HashMap();
        if (s.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null) {
            values = ConversorExpressoesPanelFrame.getValues(s, s.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico());
        } else {
            values = ConversorExpressoesPanelFrame.showDialogConverter(s);
        }
        // If the returned map lacks either key, the matching field is set to null.
        s.setQuantidade((Double) values.get("resultado"));
        s.setConversorExpressoesDinamico((ConversorExpressoesDinamico) values.get("conversor"));
        // A full data change is fired so that columns 6 and 7 redraw with the new values.
        fireTableDataChanged();
    }
}
