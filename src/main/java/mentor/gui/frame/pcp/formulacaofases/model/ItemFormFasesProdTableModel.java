/*
 * Maps each ItemFormFasesProdutivas in the given list to a table row of 15 columns, reading
 * product data through the item's grade colour. Only the dimensions, quantities, requisition
 * nature, own-production flag and reference code are written back. Changing length, width or
 * height recomputes the item's volume, which is itself read-only. As a button column listener, it
 * also sets an item's quantity from a dynamic expression converter, either silently from the
 * product's own converter or through a dialog, and then refreshes the whole table.
 */
package mentor.gui.frame.pcp.formulacaofases.model;

import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;

public class ItemFormFasesProdTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(ItemFormFasesProdTableModel.class);

    public ItemFormFasesProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 to 4 hold product data and column 8 holds the derived volume, so these are
        // read-only. Columns 5 to 7 and 9 to 14 accept edits, and any other index is read-only.
        switch (columnIndex) {
            case 0:             return false;
            case 1:            return false;
            case 2:            return false;
            case 3:            return false;
            case 4:            return false;
            case 5:            return true;
            case 6:            return true;
            case 7:            return true;
            case 8:            return false;
            case 9:            return true;
            case 10:            return true;
            case 11: return true;
            case 12: return true;
            case 13: return true;
            case 14: return true;
            
            default:            return false;
        }
    }

    /**
     * Reports 15 columns, covering indexes 0 to 14 handled below.
     */
    @Override
    public int getColumnCount() {
        return 15;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // These types drive the default renderers and editors: Double for dimensions, volume and
        // quantities, Boolean for the own-production check box, and Long for the product
        // identifier.
        switch (columnIndex) {
            case 0:            return Long.class;
            case 1:            return String.class;
            case 2:            return String.class;
            case 3:         return String.class;
            case 4:            return String.class;
            case 5:            return Double.class;
            case 6:            return Double.class;
            case 7:            return Double.class;
            case 8:            return Double.class;
            case 9:            return Double.class;
            case 10:            return Double.class;
            case 11: return String.class;
            case 12: return String.class;
            case 13: return Boolean.class;
            case 14: return String.class;
            default:            return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Values arrive already converted to the column class, so the casts match getColumnClass.
        // Indexes with no case here, such as 11, are ignored.
        ItemFormFasesProdutivas g = (ItemFormFasesProdutivas) getObject(rowIndex);

        switch (columnIndex) {
            case 5:
                g.setComprimento((Double) aValue);
                // Volume is recomputed after every dimension edit. For example, altura 2,
                // comprimento 3 and largura 0.5 give a volume of 3.0.
                calcVolume(g);
                break;
            case 6:
                g.setLargura((Double) aValue);
                calcVolume(g);
                break;
            case 7:
                g.setAltura((Double) aValue);
                calcVolume(g);
                break;
            case 9:
                g.setQuantidade((Double) aValue);
                break;
            case 10:
                g.setQuantidadeRef((Double) aValue);
                break;
            case 12: g.setNaturezaRequisicao((NaturezaRequisicao) aValue);break;
            case 13:
                // The check box state becomes the short flag 1 when ticked, and 0 when unticked or
                // null.
                if (aValue != null && (Boolean) aValue){
                    g.setProducaoPropria((short)1);
                } else {
                    g.setProducaoPropria((short)0);
                }
                break;
            case 14: g.setCodigoReferencia((String)aValue); break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Reads the row from getObjects directly, whereas setValueAt goes through getObject.
        ItemFormFasesProdutivas s = (ItemFormFasesProdutivas) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:          return s.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:          return s.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:          return s.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:          return s.getGradeCor().getCor().getNome();
            case 4:          return s.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 5:                      return s.getComprimento();
            case 6:                 return s.getLargura();
            case 7:                  return s.getAltura();
            case 8: return s.getVolume();
            case 9:                  return s.getQuantidade();
            case 10:           return s.getQuantidadeRef();
            case 12: return s.getNaturezaRequisicao();
            // Returns true only for flag 1; a null or any other value shows an unticked box.
            case 13: return s.getProducaoPropria() != null && s.getProducaoPropria() == 1;
            case 14: return s.getCodigoReferencia();
            default:                    return null;
        }
    }

    /**
     * Called when a button column is clicked. The row picks the item, while the table and column
     * arguments are not used.
     */
    @Override
    public void action(JTable jtable, int row, int column) {

        ItemFormFasesProdutivas s = (ItemFormFasesProdutivas) getObjects().get(row);
        // A null row object ends the action without any change.
        if(s == null){
            return;
        }
        Double valor = 0.0;
        // If the product has a dynamic expression converter, the quantity is computed from it
        // without user input; otherwise a dialog asks the user for the value.
        if(s.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null){
            valor = ConversorExpressoesPanelFrame.getValue(s, s.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico());
        } else {
            valor = ConversorExpressoesPanelFrame.showDialog(s);
        }
        s.setQuantidade(valor);
        // Fires a full data change so every row repaints with the new quantity.
        fireTableDataChanged();

    }

    /**
     * Multiplies the item's height, length and width and stores the result as its volume.
     */
    private void calcVolume( ItemFormFasesProdutivas g ){
        g.setVolume( g.getAltura() * g.getComprimento() * g.getLargura() );
    }

}
