/*
 * Shows, one at a time, the leave-of-absence records of the list that setList receives, in
 * read-only text and date fields. initComponents puts the toolbar on row 0 and builds each label
 * and field through addField. Toolbar navigation ends in currentObjectToScreen, which copies the
 * current record into the fields. setList empties the fields before taking an empty or null list.
 * New, edit and delete always throw, and getDAO names the DAO behind the records.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;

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

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Leaves of absence of the employee chosen in the HR maintenance screen.
 * Read-only: new, edit and delete are refused; the toolbar walks the list the screen sets.
 */
public class AfastamentoColaboradorFrame extends BasePanel {

    private Colaborador colaborador;
    private ContatoToolbarItens toolbarItens;
    private ContatoTextField txtIdentificador;
    private ContatoDateTextField txtDataAfastamento;
    private ContatoDateTextField txtDataRetorno;
    private ContatoTextField txtAfastamentoSefip;
    private ContatoTextField txtRetornoSefip;
    private ContatoTextField txtEsocMotivoAfastamento;
    private ContatoTextField txtCodigoCid;
    private ContatoTextField txtQtdadeDiasConcedidos;

    /**
     * initComponents must run first because it creates toolbarItens; binding the toolbar before
     * that would throw a NullPointerException.
     */
    public AfastamentoColaboradorFrame() {
        initComponents();
        toolbarItens.setBasePanel(this);
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        txtIdentificador = new ContatoTextField();
        txtDataAfastamento = new ContatoDateTextField();
        txtDataRetorno = new ContatoDateTextField();
        txtAfastamentoSefip = new ContatoTextField();
        txtRetornoSefip = new ContatoTextField();
        txtEsocMotivoAfastamento = new ContatoTextField();
        txtCodigoCid = new ContatoTextField();
        txtQtdadeDiasConcedidos = new ContatoTextField();

        // Single-column grid: the toolbar spans two columns on row 0, each label sits on an odd
        // row from 1 to 15, and its field sits on the even row just below it.
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        // Each call uses two rows, label on y and field on y + 1, so y steps by 2: "Identificador"
        // takes rows 1–2 and "Dias Concedidos" takes rows 15–16.
        addField("Identificador", txtIdentificador, 1);
        addField("Data Afastamento", txtDataAfastamento, 3);
        addField("Data Retorno", txtDataRetorno, 5);
        addField("Afastamento SEFIP", txtAfastamentoSefip, 7);
        addField("Retorno SEFIP", txtRetornoSefip, 9);
        addField("Motivo eSocial", txtEsocMotivoAfastamento, 11);
        addField("CID", txtCodigoCid, 13);
        addField("Dias Concedidos", txtQtdadeDiasConcedidos, 15);
    }

    private void addField(String label, JComponent field, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(lbl, c);
        // GridBagLayout falls back to the minimum size when space is short, so setting both sizes
        // to 250x18 keeps the width fixed.
        field.setMinimumSize(new Dimension(250, 18));
        field.setPreferredSize(new Dimension(250, 18));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        // weightx gives this column the spare width, and with no fill the NORTHWEST anchor keeps
        // the field at the left of its cell.
        c.weightx = 1.0;
        c.insets = new Insets(0, 5, 0, 0);
        field.putClientProperty("ACCESS", 0);
        add(field, c);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current record, the fields keep whatever they last showed.
        if (currentObject != null) {
            AfastamentoColaborador vo = (AfastamentoColaborador) currentObject;
            // Each nullable value becomes null text, which leaves the field empty instead of
            // showing "null"; non-null values are shown through toString().
            txtIdentificador.setText(vo.getIdentificador() != null ? vo.getIdentificador().toString() : null);
            txtDataAfastamento.setCurrentDate(vo.getDataAfastamento());
            txtDataRetorno.setCurrentDate(vo.getDataRetorno());
            txtAfastamentoSefip.setText(vo.getAfastamentoSefip() != null ? vo.getAfastamentoSefip().toString() : null);
            txtRetornoSefip.setText(vo.getRetornoSefip() != null ? vo.getRetornoSefip().toString() : null);
            txtEsocMotivoAfastamento.setText(vo.getEsocMotivoAfastamento() != null ? vo.getEsocMotivoAfastamento().toString() : null);
            txtCodigoCid.setText(vo.getCodigoCid() != null ? vo.getCodigoCid().toString() : null);
            txtQtdadeDiasConcedidos.setText(vo.getQtdadeDiasConcedidos() != null ? vo.getQtdadeDiasConcedidos().toString() : null);
        }
    }

    /**
     * Left empty because new and edit always throw, so field contents are never written back into
     * a record.
     */
    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOAfastamentoColaborador();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * An empty list also empties the fields, so no record of another owner stays shown.
     */
    @Override
    public void setList(List list) {
        // A null list is treated the same as an empty one, and the base class still receives it
        // afterwards.
        if (list == null || list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }

    @Override
    public void newAction() throws ExceptionService {
        // newAction, editAction and deleteAction all throw the same ExceptionService, so no record
        // can be created, changed or removed from this panel.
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
