/*
 * Shows one ConsultaNFeDestNFeAut record as a screen for viewing, not editing. The constructor
 * builds the form and attaches a third-party note search panel and an events panel. afterShow
 * fills the two situation combo boxes. currentObjectToScreen copies the record and its nested
 * ConsultaNfeDestNFe into the fields and hands the nested event list to the events panel. The
 * combo selections are matched against the items afterShow placed in the models, so afterShow has
 * to run before a record is shown. newAction, editAction and deleteAction each throw
 * ExceptionService, so no record is created, edited or deleted through this screen.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.notasdestinadasautorizadas;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFeAut;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestinatario.EvtNFeManifestoDestFrame;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Extends BasePanel, whose currentObject field supplies the record that currentObjectToScreen
 * reads, and whose own afterShow runs first inside the override below.
 */
public class ConsultaNFeDestAutFrame extends BasePanel {

    /**
     * Builds the Swing components first, because every field used in the following statements,
     * except the events panel, is created inside initComponents and is null until it has run.
     */
    public ConsultaNFeDestAutFrame() {
        initComponents();
        // Stores the Integer 0 under the client property key ACCESS on this component, where any
        // code holding the panel can read it back with getClientProperty.
        this.putClientProperty("ACCESS", 0);

        // Gives the search panel the DAO returned by getNotaFiscalTerceirosDAO, so its lookups go
        // through that DAO rather than through the one getDAO returns.
        pnlNFTerceiros.setBaseDAO(DAOFactory.getInstance().getNotaFiscalTerceirosDAO());

        // The events panel is not part of the generated form, so it is created here and must exist
        // before currentObjectToScreen calls setList on it.
        pnlEvtNFeManifestoDestFrame = new EvtNFeManifestoDestFrame();

        // Places the events panel inside the scroll pane that initComponents registered as the
        // Eventos/Manifestos tab, so that tab shows this panel.
        scrollEventos.setViewportView(pnlEvtNFeManifestoDestFrame);

    }

    @Override
    public void currentObjectToScreen() {
        // Casts the base class's currentObject, so a current object of any other type throws
        // ClassCastException here.
        ConsultaNFeDestNFeAut vo = (ConsultaNFeDestNFeAut) currentObject;
        // With no current record nothing is touched, and the fields keep whatever the previous
        // record left in them.
        if (vo != null) {

            txtIdentificador.setLong(vo.getIdentificador());
            // Every value from here on, except the authorization date, is read through
            // getConsultaNfeDestNFe without a null check, so the record must carry its nested
            // object or a NullPointerException stops the form half filled.
            txtCNPJCPF.setText(vo.getConsultaNfeDestNFe().getCNPJCpf());
            txtChaveNFe.setText(vo.getConsultaNfeDestNFe().getChNFe());
            // The authorization date comes from the outer record and goes into the date-time
            // field, while the emission date below comes from the nested object and is set as
            // plain text.
            txtDataAutorizacao.setCurrentDate(vo.getDataAutorizacao());
            txtDataEmissao.setText(vo.getConsultaNfeDestNFe().getDataEmissao());
            txtDigValue.setText(vo.getConsultaNfeDestNFe().getDigVal());
            txtInscricaoEstadual.setText(vo.getConsultaNfeDestNFe().getInscEst());
            txtNSU.setText(vo.getConsultaNfeDestNFe().getNsuDocFiscal());
            txtNome.setText(vo.getConsultaNfeDestNFe().getNomeEmitente());
            // The total is passed as a number to the numeric field through setDouble, not as text
            // like the fields above.
            txtValorTotal.setDouble(vo.getConsultaNfeDestNFe().getValorNF());

            // Operation type 0 selects Entrada; any other value, for example 1, falls to the else
            // branch and selects Saída. Both buttons share the rdbEntradaSaida group, so selecting
            // one clears the other.
            if (vo.getConsultaNfeDestNFe().getTipoOperacao() == 0) {
                rdbEntrada.setSelected(true);
            } else {
                rdbSaida.setSelected(true);
            }

            // Selects the record's manifest and NF-e situations. The items to choose among are
            // those afterShow loaded, so the selection depends on afterShow having run first.
            cmbSituacaoManifesto.setSelectedItem(vo.getConsultaNfeDestNFe().getSituacaoManifestoNFe());
            cmbSituacaoNFe.setSelectedItem(vo.getConsultaNfeDestNFe().getSituacaoNFe());

            txtNrNota.setText(vo.getConsultaNfeDestNFe().getNrNota());
            
            // Asks the third-party note search panel to redisplay its own current object; this
            // method assigns none to it.
            pnlNFTerceiros.currentObjectToScreen();

            // Hands the nested event list to the events panel and only then calls first, so the
            // positioning applies to the list just given and not to the previous record's events.
            pnlEvtNFeManifestoDestFrame.setList(vo.getConsultaNfeDestNFe().getEventoNfeManifesto());
            pnlEvtNFeManifestoDestFrame.first();
        }
    }

    @Override
    public void screenToCurrentObject() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the DAO for ConsultaNFeDestNFeAut records from CoreDAOFactory, whereas the
        // constructor and afterShow take their DAOs from DAOFactory.
        return CoreDAOFactory.getInstance().getDAOConsultaNFeDestNFeAut();
    }

    @Override
    public void getFirstFocus() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Runs the base afterShow first, then reloads both combo models through
        // Service.simpleFindAll each time the panel is shown.
        try {
            // A FrameDependenceException from the base afterShow is not caught by this try, which
            // catches only ExceptionService, so it propagates before either combo is loaded.
            super.afterShow();
            // Each object in the raw list becomes a combo item in list order, and an empty result
            // leaves the combo with no items. Setting a new model drops any selection made on the
            // previous one.
            List sit = Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoDocumento());
            cmbSituacaoNFe.setModel(new DefaultComboBoxModel(sit.toArray()));
        } catch (ExceptionService ex) {
            // The ExceptionService is rethrown as FrameDependenceException with the original
            // message appended. The throw also skips the second block, so the manifest combo keeps
            // its previous model.
            throw new FrameDependenceException("Erro ao pesquisar as situações do documento. " + ex.getMessage());
        }

        try {
            // Same load for the manifest situations, with its own message so the error names which
            // list failed.
            List sit = Service.simpleFindAll(DAOFactory.getInstance().getDAOSituacaoManifestoNFe());
            cmbSituacaoManifesto.setModel(new DefaultComboBoxModel(sit.toArray()));
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as situações do manifesto. " + ex.getMessage());
        }

    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is refused with an ExceptionService. With newAction and deleteAction doing the
        // same, displaying records is the only use of this screen.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is refused the same way as editing.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void newAction() throws ExceptionService {
        // Creating a record is refused the same way, so no blank record ever reaches
        // currentObjectToScreen from this screen.
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Two button groups are created here; only rdbEntradaSaida receives buttons below.
        rdbEntradaSaida = new ContatoButtonGroup();
        rdbSituacaoNfeDest = new ContatoButtonGroup();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtCNPJCPF = new ContatoTextField();
        txtNome = new ContatoTextField();
        contatoLabel13 = new ContatoLabel();
        txtNrNota = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        cmbSituacaoNFe = new ContatoComboBox();
        contatoLabel11 = new ContatoLabel();
        cmbSituacaoManifesto = new ContatoComboBox();
        contatoLabel12 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        contatoLabel7 = new ContatoLabel();
        txtDataEmissao = new ContatoTextField();
        txtDataAutorizacao = new ContatoDateTimeTextField();
        contatoLabel8 = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField();
        contatoLabel9 = new ContatoLabel();
        txtDigValue = new ContatoTextField();
        contatoLabel6 = new ContatoLabel();
        txtInscricaoEstadual = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        txtChaveNFe = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtNSU = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        pnlNFTerceiros = new SearchEntityFrame();
        scrollEventos = new ContatoScrollPane();

        // Only this top-level panel gets its layout set in this method. In a GridBagLayout a row
        // with no component has no height, so the gaps between the gridy values used here (2, 3,
        // 8, 9, 12 to 15 and 17) leave no blank space.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Identifier field in row 3, directly under its label in row 2.
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("CNPJ/CPF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        contatoLabel5.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtCNPJCPF.setMinimumSize(new Dimension(500, 18));
        txtCNPJCPF.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        // gridwidth 17 lets the 500 pixel wide field span across the columns that the shorter
        // label and field cells occupy.
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCNPJCPF, gridBagConstraints);

        txtNome.setMinimumSize(new Dimension(500, 18));
        txtNome.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNome, gridBagConstraints);

        contatoLabel13.setText("Nr. Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        txtNrNota.setMinimumSize(new Dimension(100, 20));
        txtNrNota.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The note number field sits in row 9 of this top-level panel, under its label in row 8
        // and above the CNPJ/CPF label in row 12.
        add(txtNrNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // cmbSituacaoNFe is the only component placed in contatoPanel2 with non-zero weightx and
        // weighty.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(cmbSituacaoNFe, gridBagConstraints);

        contatoLabel11.setText("Situação NFE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(cmbSituacaoManifesto, gridBagConstraints);

        contatoLabel12.setText("Situação Manifesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(contatoLabel12, gridBagConstraints);

        // The titled border frames the Entrada and Saída buttons as one box.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Entrada/Saida"));

        rdbEntradaSaida.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        // Default constraints use relative positions, so under a GridBagLayout the two radio
        // buttons sit side by side in one row.
        contatoPanel1.add(rdbEntrada, new GridBagConstraints());

        rdbEntradaSaida.add(rdbSaida);
        rdbSaida.setText("Saída");
        contatoPanel1.add(rdbSaida, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The Entrada/Saida box spans two columns in row 22, between the date and value row and
        // the situation combos.
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        contatoLabel7.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel7, gridBagConstraints);

        txtDataEmissao.setMinimumSize(new Dimension(100, 20));
        txtDataEmissao.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataEmissao, gridBagConstraints);

        txtDataAutorizacao.setMinimumSize(new Dimension(100, 20));
        txtDataAutorizacao.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataAutorizacao, gridBagConstraints);

        contatoLabel8.setText("Data Autorização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtValorTotal, gridBagConstraints);

        contatoLabel9.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        txtDigValue.setMinimumSize(new Dimension(500, 18));
        txtDigValue.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtDigValue, gridBagConstraints);

        contatoLabel6.setText("Dig Value");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        txtInscricaoEstadual.setMinimumSize(new Dimension(500, 18));
        txtInscricaoEstadual.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtInscricaoEstadual, gridBagConstraints);

        contatoLabel10.setText("Inscrição Estadual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        txtChaveNFe.setMinimumSize(new Dimension(500, 18));
        txtChaveNFe.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtChaveNFe, gridBagConstraints);

        contatoLabel4.setText("Chave");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        txtNSU.setMinimumSize(new Dimension(500, 18));
        txtNSU.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtNSU, gridBagConstraints);

        contatoLabel2.setText("NSU");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The search panel gets row 4, the lowest gridy used in contatoPanel2, so by row order it
        // comes first in the Dados da NF tab, above the NSU label in row 8.
        contatoPanel2.add(pnlNFTerceiros, gridBagConstraints);

        // Added first, so the data tab is index 0 and the events tab added next is index 1.
        contatoTabbedPane1.addTab("Dados da NF", contatoPanel2);

        contatoTabbedPane1.addTab("Eventos/Manifestos", scrollEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 23;
        // The tabbed pane is the only component on this panel with fill BOTH and non-zero weights,
        // so it takes all the extra width and height when the panel grows, while the fields above
        // keep their preferred sizes. Row 17 places it below the Nome field in row 15.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private EvtNFeManifestoDestFrame pnlEvtNFeManifestoDestFrame;
    /**
     * Its model is replaced in afterShow with the manifest situations, and currentObjectToScreen
     * selects the record's value among them.
     */
    private ContatoComboBox cmbSituacaoManifesto;
    /**
     * Its model is replaced in afterShow with the document situations, and currentObjectToScreen
     * selects the record's value among them.
     */
    private ContatoComboBox cmbSituacaoNFe;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Its DAO is set in the constructor, and currentObjectToScreen asks it to redisplay its own
     * object.
     */
    private SearchEntityFrame pnlNFTerceiros;
    private ContatoRadioButton rdbEntrada;
    /**
     * Groups rdbEntrada and rdbSaida so that at most one of them is selected at a time.
     */
    private ContatoButtonGroup rdbEntradaSaida;
    private ContatoRadioButton rdbSaida;
    private ContatoButtonGroup rdbSituacaoNfeDest;
    /**
     * Holds the events panel, which the constructor sets as its viewport, and is the second tab of
     * the tabbed pane.
     */
    private ContatoScrollPane scrollEventos;
    private ContatoTextField txtCNPJCPF;
    private ContatoTextField txtChaveNFe;
    /**
     * The only date-time field. It is filled with setCurrentDate, while the emission date field
     * takes plain text.
     */
    private ContatoDateTimeTextField txtDataAutorizacao;
    private ContatoTextField txtDataEmissao;
    private ContatoTextField txtDigValue;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtInscricaoEstadual;
    private ContatoTextField txtNSU;
    private ContatoTextField txtNome;
    private ContatoTextField txtNrNota;
    /**
     * Numeric field filled with setDouble from the nested object's total value.
     */
    private ContatoDoubleTextField txtValorTotal;
    // End of variables declaration//GEN-END:variables
}
