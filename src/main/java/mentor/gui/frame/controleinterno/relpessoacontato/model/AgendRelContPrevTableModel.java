/*
 * Exposes a list of RelPessoaContatoPrev records as six table columns: client date, internal date,
 * sector, reason, user and additional information. Reads go straight to the record getters. Writes
 * parse the date columns from text and cast the other values to the entity types the combo editors
 * supply. Editing is limited to records owned by the logged user, and the two date columns lock
 * once the record has an identifier.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.MotivoReagendamento;
import com.touchcomp.basementor.model.vo.RelPessoaContatoPrev;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

public class AgendRelContPrevTableModel extends StandardTableModel {

    public AgendRelContPrevTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        RelPessoaContatoPrev rel = (RelPessoaContatoPrev) getObject(rowIndex);
        // Rows belonging to another user are read-only in every column, and this check comes
        // before the per-column rules.
        if (!ToolMethods.isEquals(rel.getUsuario(), StaticObjects.getUsuario())) {

            return false;
        }

        switch (columnIndex) {

            case 0:
                // Forecast dates can be set only while the record has no identifier; after that
                // they stay fixed.
                return rel.getIdentificador() == null;
            case 1:
                return rel.getIdentificador() == null;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                // The user column is display-only, and setValueAt has no case for it either.
                return false;
            case 5:
                return true;
        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContatoPrev rel = (RelPessoaContatoPrev) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return rel.getDataPrevista();
            case 1:
                return rel.getDataPrevistaInterna();
            case 2:
                return rel.getSetorUsuario();
            case 3:
                return rel.getMotivo();
            case 4:
                return rel.getUsuario();
            case 5:
                return rel.getInfoAdicional();
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        RelPessoaContatoPrev rel = (RelPessoaContatoPrev) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The editor hands over text, which is parsed with the day/month/year-hour:minute
                // pattern shown.
                rel.setDataPrevista(ToolDate.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                // When the internal date is still empty it is filled with the client date, so
                // entering only the client date sets both. A later client date edit leaves an
                // existing internal date alone.
                if (rel.getDataPrevistaInterna() == null) {
                    rel.setDataPrevistaInterna(rel.getDataPrevista());
                }
                break;
            case 1:
                rel.setDataPrevistaInterna(ToolDate.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
                break;
            case 2:
                rel.setSetorUsuario((SetorUsuario) aValue);
                break;
            case 3:
                rel.setMotivo((MotivoReagendamento) aValue);
                break;
            case 5:
                rel.setInfoAdicional((String) aValue);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }
}
