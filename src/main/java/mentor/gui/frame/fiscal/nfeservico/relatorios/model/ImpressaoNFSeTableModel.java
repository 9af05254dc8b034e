/*
 * Shows each row as a HashMap that holds an Rps under "rps" and a selection flag under "gerar",
 * spread over seven columns. getValueAt reads columns 0 to 5 from the Rps and from its
 * tomador/prestador's person, and column 6 from the map. setValueAt writes only column 6 back into
 * the same map, so ticking the box changes the row object itself. Every row needs an Rps under
 * "rps".
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios.model;

import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ImpressaoNFSeTableModel extends StandardTableModel {

    public ImpressaoNFSeTableModel(List objects) {
        super(objects);
    }

    /**
     * Only "Gerar", index 6, is editable, and it is the only column setValueAt stores.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return ToolMethods.isEquals(columnIndex, 6);
    }

    /**
     * The classes let the table choose renderers: Boolean in column 6 shows as a checkbox, and
     * Date in column 1 is formatted as a date.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        Class c;
        switch (columnIndex) {
            case 0:
                c = Long.class;
                break;
            case 1:
                c = Date.class;
                break;
            case 2:
            case 3:
            case 4:
                c = String.class;
                break;
            case 5:
                c = Double.class;
                break;
            case 6:
                c = Boolean.class;
                break;
            default:
                c = Object.class;
                break;
        }
        return c;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row is cast to HashMap, so any other row type throws ClassCastException.
        HashMap hash = (HashMap) getObject(rowIndex);
        Rps rps = (Rps) hash.get("rps");

        Object identificador;
        switch (columnIndex) {
            case 0:
                identificador = rps.getIdentificador();
                break;
            case 1:
                identificador = rps.getDataEmissao();
                break;
            case 2:
                identificador = rps.getUnidadeTomPrestRPS().toString();
                break;
            case 3:
                // CNPJ and city follow the chain unidade, tomador/prestador, pessoa; a null link
                // anywhere along it throws NullPointerException.
                identificador = rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getComplemento().getCnpj();
                break;
            case 4:
                identificador = rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa().getEndereco().getCidade().getDescricao();
                break;
            case 5:
                identificador = rps.getValorLiquidoNfse();
                break;
            case 6:
                // Returns the stored flag, or null if "gerar" was never put into the map.
                identificador = hash.get("gerar");
                break;
            default:
                identificador = null;
                break;
        }
        return identificador;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObject(rowIndex);
        // Edits to any other column are dropped without effect.
        switch (columnIndex) {
            case 6:
                hash.put("gerar", aValue);
                break;
        }
    }
}
