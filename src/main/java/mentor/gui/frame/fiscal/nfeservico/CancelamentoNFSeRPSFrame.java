/*
 * Edits a cancellation record for an RPS/NFS-e. The user types a reason and a cancellation code,
 * then picks the RPS to cancel with a search button, and the chosen RPS's series, number, issue
 * date and NFS-e number are shown in a sub-panel. The rps field is the state shared by the search,
 * the screen fill and the save. screenToCurrentObject copies rps into a fresh CancelamentoNFSERPS,
 * and isValidBeforeSave checks the reason, the code and the RPS in that order. confirmBeforeAction
 * then sends the record to the NFS-e cancellation utility, replaces the current object with the
 * object that comes back, and redisplays it.
 */
package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.model.vo.CancelamentoNFSERPS;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.impl.nfsesefaz.nfsev_ginfes.UtilSefazNfseGinfes;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

import nfse.nfsev_ginfes.service.NFSeCancelaNFSERPS;

public class CancelamentoNFSeRPSFrame extends BasePanel implements ContatoBeforeConfirm {

    /**
     * Holds the RPS chosen by the search or loaded from the displayed record. It is the only path
     * from the search to the saved object, because screenToCurrentObject reads this field and none
     * of the RPS text fields.
     */
    private Rps rps;
    private ContatoButton btnPesquisarRPS;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel45;
    private ContatoPanel pnlDadosNotas;
    private ContatoTextField txtCodigo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissaoSubs;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    /**
     * These three fields, together with txtDataEmissaoSubs, only display the chosen RPS. Nothing
     * in this class reads them back into the record.
     */
    private ContatoLongTextField txtNumeroNFseSubs;
    private ContatoIntegerTextField txtNumeroNotaSubs;
    private ContatoTextField txtSerieNotaSubs;

    public CancelamentoNFSeRPSFrame() {
        initComponents();
        txtDescricao.setColuns(200);
        txtCodigo.setColuns(4);
        pnlDadosNotas.putClientProperty("ACCESS", 0);
    }

    /**
     * Builds the form on a GridBagLayout. The identifier and registration date sit on row 1, the
     * description on row 3 and the code on row 5, each under its label. Row 8 holds the RPS
     * sub-panel spanning six columns, with the search button to its right.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtCodigo = new ContatoTextField();
        pnlDadosNotas = new ContatoPanel();
        contatoLabel43 = new ContatoLabel();
        txtNumeroNotaSubs = new ContatoIntegerTextField();
        contatoLabel44 = new ContatoLabel();
        contatoLabel45 = new ContatoLabel();
        txtDataEmissaoSubs = new ContatoDateTextField();
        txtSerieNotaSubs = new ContatoTextField();
        contatoLabel42 = new ContatoLabel();
        txtNumeroNFseSubs = new ContatoLongTextField();
        btnPesquisarRPS = new ContatoButton();
        contatoLabel3 = new ContatoLabel();

        setLayout(new GridBagLayout());

        // Each component gets a fresh GridBagConstraints, so no setting carries over from one add
        // call to the next.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 17, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("C\u00f3digo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtCodigo, gridBagConstraints);

        // The sub-panel gets a fixed 320 by 40 minimum and preferred size, enough for one row of
        // labels above one row of fields.
        pnlDadosNotas.setMinimumSize(new java.awt.Dimension(320, 40));
        pnlDadosNotas.setPreferredSize(new java.awt.Dimension(320, 40));

        contatoLabel43.setText("Numero");
        // Labels added without gridx or gridy use GridBagLayout's relative placement, so the cell
        // they land in depends on the order of these add calls. Reordering the calls can move the
        // labels.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosNotas.add(contatoLabel43, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosNotas.add(txtNumeroNotaSubs, gridBagConstraints);

        contatoLabel44.setText("Serie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDadosNotas.add(contatoLabel44, gridBagConstraints);

        contatoLabel45.setText("Data de Emiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDadosNotas.add(contatoLabel45, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDadosNotas.add(txtDataEmissaoSubs, gridBagConstraints);

        txtSerieNotaSubs.setMinimumSize(new java.awt.Dimension(70, 18));
        txtSerieNotaSubs.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDadosNotas.add(txtSerieNotaSubs, gridBagConstraints);

        contatoLabel42.setText("Numero da NFse");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosNotas.add(contatoLabel42, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // The horizontal fill stretches the NFS-e number field across both of its grid columns.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosNotas.add(txtNumeroNFseSubs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlDadosNotas, gridBagConstraints);

        btnPesquisarRPS.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarRPS.setText("Pesquisar RPS");
        btnPesquisarRPS.setMinimumSize(new java.awt.Dimension(150, 18));
        btnPesquisarRPS.setPreferredSize(new java.awt.Dimension(150, 18));
        // The click forwards to btnPesquisarRPSActionPerformed, which only calls pesquisarRPS.
        btnPesquisarRPS.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarRPSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The button's weights of 1.0 are larger than the panel's 0.1, so the button takes most of
        // the spare space. With the NORTHWEST anchors, this keeps the form packed into the
        // top-left corner.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(btnPesquisarRPS, gridBagConstraints);

        contatoLabel3.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }

    private void btnPesquisarRPSActionPerformed(java.awt.event.ActionEvent evt) {
        pesquisarRPS();
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves every field as it is.
        CancelamentoNFSERPS vo = (CancelamentoNFSERPS) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtCodigo.setText(vo.getCodigoCancelamento());
            // The record's RPS replaces the rps field before rpsToScreen runs. A record without an
            // RPS therefore clears the four RPS display fields.
            rps = vo.getRps();
            rpsToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object every time instead of updating the one on screen. Any property not
        // set below is left at the new object's default rather than copied from the record that
        // was displayed.
        CancelamentoNFSERPS vo = new CancelamentoNFSERPS();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCodigoCancelamento(txtCodigo.getText());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setRps(rps);
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Supplies the base panel with the DAO for CancelamentoNFSERPS records.
        return DAOFactory.getInstance().getDAOCancelamentoNFSERPS();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description, the first field that isValidBeforeSave checks.
        txtDescricao.requestFocus();
    }

    private void pesquisarRPS() {
        // The finder result replaces rps even when it is null. A null result therefore drops any
        // RPS chosen earlier and clears its fields.
        rps = (Rps) finder(DAOFactory.getInstance().getRpsDAO());
        rpsToScreen();
    }

    private void rpsToScreen() {
        // Fills the four display fields from rps. The RPS number is turned into text with toString
        // before it goes into the integer field.
        if (rps != null) {
            txtSerieNotaSubs.setText(rps.getSerie());
            txtNumeroNotaSubs.setText(rps.getNumero().toString());
            txtDataEmissaoSubs.setCurrentDate(rps.getDataEmissao());
            txtNumeroNFseSubs.setLong(rps.getNumeroNFse());
        } else {
            rps = null;
            txtSerieNotaSubs.clear();
            txtNumeroNotaSubs.clear();
            txtDataEmissaoSubs.clear();
            txtNumeroNFseSubs.clear();
        }

    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject, so screenToCurrentObject must have run first or the checks see
        // the previous object.
        CancelamentoNFSERPS vo = (CancelamentoNFSERPS) currentObject;
        // Checks stop at the first missing value. The user sees one message, and focus moves to
        // the field that is missing.
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe o motivo do cancelamento.");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodigoCancelamento());
        if (!retValue) {
            DialogsHelper.showError("Informe o código do cancelamento.");
            txtCodigo.requestFocus();
            return false;
        }

        // The RPS has no text field to focus because it is chosen with the search button, so only
        // the message is shown.
        retValue = TextValidation.validateRequired(vo.getRps());
        if (!retValue) {
            DialogsHelper.showError("Informe o RPS/NFSE a ser cancelado.");
            return false;
        }

        return true;
    }

    @Override
    public void confirmBeforeAction() throws Exception {
        // Sends the current record to cancelaRPSNFSE. A null reply changes nothing and shows
        // nothing, and any exception propagates through the throws clause.
        CancelamentoNFSERPS vo = (CancelamentoNFSERPS) currentObject;
        NFSeCancelaNFSERPS.EncapsuledMessageRec encapsuledMessage = UtilSefazNfseGinfes.getInstance().cancelaRPSNFSE(vo);
        if (encapsuledMessage != null) {
            // The returned auxiliary object must be a CancelamentoNFSERPS, because
            // callCurrentObjectToScreen leads to currentObjectToScreen, which casts currentObject
            // to that type.
            currentObject = encapsuledMessage.getAuxiliar();

            callCurrentObjectToScreen();
            // After the redisplay, the processed message from the reply is shown in a large
            // information dialog.
            DialogsHelper.showBigInfo(encapsuledMessage.getMsgProcesada());
        }
    }
}
