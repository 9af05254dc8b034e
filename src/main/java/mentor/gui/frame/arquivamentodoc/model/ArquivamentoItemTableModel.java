/*
 * Table model whose first two columns write straight into the ArquivamentoDocItens of the row,
 * while the path column can only be shown.
 */
package mentor.gui.frame.arquivamentodoc.model;

import com.touchcomp.basementor.model.vo.ArquivamentoDocItens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Files archived for a document: description and observation (both typed in the table) and the
 * path the file was stored at.
 */
public class ArquivamentoItemTableModel extends StandardTableModel {

    public ArquivamentoItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0 || columnIndex == 1;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ArquivamentoDocItens vo = (ArquivamentoDocItens) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getObservacao();
            case 2:
                return vo.getPathArquivo();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ArquivamentoDocItens vo = (ArquivamentoDocItens) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                vo.setDescricao((String) aValue);
                break;
            case 1:
                vo.setObservacao((String) aValue);
                break;
        }
    }
}
