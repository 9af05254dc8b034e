/*
 * Shows a colaborador's transfer records in a read-only Swing panel, with a toolbar, fields for
 * identifier, new company, reason and date, and a table that lists the transfers. The constructor
 * builds the widgets first, then binds and disables the toolbar, and finally swaps the table's
 * placeholder model for the transfer models. currentObjectToScreen copies the current
 * TransferenciaColaborador into the fields. clearScreen and popularTransferencias refill the table
 * from the list held by BasePanel. The edit, new and delete actions in this class each reject the
 * request with an ExceptionService.
 */
package mentor.gui.frame.pessoas.colaborador;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.TransferenciaColaborador;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.model.TransfColaboradorEmpresaColumnModel;
import mentor.gui.frame.pessoas.colaborador.model.TransfColaboradorEmpresaTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class TransferenciaColaboradorManutencaoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private Colaborador colaborador;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoTable tblTransferencias;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDateTextField txtDataTransferencia;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtMotivo;

    /**
     * The order matters: the toolbar and table fields are null until initComponents has run, and
     * initTable must come after it so that its models replace the placeholder DefaultTableModel
     * set there.
     */
    public TransferenciaColaboradorManutencaoFrame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        toolbarItensBasicButtons1.setEnabled(false);
        initTable();
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Lays out a GridBag form. The toolbar sits on row 0, the identifier label on row 1, the
     * identifier and company fields on row 2, the reason label and field on rows 3 and 4, and the
     * date panel on row 5. The table's scroll pane starts at column 3 and spans 22 columns by 15
     * rows.
     */
    private void initComponents() {

        contatoLabel2 = new ContatoLabel();
        txtMotivo = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtDataTransferencia = new ContatoDateTextField();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        jScrollPane1 = new javax.swing.JScrollPane();
        tblTransferencias = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel2.setText("Motivo");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtMotivo.setMinimumSize(new java.awt.Dimension(350, 18));
        txtMotivo.setPreferredSize(new java.awt.Dimension(450, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtMotivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setMinimumSize(new java.awt.Dimension(320, 18));
        txtEmpresa.setPreferredSize(new java.awt.Dimension(320, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Data Transferencia");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // The date label and field go inside contatoPanel1 with their own row numbers (5 and 6).
        // contatoPanel1 itself takes row 5 of this panel.
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataTransferencia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(700, 292));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(700, 292));

        // This four-by-four placeholder model is discarded when the constructor calls initTable.
        tblTransferencias.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblTransferencias.setMaximumSize(new java.awt.Dimension(300, 64));
        tblTransferencias.setMinimumSize(new java.awt.Dimension(300, 64));
        tblTransferencias.setPreferredScrollableViewportSize(new java.awt.Dimension(750, 400));
        jScrollPane1.setViewportView(tblTransferencias);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Only the scroll pane has non-zero weights, so it takes all spare space when the panel is
        // resized.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);
    }

    //<editor-fold defaultstate="collapsed" desc=" Metodos Implementados ">
    @Override
    public void currentObjectToScreen() {
        // With no current object, the fields keep whatever they already show.
        if (currentObject != null) {
            final TransferenciaColaborador vo = (TransferenciaColaborador) currentObject;
            // The identifier is written only when it is positive. For a null or 0 identifier the
            // field keeps its previous content.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0l)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Expects the new company, its pessoa and the name to be non-null. The company name is
            // shown uppercased.
            txtEmpresa.setText(vo.getEmpresaNova().getPessoa().getNome().toUpperCase());
            txtDataTransferencia.setCurrentDate(vo.getDataTransferenciaEntrada());
            // The reason field shows the description of the entry SEFIP movement, uppercased. It
            // expects that movement to be present.
            txtMotivo.setText(vo.getMovimentoSefipEntrada().getDescricao().toUpperCase());
        }
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTransferenciaColaborador();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void setList(List list) {
        // An empty list first clears the fields through the base implementation. This calls
        // super.clearScreen, not the override, so the table is not refilled at this point. The
        // list is stored afterwards.
        if (list.isEmpty()) {
            super.clearScreen();
        }
        super.setList(list);
    }
//</editor-fold>

    private void popularTransferencias() {
        // Empties the table and then adds every object from the base panel's list, so the table
        // mirrors that list exactly.
        tblTransferencias.clear();
        tblTransferencias.addRows(super.getList(), false);
    }

    @Override
    public void clearScreen() {
        // After the base class clears the fields, the table is rebuilt from the list. Clearing
        // therefore still leaves all transfers visible.
        super.clearScreen();
        popularTransferencias();
    }

    @Override
    public void editAction() throws ExceptionService {
        // New, edit and delete all fail with the same message, so records can't be created or
        // changed from this panel.
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação inválida para este recurso.");
    }

    @Override
    public void deleteFromList() {
    }

    /**
     * Turns off row sorting and installs an empty transfer table model together with its matching
     * column model.
     */
    private void initTable() {
        tblTransferencias.setDontController();
        tblTransferencias.setRowSorter(null);
        tblTransferencias.setModel(new TransfColaboradorEmpresaTableModel(new ArrayList()));
        tblTransferencias.setColumnModel(new TransfColaboradorEmpresaColumnModel());

    }
}//end TransferenciaColaboradorManutencaoFrame
