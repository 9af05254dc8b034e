/*
 * Read-only table model for ItemReinfNotas2020 rows, where each item holds an own note, an RPS, or
 * neither. Every column checks getNotaPropria first and uses it when set. getRps is consulted only
 * when the own note is null, so an item holding both always shows the own note's data. Column 4
 * tells the user which of the two sources a row came from. The types array and getColumnCount fix
 * eight columns, which match ItemNotas2020ColumnModel.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemReinfNotas2020;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotas2020TableModel extends StandardTableModel {

    public ItemNotas2020TableModel(List objects) {
        super(objects);
    }
    /**
     * Column class by index. Column 2 is Integer, so the RPS branch converts its numbers with
     * intValue to stay within that type.
     */
    Class[] types = {
        java.lang.Long.class, java.lang.String.class,
        java.lang.Integer.class, java.lang.String.class, java.lang.String.class,
        java.util.Date.class, java.lang.Double.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemReinfNotas2020 vo = (ItemReinfNotas2020) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getNotaPropria() != null) {
                    return vo.getNotaPropria().getIdentificador();
                } else if (vo.getRps() != null) {
                    return vo.getRps().getIdentificador();
                }
                // Placeholder identifier for an item with neither source, which keeps the Long
                // column type.
                return 0L;
            case 1:
                if (vo.getNotaPropria() != null) {
                    return vo.getNotaPropria().getEmpresa().getPessoa().getComplemento().getCnpj() + "-" + getNomeEmpresa(vo.getNotaPropria().getEmpresa());
                } else if (vo.getRps() != null) {
                    return vo.getRps().getEmpresa().getPessoa().getComplemento().getCnpj() + "-" + getNomeEmpresa(vo.getRps().getEmpresa());
                }
                // Empty text in the CNPJ/Empresa column when the item has neither source.
                return "";
            case 2:
                if (vo.getNotaPropria() != null) {
                    return vo.getNotaPropria().getNumeroNota();
                } else if (vo.getRps() != null) {
                    // An RPS with a positive NFS-e number shows that number. A null, zero or
                    // negative NFS-e number falls back to the RPS's own number; for example, NFS-e
                    // 0 with RPS number 57 displays 57.
                    if ((vo.getRps().getNumeroNFse() != null)
                            && (vo.getRps().getNumeroNFse() > 0)) {
                        return vo.getRps().getNumeroNFse().intValue();
                    }
                    return vo.getRps().getNumero().intValue();
                }
            case 3:
                if (vo.getNotaPropria() != null) {
                    return vo.getNotaPropria().getSerie();
                } else if (vo.getRps() != null) {
                    return vo.getRps().getSerie();
                }
            case 4:
                if (vo.getNotaPropria() != null) {
                    return "Nota Propria";
                } else if (vo.getRps() != null) {
                    return "RPS";
                }
            // Own notes show their emission date and RPS entries show theirs, which matches the
            // "Data Emissão" header.
            case 5:
                if (vo.getNotaPropria() != null) {
                    return vo.getNotaPropria().getDataEmissaoNota();
                } else if (vo.getRps() != null) {
                    return vo.getRps().getDataEmissao();
                }
            case 6:
                if (vo.getNotaPropria() != null) {
                    return vo.getNotaPropria().getValoresNfPropria().getValorTotal();
                } else if (vo.getRps() != null) {
                    // For an RPS, the total column shows the service value read directly from the
                    // RPS.
                    return vo.getRps().getValorServico();
                }
            case 7:
                if (vo.getNotaPropria() != null) {
                    return vo.getNotaPropria().getValoresNfPropria().getValorInss();
                } else if (vo.getRps() != null) {
                    return vo.getRps().getValorInss();
                }
        }
        return null;
    }

    /**
     * Shared by both source branches of column 1. It returns the trade name when
     * ToolMethods.isStrWithData accepts it, and the person's name otherwise.
     */
    private String getNomeEmpresa(final Empresa empresa) {
        if (ToolMethods.isStrWithData(empresa.getPessoa().getNomeFantasia())) {
            return empresa.getPessoa().getNomeFantasia();
        }
        return empresa.getPessoa().getNome();
    }
}
