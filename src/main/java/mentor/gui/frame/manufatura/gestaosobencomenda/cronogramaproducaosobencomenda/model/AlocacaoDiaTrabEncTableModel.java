package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.model;

import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import java.text.DecimalFormat;
import java.util.List;

import javax.swing.JTable;
import javax.swing.TransferHandler;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar.DiaTrabalhoCelPlanejProdSobEnc;

/**
 * Allocation of a productive cell's working days (production to order): each object of the list is a day and
 * becomes a column; the rows of a column are that day's planned occupations (work order and
 * hours), so the table has as many rows as the busiest day.
 */
public class AlocacaoDiaTrabEncTableModel extends StandardTableModel {

    private final DecimalFormat horas = new DecimalFormat("#,##0.00");

    public AlocacaoDiaTrabEncTableModel(List<DiaTrabalhoCelPlanejProdSobEnc> diasTrabalho) {
        super(diasTrabalho);
    }

    @Override
    public int getRowCount() {
        int linhas = 0;
        for (Object o : getObjects()) {
            List ocupacoes = ((DiaTrabalhoCelPlanejProdSobEnc) o).getOcupCelulaProdutiva();
            if (ocupacoes != null && ocupacoes.size() > linhas) {
                linhas = ocupacoes.size();
            }
        }
        return linhas;
    }

    @Override
    public int getColumnCount() {
        return getObjects().size();
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * The occupation's work order and hours, one per line; empty below the day's last occupation.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        List<PrevOcupCelulaProdutiva> ocupacoes = ((DiaTrabalhoCelPlanejProdSobEnc) getObject(columnIndex)).getOcupCelulaProdutiva();
        if (ocupacoes == null || rowIndex >= ocupacoes.size()) {
            return null;
        }
        PrevOcupCelulaProdutiva p = ocupacoes.get(rowIndex);
        return p.getSubdivisaoOsSobEnc() + "\n" + (p.getNumeroHoras() != null ? horas.format(p.getNumeroHoras()) : "0,00") + " h";
    }

    /**
     * Called when an occupation is dragged from one day to another; the screen overrides it to
     * move the occupation. Returns whether the drop was taken.
     */
    public boolean dragAndDropCell(JTable target, TransferHandler.TransferSupport info, Integer rowToDrag, Integer columnToDrag, int rowToDrop, int columnToDrop) {
        return false;
    }
}
