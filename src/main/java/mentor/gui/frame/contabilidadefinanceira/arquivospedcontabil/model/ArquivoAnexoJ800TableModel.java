/*
 * Shows attachment rows held as HashMaps keyed NOME_ARQUIVO, CAMINHO_ARQUIVO and TIPO_DOCUMENTO,
 * in the column order of ArquivoAnexoJ800ColumnModel. Only the document type can be edited. The
 * chosen SpedContabilTipoDoc is written back into the row's own map.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementor.model.vo.SpedContabilTipoDoc;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ArquivoAnexoJ800TableModel extends StandardTableModel {

    public ArquivoAnexoJ800TableModel(List objects) {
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
                // A row with no type yet shows an empty string rather than null. A row with a
                // chosen type shows that type's description.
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
                // Writes to other columns are ignored. The cast throws ClassCastException if the
                // editor hands over anything other than a SpedContabilTipoDoc.
                arquivo.put("TIPO_DOCUMENTO", (SpedContabilTipoDoc) aValue);
                break;
        }
    }
}
