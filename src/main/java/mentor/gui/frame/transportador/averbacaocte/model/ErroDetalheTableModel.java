/*
 * Reads every cell by JavaBeans property name through Commons BeanUtils. Any row object with
 * getters of those names works, and the column count is simply the length of the name array.
 */
package mentor.gui.frame.transportador.averbacaocte.model;

import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Read-only detail lines of one averbação error (the rows of ErroAverbacaoCte's detail list):
 * code, value sent, value expected, limit and description, read by property name.
 */
public class ErroDetalheTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ErroDetalheTableModel.class);
    /**
     * Each column index maps to the name at the same position, so appending a name adds a column.
     */
    private static final String[] PROPRIEDADES = {"codigo", "valorEnviado", "valorEsperado", "limite", "descricao"};

    public ErroDetalheTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return PROPRIEDADES.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object vo = getObject(rowIndex);
        // A null row, or an object without a readable getter for the name, gives an empty cell
        // instead of an exception.
        if (vo == null || !PropertyUtils.isReadable(vo, PROPRIEDADES[columnIndex])) {
            return null;
        }
        try {
            return PropertyUtils.getProperty(vo, PROPRIEDADES[columnIndex]);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }
}
