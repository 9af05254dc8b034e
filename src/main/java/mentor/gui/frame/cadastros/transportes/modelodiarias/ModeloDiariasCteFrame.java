/*
 * Edits one ModeloDiariasCte record on a form with a read-only identifier, three hour fields and
 * two tabs: the date and hour rules, handled by a nested ItemModeloDiariasCteFrame, and a table of
 * value bands. currentObjectToScreen copies the record's fields and its two lists into the
 * controls, and screenToCurrentObject copies them back into the same record. isValidBeforeSave
 * reads the record and not the controls, so it sees only what was last copied in. The band table
 * uses a private two-column model whose edits change the band objects directly.
 */
package mentor.gui.frame.cadastros.transportes.modelodiarias;

import com.touchcomp.basementor.model.vo.ItemModeloDiarias;
import com.touchcomp.basementor.model.vo.ItemRegraCalcValorModDiaria;
import com.touchcomp.basementor.model.vo.ModeloDiariasCte;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.modelodiarias.model.ValorBaseDiariaColumnModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Model of daily rates (diárias) of a CT-e: the tolerance and overnight times, the rules that move
 * a loading or unloading date and hour (items, edited by ItemModeloDiariasCteFrame) and the value
 * bands: up to a number of hours, the value of the hour.
 */
public class ModeloDiariasCteFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtCarencia;
    private ContatoDoubleTextField txtTempoPernoiteCar;
    private ContatoDoubleTextField txtTempoPernoiteDesc;
    /**
     * Nested panel that owns the list of ItemModeloDiarias; this frame hands it the list, forwards
     * afterShow to it and reads the list back when filling the record.
     */
    private ItemModeloDiariasCteFrame pnlItens;
    /**
     * Holds ItemRegraCalcValorModDiaria rows: column 0 is valorBase, which validation requires to
     * rise from row to row, and column 1 is valorHora.
     */
    private ContatoTable tblRegras;
    private ContatoButton btnAdicionarRegra;
    private ContatoButton btnRemoverRegra;

    public ModeloDiariasCteFrame() {
        initComponents();
        // Each click appends one band with both values at 0, so neither cell starts null; two
        // fresh bands that are both still at 0 fail the rising-order check until one is edited.
        btnAdicionarRegra.addActionListener(e -> {
            List rows = new ArrayList();
            ItemRegraCalcValorModDiaria r = new ItemRegraCalcValorModDiaria();
            r.setValorBase(0d);
            r.setValorHora(0d);
            rows.add(r);
            tblRegras.addRows(rows, true);
        });
        btnRemoverRegra.addActionListener(e -> tblRegras.deleteSelectedRowsFromStandardTableModel());
    }

    /**
     * Builds the controls and the layout: the band table gets its model before its column model,
     * the four header fields take grid columns 0 to 3 on rows 0 and 1, and the tabs sit below on
     * row 2 spanning those four columns.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        // The identifier is shown but not typed; first focus goes to the carência field instead.
        txtIdentificador.setReadOnly();
        txtCarencia = new ContatoDoubleTextField();
        txtTempoPernoiteCar = new ContatoDoubleTextField();
        txtTempoPernoiteDesc = new ContatoDoubleTextField();
        pnlItens = new ItemModeloDiariasCteFrame();
        tblRegras = new ContatoTable();
        tblRegras.setModel(new RegrasTableModel(new ArrayList()));
        tblRegras.setColumnModel(new ValorBaseDiariaColumnModel());
        btnAdicionarRegra = new ContatoButton();
        btnAdicionarRegra.setText("Adicionar");
        btnRemoverRegra = new ContatoButton();
        btnRemoverRegra.setText("Remover");

        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0);
        addField("Carência (horas)", txtCarencia, 1);
        addField("Pernoite no Carregamento (horas)", txtTempoPernoiteCar, 2);
        addField("Pernoite no Descarregamento (horas)", txtTempoPernoiteDesc, 3);

        ContatoPanel pnlRegras = new ContatoPanel();
        pnlRegras.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        pnlRegras.add(btnAdicionarRegra, c);
        pnlRegras.add(btnRemoverRegra, c);
        JScrollPane scroll = new JScrollPane(tblRegras);
        scroll.setPreferredSize(new Dimension(400, 200));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        pnlRegras.add(scroll, c);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        tabs.addTab("Regras de Data/Hora", pnlItens);
        tabs.addTab("Valores por Hora", pnlRegras);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.gridwidth = 4;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 0, 5);
        add(tabs, c);
    }

    /**
     * Places a label on row 0 and its field directly under it on row 1, both in grid column x;
     * each field is fixed at 100 by 18 pixels as both its minimum and its preferred size, so it
     * keeps that size.
     */
    private void addField(String label, JComponent field, int x) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        field.setMinimumSize(new Dimension(100, 18));
        field.setPreferredSize(new Dimension(100, 18));
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        add(field, c);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // Passes the lifecycle call on to the nested items panel after the frame's own afterShow.
        pnlItens.afterShow();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ModeloDiariasCte vo = (ModeloDiariasCte) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCarencia.setDouble(vo.getCarencia());
            txtTempoPernoiteCar.setDouble(vo.getTempoPernoiteCar());
            txtTempoPernoiteDesc.setDouble(vo.getTempoPernoiteDesc());
            pnlItens.setList(vo.getItemModeloDiarias());
            pnlItens.first();
            tblRegras.addRows(vo.getItemRegraCalcValor(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the current record when there is one, so its identity and any fields this form
        // does not show are kept; otherwise it starts a new one.
        ModeloDiariasCte vo = currentObject instanceof ModeloDiariasCte ? (ModeloDiariasCte) currentObject : new ModeloDiariasCte();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCarencia(txtCarencia.getDouble());
        vo.setTempoPernoiteCar(txtTempoPernoiteCar.getDouble());
        vo.setTempoPernoiteDesc(txtTempoPernoiteDesc.getDouble());
        // Copies the nested panel's items into a typed list first, so an element of the wrong type
        // fails with ClassCastException before the record's list is touched.
        List<ItemModeloDiarias> itens = new ArrayList<>();
        for (Object o : pnlItens.getList()) {
            itens.add((ItemModeloDiarias) o);
        }
        // The record's collections are emptied and refilled in place, so the collection objects
        // that vo holds stay the same instances.
        vo.getItemModeloDiarias().clear();
        vo.getItemModeloDiarias().addAll(itens);
        List<ItemRegraCalcValorModDiaria> regras = new ArrayList<>();
        for (Object o : tblRegras.getObjects()) {
            regras.add((ItemRegraCalcValorModDiaria) o);
        }
        vo.getItemRegraCalcValor().clear();
        vo.getItemRegraCalcValor().addAll(regras);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(ModeloDiariasCte.class);
    }

    @Override
    public void getFirstFocus() {
        txtCarencia.requestFocus();
    }

    /**
     * Besides the base clearing, empties the nested panel's list and its fields and the band
     * table.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlItens.setList(new ArrayList());
        pnlItens.clearScreen();
        tblRegras.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        ModeloDiariasCte vo = (ModeloDiariasCte) currentObject;
        // Without a record the save is refused and no message is shown.
        if (vo == null) {
            return false;
        }
        // Carência must be given and at least 0: 0 passes, while -1 fails with a message and moves
        // focus to that field.
        if (vo.getCarencia() == null || vo.getCarencia() < 0) {
            DialogsHelper.showError("Informe a Carência em horas!");
            txtCarencia.requestFocus();
            return false;
        }
        // Holds the previous band's valorBase; it is null before the first band, so the first band
        // is checked only for nulls.
        Double anterior = null;
        for (ItemRegraCalcValorModDiaria r : vo.getItemRegraCalcValor()) {
            // Each band needs both values and a valorBase strictly above the previous one: 2, 4, 8
            // passes, while 2, 4, 4 stops at the third band because 4 <= 4. An empty band list
            // passes.
            if (r.getValorBase() == null || r.getValorHora() == null || (anterior != null && r.getValorBase() <= anterior)) {
                DialogsHelper.showError("Informe os Valores por Hora em ordem crescente de horas, com o valor de cada hora!");
                tblRegras.requestFocus();
                return false;
            }
            anterior = r.getValorBase();
        }
        return true;
    }

    /**
     * Private two-column model for the band table: column 0 reads and writes valorBase, any other
     * index uses valorHora, and every cell is an editable Double.
     */
    private static class RegrasTableModel extends StandardTableModel {

        RegrasTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return Double.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return true;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ItemRegraCalcValorModDiaria r = (ItemRegraCalcValorModDiaria) getObject(rowIndex);
            return columnIndex == 0 ? r.getValorBase() : r.getValorHora();
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            ItemRegraCalcValorModDiaria r = (ItemRegraCalcValorModDiaria) getObject(rowIndex);
            if (columnIndex == 0) {
                // A null from the editor is stored as it is and later fails the null check in
                // isValidBeforeSave.
                r.setValorBase((Double) aValue);
            } else {
                r.setValorHora((Double) aValue);
            }
        }
    }
}
