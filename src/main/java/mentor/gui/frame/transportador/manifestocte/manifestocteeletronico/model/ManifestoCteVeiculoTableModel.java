/*
 * Shows the vehicles of a manifest as an eight-column editable table: plate, tare, weight
 * capacity, volumetric capacity, wheel type, body type, licensing state and main-vehicle flag.
 * Each row is one ManifestoCteVeiculo taken from the list held by StandardTableModel. getValueAt
 * and setValueAt map each column to one getter and setter on that object. The main-vehicle flag is
 * stored as a short (1 or 0) and shown as a Boolean.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.ManifestoCteVeiculo;
import com.touchcomp.basementor.model.vo.TipoCarroceriaVeiculo;
import com.touchcomp.basementor.model.vo.TipoRodadoVeiculo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ManifestoCteVeiculoTableModel extends StandardTableModel {

    public ManifestoCteVeiculoTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // These classes must match what getValueAt returns for each column. Column 7 is Boolean,
        // so Swing draws it as a check box, and the three Double columns get numeric rendering.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every case, including the default, returns true, so every cell of every row can be
        // edited.
        switch (columnIndex) {
            case 0:
                return true;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            default:
                return true;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row index goes straight to the list held by StandardTableModel, and the cast
        // requires that list to contain only ManifestoCteVeiculo objects.
        ManifestoCteVeiculo vo = (ManifestoCteVeiculo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPlaca();
            case 1:
                return vo.getTara();
            case 2:
                return vo.getCapPeso();
            case 3:
                return vo.getCapVolumetrica();
            case 4:
                // Related entities are shown by their description, or by their abbreviation for
                // the state. A missing relation returns null, which leaves the cell empty.
                if (vo.getTipoRodadoVeiculo() != null) {
                    return vo.getTipoRodadoVeiculo().getDescricao();
                } else {
                    return null;
                }
            case 5:
                if (vo.getTipoCarroceriaVeiculo() != null) {
                    return vo.getTipoCarroceriaVeiculo().getDescricao();
                } else {
                    return null;
                }
            case 6:
                if (vo.getUfLicenciamento() != null) {
                    return vo.getUfLicenciamento().getSigla();
                } else {
                    return null;
                }
            case 7:
                // Only the short value 1 shows as checked. Any other value, such as 0 or 2, shows
                // as unchecked.
                return (vo.getPrincipal().equals((short) 1));
        }
        return null;
    }

    public void setValueAt(Object aValue, int row, int column) {
        ManifestoCteVeiculo vo = (ManifestoCteVeiculo) getObject(row);
        switch (column) {
            case 0:
                // Only a plate of exactly seven characters is stored, so "ABC1234" is accepted.
                // "ABC123" raises an error dialog and keeps the previous plate.
                String placa = (String) aValue;
                if (placa.length() == 7) {
                    vo.setPlaca((String) aValue);
                } else {
                    DialogsHelper.showError("Placa do veículo deverá ter 7 caracter!");
                }
                break;
            case 1:
                vo.setTara((Double) aValue);
                break;
            case 2:
                vo.setCapPeso((Double) aValue);
                break;
            case 3:
                vo.setCapVolumetrica((Double) aValue);
                break;
            case 4:
                // Columns 4 to 6 store the edited value as the related entity itself, so the cell
                // editor has to supply a TipoRodadoVeiculo, TipoCarroceriaVeiculo or
                // UnidadeFederativa, or the cast fails.
                vo.setTipoRodadoVeiculo((TipoRodadoVeiculo) aValue);
                break;
            case 5:
                vo.setTipoCarroceriaVeiculo((TipoCarroceriaVeiculo) aValue);
                break;
            case 6:
                vo.setUfLicenciamento((UnidadeFederativa) aValue);
                break;
            case 7:
                // A checked box stores 1 and an unchecked box stores 0, which is the reverse of
                // the mapping in getValueAt.
                vo.setPrincipal(((Boolean) aValue)?(short)1:(short)0);
                break;
        }
    }
}
