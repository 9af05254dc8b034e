/*
 * Adapts a list of GradeItemRecepcaoMercadorias rows to a six-column Swing table. getValueAt reads
 * each cell from the row object, from its purchase order grade or from the map passed in.
 * setValueAt writes the two editable quantities back onto the same row object, and the map is only
 * ever read.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias.model;

import com.touchcomp.basementor.model.vo.GradeItemRecepcaoMercadorias;

import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

/**
 * Grades of a reception item; columns as GradeItemRecepcaoColumnModel. The quantity already
 * received of each order grade (by other receptions) comes in the map given by the screen; the
 * received and the supplier's quantities are edited.
 */
public class GradeItemRecepcaoTableModel extends StandardTableModel {

    /**
     * Column order follows getValueAt: identifier, colour name, ordered quantity, quantity
     * received elsewhere, quantity received here and the supplier's quantity.
     */
    private static final Class[] columnClass = {Long.class, String.class, Double.class, Double.class, Double.class, Double.class};

    /**
     * The constructor stores the screen's own map by reference, so entries the screen adds later
     * show up on the next repaint.
     */
    private final Map<GradeItemRecepcaoMercadorias, Double> recebidas;

    public GradeItemRecepcaoTableModel(List objects, Map<GradeItemRecepcaoMercadorias, Double> recebidas) {
        super(objects);
        this.recebidas = recebidas;
    }

    @Override
    public int getColumnCount() {
        return columnClass.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 4 || columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemRecepcaoMercadorias vo = (GradeItemRecepcaoMercadorias) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Every row needs an order grade with a GradeCor, because both are dereferenced
                // without a check. Only a missing Cor gives an empty cell.
                return vo.getGradeItemOrdemCompra().getGradeCor().getCor() != null ? vo.getGradeItemOrdemCompra().getGradeCor().getCor().getNome() : null;
            case 2:
                return vo.getGradeItemOrdemCompra().getQuantidade();
            case 3:
                // Looked up with the row object itself as key; a grade absent from the map shows
                // an empty cell.
                return recebidas.get(vo);
            case 4:
                return vo.getQuantidade();
            case 5:
                return vo.getQuantidadeForn();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemRecepcaoMercadorias vo = (GradeItemRecepcaoMercadorias) getObject(rowIndex);
        if (columnIndex == 4) {
            vo.setQuantidade((Double) aValue);
            // The supplier's quantity follows the received one until it holds a value of its own.
            // With it at null or 0, typing 12.0 sets both to 12.0; with it at 10.0, only the
            // received quantity becomes 12.0. The null test comes first, so the 0 comparison never
            // unboxes null.
            if (vo.getQuantidadeForn() == null || vo.getQuantidadeForn() == 0) {
                vo.setQuantidadeForn((Double) aValue);
            }
        } else if (columnIndex == 5) {
            vo.setQuantidadeForn((Double) aValue);
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
