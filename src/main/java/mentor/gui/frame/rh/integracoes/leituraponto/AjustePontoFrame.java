/*
 * Modal dialog (the JDialog constructor gets modal true) that edits an ItemLeituraArquivoPonto in
 * place. alterarPonto copies the item's four entry and exit pairs and its excuse flag into the
 * fields, then blocks in setVisible. Confirmar runs confirmar, which validates, writes back into
 * the same item and disposes; Cancelar only disposes. confirmar and noDia both read the item
 * field, so alterarPonto must set it first.
 */
package mentor.gui.frame.rh.integracoes.leituraponto;

import com.touchcomp.basementor.model.vo.ItemLeituraArquivoPonto;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTimeTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Adjusts the punches of one day read from the time clock: up to four entries and exits typed as
 * HH:mm, and whether the day is excused. Confirming writes the punches on the day of the reading,
 * recounts the hours worked and the balance against the hours due, and returns the same item.
 */
public class AjustePontoFrame extends JDialog {

    /**
     * Index i holds period i + 1, and each entry and exit pair shares grid row i.
     */
    private final ContatoTimeTextField[] txtEntradas = new ContatoTimeTextField[4];
    private final ContatoTimeTextField[] txtSaidas = new ContatoTimeTextField[4];
    private final ContatoCheckBox chkAbonarDia = new ContatoCheckBox();
    private ItemLeituraArquivoPonto item;

    public AjustePontoFrame() {
        super(MainFrame.getInstance(), "Ajuste de Ponto", true);
        initComponents();
        // Setting the location relative to null centres the fixed-size dialog on the screen.
        setSize(420, 260);
        setLocationRelativeTo(null);
    }

    private void initComponents() {
        getContentPane().setLayout(new GridBagLayout());
        for (int i = 0; i < 4; i++) {
            txtEntradas[i] = new ContatoTimeTextField();
            txtSaidas[i] = new ContatoTimeTextField();
            ContatoLabel lblEntrada = new ContatoLabel();
            lblEntrada.setText("Entrada " + (i + 1));
            ContatoLabel lblSaida = new ContatoLabel();
            lblSaida.setText("Saída " + (i + 1));
            getContentPane().add(lblEntrada, constraints(0, i));
            getContentPane().add(txtEntradas[i], constraints(1, i));
            getContentPane().add(lblSaida, constraints(2, i));
            getContentPane().add(txtSaidas[i], constraints(3, i));
        }
        chkAbonarDia.setText("Abonar o dia");
        GridBagConstraints c = constraints(0, 4);
        // The check box spans all four columns of row 4.
        c.gridwidth = 4;
        getContentPane().add(chkAbonarDia, c);

        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(e -> confirmar());
        getContentPane().add(btnConfirmar, constraints(1, 5));
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        getContentPane().add(btnCancelar, constraints(2, 5));
    }

    private GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        return c;
    }

    /**
     * Shows the punches of the item and waits for the user; the item comes back adjusted when the
     * user confirms and unchanged when the dialog is cancelled.
     */
    public ItemLeituraArquivoPonto alterarPonto(ItemLeituraArquivoPonto item) {
        this.item = item;
        Date[] entradas = {item.getEntrada1(), item.getEntrada2(), item.getEntrada3(), item.getEntrada4()};
        Date[] saidas = {item.getSaida1(), item.getSaida2(), item.getSaida3(), item.getSaida4()};
        for (int i = 0; i < 4; i++) {
            txtEntradas[i].setCurrentDate(entradas[i]);
            txtSaidas[i].setCurrentDate(saidas[i]);
        }
        chkAbonarDia.setSelectedFlag(item.getAbonarDia());
        // Because the dialog is modal, this call returns only after it is disposed, so the return
        // sees whatever confirmar wrote.
        setVisible(true);
        return item;
    }

    private void confirmar() {
        Date[] entradas = new Date[4];
        Date[] saidas = new Date[4];
        double horas = 0.0;
        for (int i = 0; i < 4; i++) {
            entradas[i] = noDia(txtEntradas[i].getDate());
            saidas[i] = noDia(txtSaidas[i].getDate());
            // Each period needs both times or neither. A half-filled period shows an error and
            // returns before anything is written, leaving the item unchanged and the dialog open.
            if ((entradas[i] == null) != (saidas[i] == null)) {
                DialogsHelper.showError("Informe a entrada e a saída do período " + (i + 1) + ".");
                return;
            }
            if (entradas[i] != null) {
                // An exit that is not after its entry is taken as the next day: 22:00 to 06:00
                // becomes 06:00 plus 24 hours, giving 8.0 hours, and equal times give 24 hours.
                if (!saidas[i].after(entradas[i])) {
                    saidas[i] = new Date(saidas[i].getTime() + 24L * 60 * 60 * 1000);
                }
                // Milliseconds divided by 3,600,000 give decimal hours; for example, 08:00 to
                // 12:30 adds 4.5.
                horas += (saidas[i].getTime() - entradas[i].getTime()) / 3600000.0;
            }
        }
        item.setEntrada1(entradas[0]);
        item.setSaida1(saidas[0]);
        item.setEntrada2(entradas[1]);
        item.setSaida2(saidas[1]);
        item.setEntrada3(entradas[2]);
        item.setSaida3(saidas[2]);
        item.setEntrada4(entradas[3]);
        item.setSaida4(saidas[3]);
        item.setAbonarDia(chkAbonarDia.isSelectedFlag());
        // Both figures are rounded to 2 decimals. The balance is hours worked minus hours due, so
        // 7.5 worked against 8.0 due gives -0.5; with no hours due, the old balance is kept.
        item.setTotalHorasTrabalhadas(ContatoFormatUtil.arrredondarNumero(horas, 2));
        if (item.getTotalHorasATrabalhar() != null) {
            item.setSaldoHoras(ContatoFormatUtil.arrredondarNumero(horas - item.getTotalHorasATrabalhar(), 2));
        }
        dispose();
    }

    /**
     * The typed time on the day of the reading.
     */
    private Date noDia(Date hora) {
        if (hora == null) {
            return null;
        }
        // The marking date is preferred and the summary date is used when it is null; with
        // neither, the typed time is returned unchanged.
        Date dia = item.getDataMarcacao() != null ? item.getDataMarcacao() : item.getDataResumo();
        if (dia == null) {
            return hora;
        }
        Calendar h = Calendar.getInstance();
        h.setTime(hora);
        Calendar c = Calendar.getInstance();
        c.setTime(dia);
        // Only hour and minute come from the typed time, and seconds and milliseconds are zeroed;
        // for example, 08:30 becomes 08:30:00.000 on the reading day, in the default time zone.
        c.set(Calendar.HOUR_OF_DAY, h.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, h.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
