/*
 * Backs the productive cell hours table with AnaliseCustoCelProdRateio rows, showing initial and
 * recorded hours and the apportionment weights, and writing edits back to the row. Two per-row
 * flags stored as Short 1/0 gate editing: the manual-hours flag unlocks column 4, and the
 * apportion-cell flag, together with the model-wide editarRateioInf switch, unlocks column 6.
 * Unticking the apportion-cell flag zeroes both the entered and the resulting weight, so columns 6
 * and 7 then read 0.0.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProdRateio;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CelProdHorasTableModel extends StandardTableModel {

    /**
     * Model-wide switch, false by default, so column 6 stays read-only until
     * setEditarRateioInf(true) is called, whatever the row flags say.
     */
    private boolean editarRateioInf = false;

    public CelProdHorasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        AnaliseCustoCelProdRateio d = (AnaliseCustoCelProdRateio) getObject(rowIndex);
        switch (columnIndex) {
            //Identificador
            case 0:
                return false;
            //Celula Produtiva
            case 1:
                return false;
            //Horas inicial
            case 2:
                return false;
            //Inf. manual
            case 3:
                return true;
            //Horas apontadas
            case 4:
                return d.getInfHorasApontManual() != null && d.getInfHorasApontManual() == 1;
            //Rateio inicial
            case 5:
                return false;
            //Rateio inf
            case 6:
                // Both conditions must hold; a row with ratearCelula 1 stays locked while
                // editarRateioInf is false.
                return d.getRatearCelula() == 1 && isEditarRateioInf();
            //Rateio
            case 7:
                return false;
            //Ratear celula
            case 8:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Boolean.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnaliseCustoCelProdRateio d = (AnaliseCustoCelProdRateio) getObject(rowIndex);
        switch (columnIndex) {
            //Inf. Manual
            case 3:
                // The check box value is stored as 1 or 0; aValue must be a non-null Boolean.
                d.setInfHorasApontManual(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            //Horas apontadas
            case 4:
                d.setHorasApontadas(((Double) aValue));
                break;
            //Rateio inf
            case 6:
                // The entered weight is copied into pesoRateio too, so entering 0.25 makes both
                // column 6 and column 7 read 0.25.
                d.setPesoRateioInf((Double) aValue);
                d.setPesoRateio(d.getPesoRateioInf());
                break;
            //Ratear celula
            case 8:
                Boolean t = ((Boolean) aValue);
                d.setRatearCelula(t ? (short) 1 : (short) 0);
                // Turning the flag off clears both weights; turning it back on leaves them
                // unchanged, so after an earlier uncheck the cell starts again from 0.0.
                if (!t) {
                    d.setPesoRateioInf(0.0);
                    d.setPesoRateio(0.0);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnaliseCustoCelProdRateio d = (AnaliseCustoCelProdRateio) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return d.getCelulaProdutiva().getIdentificador();
            case 1:
                return d.getCelulaProdutiva().getDescricao();
            case 2:
                return d.getHorasInicial();
            //Inf. manual
            case 3:
                // A null flag reads as unchecked, matching the null check that decides whether
                // column 4 is editable.
                return d.getInfHorasApontManual() != null && d.getInfHorasApontManual() == 1;
            //Horas apontadas
            case 4:
                return d.getHorasApontadas();
            //Rateio inicial
            case 5:
                return d.getPesoRateioInicial();
            //Rateio inf
            case 6:
                return d.getPesoRateioInf();
            //Rateio
            case 7:
                return d.getPesoRateio();
            //Ratear celula
            case 8:
                return d.getRatearCelula() == 1;
        }
        return Object.class;
    }

    public boolean isEditarRateioInf() {
        return editarRateioInf;
    }

    public void setEditarRateioInf(boolean editarRateioInf) {
        this.editarRateioInf = editarRateioInf;
    }
}
