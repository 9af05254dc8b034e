/*
 * Backs the stock-release check grid with a list of HashMaps. Each map holds an
 * ItemConfNFTerceiros under "itemConferencia" and a Boolean under "conferir". Product details are
 * read through the item's color grade. Only the checked quantity and the manual-release flag can
 * be changed, and only in rows whose "conferir" value is true. A tick on manual release is kept
 * only when the product itself allows it; otherwise a dialog says so and the flag is set back to
 * 0.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.model;

import com.touchcomp.basementor.model.vo.ItemConfNFTerceiros;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ItemConfNFeTerceirosTableModel extends StandardTableModel {

    public ItemConfNFeTerceirosTableModel(List objects) {
        super(objects);
    }
    /**
     * Column classes in display order. The Double and Boolean entries decide which editor and
     * renderer the table uses for the quantity and toggle columns.
     */
    Class[] types = new Class[]{
        Long.class, String.class, String.class, String.class, Double.class, Double.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) this.getObjects().get(rowIndex);
        ItemConfNFTerceiros i = (ItemConfNFTerceiros) h.get("itemConferencia");
        // This value is unboxed when it is returned for columns 5 and 6, so each row map needs a
        // non-null Boolean under this key.
        Boolean conferirProduto = (Boolean) h.get("conferir");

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
                return conferirProduto;
            // The cell is editable exactly when "conferir" is true; the item's current manual flag
            // does not change the answer.
            case 6:
                if (ToolMethods.isEquals(i.getInfManualmente(), (short) 1) && conferirProduto) {
                    return true;
                }
                return conferirProduto;
            default:
                return false;
        }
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
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        HashMap h = (HashMap) this.getObjects().get(rowIndex);
        ItemConfNFTerceiros i = (ItemConfNFTerceiros) h.get("itemConferencia");

        switch (columnIndex) {
            case 0:
                return i.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                if (i.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() != null) {
                    return i.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
                }
                // A null auxiliary code is shown as an empty string.
                return "";
            case 2:
                return i.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                // The grade column shows the color name of the item's grade.
                return i.getGradeCor().getCor().getNome();
            case 4:
                return i.getQuantidadeAConferir();
            case 5:
                 return i.getQuantidadeConferida();
            case 6:
                // The box is ticked only when infManualmente is 1; any other value, such as 0,
                // shows it unticked. The value is unboxed, so it must not be null.
                if (i.getInfManualmente().shortValue() == (short) 1) {
                    return true;
                }
                return false;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
        HashMap h = (HashMap) this.getObjects().get(rowIndex);
        ItemConfNFTerceiros vo = (ItemConfNFTerceiros) h.get("itemConferencia");
        switch (columnIndex) {
            case 5:
                // The grid's default editor for a Double column hands back a Double, so this cast
                // holds for edits made through the table.
                vo.setQuantidadeConferida((Double) aValue);
                break;
            case 6:
                Boolean ret = (Boolean) aValue;
                if (ret) {
                    // Example: the product has liberarConferenciaManual 0 and the user ticks the
                    // box. The dialog names the product and the flag stays 0, so the cell reads
                    // back as unticked.
                    if (vo.getGradeCor().getProdutoGrade().getProduto().getLiberarConferenciaManual().shortValue() == (short) 1) {
                        vo.setInfManualmente((short) 1);
                    } else {
                        DialogsHelper.showInfo("O produto: "
                                + vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + "-" + vo.getGradeCor().getProdutoGrade().getProduto().getNome()
                                + " não pode ser liberado manualmente.");
                        vo.setInfManualmente((short) 0);
                    }
                } else {
                    vo.setInfManualmente((short) 0);
                }
                // Edits to any other column are ignored.
                break;
        }
    }
}
