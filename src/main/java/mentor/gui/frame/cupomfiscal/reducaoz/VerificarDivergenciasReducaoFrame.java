/*
 * Dialog where the user enters a date range and runs the check with the Verificar button.
 * verificar loads the Z reductions of the logged company in that range. For each reduction it sums
 * the totals of the coupons that have the same emission date, have a COO inside the reduction's
 * range and are not flagged cancelled. It adds a table row when the rounded difference exceeds the
 * tolerance. The JTable and verificar share the table model, and verificar clears it at the start
 * of each run.
 */
package mentor.gui.frame.cupomfiscal.reducaoz;

import com.touchcomp.basementor.model.vo.ReducaoZ;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Compares, for the Z reductions of a period, the gross sale of each reduction with the sum of the
 * coupons not cancelled that its printer issued that day (COO between the first and the last of
 * the reduction), and lists the reductions where they differ.
 */
public class VerificarDivergenciasReducaoFrame extends JDialog {

    /**
     * Differences are compared after rounding to cents, so a difference of exactly 0.01 is not
     * reported. Example: 100.00 against 99.99 gives 0.01 and is skipped; against 99.98 it gives
     * 0.02 and is listed.
     */
    private static final double TOLERANCIA = 0.01;

    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    /**
     * Rows hold results only, so every cell is read-only.
     */
    private final DefaultTableModel model = new DefaultTableModel(
            new String[]{"Id. Redução", "Data", "Impressora", "COO Inicial", "COO Final", "Venda Bruta", "Total Cupons", "Diferença"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    public VerificarDivergenciasReducaoFrame(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Divergências entre Reduções Z e Cupons Fiscais");
        ContatoPanel pnlFiltro = new ContatoPanel(new FlowLayout());
        ContatoLabel lblInicial = new ContatoLabel();
        lblInicial.setText("Data Inicial");
        ContatoLabel lblFinal = new ContatoLabel();
        lblFinal.setText("Data Final");
        ContatoButton btnVerificar = new ContatoButton();
        btnVerificar.setText("Verificar");
        btnVerificar.setDontController();
        btnVerificar.addActionListener(e -> verificar());
        pnlFiltro.add(lblInicial);
        pnlFiltro.add(txtDataInicial);
        pnlFiltro.add(lblFinal);
        pnlFiltro.add(txtDataFinal);
        pnlFiltro.add(btnVerificar);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(new JTable(model));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnlFiltro, BorderLayout.NORTH);
        getContentPane().add(scroll, BorderLayout.CENTER);
        // Both dates start at today, so a first click checks the current day.
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(new Date());
    }

    private void verificar() {
        Date inicio = txtDataInicial.getCurrentDate();
        Date fim = txtDataFinal.getCurrentDate();
        // The same start and end date is accepted. Only a missing date or an end before the start
        // is rejected, and in that case the previous results stay in the table.
        if (inicio == null || fim == null || fim.before(inicio)) {
            DialogsHelper.showError("Informe um período válido.");
            return;
        }
        // Clearing before the queries keeps rows of an earlier run from mixing with this one.
        model.setRowCount(0);
        List<ReducaoZ> reducoes = CoreBdUtil.getInstance().getSession()
                .createQuery("from ReducaoZ r where r.empresa = :empresa and r.dataEmissao between :inicio and :fim order by r.dataEmissao")
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .list();
        for (ReducaoZ r : reducoes) {
            // coalesce turns a day with no matching coupons into 0.0 instead of null. A coupon
            // counts as cancelled only when cancelado is 1; coupons with null or any other value
            // are summed.
            Double cupons = (Double) CoreBdUtil.getInstance().getSession()
                    .createQuery("select coalesce(sum(c.valorTotal), 0.0) from CupomFiscal c where c.dataEmissao = :data"
                            + " and c.nrCOO between :cooInicial and :cooFinal and (c.cancelado is null or c.cancelado <> :cancelado)")
                    .setParameter("data", r.getDataEmissao())
                    .setParameter("cooInicial", r.getPrimeiroCOO() != null ? r.getPrimeiroCOO().intValue() : 0)
                    .setParameter("cooFinal", r.getUltimoCOO() != null ? r.getUltimoCOO().intValue() : Integer.MAX_VALUE)
                    .setParameter("cancelado", (short) 1)
                    .uniqueResult();
            double vendaBruta = r.getValorVendaBruta() != null ? r.getValorVendaBruta() : 0.0;
            double totalCupons = cupons != null ? cupons : 0.0;
            // Rounding to two decimals removes floating-point noise: 150.004 against 150.00
            // becomes 0.0. A positive value means the reduction's gross sale is above the coupon
            // total; a negative value means it is below.
            double diferenca = Math.round((vendaBruta - totalCupons) * 100.0) / 100.0;
            if (Math.abs(diferenca) > TOLERANCIA) {
                model.addRow(new Object[]{r.getIdentificador(), r.getDataEmissao(), r.getImpressoraFiscal(),
                    r.getPrimeiroCOO(), r.getUltimoCOO(), vendaBruta, totalCupons, diferenca});
            }
        }
        // The info message tells an empty result apart from a run that added nothing to show.
        if (model.getRowCount() == 0) {
            DialogsHelper.showInfo("Nenhuma divergência encontrada no período.");
        }
    }
}
