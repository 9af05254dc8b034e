/*
 * Backs the productive cell cost analysis table with AnaliseCustoCelProd rows. It reads cell
 * identification, apportionment weights, hours and costs from each row, and writes back only the
 * manual flag and the hourly cost. The manual flag in column 9 controls whether column 10 may be
 * edited: ticking it stores 1 in infValorCustoHrMan, which makes that row's hourly cost cell
 * editable.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.analisecustoproducao.model;

import com.touchcomp.basementor.model.vo.AnaliseCustoCelProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CelProdAnCustoTableModel extends StandardTableModel {
    public CelProdAnCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The row object is read first because the editability of column 10 depends on that row's
        // flag; every column other than 9 and 10 is read-only.
        AnaliseCustoCelProd d = (AnaliseCustoCelProd) getObject(rowIndex);
        switch (columnIndex) {
            //Inf. manual
            case 9:
                return true;
            //Custo hora
            case 10:
                // A row whose Short flag is null is treated as not manual, as in getValueAt.
                return d.getInfValorCustoHrMan() != null && d.getInfValorCustoHrMan() == 1;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 10;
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
                return Double.class;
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
            case 9:
                return Boolean.class;
            case 10:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        AnaliseCustoCelProd d = (AnaliseCustoCelProd) getObject(rowIndex);
        switch (columnIndex) {
            //Inf. manual
            case 9:
                // The check box Boolean is stored as a Short, 1 for true and 0 for false; a null
                // value would fail when unboxed.
                d.setInfValorCustoHrMan(((Boolean) aValue) ? (short) 1 : (short) 0);
                break;
            //Custo Hora
            case 10:
                // The typed value is written straight to custoHora; from a table edit this is
                // reached only while the row's manual flag is 1.
                d.setCustoHora((Double) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnaliseCustoCelProd d = (AnaliseCustoCelProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 read through the row's CelulaProdutiva, so each row must have
                // one set.
                return d.getCelulaProdutiva().getIdentificador();
            case 1:
                return d.getCelulaProdutiva().getDescricao();
            case 2:
                return d.getPesoRateioInicial();
            case 3:
                return d.getPesoRateio();
            case 4:
                return d.getHorasInicial();
            //Horas
            case 5:
                return d.getHoras();
            //Custo rateio in.
            case 6:
                return d.getCustoRateioInicial();
            case 7:
                return d.getCustoRateio();
            case 8:
                return d.getCustoHoraInicial();
            //Inf manual
            case 9:
                return d.getInfValorCustoHrMan() != null && d.getInfValorCustoHrMan() == 1;
            case 10:
                return d.getCustoHora();
        }
        return Object.class;
    }
}
