package mentor.gui.frame.fiscal.apuracaoIcms.mensal;

import com.touchcomp.basementor.model.vo.ApuracaoICMS;
import com.touchcomp.basementor.model.vo.CodigoReceitaObrigacaoFiscal;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsRecolher;
import com.touchcomp.basementor.model.vo.ObrigICMSRecolher;
import com.touchcomp.basementor.model.vo.ProcessoFiscal;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ItemObrigIcmsRecolherFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, FocusListener, ItemListener {

    private ProcessoFiscal processoFiscal;
    private TituloFrame tituloFrame;
    private UnidadeFederativa unidadeFederativa;
    private static TLogger logger = TLogger.get(ItemObrigIcmsRecolherFrame.class);
    private Short tipoApuracao;

    public ItemObrigIcmsRecolherFrame() {

        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        txtDescProcesso.setReadOnly();
        txtNrProcesso.setReadOnly();
        initFields();
    }

    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        tabbedItemObrigICMS = new ContatoTabbedPane();
        pnlItem = new ContatoPanel();
        cmbObrigacaoIcms = new ContatoComboBox();
        txtDescComp = new ContatoTextField();
        txtDataVencimento = new ContatoDateTextField();
        txtValor = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtCodigoRecolhimento = new ContatoTextField();
        txtPeriodoRef = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        btnPesqProcesso = new ContatoSearchButton();
        txtNrProcesso = new ContatoTextField();
        txtDescProcesso = new ContatoTextField();
        btnLimparProcesso = new ContatoDeleteButton();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        contatoLabel13 = new ContatoLabel();
        cmbCodReceita = new ContatoComboBox();
        pnlObrigacoesICMS = new ContatoPanel();
        pnlGerarTitulo = new ContatoPanel();
        chcGerarTitulo = new ContatoCheckBox();
        pnlTitulos = new ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        tabbedItemObrigICMS.setMinimumSize(new java.awt.Dimension(800, 304));
        tabbedItemObrigICMS.setPreferredSize(new java.awt.Dimension(800, 304));
        cmbObrigacaoIcms.setMinimumSize(new java.awt.Dimension(400, 25));
        cmbObrigacaoIcms.setName(""); // NOI18N
        cmbObrigacaoIcms.setPreferredSize(new java.awt.Dimension(400, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlItem.add(cmbObrigacaoIcms, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlItem.add(txtDescComp, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlItem.add(txtDataVencimento, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlItem.add(txtValor, gridBagConstraints);
        contatoLabel5.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel5, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlItem.add(txtIdentificador, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlItem.add(txtCodigoRecolhimento, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlItem.add(txtPeriodoRef, gridBagConstraints);
        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel1, gridBagConstraints);
        contatoLabel2.setText("Data Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel2, gridBagConstraints);
        contatoLabel8.setText("Numero do Processo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel8, gridBagConstraints);
        contatoLabel9.setText("Descrição Processo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        btnPesqProcesso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqProcessoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesqProcesso, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtNrProcesso, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescProcesso, gridBagConstraints);

        btnLimparProcesso.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnLimparProcessoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel1.add(btnLimparProcesso, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlItem.add(contatoPanel1, gridBagConstraints);
        contatoLabel10.setText("Código Receita");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel10, gridBagConstraints);
        contatoLabel11.setText("Referência");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel11, gridBagConstraints);
        contatoLabel12.setText("Descrição Complementar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel12, gridBagConstraints);
        contatoLabel13.setText("Obrigação de ICMS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel13, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlItem.add(cmbCodReceita, gridBagConstraints);

        tabbedItemObrigICMS.addTab("Item", pnlItem);

        pnlObrigacoesICMS.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        pnlObrigacoesICMS.setMinimumSize(new java.awt.Dimension(755, 281));
        pnlObrigacoesICMS.setPreferredSize(new java.awt.Dimension(755, 281));
        pnlGerarTitulo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcGerarTitulo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        chcGerarTitulo.setText("Gerar Titulo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGerarTitulo.add(chcGerarTitulo, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlObrigacoesICMS.add(pnlGerarTitulo, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        pnlObrigacoesICMS.add(pnlTitulos, gridBagConstraints);

        tabbedItemObrigICMS.addTab("Titulo", pnlObrigacoesICMS);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabbedItemObrigICMS, gridBagConstraints);

    }

    private void btnPesqProcessoActionPerformed(java.awt.event.ActionEvent evt) {

        btnPesqProcessoActionPerformed();
    }

    private void btnLimparProcessoActionPerformed(java.awt.event.ActionEvent evt) {

        btnLimparProcessoActionPerformed();
    }

    public void currentObjectToScreen() {

        ItemObrigIcmsRecolher vo = (ItemObrigIcmsRecolher) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigoRecolhimento.setText(vo.getCodigoRecolhimento());
            txtDataVencimento.setCurrentDate(vo.getDataVencimento());
            txtPeriodoRef.setPeriod(vo.getPeriodo());
            txtValor.setDouble(vo.getValor());
            txtDescComp.setText(vo.getDescricaoComp());
            cmbObrigacaoIcms.setSelectedItem(vo.getObriIcmsRecolher());
            processoFiscal = vo.getProcessoFiscal();
            processoFiscalToScreen();
            // The title is loaded only for records whose gerado flag is 1; for other records the
            // embedded title frame keeps whatever it last held, which screenToCurrentObject leaves
            // out while the box is unticked.
            if (vo.getGerado() == 1) {
                tituloToScreen(vo.getTitulo());
            }
            // The checkbox flag is restored from the saved gerado value, so a record with gerado 1
            // shows its title loaded just above and the box ticked; any other value leaves the
            // title panel as it was.
            chcGerarTitulo.setSelectedFlag(vo.getGerado());
            cmbCodReceita.setSelectedItem(vo.getCodigoReceitaObrigacaoFiscal());
        }

    }

    public void screenToCurrentObject() {

        // A fresh value object is built on every call, so fields not set here are not carried over
        // from the object previously loaded on screen.
        ItemObrigIcmsRecolher vo = new ItemObrigIcmsRecolher();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setCodigoRecolhimento(txtCodigoRecolhimento.getText());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        vo.setDescricaoComp(txtDescComp.getText());
        vo.setObriIcmsRecolher((ObrigICMSRecolher) cmbObrigacaoIcms.getSelectedItem());
        vo.setPeriodo(txtPeriodoRef.getFinalDate());
        vo.setProcessoFiscal(processoFiscal);
        vo.setValor(txtValor.getDouble());
        // The month of reference is the period text with slashes removed, so a period shown as
        // "03/2024" is stored as "032024".
        vo.setMesReferencia(txtPeriodoRef.getText().replace("/", ""));
        vo.setCodigoReceitaObrigacaoFiscal((CodigoReceitaObrigacaoFiscal) (cmbCodReceita.getSelectedItem()));
        if (chcGerarTitulo.isSelected()) {
            vo.setMesReferencia(txtPeriodoRef.getText().replace("/", ""));
            // The embedded title frame must copy its fields into its own current object before
            // that object is read into the item below; without this the title would lack the
            // latest edits.
            tituloFrame.screenToCurrentObject();
        }
        // The title is taken from the embedded frame only when the checkbox is on; unticked, the
        // item carries no title, not one the frame still holds from an earlier load.
        vo.setTitulo(chcGerarTitulo.isSelected() ? (Titulo) tituloFrame.getCurrentObject() : null);
        vo.setGerado(chcGerarTitulo.isSelectedFlag());
        currentObject = vo;
    }

    public BaseDAO getDAO() {

        return DAOFactory.getInstance().getItemObrigIcmsRecolherDAO();
    }

    @Override
    public void getFirstFocus() {

        txtCodigoRecolhimento.requestFocus();
    }

    /**
     * A cancelled search returns null and leaves the current process, and its fields, as they were.
     */
    private void btnPesqProcessoActionPerformed() {

        ProcessoFiscal processo = (ProcessoFiscal) FinderFrame.findOne(DAOFactory.getInstance().getProcessoFiscalDAO());
        if (processo != null) {
            processoFiscal = processo;
            processoFiscalToScreen();
        }
    }

    /**
     * A null process clears both process fields, so loading a record without a process also wipes
     * what the previous record showed.
     */
    private void processoFiscalToScreen() {

        if (processoFiscal != null) {
            txtDescProcesso.setText(processoFiscal.getDescricao());
            txtNrProcesso.setText(processoFiscal.getNrProcesso());
        } else {
            clearProcessoFiscal();
        }
    }

    @Override
    public void clearScreen() {

        super.clearScreen();
        processoFiscal = null;
        chcGerarTitulo.setSelected(false);
        tituloFrame.clearScreen();
        // Clearing always leaves the title panel locked, matching the unticked checkbox.
        pnlTitulos.putClientProperty("ACCESS", 0);
        ManageComponents.manageComponentsState(pnlTitulos, 4, false);
    }

    @Override
    public void cancelAction() {

        super.cancelAction();
        // The screen is cleared after the base cancel so the process, checkbox and title frame are
        // reset too.
        this.clearScreen();
    }

    private void clearProcessoFiscal() {

        processoFiscal = null;
        txtDescProcesso.clear();
        txtNrProcesso.clear();
    }

    private void btnLimparProcessoActionPerformed() {

        clearProcessoFiscal();
    }

    public boolean isValidBeforeSave() {

        // Validation reads the object built by screenToCurrentObject, so that method must run
        // first; the checks stop at the first failing field and move focus to it.
        ItemObrigIcmsRecolher vo = (ItemObrigIcmsRecolher) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getCodigoRecolhimento());
        if (!retValue) {
            DialogsHelper.showError("Campo Código Recolhimento é obrigatório.");
            txtCodigoRecolhimento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataVencimento());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Vencimento é obrigatório.");
            txtDataVencimento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Campo Período é obrigatório.");
            txtPeriodoRef.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getObriIcmsRecolher());
        if (!retValue) {
            DialogsHelper.showError("Campo Obrigação do ICMS a Recolher é obrigatório.");
            cmbObrigacaoIcms.requestFocus();
            return false;
        }

        // Type 0 apuracao accepts only obligations whose tipo is not 1, and type 1 (ST) accepts
        // only those whose tipo is not 0. These checks run after the obligation is known to be
        // present, since getTipo is read from it. When no apuracao type was set both checks are
        // skipped.
        if ((getTipoApuracao() != null) && (getTipoApuracao().equals((short) 0)) && (vo.getObriIcmsRecolher().getTipo().equals((short) 1))) {
            DialogsHelper.showError("Para Apuracao ICMS o código da Obrigação de ICMS deve ser 000, 003, 004, 005, 006 ou 090");
            cmbObrigacaoIcms.requestFocus();
            return false;
        }

        if ((getTipoApuracao() != null) && (getTipoApuracao().equals((short) 1)) &&
                (vo.getObriIcmsRecolher().getTipo().equals((short) 0))) {
            DialogsHelper.showError("Para Apuracao ICMS ST o código da Obrigação de ICMS deve ser 001, 002, 006 e 999");
            cmbObrigacaoIcms.requestFocus();
            return false;
        }

        if (chcGerarTitulo.isSelected() && !tituloFrame.isValidBeforeSave()) {
            return false;
        } else {
            // With a title to generate, the obligation value must equal the title value exactly;
            // the title's own validation runs first so a failing title stops here before its value
            // is compared.
            if (chcGerarTitulo.isSelected() && !vo.getValor().equals(vo.getTitulo().getValor())) {
                ContatoDialogsHelper.showError("Valor da Obrigação diverge do Valor do Título");
                return false;
            }
        }

        // Reaching this point means every required field passed, so retValue is true here.
        return retValue;
    }

    public void confirmAction() throws ExceptionService {

    }

    public void initializeObject(Object obj) {
    }

    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            // The obligation combo needs at least one registered obligation type; with none the
            // frame refuses to open by raising FrameDependenceException, and a service failure is
            // wrapped into the same exception with its message appended.
            List l = Service.simpleFindAll(DAOFactory.getInstance().getObrigIcmsRecolherDAO());
            if ((l == null) || (l.isEmpty()))
                throw new FrameDependenceException("Primeiro, cadastre os Tipos de obrigacoes do ICMS.");
            cmbObrigacaoIcms.setModel(new DefaultComboBoxModel(l.toArray()));
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de obrigacoes do ICMS." + ex.getMessage(), ex);
        }

        // The embedded title frame is prepared only after the combo is filled, and only when the
        // list load succeeded, because any failure above leaves the method by exception.
        tituloFrame.afterShow();
    }

    private ContatoDeleteButton btnLimparProcesso;
    private ContatoSearchButton btnPesqProcesso;
    private ContatoCheckBox chcGerarTitulo;
    private ContatoComboBox cmbCodReceita;
    private ContatoComboBox cmbObrigacaoIcms;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoPanel pnlGerarTitulo;
    private ContatoPanel pnlItem;
    private ContatoPanel pnlObrigacoesICMS;
    private ContatoScrollPane pnlTitulos;
    private ContatoTabbedPane tabbedItemObrigICMS;
    private ContatoTextField txtCodigoRecolhimento;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtDescComp;
    private ContatoTextField txtDescProcesso;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrProcesso;
    private ContatoPeriodTextField txtPeriodoRef;
    private ContatoDoubleTextField txtValor;

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Ticking the checkbox opens the title panel (ACCESS 1, state 0), resets the embedded
        // title frame and starts a new title prefilled from the current screen values; unticking
        // locks the panel again with ACCESS 0 and state 4.
        if (ae.getSource().equals(chcGerarTitulo)) {
            if (chcGerarTitulo.isSelected()) {
                pnlTitulos.putClientProperty("ACCESS", 1);
                ManageComponents.manageComponentsState(pnlTitulos, 0, false);
                tituloFrame.clearScreen();
                // A failure preparing the title frame is only logged, so the prefill below still
                // runs on a frame that may not be ready.
                try {
                    tituloFrame.afterShow();
                    tituloFrame.newAction();
                } catch (FrameDependenceException ex) {
                    logger.error(ex.getClass(), ex);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                }
                ItemObrigIcmsRecolher vo = new ItemObrigIcmsRecolher();
                vo.setDataVencimento(txtDataVencimento.getCurrentDate());
                vo.setValor(txtValor.getDouble());
                vo.setCodigoRecolhimento(txtCodigoRecolhimento.getText());
                // Here the month of reference keeps its slashes, unlike screenToCurrentObject
                // which strips them.
                vo.setMesReferencia(this.txtPeriodoRef.getText());
                vo.setCodigoReceitaObrigacaoFiscal((CodigoReceitaObrigacaoFiscal) cmbCodReceita.getSelectedItem());
                // The apuracao object is new and only carries the federative unit, giving the
                // title frame the unit it needs without a saved apuracao.
                ApuracaoICMS ap = new ApuracaoICMS();
                ap.setUnidadeFederativa(getUnidadeFederativa());
                vo.setApuracaoIcms(ap);
                tituloFrame.bloqueiaPnlTitulos();
                tituloFrame.carregaTitulo(vo);
            } else {
                pnlTitulos.putClientProperty("ACCESS", 0);
                ManageComponents.manageComponentsState(pnlTitulos, 4, false);
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        preencherCodigoReceita();
    }

    @Override
    public void editAction() throws ExceptionService {
        if (currentObject != null) {
            habilitaTitulos();
            preencherCodigoReceita();
        }
    }

    /**
     * Rebuilds the title prefill from the current screen values; it is called whenever the
     * checkbox or its panel gains focus, so edits to value, due date or code reach the title
     * before saving.
     */
    public void atualizaTitulo() {
        try {
            tituloFrame.afterShow();
        } catch (FrameDependenceException ex) {
            Logger.getLogger(ItemObrigIcmsRecolherFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
        ItemObrigIcmsRecolher vo = new ItemObrigIcmsRecolher();
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        vo.setCodigoRecolhimento(txtCodigoRecolhimento.getText());
        vo.setMesReferencia(this.txtPeriodoRef.getText());
        vo.setCodigoReceitaObrigacaoFiscal((CodigoReceitaObrigacaoFiscal) cmbCodReceita.getSelectedItem());
        ApuracaoICMS ap = new ApuracaoICMS();
        ap.setUnidadeFederativa(getUnidadeFederativa());
        vo.setApuracaoIcms(ap);
        tituloFrame.bloqueiaPnlTitulos();
        tituloFrame.carregaTitulo(vo);
    }

    /**
     * Restores the title panel state to match the checkbox on edit, using the same ACCESS values 1
     * and 0 and component states 0 and 4 as the checkbox handler.
     */
    public void habilitaTitulos() {
        if (chcGerarTitulo.isSelected()) {
            pnlTitulos.putClientProperty("ACCESS", 1);
            ManageComponents.manageComponentsState(pnlTitulos, 0, false);
            tituloFrame.bloqueiaPnlTitulos();
        } else {
            pnlTitulos.putClientProperty("ACCESS", 0);
            ManageComponents.manageComponentsState(pnlTitulos, 4, false);
        }
    }

    /**
     * The title frame is created here and not in initComponents, and clearScreen, afterShow and
     * screenToCurrentObject all use it, so this must run in the constructor before any of them.
     */
    private void initFields() {
        chcGerarTitulo.addActionListener(this);
        tituloFrame = new TituloFrame();
        pnlTitulos.setViewportView(tituloFrame);
        pnlTitulos.putClientProperty("ACCESS", 0);
        pnlGerarTitulo.addFocusListener(this);
        chcGerarTitulo.addFocusListener(this);

        cmbCodReceita.addItemListener(this);
    }

    private void tituloToScreen(Titulo titulo) {

        tituloFrame.setCurrentObject(titulo);
        tituloFrame.currentObjectToScreen();

    }

    /**
     * Only the checkbox and its panel refresh the title; other sources are ignored.
     */
    @Override
    public void focusGained(FocusEvent fe) {
        if (fe.getSource().equals(pnlGerarTitulo) || fe.getSource().equals(chcGerarTitulo)) {
            atualizaTitulo();
        }
    }

    @Override
    public void focusLost(FocusEvent fe) {
    }

    /**
     * Selecting a revenue code copies its code into the payment code field and moves focus to the
     * due date; a cleared selection (index -1) changes nothing.
     */
    private void setarCodReceita() {
        CodigoReceitaObrigacaoFiscal c = (CodigoReceitaObrigacaoFiscal) cmbCodReceita.getSelectedItem();
        if (c != null) {
            this.txtCodigoRecolhimento.setText(c.getCodigo());
            txtDataVencimento.requestFocus();
        }
    }

    /**
     * Tipo 2 lists revenue codes filtered by the federative unit and needs that unit set; any
     * other non-null tipo lists by tipo alone. With no tipo, or tipo 2 without a unit, the combo
     * is left as it was.
     */
    private void preencherCodigoReceita() {
        if ((getTipoApuracao() != null) && (getTipoApuracao().equals((short) 2)) && (getUnidadeFederativa() != null)) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("uf", getUnidadeFederativa());
                r.setAttribute("tipoApuracao", getTipoApuracao());
                List lista = (List) CoreServiceFactory.getServiceCodReceitaObrigacaoFiscal().execute(r, "findCodReceitaObrigFiscalPorUF");
                if (lista != null) {
                    cmbCodReceita.setModel(new DefaultComboBoxModel(lista.toArray()));
                    // No code is preselected after loading, so the payment code field is only
                    // filled once the user picks one.
                    cmbCodReceita.setSelectedIndex(-1);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar os Códigos de Receita!");
            }
        } else if ((getTipoApuracao() != null) && (!getTipoApuracao().equals((short) 2))) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("tipoApuracao", getTipoApuracao());
                List lista = (List) CoreServiceFactory.getServiceCodReceitaObrigacaoFiscal().execute(r, "findCodReceitaObrigFiscalPorUF");
                if (lista != null) {
                    cmbCodReceita.setModel(new DefaultComboBoxModel(lista.toArray()));
                    cmbCodReceita.setSelectedIndex(-1);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar os Códigos de Receita!");
            }
        }
    }

    /**
     * @return the unidadeFederativa
     */
    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    /**
     * @param unidadeFederativa the unidadeFederativa to set
     */
    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    /**
     * Item events fire both on deselect and on select, and setarCodReceita reads the current
     * selection each time.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbCodReceita)) {
            setarCodReceita();
        }
    }

    /**
     * @return the tipoApuracao
     */
    public Short getTipoApuracao() {
        return tipoApuracao;
    }

    /**
     * @param tipoApuracao the tipoApuracao to set
     */
    public void setTipoApuracao(Short tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }
}
