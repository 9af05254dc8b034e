/*
 * Shows one ConsultaNFeDestTransportes, a note in which the company appears as carrier, in
 * read-only fields. currentObjectToScreen takes the identifier from the record and every other
 * value from its linked ConsultaNFeDestNFe. screenToCurrentObject stores nothing, and getDAO
 * supplies the DAO the base panel reads records through. New, edit and delete each throw, so the
 * panel can only browse.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.notasdestinadastransportes;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestTransportes;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Read-only screen for one NF-e in which the company is named as carrier, returned by a destined
 * NF-e consultation; new, edit and delete are refused.
 */
public class ConsultaNFeDestTransportesFrame extends BasePanel {

    /**
     * Left editable by initComponents, unlike every other field, and selected by getFirstFocus.
     */
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrNota;
    private ContatoTextField txtDataEmissao;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoTextField txtChaveNFe;
    private ContatoTextField txtCNPJCPF;
    private ContatoTextField txtNome;
    private ContatoTextField txtInscricaoEstadual;

    public ConsultaNFeDestTransportesFrame() {
        initComponents();
        this.putClientProperty("ACCESS", 0);
    }

    @Override
    public void currentObjectToScreen() {
        ConsultaNFeDestTransportes vo = (ConsultaNFeDestTransportes) currentObject;
        // Without a record nothing is touched, and the fields keep whatever they showed.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        ConsultaNFeDestNFe nfe = vo.getConsultaNfeDestNFe();
        // A record without a linked note fills only the identifier. The number, dates, value, key,
        // CNPJ/CPF, name and registration keep their previous contents.
        if (nfe != null) {
            txtNrNota.setText(nfe.getNrNota());
            // The emission date is set as text, so it appears exactly as the note stores it.
            txtDataEmissao.setText(nfe.getDataEmissao());
            txtValorTotal.setDouble(nfe.getValorNF());
            txtChaveNFe.setText(nfe.getChNFe());
            txtCNPJCPF.setText(nfe.getCNPJCpf());
            txtNome.setText(nfe.getNomeEmitente());
            txtInscricaoEstadual.setText(nfe.getInscEst());
        }

    }

    /**
     * The records come from the consultation at SEFAZ and are never edited on this screen.
     */
    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConsultaNFeDestTransportes();
    }

    @Override
    public void getFirstFocus() {
        txtIdentificador.requestFocus();
    }

    @Override
    public void editAction() throws ExceptionService {
        // The three actions throw the same ExceptionService. Throwing stops the action with this
        // message, so no transport record is created, changed or removed from this screen.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * One-column cell for the identifier and for the number, date and value row.
     */
    private GridBagConstraints constraints(int x, int y) {
        return constraints(x, y, 1);
    }

    /**
     * Cells hug their top-left corner with a 3 px gap above and 5 px to the left. Width 3 makes
     * the key, CNPJ/CPF, name and registration fields run under all three columns of the number,
     * date and value row.
     */
    private GridBagConstraints constraints(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtNrNota = new ContatoTextField();
        txtDataEmissao = new ContatoTextField();
        txtValorTotal = new ContatoDoubleTextField();
        txtChaveNFe = new ContatoTextField();
        txtCNPJCPF = new ContatoTextField();
        txtNome = new ContatoTextField();
        txtInscricaoEstadual = new ContatoTextField();

        // Label/field pairs top to bottom. The identifier takes rows 0 and 1; number, date and
        // value take rows 2 and 3 in columns 0 to 2. From row 4 to row 11, one spanning pair per
        // field.
        setLayout(new GridBagLayout());
        add(new ContatoLabel("Identificador"), constraints(0, 0));
        add(txtIdentificador, constraints(0, 1));
        add(new ContatoLabel("Nr. Nota"), constraints(0, 2));
        // The minimum equals the preferred size, so the field keeps its 100 px width when
        // GridBagLayout falls back to minimum sizes in a narrow panel.
        txtNrNota.setMinimumSize(new Dimension(100, 18));
        txtNrNota.setPreferredSize(new Dimension(100, 18));
        txtNrNota.setReadOnly();
        add(txtNrNota, constraints(0, 3));
        add(new ContatoLabel("Data Emissão"), constraints(1, 2));
        txtDataEmissao.setMinimumSize(new Dimension(100, 18));
        txtDataEmissao.setPreferredSize(new Dimension(100, 18));
        txtDataEmissao.setReadOnly();
        add(txtDataEmissao, constraints(1, 3));
        add(new ContatoLabel("Valor Total"), constraints(2, 2));
        txtValorTotal.setMinimumSize(new Dimension(120, 18));
        txtValorTotal.setPreferredSize(new Dimension(120, 18));
        txtValorTotal.setReadOnly();
        add(txtValorTotal, constraints(2, 3));
        add(new ContatoLabel("Chave"), constraints(0, 4, 3));
        txtChaveNFe.setMinimumSize(new Dimension(500, 18));
        txtChaveNFe.setPreferredSize(new Dimension(500, 18));
        txtChaveNFe.setReadOnly();
        add(txtChaveNFe, constraints(0, 5, 3));
        add(new ContatoLabel("CNPJ/CPF"), constraints(0, 6, 3));
        txtCNPJCPF.setMinimumSize(new Dimension(500, 18));
        txtCNPJCPF.setPreferredSize(new Dimension(500, 18));
        txtCNPJCPF.setReadOnly();
        add(txtCNPJCPF, constraints(0, 7, 3));
        add(new ContatoLabel("Nome"), constraints(0, 8, 3));
        txtNome.setMinimumSize(new Dimension(500, 18));
        txtNome.setPreferredSize(new Dimension(500, 18));
        txtNome.setReadOnly();
        add(txtNome, constraints(0, 9, 3));
        add(new ContatoLabel("Inscrição Estadual"), constraints(0, 10, 3));
        txtInscricaoEstadual.setMinimumSize(new Dimension(500, 18));
        txtInscricaoEstadual.setPreferredSize(new Dimension(500, 18));
        txtInscricaoEstadual.setReadOnly();
        add(txtInscricaoEstadual, constraints(0, 11, 3));

        // The filler at column 3, row 12 is past the last field. It takes all extra space through
        // its weights, pinning the form to the top-left corner.
        GridBagConstraints filler = constraints(3, 12);
        filler.weightx = 1;
        filler.weighty = 1;
        add(new ContatoLabel(), filler);
    }
}
