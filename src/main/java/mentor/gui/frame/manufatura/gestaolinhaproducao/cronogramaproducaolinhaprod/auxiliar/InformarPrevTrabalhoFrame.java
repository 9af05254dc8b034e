/*
 * Modal dialog for editing the start and end of a forecast occupation of a production cell within
 * its production period. showDialog fills the fields from the given occupation, then blocks until
 * the dialog is disposed. The hour count is recalculated whenever either date field loses focus,
 * and again on confirm. Confirm checks the dates against the period, the day, their order and the
 * original hour count. Only then does it build the result that showDialog returns; the result is
 * null if the window is closed any other way.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class InformarPrevTrabalhoFrame extends JDialog {

    /**
     * The occupation being edited; it supplies the limits (period and original hours) used in
     * validation.
     */
    private PrevOcupCelulaProdutiva prevOcupCelulaProdutiva;
    /**
     * Set only by a successful confirm; stays null if the dialog is closed without confirming.
     */
    private PrevOcupCelulaProdutiva prevOcupCelulaProdutivaResult;

    public InformarPrevTrabalhoFrame() {
        initComponents();
    }


    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();
        txtDifHoras = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        btnConfirmar = new ContatoConfirmButton();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Data Inicial");
        add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDataInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtDataInicial, gridBagConstraints);

        txtDataFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataFinal, gridBagConstraints);

        // The hours field is display-only, filled by calcularDifHoras from the two dates.
        txtDifHoras.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        add(txtDifHoras, gridBagConstraints);

        contatoLabel3.setText("Horas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        add(contatoLabel3, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        add(btnConfirmar, gridBagConstraints);
    }

    private void txtDataInicialFocusLost(FocusEvent evt) {
        calcularDifHoras();
    }

    private void txtDataFinalFocusLost(FocusEvent evt) {
        calcularDifHoras();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    /**
     * Updates the hour count only when both dates are filled; if either is empty, the previous
     * value stays in the field.
     */
    private void calcularDifHoras() {
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();
        if ((in != null) && (fin != null)) {
            txtDifHoras.setDouble(DateUtil.calcularDifHoras(in, fin));
        }
    }

    /**
     * Because the dialog is modal, setVisible blocks here until dispose is called by a confirm or
     * by closing the window. The return line then reads the result.
     */
    public static PrevOcupCelulaProdutiva showDialog(PrevOcupCelulaProdutiva p) {
        InformarPrevTrabalhoFrame cd = new InformarPrevTrabalhoFrame();
        cd.setPrevOcupCelulaProdutiva(p);
        cd.setModal(true);
        cd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        cd.setSize(400, 200);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);

        return cd.prevOcupCelulaProdutivaResult;
    }

    /**
     * The occupation and both of its dates must be non-null; the dates are passed through a
     * calendar before being shown.
     */
    private void setPrevOcupCelulaProdutiva(PrevOcupCelulaProdutiva p) {
        this.prevOcupCelulaProdutiva = p;
        GregorianCalendar g1 = new GregorianCalendar();
        g1.setTime(p.getDataInicial());
        GregorianCalendar g2 = new GregorianCalendar();
        g2.setTime(p.getDataFinal());
        txtDataInicial.setCurrentDate(g1.getTime());
        txtDataFinal.setCurrentDate(g2.getTime());
        txtDifHoras.setDouble(p.getNumeroHoras());
    }

    private void btnConfirmarActionPerformed() {
        // Recomputes the hours first, so the checks below use the dates as currently typed even if
        // no field has lost focus.
        calcularDifHoras();
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();

        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
            return;
        }
        if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
            return;
        }


        // The bounds are inclusive: a start equal to the period's first or last instant is
        // accepted.
        if ((in.before(prevOcupCelulaProdutiva.getPeriodoProducao().getDataInicial())) || (in.after(prevOcupCelulaProdutiva.getPeriodoProducao().getDataFinal()))) {
            DialogsHelper.showError("A data inicial extrapola as datas limites do periodo de produção.\n" + "Data Inicial Periodo:" + DateUtil.dateToStr(prevOcupCelulaProdutiva.getPeriodoProducao().getDataInicial()) + "\n" + "Data Final Periodo:" + DateUtil.dateToStr(prevOcupCelulaProdutiva.getPeriodoProducao().getDataFinal()));
            return;
        }

        if ((fin.before(prevOcupCelulaProdutiva.getPeriodoProducao().getDataInicial())) || (fin.after(prevOcupCelulaProdutiva.getPeriodoProducao().getDataFinal()))) {
            DialogsHelper.showError("A data final extrapola as datas limites do periodo de produção.\n" + "Data Inicial Periodo:" + DateUtil.dateToStr(prevOcupCelulaProdutiva.getPeriodoProducao().getDataInicial()) + "\n" + "Data Final Periodo:" + DateUtil.dateToStr(prevOcupCelulaProdutiva.getPeriodoProducao().getDataFinal()));
            return;

        } else {
            GregorianCalendar g1 = new GregorianCalendar();
            g1.setTime(in);
            GregorianCalendar g2 = new GregorianCalendar();
            g2.setTime(fin);
            // Only the day-of-month fields of the two dates are compared here; the period bounds
            // above limit how far apart they can be.
            if (g1.get(Calendar.DAY_OF_MONTH) != g2.get(Calendar.DAY_OF_MONTH)) {
                DialogsHelper.showError("As datas inicial e final devem estar contidas no mesmo dia.");
                return;
            }
            if (fin.before(in)) {
                DialogsHelper.showError("A data final deve ser posterior à data inicial.");
                return;
            }
            // The edit may shrink the occupation but not grow it; for example, with 8.0 original
            // hours, a field showing 9.0 is rejected.
            if (txtDifHoras.getDouble() > prevOcupCelulaProdutiva.getNumeroHoras()) {
                DialogsHelper.showError("O novo período informado não pode ser maior que o periodo inicial informado.");
                return;
            }

            boolean datasDif = false;
            // The minute-level mask drops seconds and milliseconds from the original dates, so
            // 08:00:30 becomes 08:00 before being compared with the typed values.
            String mask = "ddMMyyyyHHmm";
            Date inLimpa = DateUtil.strToDate(DateUtil.dateToStr(prevOcupCelulaProdutiva.getDataInicial(), mask), mask);
            if (!in.equals(inLimpa)) {
                datasDif = true;
            }

            Date finLimpa = DateUtil.strToDate(DateUtil.dateToStr(prevOcupCelulaProdutiva.getDataFinal(), mask), mask);
            if (!fin.equals(finLimpa)) {
                datasDif = true;
            }

            // If neither the hours nor the dates changed, the original object is reused; otherwise
            // a new occupation is created. In both cases every field below is then overwritten.
            if ((txtDifHoras.getDouble().doubleValue() == prevOcupCelulaProdutiva.getNumeroHoras().doubleValue()) && (!datasDif)) {
                this.prevOcupCelulaProdutivaResult = this.prevOcupCelulaProdutiva;
            } else {
                this.prevOcupCelulaProdutivaResult = new PrevOcupCelulaProdutiva();
            }
            prevOcupCelulaProdutivaResult.setDataInicial(in);
            prevOcupCelulaProdutivaResult.setDataFinal(fin);
            prevOcupCelulaProdutivaResult.setNumeroHoras(txtDifHoras.getDouble());
            // The expected efficient hours are set to the same value as the raw hours of the new
            // interval.
            prevOcupCelulaProdutivaResult.setNumeroHorasEficEsperada(txtDifHoras.getDouble());
            prevOcupCelulaProdutivaResult.setCelulaProdutiva(prevOcupCelulaProdutiva.getCelulaProdutiva());
            prevOcupCelulaProdutivaResult.setPeriodoProducao(prevOcupCelulaProdutiva.getPeriodoProducao());
            prevOcupCelulaProdutivaResult.setSubdivisaoOsLinProd(prevOcupCelulaProdutiva.getSubdivisaoOsLinProd());
            prevOcupCelulaProdutivaResult.setSubdivisaoOsSobEnc(prevOcupCelulaProdutiva.getSubdivisaoOsSobEnc());
            // Closes the modal dialog, which lets showDialog return the result just built.
            dispose();

        }
    }


    private ContatoConfirmButton btnConfirmar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoDoubleTextField txtDifHoras;

}
