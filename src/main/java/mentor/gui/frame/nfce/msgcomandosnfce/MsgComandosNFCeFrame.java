/*
 * Swing panel for creating and viewing a record that sends a message or command to NFCe clients,
 * with the list of companies it targets. currentObjectToScreen copies a loaded record into the
 * widgets, and screenToCurrentObject builds a fresh record from them, linking each company row
 * back to it. isValidBeforeSave checks the required fields and asks for confirmation, and the
 * record cannot be deleted from here. The "Definir detalhes" button chooses a dialog chain by the
 * selected command, and that chain writes a DTO serialized as JSON into the read-only info area.
 * The command combo is filled in afterShow, and the other methods read enum values from it.
 */
package mentor.gui.frame.nfce.msgcomandosnfce;

import com.touchcomp.basementor.constants.enums.msgcomandosnfce.EnumConstMsgComandoNFCe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.MsgComandosNFCe;
import com.touchcomp.basementor.model.vo.MsgComandosNFCeEmpresa;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorservice.service.impl.tipoemissaonfe.ServiceTipoEmissaoNFeImpl;
import com.touchcomp.basementortools.tools.json.ToolJson;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.touchvomodel.vo.msgcommandsnfce.nfce.impl.DTOMsgComForcarSaidaSistema;
import com.touchcomp.touchvomodel.vo.msgcommandsnfce.nfce.impl.DTOMsgComNFCePerEmissao;
import com.touchcomp.touchvomodel.vo.msgcommandsnfce.nfce.impl.DTOMsgComNFePerEmissao;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.nfce.msgcomandosnfce.model.MsgComandoNFCeEmpColumnModel;
import mentor.gui.frame.nfce.msgcomandosnfce.model.MsgComandoNFCeEmpTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Editing panel bound to the MsgComandosNFCe DAO, extending BasePanel, whose hooks are overridden
 * below.
 */
public class MsgComandosNFCeFrame extends BasePanel {

    /**
     * initComponents must run first because initFields calls methods on the components it creates,
     * and those fields are still null before it.
     */
    public MsgComandosNFCeFrame() {
        initComponents();
        initFields();
    }

    /**
     * Configures components after layout: binds the user search panel to the user DAO and makes
     * the info area and user panel read-only. That way the info text changes only through the
     * detail dialogs and the user only through code.
     */
    private void initFields() {
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        this.txtInfoComando.setReadOnly();
        this.pnlUsuario.setReadOnly();
        this.txtDataMinExecMensagem.setReadWriteDontUpdate();
        this.txtInfoComando.setReadWriteDontUpdate();
        this.cmbComando.setReadWriteDontUpdate();
        this.btnDefinirDetalhesAdComando.setReadWriteDontUpdate();
        // Replaces the designer's placeholder four-column model with the company table and column
        // models, starting with a null list.
        this.tblEmpresas.setModel(new MsgComandoNFCeEmpTableModel(null));
        this.tblEmpresas.setColumnModel(new MsgComandoNFCeEmpColumnModel());
        this.tblEmpresas.setReadWriteDontUpdate();
        this.btnPesquisarEmpresa.setReadWriteDontUpdate();
        this.btnRemoverEmpresa.setReadWriteDontUpdate();
    }

    /**
     * Designer layout. Rows 2 and 3 hold the command, minimum execution date, expiration date and
     * details button in columns 0, 1, 2 and 4. Row 4 is the user panel, row 5 the checkbox, and
     * row 6 the tabbed pane that takes the spare space.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbComando = new ContatoComboBox();
        pnlUsuario = new SearchEntityFrame();
        chcExibirMsgUsuario = new ContatoCheckBox();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();
        txtMensagem = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        jScrollPane3 = new JScrollPane();
        txtInfoComando = new ContatoTextArea();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarEmpresa = new ContatoSearchButton();
        btnRemoverEmpresa = new ContatoDeleteButton();
        jScrollPane4 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        contatoLabel3 = new ContatoLabel();
        txtDataMinExecMensagem = new ContatoDateTimeTextField();
        btnDefinirDetalhesAdComando = new ContatoButton();
        txtDataExpiracao = new ContatoDateTimeTextField();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Comando");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 4, 0);
        add(cmbComando, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        chcExibirMsgUsuario.setText("Exibir Mensagem ao Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(chcExibirMsgUsuario, gridBagConstraints);

        txtMensagem.setColumns(20);
        txtMensagem.setRows(5);
        jScrollPane1.setViewportView(txtMensagem);

        contatoTabbedPane1.addTab("Mensagem", jScrollPane1);

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane2.setViewportView(txtObservacoes);

        contatoTabbedPane1.addTab("Observações", jScrollPane2);

        txtInfoComando.setColumns(20);
        txtInfoComando.setRows(5);
        jScrollPane3.setViewportView(txtInfoComando);

        contatoTabbedPane1.addTab("Info/Comando", jScrollPane3);

        // Each button listener only delegates to its handler method further down.
        btnPesquisarEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarEmpresaActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnPesquisarEmpresa, new GridBagConstraints());

        btnRemoverEmpresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverEmpresaActionPerformed(evt);
            }
        });
        contatoPanel2.add(btnRemoverEmpresa, new GridBagConstraints());

        contatoPanel1.add(contatoPanel2, new GridBagConstraints());

        // Placeholder model that initFields overwrites, so these "Title" columns are never what
        // the user sees.
        tblEmpresas.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblEmpresas);

        // Fill BOTH with non-zero weights lets the company table grow with the "Empresas" tab
        // instead of keeping its preferred size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane4, gridBagConstraints);

        contatoTabbedPane1.addTab("Empresas", contatoPanel1);

        // The tabbed pane is the only component with weights on the main panel, so it absorbs
        // extra width and height when the panel is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel3.setText("Data Expiração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataMinExecMensagem, gridBagConstraints);

        btnDefinirDetalhesAdComando.setText("Definir detalhes Ad. Comando");
        btnDefinirDetalhesAdComando.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDefinirDetalhesAdComandoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        add(btnDefinirDetalhesAdComando, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataExpiracao, gridBagConstraints);

        contatoLabel4.setText("Data Min. Execução Comando");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnDefinirDetalhesAdComandoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDefinirDetalhesAdComandoActionPerformed
        definirDetalhesComando();
    }//GEN-LAST:event_btnDefinirDetalhesAdComandoActionPerformed

    /**
     * Removes rows only from the table; the record sees the change when screenToCurrentObject next
     * reads the table's objects.
     */
    private void btnRemoverEmpresaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverEmpresaActionPerformed
        this.tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }//GEN-LAST:event_btnRemoverEmpresaActionPerformed

    private void btnPesquisarEmpresaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarEmpresaActionPerformed
        this.addEmpresas();
    }//GEN-LAST:event_btnPesquisarEmpresaActionPerformed

    /**
     * Does nothing when currentObject is null. Otherwise it copies every stored field into its
     * widget, and company rows are added through addRows with false as the second argument.
     */
    @Override
    public void currentObjectToScreen() {
        MsgComandosNFCe vo = (MsgComandosNFCe) currentObject;
        if (vo != null) {
            this.txtIdentificador.setLong(vo.getIdentificador());
            this.txtMensagem.setText(vo.getMensagem());
            this.txtObservacoes.setText(vo.getObservacao());
            this.txtInfoComando.setText(vo.getInfoComando());
            this.chcExibirMsgUsuario.setSelectedFlag(vo.getExibirUsuario());
            this.pnlUsuario.setAndShowCurrentObject(vo.getUsuario());

            // The record stores the command as a code, so valueOfCodigo maps it back to the enum
            // constant held by the combo model so setSelectedItem can match it.
            EnumConstMsgComandoNFCe comando = EnumConstMsgComandoNFCe.valueOfCodigo(vo.getComando());
            this.cmbComando.setSelectedItem(comando);

            this.txtDataMinExecMensagem.setCurrentDate(vo.getDataMinExibicaoMsg());
            this.txtDataExpiracao.setCurrentDate(vo.getDataExpiracaoMsg());
            this.tblEmpresas.addRows(vo.getEmpresas(), false);
        }
    }

    /**
     * Builds a new MsgComandosNFCe on every call rather than changing the loaded one, so only the
     * fields set below reach currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        MsgComandosNFCe vo = new MsgComandosNFCe();
        vo.setIdentificador(this.txtIdentificador.getIdentificador());
        EnumConstMsgComandoNFCe comando = (EnumConstMsgComandoNFCe) this.cmbComando.getSelectedItem();
        // With no command selected the code is left unset, and the first check in
        // isValidBeforeSave then stops the save with "Informe o comando.".
        if (comando != null) {
            vo.setComando(comando.getValue());
        }
        vo.setDataMinExibicaoMsg(this.txtDataMinExecMensagem.getCurrentDate());
        vo.setDataExpiracaoMsg(this.txtDataExpiracao.getCurrentDate());
        vo.setExibirUsuario(this.chcExibirMsgUsuario.isSelectedFlag());
        vo.setInfoComando(this.txtInfoComando.getText());
        vo.setMensagem(this.txtMensagem.getText());
        vo.setObservacao(this.txtObservacoes.getText());
        vo.setUsuario((Usuario) this.pnlUsuario.getCurrentObject());
        // The table rows are MsgComandosNFCeEmpresa objects, either loaded from the record or
        // created in addEmpresas.
        vo.setEmpresas(this.tblEmpresas.getObjects());

        // Sets the parent reference on every company row so each child points at the record being
        // saved, not at a previously loaded instance.
        vo.getEmpresas().forEach(i -> {
            i.setMsgComandosNFCe(vo);
        });

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMsgComandosNFCe();
    }

    @Override
    public void getFirstFocus() {
        this.cmbComando.requestFocus();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: command, message, minimum date,
     * at least one company, then the info text only when the command needs it. For example, a
     * command whose getExigeInfoAd is true with an empty info area fails on "Informe os detalhes
     * do comando." until the details button fills it.
     */
    @Override
    public boolean isValidBeforeSave() {
        MsgComandosNFCe vo = (MsgComandosNFCe) currentObject;

        if (!validAndShowInfo(vo.getComando(), "Informe o comando.")) {
            return false;
        }

        if (!validAndShowInfo(vo.getMensagem(), "Informe a mensagem.")) {
            return false;
        }

        if (!validAndShowInfo(vo.getDataMinExibicaoMsg(), "Informe a data minima para execução do comando.")) {
            return false;
        }

        if (!validAndShowInfo(vo.getEmpresas(), "Informe ao menos uma empresa.")) {
            return false;
        }

        // The stored code is converted back to the enum here because only the enum knows whether
        // extra details are required.
        EnumConstMsgComandoNFCe comando = EnumConstMsgComandoNFCe.valueOfCodigo(vo.getComando());
        if (comando.getExigeInfoAd()) {
            if (!validAndShowInfo(vo.getInfoComando(), "Informe os detalhes do comando.")) {
                return false;
            }
        }

        // The confirmation is asked last, so the user only sees it once every field check has
        // passed; any answer other than 0 cancels the save.
        int op = DialogsHelper.showQuestion("Ao salvar, não será possível mais alterar a mensagem/comando. Você deverá criar outra mensagem/comando se necessário. Continuar?");
        if (op != 0) {
            return false;
        }

        return true;
    }

    /**
     * A new record starts with the minimum execution date set to now and the user set to the
     * logged-in user from StaticObjects, since the user panel is read-only.
     */
    @Override
    public void newAction() throws ExceptionService {
        this.txtDataMinExecMensagem.setCurrentDate(new Date());
        this.pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
    }

    /**
     * Only shows a warning; editing is not blocked here.
     */
    @Override
    public void editAction() throws ExceptionService {
        DialogsHelper.showInfo("Atenção, comandos já enviados a NFCe e executados não sofrerão alterações. Se desejar executar novamente, crie um novo comando.");
    }

    /**
     * Both delete hooks throw ExceptionService unconditionally, so records cannot be removed
     * through this panel.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Dispatches on the selected command to the dialog chain that fills txtInfoComando. The combo
     * is disabled before the null check, and commands other than the three handled cases fall
     * through the switch without changing anything.
     */
    private void definirDetalhesComando() {
        cmbComando.setEnabled(false);
        EnumConstMsgComandoNFCe comando = (EnumConstMsgComandoNFCe) this.cmbComando.getSelectedItem();
        if (comando == null) {
            DialogsHelper.showInfo("Selecione um comando a ser enviado.");
            return;
        }
        switch (comando) {
            case MUDAR_PERIODO_NFCE:
                addDataPeriodoNFCe();
                break;
            case MUDAR_PERIODO_NFE:
                addDataPeriodoNFe();
                break;
            case FORCAR_SAIDA_SISTEMA:
                addDataForcarSaida();
                break;
        }
    }

    /**
     * Prompts in order for the contingency start date (default now), an NFCe emission type and a
     * reason. Cancelling the date or type, or giving a reason without data, returns early and
     * leaves the info text unchanged.
     */
    private void addDataPeriodoNFCe() {
        try {
            Date dataInicial = DialogsHelper.showInputDate("Informe a data de inicio da Contigência.", new Date());
            if (dataInicial == null) {
                return;
            }
            TipoEmissaoNFe tipo = (TipoEmissaoNFe) DialogsHelper.showInputDialog("", "Selecione um tipo de emissão", getTiposEmissaoNFCe());
            if (tipo == null) {
                return;
            }

            String motivo = DialogsHelper.showInputDialog("", "Informe o motivo");
            if (!ToolMethods.isStrWithData(motivo)) {
                return;
            }

            // Only the emission type's identifier goes into the DTO, not the entity, so the JSON
            // carries a plain id.
            DTOMsgComNFCePerEmissao d = new DTOMsgComNFCePerEmissao();
            d.setDataInicial(dataInicial);
            d.setIdTipoEmissao(tipo.getIdentificador());
            d.setMotivo(motivo);

            // Overwrites any earlier info text; if serialization throws ExceptionIO, the error is
            // logged and shown, and the text is not set.
            txtInfoComando.setText(ToolJson.toJson(
                    d
            ));
        } catch (ExceptionIO ex) {
            Logger.getLogger(MsgComandosNFCeFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Same three-step chain as addDataPeriodoNFCe, but it offers the NFe emission types and builds
     * the NFe DTO, so changes to one usually belong in both.
     */
    private void addDataPeriodoNFe() {
        try {
            Date dataInicial = DialogsHelper.showInputDate("Informe a data de inicio da Contigência.", new Date());
            if (dataInicial == null) {
                return;
            }
            TipoEmissaoNFe tipo = (TipoEmissaoNFe) DialogsHelper.showInputDialog("", "Selecione um tipo de emissão", getTiposEmissaoNFe());
            if (tipo == null) {
                return;
            }

            String motivo = DialogsHelper.showInputDialog("", "Informe o motivo");
            if (!ToolMethods.isStrWithData(motivo)) {
                return;
            }

            DTOMsgComNFePerEmissao d = new DTOMsgComNFePerEmissao();
            d.setDataInicial(dataInicial);
            d.setIdTipoEmissao(tipo.getIdentificador());
            d.setMotivo(motivo);

            txtInfoComando.setText(ToolJson.toJson(
                    d
            ));
        } catch (ExceptionIO ex) {
            Logger.getLogger(MsgComandosNFCeFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    /**
     * Asks how many warnings to show (default 1) and how many seconds to wait before closing
     * (default 60). A cancelled, zero or negative answer aborts the chain. For example, answers 3
     * and 120 give a DTO with nrAvisos 3 and tempoEspera 120, serialized into the info area.
     */
    private void addDataForcarSaida() {
        Integer nrVezes = DialogsHelper.showInputInt("Informe quantas vezes deseja avisar ao usuario.", 1);
        if (nrVezes == null || nrVezes <= 0) return;
        Integer tempoEspera = DialogsHelper.showInputInt("Informe quanto tempo deseja aguardar para encerrar o programa(segundos).", 60);
        if (tempoEspera == null || tempoEspera <= 0) return;
        try {
            DTOMsgComForcarSaidaSistema d = new DTOMsgComForcarSaidaSistema();
            d.setNrAvisos(nrVezes);
            d.setTempoEspera(tempoEspera);
            txtInfoComando.setText(ToolJson.toJson(d));
        } catch (ExceptionIO ex) {
            Logger.getLogger(MsgComandosNFCeFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Fetches NFCe emission types from the service bean and returns them as an array for the
     * selection dialog; the caller casts the choice back to TipoEmissaoNFe.
     */
    private Object[] getTiposEmissaoNFCe() {
        List<TipoEmissaoNFe> data = getBean(ServiceTipoEmissaoNFeImpl.class).getTiposEmissaoNFCe();
        return data.toArray();
    }

    /**
     * NFe counterpart of getTiposEmissaoNFCe, feeding addDataPeriodoNFe.
     */
    private Object[] getTiposEmissaoNFe() {
        List<TipoEmissaoNFe> data = getBean(ServiceTipoEmissaoNFeImpl.class).getTiposEmissaoNFe();
        return data.toArray();
    }

    /**
     * Loads every EnumConstMsgComandoNFCe value into the combo. The enum casts on getSelectedItem
     * elsewhere in the panel depend on the model holding these values.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        this.cmbComando.setModel(new DefaultComboBoxModel<>(EnumConstMsgComandoNFCe.values()));
    }

    /**
     * Opens a multi-selection finder over companies and adds a row only for companies not already
     * in the table, compared with ToolMethods.isEquals. For example, with company A already listed
     * and A and B selected, only B gets a new row.
     */
    private void addEmpresas() {

        List<Empresa> emps = finderLista(DAOFactory.getInstance().getDAOEmpresa());
        // Snapshot of the current rows, used only to detect duplicates against the finder's
        // selection.
        List<MsgComandosNFCeEmpresa> added = this.tblEmpresas.getObjects();

        for (Empresa emp : emps) {
            Optional<MsgComandosNFCeEmpresa> found = added.stream()
                    .filter(i -> ToolMethods.isEquals(emp, i.getEmpresa()))
                    .findFirst();
            if (!found.isPresent()) {
                // New rows get only the company; the parent link is set later in
                // screenToCurrentObject.
                MsgComandosNFCeEmpresa msgEmpresa = new MsgComandosNFCeEmpresa();
                msgEmpresa.setEmpresa(emp);
                this.tblEmpresas.addRow(msgEmpresa);
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnDefinirDetalhesAdComando;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoDeleteButton btnRemoverEmpresa;
    private ContatoCheckBox chcExibirMsgUsuario;
    /**
     * Holds EnumConstMsgComandoNFCe constants once afterShow has run; the record stores the
     * constant's value.
     */
    private ContatoComboBox cmbComando;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Shows the record's user; read-only and filled from the record or, for new records, from the
     * logged-in user.
     */
    private SearchEntityFrame pnlUsuario;
    /**
     * Company table whose rows become the record's empresas list.
     */
    private ContatoTable tblEmpresas;
    private ContatoDateTimeTextField txtDataExpiracao;
    /**
     * Bound to the record's dataMinExibicaoMsg and required by isValidBeforeSave.
     */
    private ContatoDateTimeTextField txtDataMinExecMensagem;
    private IdentificadorTextField txtIdentificador;
    /**
     * Holds the JSON written by the detail dialogs and is saved as infoComando.
     */
    private ContatoTextArea txtInfoComando;
    /**
     * Message text, required before saving.
     */
    private ContatoTextArea txtMensagem;
    private ContatoTextArea txtObservacoes;
    // End of variables declaration//GEN-END:variables
}
