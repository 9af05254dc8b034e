/*
 * Shows a read-only five-column table built from TributacaoItemProduto rows, with each cell taken
 * from the row's taxation item. The editable and columnClass arrays drive the column count,
 * editability and column types. Adding a column therefore means extending both arrays plus the
 * switch in getValueAt. A missing item, tax type or company yields a null cell.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.model.vo.TributacaoItemProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TributacaoItemProdutoCupomFiscalTableModel extends StandardTableModel {

    /**
     * Its length, 5, is the column count. Every entry is false, so no cell can be edited.
     */
    public static final Boolean[] editable = new Boolean[]{ false, false, false, false, false };
    public static final Class[] columnClass = new Class[]{ Long.class, String.class, String.class, String.class, String.class };


    public TributacaoItemProdutoCupomFiscalTableModel(List<TributacaoItemProduto> tributacoesItemProduto) {
        super(tributacoesItemProduto);
    }

    @Override
    public int getColumnCount() {
        return editable.length;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        TributacaoItemProduto tributacaoItemProduto = (TributacaoItemProduto) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return (tributacaoItemProduto.getTributacaoItem() != null) 
                        ? tributacaoItemProduto.getTributacaoItem().getIdentificador() 
                        : null;
            case 1:
                return (tributacaoItemProduto.getTributacaoItem() != null) 
                        ? tributacaoItemProduto.getTributacaoItem().getDescricao() 
                        : null;
            case 2:
                return (tributacaoItemProduto.getTributacaoItem() != null && tributacaoItemProduto.getTributacaoItem().getTipoTributacaoItemCpFiscal() != null) 
                        ? tributacaoItemProduto.getTributacaoItem().getTipoTributacaoItemCpFiscal().getSigla()
                        : null;
            case 3:
                // A tributado of 1 shows Sim and any other non-null number shows Nao. A null at
                // any step leaves the cell empty.
                return (tributacaoItemProduto.getTributacaoItem() != null && tributacaoItemProduto.getTributacaoItem().getTipoTributacaoItemCpFiscal() != null && tributacaoItemProduto.getTributacaoItem().getTipoTributacaoItemCpFiscal().getTributado() != null) 
                        ? (tributacaoItemProduto.getTributacaoItem().getTipoTributacaoItemCpFiscal().getTributado() == 1 ? "Sim" : "Nao") 
                        : null;
            case 4:
                // Joins the company identificador and its person's name; for example,
                // identificador 3 with the name Loja gives "3 - Loja".
                return (tributacaoItemProduto.getTributacaoItem() != null && tributacaoItemProduto.getTributacaoItem().getEmpresa() != null)
                        ? tributacaoItemProduto.getTributacaoItem().getEmpresa().getIdentificador() + " - " + tributacaoItemProduto.getTributacaoItem().getEmpresa().getPessoa().getNome() 
                        : null;
            default:
                return null;
        }
    }


}
