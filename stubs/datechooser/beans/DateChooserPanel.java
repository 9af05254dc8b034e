/*
 * Stand-in for the DateChooser library (not served): a Swing month calendar to pick one day,
 * with month navigation, an allowed range and selection listeners.
 */
package datechooser.beans;

import datechooser.events.SelectionChangedListener;
import datechooser.model.multiple.MultyDateChooseModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class DateChooserPanel extends JPanel {

    private static final Locale LOCALE = new Locale("pt", "BR");
    private final MultyDateChooseModel model = new MultyDateChooseModel();
    private final Calendar mesExibido = new GregorianCalendar();
    private final JPanel meses = new JPanel();
    private final JLabel lblMes = new JLabel("", SwingConstants.CENTER);
    private boolean showOneMonth = true;

    public DateChooserPanel() {
        super(new BorderLayout());
        mesExibido.set(Calendar.DAY_OF_MONTH, 1);
        JButton anterior = new JButton("<");
        JButton proximo = new JButton(">");
        anterior.addActionListener(e -> mudarMes(-1));
        proximo.addActionListener(e -> mudarMes(1));
        JPanel topo = new JPanel(new BorderLayout());
        topo.add(anterior, BorderLayout.WEST);
        topo.add(lblMes, BorderLayout.CENTER);
        topo.add(proximo, BorderLayout.EAST);
        add(topo, BorderLayout.NORTH);
        add(meses, BorderLayout.CENTER);
        model.addSelectionChangedListener(e -> montar());
        montar();
    }

    public void setShowOneMonth(boolean showOneMonth) {
        this.showOneMonth = showOneMonth;
        montar();
    }

    public Calendar getSelectedDate() {
        return model.getSelectedDate();
    }

    public void setSelectedDate(Calendar data) {
        if (data != null) {
            mesExibido.setTime(data.getTime());
            mesExibido.set(Calendar.DAY_OF_MONTH, 1);
        }
        model.setSelectedDate(data);
        montar();
    }

    public void setMinDate(Calendar minDate) {
        model.setMinDate(minDate);
        montar();
    }

    public void setMaxDate(Calendar maxDate) {
        model.setMaxDate(maxDate);
        montar();
    }

    public void addSelectionChangedListener(SelectionChangedListener l) {
        model.addSelectionChangedListener(l);
    }

    private void mudarMes(int delta) {
        mesExibido.add(Calendar.MONTH, delta);
        montar();
    }

    /**
     * Lays out one month, or three from the shown one when showOneMonth is false.
     */
    private void montar() {
        meses.removeAll();
        int quantos = showOneMonth ? 1 : 3;
        meses.setLayout(new GridLayout(1, quantos, 8, 0));
        for (int i = 0; i < quantos; i++) {
            Calendar mes = (Calendar) mesExibido.clone();
            mes.add(Calendar.MONTH, i);
            meses.add(montarMes(mes, quantos > 1));
        }
        lblMes.setText(nomeMes(mesExibido));
        revalidate();
        repaint();
    }

    private JPanel montarMes(Calendar mes, boolean comTitulo) {
        JPanel p = new JPanel(new BorderLayout());
        if (comTitulo) {
            p.add(new JLabel(nomeMes(mes), SwingConstants.CENTER), BorderLayout.NORTH);
        }
        JPanel grade = new JPanel(new GridLayout(0, 7));
        String[] dias = DateFormatSymbols.getInstance(LOCALE).getShortWeekdays();
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
            grade.add(new JLabel(dias[d], SwingConstants.CENTER));
        }
        Calendar dia = (Calendar) mes.clone();
        for (int i = Calendar.SUNDAY; i < dia.get(Calendar.DAY_OF_WEEK); i++) {
            grade.add(new JLabel());
        }
        int ultimo = dia.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= ultimo; d++) {
            Calendar c = new GregorianCalendar(dia.get(Calendar.YEAR), dia.get(Calendar.MONTH), d);
            JButton b = new JButton(String.valueOf(d));
            b.setMargin(new java.awt.Insets(1, 1, 1, 1));
            b.setEnabled(model.isPermitida(c));
            Calendar sel = model.getSelectedDate();
            if (sel != null && sel.equals(c)) {
                b.setBackground(new Color(51, 153, 255));
            }
            b.addActionListener(e -> model.setSelectedDate(c));
            grade.add(b);
        }
        p.add(grade, BorderLayout.CENTER);
        return p;
    }

    private static String nomeMes(Calendar c) {
        String nome = DateFormatSymbols.getInstance(LOCALE).getMonths()[c.get(Calendar.MONTH)];
        return Character.toUpperCase(nome.charAt(0)) + nome.substring(1) + " " + c.get(Calendar.YEAR);
    }
}
