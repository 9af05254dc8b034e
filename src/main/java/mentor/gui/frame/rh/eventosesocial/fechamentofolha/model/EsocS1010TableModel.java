/*
 * Supplies read-only cells for a table of EsocItemS1010 rows, where each row holds either a
 * payroll movement or a vacation record. getValueAt chooses the branch by checking whether the
 * movement is null. It sums the INSS amounts and bases across salary, vacation and 13th salary.
 * The eSocial base for payroll rows comes from getBaseInssEsocial, which matches rubrics against
 * event settings read from StaticObjects.getEmpresaRh().
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.EsocItemS1010;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.Rubricas1200;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

public class EsocS1010TableModel extends StandardTableModel {

    public EsocS1010TableModel(List objects) {
        super(objects);
    }
    /**
     * Both arrays are indexed by column, so they must keep six entries to match getColumnCount and
     * EsocS1010ColumnModel.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false};
    Class[] types = new Class[]{String.class, Date.class, Double.class, Double.class, Double.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocItemS1010 vo = (EsocItemS1010) getObjects().get(rowIndex);
        // When there is no payroll movement, getFerias is read without a null check, so every such
        // row must carry a vacation record.
        if (vo.getMovimentoFolha() != null) {
            switch (columnIndex) {
                case 0:
                    return vo.getMovimentoFolha().getAberturaPeriodo().getTipoCalculo().getDescricao().toUpperCase();
                case 1:
                    return vo.getMovimentoFolha().getAberturaPeriodo().getDataFinal();
                case 2:
                    // Adds the salary, vacation and 13th-salary INSS values; for example, 300.0 +
                    // 50.0 + 0.0 shows 350.0.
                    return vo.getMovimentoFolha().getVrInssSalario() + vo.getMovimentoFolha().getVrInssFerias() + vo.getMovimentoFolha().getVrInss13Sal();
                case 3:
                    return vo.getMovimentoFolha().getBcInssSalario()+ vo.getMovimentoFolha().getBcInssFerias()+ vo.getMovimentoFolha().getBcInss13Sal();
                case 4:
                    return getBaseInssEsocial(vo.getMovimentoFolha());
                case 5:
                    return vo.getS1010().getObservacao();
            }
        } else {
            // Vacation rows have no separate eSocial base, so columns 3 and 4 both show the
            // vacation INSS base.
            switch (columnIndex) {
                case 0:
                    return "FERIAS";
                case 1:
                    return vo.getFerias().getDataPagamento();
                case 2:
                    return vo.getFerias().getVrInssFerias();
                case 3:
                    return vo.getFerias().getBcInssFerias();
                case 4:
                    return vo.getFerias().getBcInssFerias();
                case 5:
                    return vo.getS1010().getObservacao();
            }
        }
        // Reached only for a column index outside 0 to 5.
        return null;
    }

    /**
     * Returns the value of the first rubric whose calculation type equals the configured INSS base
     * event. For a 13th-salary period it uses the 13th-salary base event instead. It returns 0.0
     * when the rubric list is empty or nothing matches.
     */
    private Double getBaseInssEsocial(MovimentoFolha movimentoFolha) {
        Double valorBase = 0.0;
        for (Rubricas1200 r : movimentoFolha.getRubricas1200()) {
            // The period's calculation type is the same on every iteration; it only decides which
            // configured event the rubric is compared with.
            if (!movimentoFolha.getAberturaPeriodo().getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue())) {
                if (r.getTipoCalculo().equals(StaticObjects.getEmpresaRh().getEventoBaseInss())) {
                    return r.getValorRubrica();
                }
            } else {
                if(r.getTipoCalculo().equals(StaticObjects.getEmpresaRh().getEventoBaseInssDec())){
                    return r.getValorRubrica();
                }
            }
        }
        return valorBase;
    }
}
