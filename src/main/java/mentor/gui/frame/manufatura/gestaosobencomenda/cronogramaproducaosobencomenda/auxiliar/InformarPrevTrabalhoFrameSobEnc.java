/*
 * Shows a modal dialog that moves an occupancy forecast of a production cell to a destination day
 * and lets the user narrow its time span. showDialog sets the destination date before loading the
 * forecast, because loading copies the original start and end times onto that date. It then blocks
 * until the dialog closes and returns the result field. Leaving either time field recomputes the
 * hour difference, which is shown read-only. On confirm the input is checked, and either the
 * original forecast is reused with the new times or a new forecast takes the chosen hours while
 * the original keeps the remainder.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.cronogramaproducaosobencomenda.auxiliar;

import com.touchcomp.basementor.model.vo.PrevOcupCelulaProdutiva;

import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class InformarPrevTrabalhoFrameSobEnc extends javax.swing.JDialog {

    /**
     * The forecast passed in; on a partial move its hours are reduced in place.
     */
    private PrevOcupCelulaProdutiva prevOcupCelulaProdutiva;
    /**
     * Stays null unless confirmation passes, so closing the window returns null from showDialog.
     */
    private PrevOcupCelulaProdutiva prevOcupCelulaProdutivaResult;
    /**
     * Destination day; it must be assigned before setPrevOcupCelulaProdutiva runs.
     */
    private Date dataToGo;

    public InformarPrevTrabalhoFrameSobEnc() {
        initComponents();
        // Origin and destination dates are shown for reference only; the user edits just the two
        // times.
        txtDataDestino.setEnabled(false);
        txtDataHorigem.setEnabled(false);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDifHoras = new contato.swing.ContatoDoubleTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        btnConfirmar = new contato.swing.ContatoConfirmButton();
        txtDataHorigem = new contato.swing.ContatoDateTextField();
        txtHorarioInicial = new contato.swing.ContatoTimeTextField();
        txtHorarioFinal = new contato.swing.ContatoTimeTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataDestino = new contato.swing.ContatoDateTextField();

        // Two columns; row 0 holds the date labels, 1 the date fields, 3 the time labels, 5 the
        // time fields, 6 and 7 the hours label and field, and 8 the confirm button.
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Hora Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Hora Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        // The hours are derived from the two times, so this field is read-only.
        txtDifHoras.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(txtDifHoras, gridBagConstraints);

        contatoLabel3.setText("Horas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(contatoLabel3, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(txtDataHorigem, gridBagConstraints);

        // Recomputing on focus loss keeps the hours field current as the user moves between the
        // time fields.
        txtHorarioInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtHorarioInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        getContentPane().add(txtHorarioInicial, gridBagConstraints);

        txtHorarioFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtHorarioFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        getContentPane().add(txtHorarioFinal, gridBagConstraints);

        contatoLabel4.setText("Data origem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        getContentPane().add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Data destino");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        getContentPane().add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        getContentPane().add(txtDataDestino, gridBagConstraints);
    }
    // </editor-fold>

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    private void txtHorarioInicialFocusLost(java.awt.event.FocusEvent evt) {
        calcularDifHoras();
    }

    private void txtHorarioFinalFocusLost(java.awt.event.FocusEvent evt) {
        calcularDifHoras();
    }

    /**
     * Leaves the previous value in place when either time is empty, so the figure only changes
     * once both are filled.
     */
    private void calcularDifHoras() {
        Date in = txtHorarioInicial.getCurrentDate();
        Date fin = txtHorarioFinal.getCurrentDate();
        if ((in != null) && (fin != null)) {
            // DateUtil turns the two times into an hour count, which the confirm checks compare
            // with the forecast's numeroHoras.
            txtDifHoras.setDouble(DateUtil.calcularDifHoras(in, fin));
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Declaração das Variáveis">                        
    private contato.swing.ContatoConfirmButton btnConfirmar;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoDateTextField txtDataDestino;
    private contato.swing.ContatoDateTextField txtDataHorigem;
    private contato.swing.ContatoDoubleTextField txtDifHoras;
    private contato.swing.ContatoTimeTextField txtHorarioFinal;
    private contato.swing.ContatoTimeTextField txtHorarioInicial;
    // End of variables declaration

    public static PrevOcupCelulaProdutiva showDialog(PrevOcupCelulaProdutiva p, Date dateToGo) {
        // A new dialog is built on each call, so no state carries over between uses.
        InformarPrevTrabalhoFrameSobEnc cd = new InformarPrevTrabalhoFrameSobEnc();
        cd.dataToGo = dateToGo;
        cd.setPrevOcupCelulaProdutiva(p);
        // Modal, so setVisible below blocks until dispose, and the result is ready when read.
        cd.setModal(true);
        cd.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        cd.setSize(400, 200);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
        // Null if the user closed the dialog without a successful confirm.
        return cd.prevOcupCelulaProdutivaResult;
    }

    private void setPrevOcupCelulaProdutiva(PrevOcupCelulaProdutiva p) {
        this.prevOcupCelulaProdutiva = p;
        txtDataDestino.setCurrentDate(dataToGo);
        txtDataHorigem.setCurrentDate(p.getDataInicial());
        // horários da origem levados para o dia de destino
        GregorianCalendar g1 = new GregorianCalendar();
        g1.setTime(p.getDataInicial());
        GregorianCalendar g2 = new GregorianCalendar();
        g2.setTime(dataToGo);
        g1.set(Calendar.DAY_OF_MONTH, g2.get(Calendar.DAY_OF_MONTH));
        g1.set(Calendar.MONTH, g2.get(Calendar.MONTH));
        g1.set(Calendar.YEAR, g2.get(Calendar.YEAR));
        txtHorarioInicial.setCurrentDate(g1.getTime());

        // g2 still holds the destination date, so only g1 is reloaded, this time with the original
        // end.
        g1.setTime(p.getDataFinal());
        g1.set(Calendar.DAY_OF_MONTH, g2.get(Calendar.DAY_OF_MONTH));
        g1.set(Calendar.MONTH, g2.get(Calendar.MONTH));
        g1.set(Calendar.YEAR, g2.get(Calendar.YEAR));
        txtHorarioFinal.setCurrentDate(g1.getTime());
    }

    private void btnConfirmarActionPerformed() {
        // Recomputed first, so the checks use the current field values even if no focus-lost event
        // fired after the last edit.
        calcularDifHoras();
        Date in = txtHorarioInicial.getCurrentDate();
        Date fin = txtHorarioFinal.getCurrentDate();
        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
        } else if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
        } else if (txtDifHoras.getDouble() <= 0) {
            DialogsHelper.showError("Hora inicial deve ser menor que a hora final.");
        } else if (txtDifHoras.getDouble() > prevOcupCelulaProdutiva.getNumeroHoras()) {
            DialogsHelper.showError("O novo período informado não pode ser maior que o periodo inicial informado.");
        } else {
            boolean datasDif = false;
            // The flag is set exactly when the new hours differ from the forecast's hours.
            if (txtDifHoras.getDouble().doubleValue() != prevOcupCelulaProdutiva.getNumeroHoras().doubleValue()) {
                datasDif = true;
            }
            // With equal hours the whole forecast moves, so the same object is returned and only
            // its dates change below; for example, choosing 8 of 8 hours reuses it.
            if ((txtDifHoras.getDouble().doubleValue() == prevOcupCelulaProdutiva.getNumeroHoras().doubleValue()) && (!datasDif)) {
                prevOcupCelulaProdutivaResult = prevOcupCelulaProdutiva;
            } else {
                // o período informado é separado da previsão original
                prevOcupCelulaProdutivaResult = new PrevOcupCelulaProdutiva();
                // Example: an 8 hour forecast with 3 hours chosen keeps 5 hours here, and the new
                // forecast gets the 3 hours below.
                prevOcupCelulaProdutiva.setNumeroHoras(prevOcupCelulaProdutiva.getNumeroHoras() - txtDifHoras.getDouble());
                prevOcupCelulaProdutiva.setNumeroHorasEficEsperada(prevOcupCelulaProdutiva.getNumeroHoras());
                // The new forecast joins the list of whichever subdivision owns the original, the
                // line production one first; if neither is set, it is attached to none.
                if (prevOcupCelulaProdutiva.getSubdivisaoOsLinProd() != null) {
                    prevOcupCelulaProdutiva.getSubdivisaoOsLinProd().getOcupacoesCelulaProd().add(prevOcupCelulaProdutivaResult);
                } else if (prevOcupCelulaProdutiva.getSubdivisaoOsSobEnc() != null) {
                    prevOcupCelulaProdutiva.getSubdivisaoOsSobEnc().getPrevOcupCelProdutiva().add(prevOcupCelulaProdutivaResult);
                }
            }
            // These assignments apply to either branch; when the original was reused, copying its
            // own cell, period and subdivisions back onto it changes nothing.
            prevOcupCelulaProdutivaResult.setDataInicial(in);
            prevOcupCelulaProdutivaResult.setDataFinal(fin);
            prevOcupCelulaProdutivaResult.setNumeroHoras(txtDifHoras.getDouble());
            prevOcupCelulaProdutivaResult.setNumeroHorasEficEsperada(txtDifHoras.getDouble());
            prevOcupCelulaProdutivaResult.setNumeroHorasEficEsperada(txtDifHoras.getDouble());
            prevOcupCelulaProdutivaResult.setCelulaProdutiva(prevOcupCelulaProdutiva.getCelulaProdutiva());
            prevOcupCelulaProdutivaResult.setPeriodoProducao(prevOcupCelulaProdutiva.getPeriodoProducao());
            prevOcupCelulaProdutivaResult.setSubdivisaoOsLinProd(prevOcupCelulaProdutiva.getSubdivisaoOsLinProd());
            prevOcupCelulaProdutivaResult.setSubdivisaoOsSobEnc(prevOcupCelulaProdutiva.getSubdivisaoOsSobEnc());
            // Closing the modal dialog lets showDialog return the result.
            this.dispose();
        }

    }
}
