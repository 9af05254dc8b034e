/*
 * Table model listing additional settlement amounts per title. Each row is an Object[] whose
 * element 0 is a BaixaTitulo. Column 0 joins the document type name and the title situation.
 * Columns 1 to 13 return amounts, all taken from the BaixaTitulo except column 13, which comes
 * from its Titulo. getColumnCount is fixed at 14 to match the column model, and no cell is
 * editable.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OutrasInfTituloTableModel extends StandardTableModel {

    public OutrasInfTituloTableModel(List objects) {
        super(objects);
    }

        @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 14;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Every index from 1 to 13 is Double, and unknown indexes report Object.class.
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
                    return Double.class;
                case 10:
                    return Double.class;
                case 11:
                    return Double.class;
                case 12:
                    return Double.class;
                case 13:
                    return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Only element 0 of the row array is used, and any other elements are ignored here.
        Object[] values = (Object[]) getObjects().get(rowIndex);
        BaixaTitulo vo = (BaixaTitulo) values[0];
        /*
         * 0 tipo documento
         * 1 at. monet. paga
         * 2 at. monet. recebida
         * 3 abatimento
         * 4 iof pago
         * 5 iof recebido
         * 6 des. bancaria paga
         * 7 des. bancaria recebida
         * 8 cofins
         * 9 cont. social
         * 10 adicional
         * 11 des. cart. pagamento
         * 12 des. cart. receb.
         * 13 vr taxa cartao
         */
        switch (columnIndex) {
            case 0:
                // For example, document type "X" with situation "Y" gives "X / Y", and with no
                // situation the text is just "X".
                StringBuilder sb = new StringBuilder();
                // The document type is dereferenced without a null check, so each title shown must
                // have one.
                sb.append(vo.getTitulo().getTipoDoc().getNome());
                if(vo.getTitulo().getSituacaoTitulo()!= null) {
                    sb.append(" / ");
                    sb.append(vo.getTitulo().getSituacaoTitulo().getDescricao());
                }
                return sb.toString();
            case 1:
                return vo.getVrAtualizacaoMonetariaPaga();
            case 2:
                return vo.getVrAtualizacaoMonetariaRecebida();
            case 3:
                return vo.getVrAbatimento();
            case 4:
                return vo.getVrIOFPago();
            case 5:
                return vo.getVrIOFRecebido();
            case 6:
                return vo.getVrDespBancariaPaga();
            case 7:
                return vo.getVrDespBancariaRecebida();
            case 8:
                return vo.getVrConfins();
            case 9:
                return vo.getVrContribSocial();
            case 10:
                return vo.getValorAdicional();
            case 11:
                return vo.getVrDespesaCartorioPaga();
            case 12:
                return vo.getVrDespesaCartorioRecebida();
            case 13:
                // Read from the Titulo, not the BaixaTitulo, unlike columns 1 to 12.
                return vo.getTitulo().getValorTaxaCartao();
        }
        // Reached for any index outside 0 to 13.
        return null;
    }

}
