/*
 * Sets up the column layout for a table of write-off rows. Each criaColuna call pairs a column
 * index with a width, a flag and a header. The indices match the cases read by
 * TituloBaixaTableModel.getValueAt. With mostrarTotal true, all indices 0 to 16 are shown at width
 * 10. Otherwise only a subset is shown, with wider title-number and person columns.
 */
package mentor.gui.frame.financeiro.titulo.movtitulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class TituloBaixaColunmModel extends StandardColumnModel {

    /**
     * mostrarTotal picks the full seventeen-column layout or the reduced eight-column one; both
     * are built once here.
     */
    public TituloBaixaColunmModel(boolean mostrarTotal) {
        if(mostrarTotal){
            // The first argument is the model index, so header "Nr.Nota" shows the value
            // getValueAt returns for case 0.
            addColumn(criaColuna(0, 10, true, "Nr.Nota"));
            addColumn(criaColuna(1, 10, true, "Nr.Título"));
            addColumn(criaColuna(2, 10, true, "Pessoa"));
            addColumn(criaColuna(3, 10, true, "Gr.Baixa"));
            addColumn(criaColuna(4, 10, true, "Emp.Baixa"));
            addColumn(criaColuna(5, 10, true, "Dt.Baixa"));
            addColumn(criaColuna(6, 10, true, "Dt.Venc"));
            addColumn(criaColuna(7, 10, true, "Dias atraso"));
            addColumn(criaColuna(8, 10, true, "Vr.Título"));
            addColumn(criaColuna(9, 10, true, "Saldo"));            
            addColumn(criaColuna(10, 10, true, "Vr.Baixa"));
            addColumn(criaColuna(11, 10, true, "Vr.Juros"));
            addColumn(criaColuna(12, 10, true, "Vr.Desc"));
            addColumn(criaColuna(13, 10, true, "Desp.Banc Paga"));
            addColumn(criaColuna(14, 10, true, "Desp.Banc Rec"));            
            addColumn(criaColuna(15, 10, true, "Obs"));
            addColumn(criaColuna(16, 10, true, "Forma de Pagamento"));

        } else {
            // The reduced layout leaves out indices 0, 4, 7 and 11 to 16 but keeps the original
            // indices, so the remaining headers still line up with the same getValueAt cases.
            addColumn(criaColuna(1, 15, true, "Nr.Título"));
            addColumn(criaColuna(2, 40, true, "Pessoa"));
            addColumn(criaColuna(3, 10, true, "Gr.Baixa"));            
            addColumn(criaColuna(5, 10, true, "Dt.Baixa"));
            addColumn(criaColuna(6, 10, true, "Dt.Venc"));                        
            addColumn(criaColuna(8, 10, true, "Vr.Título"));
            addColumn(criaColuna(9, 10, true, "Saldo"));
            addColumn(criaColuna(10, 10, true, "Vr.Baixa"));            
        }
    }
}
