/*
 * Turns each row, a HashMap holding an ItemLeituraArquivoPonto under "ITEM", into 13 read-only
 * cells. Column 0 returns the day's date as is. Columns 1 to 8 pass the four entry and exit
 * punches through hora, which renders them as hour and minute text. Columns 9 to 11 return the
 * Double totals and column 12 returns the occurrence. A row whose map has no "ITEM" shows empty in
 * every column.
 */
package mentor.gui.frame.rh.integracoes.leituraponto.model;

import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Days read from the time-clock file for one collaborator. Each row is a map holding the day
 * under "ITEM" (an ItemLeituraArquivoPonto): its date, the four in/out punches, the worked,
 * night and balance hours and the occurrence.
 */
public class ItemPontoTableModel extends StandardTableModel {

    /**
     * Classes in column order: a Date, eight String punch columns (hora returns text), three
     * Doubles and the occurrence; the length must stay 13, matching getColumnCount.
     */
    private final Class[] types = new Class[]{Date.class, String.class, String.class, String.class, String.class,
        String.class, String.class, String.class, String.class, Double.class, Double.class, Double.class, String.class};

    public ItemPontoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A missing "ITEM" key gives null here and blanks the row; an object in the list that is
        // not a HashMap fails on the cast.
        ItemLeituraArquivoPonto vo = (ItemLeituraArquivoPonto) ((HashMap) getObject(rowIndex)).get("ITEM");
        if (vo == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return vo.getDataResumo();
            case 1:
                return hora(vo.getEntrada1());
            case 2:
                return hora(vo.getSaida1());
            case 3:
                return hora(vo.getEntrada2());
            case 4:
                return hora(vo.getSaida2());
            case 5:
                return hora(vo.getEntrada3());
            case 6:
                return hora(vo.getSaida3());
            case 7:
                return hora(vo.getEntrada4());
            case 8:
                return hora(vo.getSaida4());
            case 9:
                // Hour totals and balance go out unformatted as the entry's Double values,
                // matching the Double classes of columns 9 to 11.
                return vo.getTotalHorasTrabalhadas();
            case 10:
                return vo.getTotalHorasNoturnas();
            case 11:
                return vo.getSaldoHoras();
            case 12:
                return vo.getTipoOcorrenciaPonto();
        }
        return null;
    }

    /**
     * A new SimpleDateFormat is made on each call, so no formatter is shared between cells; for
     * example a punch at 07:05:30 shows as "07:05", and a missing punch (null) shows as an empty
     * cell.
     */
    private String hora(Date data) {
        return data != null ? new SimpleDateFormat("HH:mm").format(data) : null;
    }
}
