/*
 * Read-only table model that shows one NecessidadeProducao per row. Each row gives the product's
 * id, auxiliary code, name, colour, unit and quantity, followed by the identifiers of two linked
 * service orders and a diagnosis. Every value is read through the row's grade colour on each call,
 * and nothing is cached or written back.
 */
package mentor.gui.frame.pcp.ordemservicoprodsobenc.model;

import com.touchcomp.basementor.model.vo.NecessidadeProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecMaterialTableModel extends StandardTableModel {

    public NecMaterialTableModel(List objects) {
        super(objects);
    }

    /**
     * Every column answers false, including indexes outside 0 to 8.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // All 9 columns are reported, so the quantity and the OS and diagnosis columns at indexes
        // 5 to 8 are reached through this count.
        return 9;
    }

    /**
     * Only indexes 0 to 5 get specific types; the three link columns at 6 to 8 and any other index
     * report Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    /**
     * Empty, so any edit is discarded and the row object is never changed here.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Columns 0 to 5 expect the grade colour, product grade, product and unit to be present.
     * Columns 6 to 8 return null when their link is absent, and otherwise the linked order's or
     * diagnosis's identifier.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NecessidadeProducao vo = (NecessidadeProducao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getGradeCor().getCor().getNome();
            case 4:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 5:
                return vo.getQuantidade();
            case 6:
                if (vo.getSubdivisaoOSLinhaProd() != null) {
                    return vo.getSubdivisaoOSLinhaProd().getOrdemServicoProdLinhaProd().getIdentificador();
                }
                return null;
            case 7:
                if (vo.getSubdivisaoOSProdSobEnc() != null) {
                    return vo.getSubdivisaoOSProdSobEnc().getOrdemServicoProdSobEnc().getIdentificador();
                }
                return null;
            case 8:
                if (vo.getDiagnosticoOS() != null) {
                    return vo.getDiagnosticoOS().getIdentificador();
                }
                return null;
        }
        return null;
    }
}
