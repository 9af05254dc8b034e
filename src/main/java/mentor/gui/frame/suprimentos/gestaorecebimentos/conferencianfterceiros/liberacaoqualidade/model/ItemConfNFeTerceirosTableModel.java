/*
 * Table model for items in the quality release. Each row is a HashMap holding the
 * ItemLiberacaoNFTerceirosQualidade under "itemQualidade" and a Boolean under "conferir". Columns
 * 0 to 4 show product, grade and quantity, read-only. Column 5 holds the technical-sheet model and
 * column 6 the checked flag, and both can be edited only when "conferir" is true. Choosing a model
 * in column 5 rebuilds the item's extra-information list from that model's items.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import com.touchcomp.basementor.model.vo.ItemInfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;

import contato.swing.ContatoComboBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemConfNFeTerceirosTableModel extends StandardTableModel {

    public ItemConfNFeTerceirosTableModel(List objects) {
        super(objects);
    }

    /**
     * One class per column index; Boolean on column 6 makes the table show a checkbox, and column
     * 5 reports the combo class.
     */
    Class[] types = new Class[]{
        Long.class, String.class, String.class, String.class, Double.class, ContatoComboBox.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        // Must hold a Boolean for the rows whose columns 5 and 6 are queried, since its value is
        // returned as the answer for those columns.
        Boolean conferirItem = (Boolean) h.get("conferir");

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
                return conferirItem;
            case 6:
                return conferirItem;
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        ItemLiberacaoNFTerceirosQualidade i = (ItemLiberacaoNFTerceirosQualidade) h.get("itemQualidade");
        switch (columnIndex) {
            case 0:
                return i.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                if (i.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() != null) {
                    return i.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
                }
                // An item with no auxiliary code shows an empty string instead of null.
                return "";
            case 2:
                return i.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return i.getGradeCor().getCor().getNome();
            case 4:
                return i.getQuantidade();
            case 5:
                // With no extra-information object the cell shows empty and the combo starts with
                // no selection.
                if (i.getInfAdicionalItemConfNFTerc() != null) {
                    return i.getInfAdicionalItemConfNFTerc().getModeloFicha();
                }
                return null;
            case 6:
                // Any non-zero code shows as checked; writing back through column 6 stores only 1
                // or 0.
                return i.getConferido().shortValue() != 0;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap h = (HashMap) getObjects().get(rowIndex);
        ItemLiberacaoNFTerceirosQualidade vo = (ItemLiberacaoNFTerceirosQualidade) h.get("itemQualidade");
        switch (columnIndex) {
            case 5:
                ModeloFichaTecnica mod = (ModeloFichaTecnica) aValue;
                // A selection is applied only when the item already has an extra-information
                // object and the chosen model is not null; otherwise nothing changes.
                if (vo.getInfAdicionalItemConfNFTerc() != null && mod != null) {
                    vo.getInfAdicionalItemConfNFTerc().setModeloFicha(mod);
                    // The whole list is replaced, so values typed under the previous model are
                    // dropped; a model with three items, for example, yields three new entries
                    // with empty values.
                    List dados = new ArrayList();
                    for (Object o : mod.getItensModeloFichaTecnica()) {
                        ItemModeloFichaTecnica i = (ItemModeloFichaTecnica) o;
                        ItemInfAdicionalItemConfNFTerc itemInf = new ItemInfAdicionalItemConfNFTerc();
                        // Each entry takes its key from the item's description and its required
                        // flag from the item, and links back to the model item for type and
                        // bounds.
                        itemInf.setChave(i.getDescricao());
                        itemInf.setValorObrigatorio(i.getCampoObrigatorio());
                        itemInf.setItensModeloFichaTecnica(i);
                        // The back-reference ties each new entry to the extra-information object
                        // that owns the list.
                        itemInf.setInfAdicionalItemConfNFe(vo.getInfAdicionalItemConfNFTerc());
                        dados.add(itemInf);
                    }
                    vo.getInfAdicionalItemConfNFTerc().setItemInfAdicionalItemConfNFe(dados);
                }
                break;
            case 6:
                vo.setConferido(getConferido(aValue));
                break;
        }
    }

    private Short getConferido(Object aValue) {
        // aValue must be a Boolean: true is stored as 1, false as 0.
        return ((Boolean) aValue) ? (short) 1 : (short) 0;
    }
}
