/*
 * Collects, in a modal dialog, a generic work period: which weekdays and holidays it covers, a
 * start and end hour, and whether the hours are productive. The static getTempoGeneralizado opens
 * the dialog and blocks until it closes, then returns the result map. The map is filled only when
 * Confirmar passes validation, so it is null if the user closes the window without confirming.
 * Callers read the map with the public constants as keys: one per day, FERIADO, HORAS_INICIAL,
 * HORAS_FINAL and HORARIO_PRODUTIVO.
 */
package mentor.gui.frame.rh.horariotrabalho;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;

public class InformarPerTrabHorTrabFrame extends JDialog {
    
    /**
     * Stays null until a valid confirmation, and getTempoGeneralizado hands it back to the caller
     * as is.
     */
    private HashMap result;
    
    private ContatoConfirmButton btnConfirmar;
    private ContatoCheckBox chcDomingo;
    private ContatoCheckBox chcFeriado;
    private ContatoCheckBox chcHorarioProdutivo;
    private ContatoCheckBox chcQuarta;
    private ContatoCheckBox chcQuinta;
    private ContatoCheckBox chcSabado;
    private ContatoCheckBox chcSegunda;
    private ContatoCheckBox chcSexta;
    private ContatoCheckBox chcTerca;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoDoubleTextField txtHoraFinal;
    private ContatoDoubleTextField txtHoraInicial;

    public InformarPerTrabHorTrabFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();  
        // Clears any stored result whenever the dialog's window-closed event is delivered.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                super.windowClosed(e);
                result = null;
            }

        });
    }

    /**
     * Position comes from each component's gridy, not from creation order: weekdays fill rows 0–6,
     * Feriado row 7, the hour panel row 8 and the button row 9.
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
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        txtHoraInicial = new ContatoDoubleTextField();
        txtHoraFinal = new ContatoDoubleTextField();
        chcHorarioProdutivo = new ContatoCheckBox();
        chcFeriado = new ContatoCheckBox();

        // Closing from the title bar disposes the dialog without running confirmation, so result
        // keeps its prior null value.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        chcSegunda.setText("Segunda-Feira");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(chcSegunda, gridBagConstraints);

        chcQuarta.setText("Quarta-Feira");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(chcQuarta, gridBagConstraints);

        chcQuinta.setText("Quinta-Feira");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(chcQuinta, gridBagConstraints);

        chcSexta.setText("Sexta-Feira");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(chcSexta, gridBagConstraints);

        chcSabado.setText("Sábado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(chcSabado, gridBagConstraints);

        chcDomingo.setText("Domingo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(chcDomingo, gridBagConstraints);

        // Terça-Feira is created last but placed at row 1, between Segunda (row 0) and Quarta (row
        // 2).
        chcTerca.setText("Terça-Feira");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(chcTerca, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(110, 20));
        btnConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        getContentPane().add(btnConfirmar, gridBagConstraints);

        contatoLabel2.setText("Hora Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_END;
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("Hora Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtHoraInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtHoraFinal, gridBagConstraints);

        // This checkbox sits inside contatoPanel1, below the two hour fields, rather than in the
        // weekday column.
        chcHorarioProdutivo.setText("Horário Produtivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 10, 0);
        contatoPanel1.add(chcHorarioProdutivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        chcFeriado.setText("Feriado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(chcFeriado, gridBagConstraints);

        // pack sizes the dialog to its contents, but getTempoGeneralizado later overrides this
        // with a fixed 300 by 300 size.
        pack();
    }

    private void btnConfirmarActionPerformed(java.awt.event.ActionEvent evt) {
        // Delegates to the no-argument overload so confirmation logic does not depend on the event
        // object.
        btnConfirmarActionPerformed();
    }

    private void btnConfirmarActionPerformed () {
        // Nothing is stored unless every hour check passes; on failure the dialog stays open with
        // focus on the bad field.
        if (this.isValidBeforeSave()) {
            result = new HashMap();
            // Each weekday is stored as a Boolean under its numeric day key.
            result.put(SEGUNDA, chcSegunda.isSelected());
            result.put(TERCA, chcTerca.isSelected());
            result.put(QUARTA, chcQuarta.isSelected());
            result.put(QUINTA, chcQuinta.isSelected());
            result.put(SEXTA, chcSexta.isSelected());
            result.put(SABADO, chcSabado.isSelected());
            result.put(DOMINGO, chcDomingo.isSelected());
            result.put(FERIADO, chcFeriado.isSelected());
            // Both hours are non-null and positive here, because isValidBeforeSave has already
            // checked them.
            result.put(HORAS_INICIAL, txtHoraInicial.getDouble());
            result.put(HORAS_FINAL, txtHoraFinal.getDouble());
            // Unlike the other checkboxes, this one stores isSelectedFlag instead of a Boolean,
            // under a key of a different type.
            result.put(HORARIO_PRODUTIVO, chcHorarioProdutivo.isSelectedFlag());
            // Disposing the dialog ends the modal wait in getTempoGeneralizado, which then reads
            // result.
            dispose();
        }
    }

    /**
     * Day keys run from Sunday = 1 to Saturday = 7, the same numbering as java.util.Calendar's
     * day-of-week constants. FERIADO (50), HORAS_INICIAL (30) and HORAS_FINAL (40) lie outside
     * 1–7, so no entry overwrites another.
     */
    public static final int SEGUNDA = 2;
    public static final int TERCA = 3;
    public static final int QUARTA = 4;
    public static final int QUINTA = 5;
    public static final int SEXTA = 6;
    public static final int SABADO = 7;
    public static final int DOMINGO = 1;
    /**
     * This key is a Short, so a lookup must also use a Short: an Integer with the same numeric
     * value is not equal to it and would not find the entry.
     */
    public static final Short HORARIO_PRODUTIVO = EnumConstantsMentorSimNao.SIM.getValue();
    public static final int FERIADO = 50;
    public static final int HORAS_INICIAL = 30;
    public static final int HORAS_FINAL = 40;
    


    public static HashMap getTempoGeneralizado() {
        // The dialog has no parent frame and is modal, so setVisible below blocks the calling
        // thread until the dialog is disposed.
        InformarPerTrabHorTrabFrame dialog = new InformarPerTrabHorTrabFrame(null, true);
        // This fixed size replaces the one from pack, and setLocationRelativeTo(null) then centres
        // the dialog on the screen.
        dialog.setSize(300, 300);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        // Returns the map built by confirmation, or null if the dialog was closed without a valid
        // confirmation.
        return dialog.result;
    }

    /**
     * Checks run in order, start hour, then end hour, then their ordering, and only the first
     * failure is reported.
     */
    private boolean isValidBeforeSave() {
        // An empty field (null) or a negative value is treated as not filled in.
        if (txtHoraInicial.getDouble() == null || txtHoraInicial.getDouble() < 0.0) {
            DialogsHelper.showError("Informe a Hora Inicial.");
            txtHoraInicial.requestFocus();
            return false;
        }
        if (txtHoraFinal.getDouble() == null || txtHoraFinal.getDouble() < 0.0) {
            DialogsHelper.showError("Informe a Hora Final.");
            txtHoraFinal.requestFocus();
            return false;
        }
        // A start hour of zero passes the check above but fails validarHora, so it is reported
        // with the end-hour message.
        if (!validarHora(txtHoraInicial.getDouble(), txtHoraFinal.getDouble())) {
            DialogsHelper.showError("Hora Final deve ser maior que a hora inicial.");
            txtHoraFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Both hours must be strictly positive and the end strictly later, for example 8.0 to 17.5
     * gives true, while 17.5 to 8.0, 8.0 to 8.0, or 0.0 to 5.0 give false.
     */
    private boolean validarHora(Double horaInicial, Double horaFinal) {
        if (horaInicial == null || horaInicial <= 0) {
            return false;
        }
        if (horaFinal == null || horaFinal <= 0) {
            return false;
        }

        // Equal hours fail, since the comparison is strict.
        if (horaFinal > horaInicial) {
            return true;
        } else {
            return false;
        }
    }
}
