/*
 * Shows one salary record of an employee at a time in seven fields stacked in one column, with a
 * table of the whole list underneath. The owning screen hands over the employee through
 * setColaborador and the records through setList. BasePanel then calls currentObjectToScreen for
 * each record it shows, and that call also refills the table. Nothing on the screen is copied back
 * into a record, and the data access object comes from CoreDAOFactory.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorSalario;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.SalarioColaboradorColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.SalarioColaboradorTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Salary history of the employee chosen in the HR maintenance screen.
 * Read-only: new, edit and delete are refused; the toolbar walks the list the screen sets, and the
 * table below lists all its salaries.
 */
public class ColaboradorSalarioFrame extends BasePanel {

    private Colaborador colaborador;
    private ContatoToolbarItens toolbarItens;
    private ContatoTable tblLista;
    private ContatoTextField txtIdentificador;
    private ContatoDateTextField txtPeriodo;
    private ContatoTextField txtFuncao;
    private ContatoTextField txtAlteracaoSalarial;
    private ContatoDoubleTextField txtValorSalarioAnterior;
    private ContatoDoubleTextField txtValorSalario;
    private ContatoDoubleTextField txtPercAumento;

    public ColaboradorSalarioFrame() {
        initComponents();
        toolbarItens.setBasePanel(this);
        // The model starts with no list; rows arrive only through currentObjectToScreen.
        tblLista.setModel(new SalarioColaboradorTableModel(null));
        tblLista.setColumnModel(new SalarioColaboradorColumnModel());
        tblLista.setReadOnly();
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Builds the form on a GridBagLayout: the toolbar spans two columns in row 0, each addField
     * call takes two rows, and the table goes last.
     */
    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        tblLista = new ContatoTable();
        txtIdentificador = new ContatoTextField();
        txtPeriodo = new ContatoDateTextField();
        txtFuncao = new ContatoTextField();
        txtAlteracaoSalarial = new ContatoTextField();
        txtValorSalarioAnterior = new ContatoDoubleTextField();
        txtValorSalario = new ContatoDoubleTextField();
        txtPercAumento = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        // The rows are odd because addField puts the label at y and the field at y + 1:
        // Identificador uses rows 1 and 2, and % Aumento at 13 ends at row 14, which is why the
        // table starts at row 15.
        addField("Identificador", txtIdentificador, 1);
        addField("Período", txtPeriodo, 3);
        addField("Função", txtFuncao, 5);
        addField("Alteração Salarial", txtAlteracaoSalarial, 7);
        addField("Salário Anterior", txtValorSalarioAnterior, 9);
        addField("Salário", txtValorSalario, 11);
        addField("% Aumento", txtPercAumento, 13);
        JScrollPane scroll = new JScrollPane(tblLista);
        // Minimum and preferred sizes are equal so that GridBagLayout, which falls back to minimum
        // sizes when space is short, does not squeeze the table below 450 by 120.
        scroll.setMinimumSize(new Dimension(450, 120));
        scroll.setPreferredSize(new Dimension(450, 120));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 15;
        // BOTH fill with weights of 1.0 hands all spare width and height of the panel to the
        // table.
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scroll, c);
    }

    /**
     * Adds a label at row y and its field right under it, both in column 0 and anchored top-left;
     * the field is fixed at 250 by 18 as both minimum and preferred size.
     */
    private void addField(String label, JComponent field, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        field.setMinimumSize(new Dimension(250, 18));
        field.setPreferredSize(new Dimension(250, 18));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.insets = new Insets(0, 5, 0, 0);
        field.putClientProperty("ACCESS", 0);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record the fields and table keep what they show. The table gets a fresh
        // ArrayList copy of getList(), so its rows are not held in the same list object BasePanel
        // walks.
        if (currentObject != null) {
            // the list walked, shown whole (showing a record clears the screen first)
            tblLista.addRows(new java.util.ArrayList(getList()), false);
            ColaboradorSalario vo = (ColaboradorSalario) currentObject;
            // Identifier, function and salary change are shown through toString, and a null value
            // leaves the text field empty; the date and the amounts go to their typed setters
            // unchanged.
            txtIdentificador.setText(vo.getIdentificador() != null ? vo.getIdentificador().toString() : null);
            txtPeriodo.setCurrentDate(vo.getPeriodo());
            txtFuncao.setText(vo.getFuncao() != null ? vo.getFuncao().toString() : null);
            txtAlteracaoSalarial.setText(vo.getAlteracaoSalarial() != null ? vo.getAlteracaoSalarial().toString() : null);
            txtValorSalarioAnterior.setDouble(vo.getValorSalarioAnterior());
            txtValorSalario.setDouble(vo.getValorSalario());
            txtPercAumento.setDouble(vo.getPercAumento());
        }
    }

    /**
     * Left empty: the form only displays records, so no field value ever reaches the record.
     */
    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOColaboradorSalario();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * An empty list also empties the fields, so no record of another owner stays shown.
     */
    @Override
    public void setList(List list) {
        // A null list is handled like an empty one, and clearScreen runs before super.setList
        // records the list.
        if (list == null || list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    @Override
    public void newAction() throws ExceptionService {
        // The ExceptionService carries this message back to whoever called the action; edit and
        // delete below are refused the same way.
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }
}
