/*
 * Maps each ItemKitProd row to fifteen table columns. Columns 0–3 show read-only product data
 * reached through GradeCor, ProdutoGrade and Produto. Columns 4–14 are editable item fields. Some
 * edits also derive other values: changing a dimension recomputes volume, and changing quantity
 * recomputes both weights. Column 9 holds no data; it acts as a button, and clicks come in through
 * action, which sets the quantity from a dynamic expression converter and refreshes the whole
 * table.
 */
package mentor.gui.frame.cadastros.produtosservicos.kitprodutos.model;

import com.touchcomp.basementor.model.vo.ItemKitProd;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;

public class ItemKitProdTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ItemKitProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0–3 fall through to false, so the product identifier, auxiliary code, name and
        // unit can't be edited in the grid.
        switch (columnIndex) {
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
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
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 15;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Column 9 has no case and returns Object.class, matching the null that getValueAt returns
        // for the button column.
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
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class; 
            case 13:
                return Boolean.class;  
            case 14:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemKitProd k = (ItemKitProd) getObject(rowIndex);
        switch (columnIndex){
            case 0:
                // Columns 0–3 follow gradeCor down to the product, so every row needs a GradeCor.
                // adicionarProdutos in the frame always sets one.
                return k.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return k.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                    return k.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return k.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 4:
                    return k.getQuantidade();
            case 5:
                return k.getComprimento();
            case 6:
                return k.getAltura();
            case 7:
                    return k.getLargura();
            case 8:
                    return k.getVolume();
            case 10:
                return k.getQuantidadeRef();
            case 11:
                return k.getPesoBruto();
            case 12:
                return k.getPesoLiquido();
            case 13:
                // The stored short flag is turned into a Boolean for the checkbox. setValueAt
                // turns it back into 1 or 0.
                return (TMethods.isAffirmative(k.getProducaoPropria())) ? true : false;
            case 14:
                return k.getObservacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemKitProd k = (ItemKitProd) getObject(row);
        // Column 9 has no case; its clicks go to action and not through cell editing.
        switch (column) {
            case 4:
                k.setQuantidade((Double) aValue);
                // A quantity edit replaces both weights with values computed from the product,
                // overwriting any weights typed by hand.
                sugerirPeso(k);
                break;
            case 5:
                k.setComprimento((Double) aValue);
                // Editing any of the three dimensions overwrites volume, so a volume typed
                // directly into column 8 lasts only until the next dimension edit.
                calculaVolume(k);
                break;
            case 6:
                k.setAltura((Double) aValue);
                calculaVolume(k);
                break;
            case 7:
                k.setLargura((Double) aValue);
                calculaVolume(k);
                break;
            case 8:
                k.setVolume((Double) aValue);
                break;
            case 10:
                k.setQuantidadeRef((Double) aValue);
                break;
            case 11:
                k.setPesoBruto((Double) aValue);
                break;
            case 12:
                k.setPesoLiquido((Double) aValue);
                break;
            case 13:
                Boolean b =(Boolean) aValue;
                // The cell value is unboxed: checked stores 1 and unchecked stores 0.
                if(b){
                    k.setProducaoPropria((short) 1);
                }else{
                    k.setProducaoPropria((short) 0);
                }
                break;

            case 14:
                k.setObservacao((String)aValue);
                break;
        }
    }

    /**
     * Volume is the product of the three dimensions. For example, comprimento 2.0, altura 0.5 and
     * largura 3.0 give 3.0.
     */
    private void calculaVolume(ItemKitProd k) {
        k.setVolume(k.getComprimento() * k.getAltura() * k.getLargura());
    }

    @Override
    public void action(JTable table, int row, int column) {
        // Reads the clicked row from the object list, so the row is a model index.
        ItemKitProd k = (ItemKitProd) getObjects().get(row);

        if (k == null) {
            return;
        }
        Double valor = 0.0;

        // If the product has its own dynamic converter, the value is computed with it through
        // getValue. Otherwise showDialog is used, with the item as its only argument.
        if (k.getGradeCor() != null && k.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null) {
            valor = ConversorExpressoesPanelFrame.getValue(k, k.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico());
        } else {
            valor = ConversorExpressoesPanelFrame.showDialog(k);
        }
        // The converted value replaces the quantity directly, without going through setValueAt, so
        // weights are recomputed here as in a quantity edit.
        k.setQuantidade(valor);
        sugerirPeso(k);
        
        // A full data-change event is fired because quantity and both weight columns may all have
        // changed.
        fireTableDataChanged();
    }
     /**
      * Gross weight is (unit weight + packaging weight) × quantity, and net weight is unit weight
      * × quantity. For example, unit 1.5, packaging 0.2 and quantity 4 give a gross weight of 6.8
      * and a net weight of 6.0. Items without a GradeCor keep their weights unchanged.
      */
     private void sugerirPeso(ItemKitProd item) {
        if(item.getGradeCor() != null){
            item.setPesoBruto((item.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario()+item.getGradeCor().getProdutoGrade().getProduto().getPesoEmbalagem())*item.getQuantidade());
            item.setPesoLiquido(item.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario()*item.getQuantidade());
        }
    }

}
