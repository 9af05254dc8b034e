/*
 * Adapts SindicatoConvecaoColetiva links to a read-only two-column table. The first column shows
 * the union's identifier and upper-cased name in one cell, and the second shows its base month as
 * a Portuguese month name. getValueAt reads rows straight from getObjects and maps the numeric
 * month through getMesDataBase.
 */
package mentor.gui.frame.pessoas.sindicato.convencaocoletiva.model;

import com.touchcomp.basementor.model.vo.SindicatoConvecaoColetiva;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SindicatoConvecaoTableModel extends StandardTableModel {

    public SindicatoConvecaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Both columns are read-only, so the table's editors never write back to the rows.
     */
    boolean[] canEdit = new boolean[]{
        false, false

    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class

    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SindicatoConvecaoColetiva vo = (SindicatoConvecaoColetiva) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Joins identifier and upper-cased name with two spaces, so identifier 7 and name
                // 'Sindicato x' give '7  SINDICATO X'.
                return vo.getSindicato().getIdentificador() + "  " + vo.getSindicato().getPessoa().getNome().toUpperCase();
            case 1:
                return getMesDataBase(vo.getSindicato().getMesDataBase());
        }
        return null;
    }

    /**
     * Maps 1 to 12 onto month names, so 3 gives 'MARÇO', and any other number such as 0 or 13
     * gives 'MES INVALIDO'; the Short is unboxed for each comparison, so a null month throws
     * NullPointerException.
     */
    private String getMesDataBase(Short mes) {
        if (mes == 1) {
            return "JANEIRO";
        } else if (mes == 2) {
            return "FEVEREIRO";
        } else if (mes == 3) {
            return "MARÇO";
        } else if (mes == 4) {
            return "ABRIL";
        } else if (mes == 5) {
            return "MAIO";
        } else if (mes == 6) {
            return "JUNHO";
        } else if (mes == 7) {
            return "JULHO";
        } else if (mes == 8) {
            return "AGOSTO";
        } else if (mes == 9) {
            return "SETEMBRO";
        } else if (mes == 10) {
            return "OUTUBRO";
        } else if (mes == 11) {
            return "NOVEMBRO";
        } else if (mes == 12) {
            return "DEZEMBRO";
        }
        return "MES INVALIDO";
    }
}
