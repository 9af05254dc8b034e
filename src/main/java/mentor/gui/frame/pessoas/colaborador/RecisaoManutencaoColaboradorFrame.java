/*
 * Shows one termination record at a time in seven fields stacked in one column: identifier,
 * termination type and five dates. The owning screen passes the employee through setColaborador
 * and the records through setList. BasePanel then calls currentObjectToScreen for each record it
 * shows. Nothing is copied back from the fields, and the data access object comes from DAOFactory
 * rather than CoreDAOFactory.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Recisao;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Terminations of the employee chosen in the HR maintenance screen.
 * Read-only: new, edit and delete are refused; the toolbar walks the list the screen sets.
 */
public class RecisaoManutencaoColaboradorFrame extends BasePanel {

    private Colaborador colaborador;
    private ContatoToolbarItens toolbarItens;
    private ContatoTextField txtIdentificador;
    private ContatoTextField txtCadastroRecisao;
    private ContatoDateTextField txtDataDemissao;
    private ContatoDateTextField txtDataAfastamento;
    private ContatoDateTextField txtDataInicioAviso;
    private ContatoDateTextField txtDataFimAviso;
    private ContatoDateTextField txtDataPagamento;

    public RecisaoManutencaoColaboradorFrame() {
        initComponents();
        toolbarItens.setBasePanel(this);
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        txtIdentificador = new ContatoTextField();
        txtCadastroRecisao = new ContatoTextField();
        txtDataDemissao = new ContatoDateTextField();
        txtDataAfastamento = new ContatoDateTextField();
        txtDataInicioAviso = new ContatoDateTextField();
        txtDataFimAviso = new ContatoDateTextField();
        txtDataPagamento = new ContatoDateTextField();

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        // The rows are odd because addField uses two rows per field, label at y and field at y +
        // 1, so Tipo Rescisão fills rows 3 and 4 and Data Pagamento rows 13 and 14.
        addField("Identificador", txtIdentificador, 1);
        addField("Tipo Rescisão", txtCadastroRecisao, 3);
        addField("Data Demissão", txtDataDemissao, 5);
        addField("Data Afastamento", txtDataAfastamento, 7);
        addField("Início Aviso", txtDataInicioAviso, 9);
        addField("Fim Aviso", txtDataFimAviso, 11);
        addField("Data Pagamento", txtDataPagamento, 13);
    }

    /**
     * Puts the label at row y and the field at row y + 1, both in column 0 anchored top-left; each
     * field is fixed at 250 by 18, and its cell gets a horizontal weight of 1.0.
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
        // A null current record leaves the fields as they are.
        if (currentObject != null) {
            Recisao vo = (Recisao) currentObject;
            // Identifier and termination type show their toString, or nothing when null; the dates
            // go to setCurrentDate unchanged.
            txtIdentificador.setText(vo.getIdentificador() != null ? vo.getIdentificador().toString() : null);
            txtCadastroRecisao.setText(vo.getCadastroRecisao() != null ? vo.getCadastroRecisao().toString() : null);
            txtDataDemissao.setCurrentDate(vo.getDataDemissao());
            txtDataAfastamento.setCurrentDate(vo.getDataAfastamento());
            txtDataInicioAviso.setCurrentDate(vo.getDataInicioAviso());
            txtDataFimAviso.setCurrentDate(vo.getDataFimAviso());
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
        }
    }

    /**
     * Empty because the screen only displays records, so no field value reaches the record.
     */
    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The termination DAO comes from the application's DAOFactory, not from the core factory
        // the salary screen uses.
        return DAOFactory.getInstance().getDAORecisao();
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
        // The ExceptionService carries this message back to the caller of the action; edit and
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
