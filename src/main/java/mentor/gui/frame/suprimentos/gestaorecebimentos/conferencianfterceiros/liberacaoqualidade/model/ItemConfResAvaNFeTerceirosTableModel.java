/*
 * Read-only table model for evaluation results, one ConfNFTercResAvaItens per row. It shows the
 * model's id and description, the item description, the possible and reached scores, the item's
 * maximum value, the average and the efficiency. Every cell refuses editing and setValueAt ignores
 * all input.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import com.touchcomp.basementor.model.vo.ConfNFTercResAvaItens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemConfResAvaNFeTerceirosTableModel extends StandardTableModel {

    public ItemConfResAvaNFeTerceirosTableModel(List objects) {
        super(objects);
    }

    /**
     * Column classes by index: the identifier is Long, descriptions are String, and all score and
     * ratio columns are Double.
     */
    Class[] types = new Class[]{
        Long.class, String.class, String.class, Double.class, Double.class, Double.class, Double.class, Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The switch has only a default branch, so every cell is read-only.
        switch (columnIndex) {
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfNFTercResAvaItens i = (ConfNFTercResAvaItens) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Model id and description are read through the evaluated item's parent model, so
                // each row must link a model item that has one.
                return i.getIteModeloFichaTecnica().getModeloFichaTecnica().getIdentificador();
            case 1:
                return i.getIteModeloFichaTecnica().getModeloFichaTecnica().getDescricao();
            case 2:
                return i.getIteModeloFichaTecnica().getDescricao();
            case 3:
                return i.getPontuacaoPossivel();
            case 4:
                return i.getPontuacaoAlcancada();
            case 5:
                // The Maximum column shows the model item's upper bound, not a value from the
                // result itself.
                return i.getIteModeloFichaTecnica().getValorMaximo();
            case 6:
                return i.getPontuacaoMedia();
            case 7:
                return i.getEficiencia();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
}
