/*
 * Shows attachment rows held as HashMaps keyed NOME_ARQUIVO, CAMINHO_ARQUIVO and TIPO_DOCUMENTO,
 * in the column order of ArquivoAnexoJ801ColumnModel. Only the document type can be edited. The
 * chosen SpedContabilTipoDoc is stored back into the row's own map.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementor.model.vo.SpedContabilTipoDoc;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ArquivoAnexoJ801TableModel extends StandardTableModel {

    public ArquivoAnexoJ801TableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap arquivo = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return (String) arquivo.get("NOME_ARQUIVO");
            case 1:
                return (String) arquivo.get("CAMINHO_ARQUIVO");
            case 2:
                // An unset type shows as an empty string, and a set one shows as its description.
                SpedContabilTipoDoc s = (SpedContabilTipoDoc) arquivo.get("TIPO_DOCUMENTO");
                if (s != null) {
                    return s.getDescricao();
                } else {
                    return "";
                }
        }

        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap arquivo = (HashMap) getObject(row);
        switch (column) {
            case 2:
                // Writes to other columns are ignored. A value that is not a SpedContabilTipoDoc
                // makes the cast throw ClassCastException.
                arquivo.put("TIPO_DOCUMENTO", (SpedContabilTipoDoc) aValue);
                break;
        }
    }
}
