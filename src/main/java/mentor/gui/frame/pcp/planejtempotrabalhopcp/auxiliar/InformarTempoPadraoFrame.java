/*
 * Modal dialog that collects a default work schedule: which weekdays apply, a start and end time,
 * whether the period is productive, and a note. getTempoGeneralizado opens it and blocks until it
 * closes, then returns the map built on confirm, keyed by the public int constants. The hours
 * field is read-only and is recomputed from the two times whenever either time field loses focus.
 * Confirming runs validation first and only then fills the map and disposes the dialog.
 */
package mentor.gui.frame.pcp.planejtempotrabalhopcp.auxiliar;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class InformarTempoPadraoFrame extends javax.swing.JDialog {

    /**
     * Stays null until a valid confirm, so closing the window any other way makes
     * getTempoGeneralizado return null.
     */
    private HashMap result;
    private ContatoConfirmButton btnConfirmar;
    private ContatoCheckBox chcDomingo;
    private ContatoCheckBox chcHorarioProdutivo;
    private ContatoCheckBox chcQuarta;
    private ContatoCheckBox chcQuinta;
    private ContatoCheckBox chcSabado;
    private ContatoCheckBox chcSegunda;
    private ContatoCheckBox chcSexta;
    private ContatoCheckBox chcTerca;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoTimeTextField txtHoraInicio;
    private ContatoTimeTextField txtHoraTermino;
    private ContatoDoubleTextField txtNumeroHoras;
    private ContatoTextField txtObservacao;
    /**
     * Keys of the result map. The weekday keys run from DOMINGO 1 to SABADO 7, and the remaining
     * keys start at 30, outside the day range.
     */
    public static final int SEGUNDA = 2;
    public static final int TERCA = 3;
    public static final int QUARTA = 4;
    public static final int QUINTA = 5;
    public static final int SEXTA = 6;
    public static final int SABADO = 7;
    public static final int DOMINGO = 1;
    public static final int HORAS_INFORMADAS = 30;
    public static final int HORA_INICIAL = 31;
    public static final int HORA_FINAL = 32;
    public static final int OBSERVACAO = 33;
    public static final int HORARIO_PRODUTIVO = 34;

    /**
     * The productive-hours box starts ticked, which must happen after initComponents has created
     * it.
     */
    public InformarTempoPadraoFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        chcHorarioProdutivo.setSelected(true);
    }

    /**
     * Builds the layout. The seven day check boxes fill rows 0 to 6 of the content pane in
     * Monday-to-Sunday order, the time panel sits at row 7 and the confirm button at row 9.
     */
    private void initComponents() {

        chcSegunda = new ContatoCheckBox();
        chcQuarta = new ContatoCheckBox();
        chcQuinta = new ContatoCheckBox();
        chcSexta = new ContatoCheckBox();
        chcSabado = new ContatoCheckBox();
        chcDomingo = new ContatoCheckBox();
        chcTerca = new ContatoCheckBox();
        btnConfirmar = new ContatoConfirmButton();
        contatoPanel1 = new ContatoPanel();
        txtObservacao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtHoraTermino = new ContatoTimeTextField();
        txtHoraInicio = new ContatoTimeTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtNumeroHoras = new ContatoDoubleTextField();
        chcHorarioProdutivo = new ContatoCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        chcSegunda.setText("Segunda-Feira");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Anchor 18 is GridBagConstraints.NORTHWEST, which keeps each box at the top-left of its
        // cell.
        gridBagConstraints.anchor = 18;
        getContentPane().add(chcSegunda, gridBagConstraints);

        chcQuarta.setText("Quarta-Feira");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        getContentPane().add(chcQuarta, gridBagConstraints);

        chcQuinta.setText("Quinta-Feira");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        getContentPane().add(chcQuinta, gridBagConstraints);

        chcSexta.setText("Sexta-Feira");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        getContentPane().add(chcSexta, gridBagConstraints);

        chcSabado.setText("Sábado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        getContentPane().add(chcSabado, gridBagConstraints);

        chcDomingo.setText("Domingo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 18;
        getContentPane().add(chcDomingo, gridBagConstraints);

        chcTerca.setText("Terça-Feira");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        getContentPane().add(chcTerca, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(120, 20));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                InformarTempoPadraoFrame.this.btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        getContentPane().add(btnConfirmar, gridBagConstraints);
        // Inside the panel, the note field is placed at row 6, end time at 3, start time at 1, the
        // productive box at 4 and the hours total at 8, with labels for end, note and hours on
        // rows 2, 5 and 7.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel1.add(txtObservacao, gridBagConstraints);
        contatoLabel4.setText("Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        contatoPanel1.add(contatoLabel4, gridBagConstraints);
        // Leaving either time field recalculates the hours, so the read-only total follows the
        // latest pair of times.
        txtHoraTermino.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                InformarTempoPadraoFrame.this.txtHoraTerminoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtHoraTermino, gridBagConstraints);
        txtHoraInicio.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                InformarTempoPadraoFrame.this.txtHoraInicioFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtHoraInicio, gridBagConstraints);
        contatoLabel3.setText("Hora Início");
        contatoPanel1.add(contatoLabel3, new java.awt.GridBagConstraints());
        contatoLabel2.setText("Hora término");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);
        contatoLabel1.setText("Número de Horas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);
        // The hours total is set only by calcularDifHoras and never typed.
        txtNumeroHoras.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        contatoPanel1.add(txtNumeroHoras, gridBagConstraints);
        chcHorarioProdutivo.setText("Horário Produtivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel1.add(chcHorarioProdutivo, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        getContentPane().add(contatoPanel1, gridBagConstraints);
        pack();
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        btnConfirmarActionPerformed();
    }

    private void txtHoraInicioFocusLost(java.awt.event.FocusEvent evt) {
        calcularDifHoras();
    }

    private void txtHoraTerminoFocusLost(java.awt.event.FocusEvent evt) {
        calcularDifHoras();
    }

    /**
     * Values are stored under literal keys equal to the public constants (2 for SEGUNDA through 1
     * for DOMINGO, 30 to 34 for the rest), so callers read the map through those constants. If
     * validation fails, the dialog stays open with focus on the field that failed.
     */
    private void btnConfirmarActionPerformed() {
        if (isValidBeforeSave()) {
            result = new HashMap();
            result.put(2, chcSegunda.isSelectedFlag());
            result.put(3, chcTerca.isSelectedFlag());
            result.put(4, chcQuarta.isSelectedFlag());
            result.put(5, chcQuinta.isSelectedFlag());
            result.put(6, chcSexta.isSelectedFlag());
            result.put(7, chcSabado.isSelectedFlag());
            result.put(1, chcDomingo.isSelectedFlag());
            // Key 30 holds whatever the hours field last showed, which is the result of the most
            // recent focus-lost recalculation.
            result.put(30, txtNumeroHoras.getDouble());
            result.put(31, txtHoraInicio.getDate());
            result.put(32, txtHoraTermino.getDate());
            result.put(33, txtObservacao.getText());
            result.put(34, chcHorarioProdutivo.isSelectedFlag());
            dispose();
        }
    }

    /**
     * Creates a fresh modal dialog with no owner, centred on screen at 300x400. setVisible blocks
     * until dispose, after which result is either the filled map or null.
     */
    public static HashMap getTempoGeneralizado() {
        InformarTempoPadraoFrame i = new InformarTempoPadraoFrame(null, true);
        i.setSize(300, 400);
        i.setLocationRelativeTo(null);
        i.setVisible(true);
        return i.result;
    }

    /**
     * Checks in order: start time present, end time present, end not before start. Equal times
     * pass because only before() is rejected; for example, 08:00 to 08:00 is accepted but 09:00 to
     * 08:00 is not.
     */
    private boolean isValidBeforeSave() {
        if (txtHoraInicio.getValue() == null) {
            DialogsHelper.showError("Horario inicial é obrigatório.");
            txtHoraInicio.requestFocus();
            return false;
        }
        if (txtHoraTermino.getValue() == null) {
            DialogsHelper.showError("Horario final é obrigatório.");
            txtHoraTermino.requestFocus();
            return false;
        }
        if (txtHoraTermino.getDate().before(txtHoraInicio.getDate())) {
            DialogsHelper.showError("Horario final deve ser maior que horario inicial é obrigatório.");
            txtHoraTermino.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Does nothing until both times hold a date, so the total keeps its previous value while
     * either is empty. Otherwise the total is set from DateUtil.calcularDifHoras of start and end.
     */
    private void calcularDifHoras() {
        if (txtHoraInicio.getDate() == null) {
            return;
        }
        if (txtHoraTermino.getDate() == null) {
            return;
        }
        txtNumeroHoras.setDouble(
                DateUtil.calcularDifHoras(txtHoraInicio.getDate(), txtHoraTermino.getDate()));
    }
}
