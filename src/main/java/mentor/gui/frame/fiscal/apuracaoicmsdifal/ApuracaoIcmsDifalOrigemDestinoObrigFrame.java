/*
 * Edits one ItemObrigIcmsDifalRecolher on two tabs: an item tab with due date, period, value,
 * receipt code, obligation type and fiscal process, and a tab that embeds a TituloFrame for an
 * optional Titulo. currentObjectToScreen copies the stored item into the widgets, and
 * screenToCurrentObject always builds a fresh item from them. isValidBeforeSave then checks that
 * item, so the two must run in that order. afterShow must load the obligation types before
 * editing, and setUnidadeFederativa supplies the UF that fills the receipt-code combo and is
 * passed to the embedded title. The Gerar Titulo checkbox decides whether the title panel is
 * unlocked, pre-filled from the item fields and attached to the saved item.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal;

import com.touchcomp.basementor.model.vo.CodigoReceitaObrigacaoFiscal;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;
import com.touchcomp.basementor.model.vo.ObrigICMSDifalRecolher;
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

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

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

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * The panel is its own listener for three things: ActionEvent from the Gerar Titulo checkbox,
 * FocusEvent from that checkbox and its panel, and ItemEvent from the receipt-code combo.
 */
public class ApuracaoIcmsDifalOrigemDestinoObrigFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, FocusListener, ItemListener {

    /**
     * Kept outside the widgets because the process text fields are read-only. It is set only by
     * the finder or by currentObjectToScreen, cleared by the clear button and clearScreen, and
     * copied into the item by screenToCurrentObject.
     */
    private ProcessoFiscal processoFiscal;
    /**
     * Set only through setUnidadeFederativa. While it is null, preencherCodigoReceita leaves the
     * receipt-code combo untouched, and the title pre-fill receives null.
     */
    private UnidadeFederativa unidadeFederativa;
    private static TLogger logger = TLogger.get(ApuracaoIcmsDifalOrigemDestinoObrigFrame.class);
    /**
     * Created once and reused for every item. Clearing, loading and locking go through the methods
     * below instead of replacing the instance.
     */
    private TituloFrame tituloFrame;

    public ApuracaoIcmsDifalOrigemDestinoObrigFrame() {

        // Must run first, because every widget field below is null until initComponents creates
        // it.
        initComponents();
        contatoToolbarItens1.setBasePanel(this);

        // Process number and description come only from the finder, so the user cannot type them.
        txtDescProcesso.setReadOnly();
        txtNrProcesso.setReadOnly();
        // Selecting a receipt code copies its codigo into txtCodigoRecolhimento through
        // itemStateChanged.
        cmbCodReceita.addItemListener(this);

        chcGerarTitulo.addActionListener(this);
        tituloFrame = new TituloFrame();
        pnlTitulos.setViewportView(tituloFrame);
        // Starts the title panel with ACCESS 0, the same value clearScreen and the unchecked
        // branch write, so it opens locked until the box is checked.
        pnlTitulos.putClientProperty("ACCESS", 0);

        // Gaining focus on either component refreshes the title from the current item fields
        // through atualizaTitulo.
        pnlGerarTitulo.addFocusListener(this);
        chcGerarTitulo.addFocusListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlItem = new ContatoPanel();
        cmbObrigacaoIcms = new ContatoComboBox();
        txtDescComp = new ContatoTextField();
        txtDataVencimento = new ContatoDateTextField();
        txtValor = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel6 = new ContatoLabel();
        txtCodigoRecolhimento = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        txtPeriodoRef = new ContatoPeriodTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        btnPesqProcesso = new ContatoSearchButton();
        txtNrProcesso = new ContatoTextField();
        txtDescProcesso = new ContatoTextField();
        btnLimparProcesso = new ContatoDeleteButton();
        cmbCodReceita = new ContatoComboBox();
        pnlObrigacoesICMS = new ContatoPanel();
        pnlGerarTitulo = new ContatoPanel();
        chcGerarTitulo = new ContatoCheckBox();
        pnlTitulos = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItem.add(cmbObrigacaoIcms, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItem.add(txtDescComp, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItem.add(txtDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItem.add(txtValor, gridBagConstraints);

        contatoLabel5.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItem.add(txtIdentificador, gridBagConstraints);

        contatoLabel6.setText("Descrição Complementar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel6, gridBagConstraints);

        // Fixed 150x25 size, so the field keeps its width inside the GridBagLayout cell whatever
        // the text length.
        txtCodigoRecolhimento.setMinimumSize(new Dimension(150, 25));
        txtCodigoRecolhimento.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItem.add(txtCodigoRecolhimento, gridBagConstraints);

        contatoLabel3.setText("Código Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItem.add(txtPeriodoRef, gridBagConstraints);

        contatoLabel4.setText("Referência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel4, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel1, gridBagConstraints);

        contatoLabel7.setText("Obrigação do ICMS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel7, gridBagConstraints);

        contatoLabel2.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItem.add(contatoLabel2, gridBagConstraints);

        contatoLabel8.setText("Numero do Processo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Descrição Processo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        btnPesqProcesso.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesqProcessoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesqProcesso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtNrProcesso, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDescProcesso, gridBagConstraints);

        btnLimparProcesso.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnLimparProcessoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(btnLimparProcesso, gridBagConstraints);

        // Only this cell carries weight in pnlItem, so it absorbs the spare space and the rows
        // above stay packed at the top left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 37;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlItem.add(contatoPanel1, gridBagConstraints);

        cmbCodReceita.setMinimumSize(new Dimension(150, 25));
        cmbCodReceita.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlItem.add(cmbCodReceita, gridBagConstraints);

        // Tab order is Item first, then Titulo.
        contatoTabbedPane1.addTab("Item", pnlItem);

        pnlObrigacoesICMS.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // Fixed size for the title tab, so the embedded TituloFrame gets a stable viewport inside
        // the scroll pane.
        pnlObrigacoesICMS.setMinimumSize(new Dimension(755, 281));
        pnlObrigacoesICMS.setPreferredSize(new Dimension(755, 281));

        pnlGerarTitulo.setBorder(BorderFactory.createTitledBorder(""));

        chcGerarTitulo.setBorder(BorderFactory.createTitledBorder(""));
        chcGerarTitulo.setText("Gerar Titulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGerarTitulo.add(chcGerarTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlObrigacoesICMS.add(pnlGerarTitulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        // The scroll pane takes all vertical spare space under the checkbox strip, which is where
        // the embedded TituloFrame is shown.
        pnlObrigacoesICMS.add(pnlTitulos, gridBagConstraints);

        contatoTabbedPane1.addTab("Titulo", pnlObrigacoesICMS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tabbed pane sits below the toolbar and takes all remaining space of this panel.
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnPesqProcessoActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnPesqProcessoActionPerformed
    {//GEN-HEADEREND:event_btnPesqProcessoActionPerformed
        // Delegates to the no-argument overload, which holds the actual logic.
        btnPesqProcessoActionPerformed();
    }//GEN-LAST:event_btnPesqProcessoActionPerformed

    private void btnLimparProcessoActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnLimparProcessoActionPerformed
    {//GEN-HEADEREND:event_btnLimparProcessoActionPerformed
        // Delegates to the no-argument overload, which clears the chosen process.
        btnLimparProcessoActionPerformed();
    }//GEN-LAST:event_btnLimparProcessoActionPerformed
    @Override
    public void currentObjectToScreen() {

        ItemObrigIcmsDifalRecolher vo = (ItemObrigIcmsDifalRecolher) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataVencimento.setCurrentDate(vo.getDataVencimento());
            txtPeriodoRef.setPeriod(vo.getPeriodo());
            txtValor.setDouble(vo.getValor());
            txtDescComp.setText(vo.getDescricaoComp());
            cmbObrigacaoIcms.setSelectedItem(vo.getObriIcmsDifalRecolher());
            processoFiscal = vo.getProcessoFiscal();
            // When the item has no process, the process text fields are cleared here rather than
            // left from the previous record.
            processoFiscalToScreen();
            // If this changes the selection, itemStateChanged overwrites txtCodigoRecolhimento
            // with the code's codigo. The next line writes the stored value afterwards, so the
            // saved code wins.
            cmbCodReceita.setSelectedItem(vo.getCodigoReceitaObrigacaoFiscal());
            txtCodigoRecolhimento.setText(vo.getCodigoRecolhimento());
            // The embedded title is loaded only when the item is flagged as generated; otherwise
            // TituloFrame keeps whatever it last showed.
            if (vo.getGerado().shortValue() == 1) {
                tituloToScreen(vo.getTitulo());
            }
            chcGerarTitulo.setSelectedFlag(vo.getGerado());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call. Only the properties set here reach the saved
        // item, and anything else the previous current object held is not carried over.
        ItemObrigIcmsDifalRecolher vo = new ItemObrigIcmsDifalRecolher();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        vo.setDescricaoComp(txtDescComp.getText());
        vo.setObriIcmsDifalRecolher((ObrigICMSDifalRecolher) cmbObrigacaoIcms.getSelectedItem());
        // Periodo stores the final date of the chosen period. mesReferencia stores the visible
        // text without slashes, so a text such as 03/2024 would become 032024.
        vo.setPeriodo(txtPeriodoRef.getFinalDate());
        vo.setProcessoFiscal(processoFiscal);
        vo.setValor(txtValor.getDouble());
        vo.setMesReferencia(txtPeriodoRef.getText().replace("/", ""));
        vo.setCodigoReceitaObrigacaoFiscal((CodigoReceitaObrigacaoFiscal) cmbCodReceita.getSelectedItem());
        vo.setCodigoRecolhimento(txtCodigoRecolhimento.getText());
        // tituloFrame's own screenToCurrentObject must run first, so its current object reflects
        // the title fields before it is attached.
        if (chcGerarTitulo.isSelected()) {
            tituloFrame.screenToCurrentObject();
            vo.setTitulo((Titulo) tituloFrame.getCurrentObject());
        } else {
            // An unchecked box drops any title, even one filled in earlier in the embedded frame.
            vo.setTitulo(null);
        }
        // The gerado flag mirrors the checkbox, which is what currentObjectToScreen tests to
        // decide whether to load the title.
        vo.setGerado(chcGerarTitulo.isSelectedFlag());
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOItemObrigIcmsDifalRecolher();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the recolhimento code, the first field isValidBeforeSave requires.
        txtCodigoRecolhimento.requestFocus();
    }

    private void btnPesqProcessoActionPerformed() {
        // The finder result replaces the field only when a process was chosen. A cancelled search
        // keeps the current process and its text fields.
        ProcessoFiscal encontrado = (ProcessoFiscal) FinderFrame.findOne(DAOFactory.getInstance().getProcessoFiscalDAO());
        if (encontrado != null) {
            this.processoFiscal = encontrado;
            processoFiscalToScreen();
        }
    }

    /**
     * Clearing through clearProcessoFiscal on null also resets the field itself, so the screen and
     * the held process never disagree.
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
        // super.clearScreen runs first, then the state this panel keeps outside its widgets is
        // reset.
        super.clearScreen();
        this.processoFiscal = null;
        // The title panel is locked directly on the next lines, and the title frame is cleared as
        // well, so nothing from the previous item remains in it.
        chcGerarTitulo.setSelected(false);
        tituloFrame.clearScreen();
        pnlTitulos.putClientProperty("ACCESS", 0);
        ManageComponents.manageComponentsState(pnlTitulos, 4, false);
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
        // Cancelling ends with the same fully cleared screen as clearScreen, including a locked
        // title panel.
        clearScreen();
    }

    /**
     * Shared by processoFiscalToScreen on a null process and by the clear button.
     */
    private void clearProcessoFiscal() {
        processoFiscal = null;
        txtDescProcesso.clear();
        txtNrProcesso.clear();
    }

    private void btnLimparProcessoActionPerformed() {
        clearProcessoFiscal();
    }

    @Override
    public boolean isValidBeforeSave() {
        ItemObrigIcmsDifalRecolher vo = (ItemObrigIcmsDifalRecolher) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getCodigoRecolhimento());
        if (!retValue) {
            DialogsHelper.showError("Campo Codigo Recolhimento é obrigatorio.");
            txtCodigoRecolhimento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataVencimento());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de Vencimento é obrigatorio.");
            txtDataVencimento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Campo Periodo é obrigatorioo.");
            txtPeriodoRef.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getObriIcmsDifalRecolher());
        if (!retValue) {
            DialogsHelper.showError("Campo Obrigações do ICMS a Recolher é obrigatorio.");
            cmbObrigacaoIcms.requestFocus();
            return false;
        }
        // Title rules apply only when the box is checked, and the embedded frame shows its own
        // messages.
        if (chcGerarTitulo.isSelected() && !tituloFrame.isValidBeforeSave()) {
            return false;
        }
        // Uses equals on the boxed values, so the two must match exactly: 100.0 against 100.0
        // passes, 100.0 against 100.01 fails. The title is present here because
        // screenToCurrentObject attaches it whenever the box is checked.
        if (chcGerarTitulo.isSelected() && !vo.getValor().equals(vo.getTitulo().getValor())) {
            ContatoDialogsHelper.showError("Valor da Obrigação diverge do Valor do Título");
            return false;
        }
        // All checks passed, so retValue is true here.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            List l = (List<ObrigICMSDifalRecolher>) Service.simpleFindAll(DAOFactory.getInstance().getDAOObrigICMSDifalRecolher());
            if (l == null || l.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre os Tipos de obrigações do ICMS.");
            }
            cmbObrigacaoIcms.setModel(new DefaultComboBoxModel(l.toArray()));
        } catch (ExceptionService ex) {
            // Service failures are rethrown as the same dependence exception, with the original
            // message appended.
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de obrigações do ICMS Difal." + ex.getMessage(), ex);
        }
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(chcGerarTitulo)) {
            if (chcGerarTitulo.isSelected()) {
                pnlTitulos.putClientProperty("ACCESS", 1);
                ManageComponents.manageComponentsState(pnlTitulos, 0, false);
                // Clearing comes before afterShow and newAction, so the new title starts empty and
                // not from a previous item.
                tituloFrame.clearScreen();
                // Failures while preparing the title frame are logged and shown. The box is then
                // unchecked, the panel locked again, and the pre-fill below does not run.
                try {
                    tituloFrame.afterShow();
                    tituloFrame.newAction();
                } catch (FrameDependenceException | ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao preparar o Título!");
                    chcGerarTitulo.setSelected(false);
                    habilitaTitulos();
                    return;
                }
                // A throwaway item carrying only due date, value, recolhimento code and the raw
                // reference text is the input carregaTitulo reads. It is not the item being
                // edited.
                ItemObrigIcmsDifalRecolher vo = new ItemObrigIcmsDifalRecolher();
                vo.setDataVencimento(txtDataVencimento.getCurrentDate());
                vo.setValor(txtValor.getDouble());
                vo.setCodigoRecolhimento(txtCodigoRecolhimento.getText());
                vo.setMesReferencia(txtPeriodoRef.getText());
                // The lock is applied before carregaTitulo, the same order atualizaTitulo and
                // habilitaTitulos use.
                tituloFrame.bloqueiaPnlTitulos();
                tituloFrame.carregaTitulo(vo, getUnidadeFederativa());
            } else {
                // Unchecking keeps the title frame's content. screenToCurrentObject ignores it
                // anyway, because the box is off.
                pnlTitulos.putClientProperty("ACCESS", 0);
                ManageComponents.manageComponentsState(pnlTitulos, 4, false);
            }
        }
    }

    @Override
    public void focusGained(FocusEvent fe) {

        // The refresh runs on each focus gain of either component, whether or not the box is
        // checked.
        if (fe.getSource().equals(pnlGerarTitulo) || fe.getSource().equals(chcGerarTitulo)) {
            atualizaTitulo();
        }

    }

    @Override
    public void focusLost(FocusEvent fe) {
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    /**
     * Changing the UF reloads the receipt codes at once, which also clears the current code
     * selection.
     */
    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
        preencherCodigoReceita();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new item gets a freshly loaded code list with nothing selected.
        preencherCodigoReceita();
    }

    @Override
    public void editAction() throws ExceptionService {
        if (currentObject != null) {
            preencherCodigoReceita();
            cmbCodReceita.removeItemListener(this);
            cmbCodReceita.setSelectedItem(((ItemObrigIcmsDifalRecolher) currentObject).getCodigoReceitaObrigacaoFiscal());
            cmbCodReceita.addItemListener(this);
            habilitaTitulos();
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbCodReceita)) {
            setarCodReceita();
        }
    }

    private void setarCodReceita() {
        CodigoReceitaObrigacaoFiscal c = (CodigoReceitaObrigacaoFiscal) cmbCodReceita.getSelectedItem();
        // A null selection, for example after setSelectedIndex(-1), leaves the recolhimento text
        // as it is.
        if (c != null) {
            txtCodigoRecolhimento.setText(c.getCodigo());
            // Focus moves on to the due date, the next field isValidBeforeSave checks.
            txtDataVencimento.requestFocus();
        }
    }

    private void preencherCodigoReceita() {
        // Without a UF the combo keeps its previous model, possibly an empty one.
        if (this.getUnidadeFederativa() != null) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("uf", this.getUnidadeFederativa());
                // Both attributes are the filter the service reads; the apuracao type is passed as
                // a short value.
                r.setAttribute("tipoApuracao", (short) 3);
                List lista = (List<CodigoReceitaObrigacaoFiscal>) CoreServiceFactory
                        .getServiceCodReceitaObrigacaoFiscal().execute(r, "findCodReceitaObrigFiscalPorUF");
                // A null result keeps the previous list, while an empty list leaves the combo
                // empty.
                if (lista != null) {
                    cmbCodReceita.setModel(new DefaultComboBoxModel(lista.toArray()));
                    // No code is preselected, so the user or editAction must choose one.
                    cmbCodReceita.setSelectedIndex(-1);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao pesquisar os Códigos de Receita!");
            }
        }
    }

    public void atualizaTitulo() {
        // Unlike actionPerformed, an afterShow failure here is only logged and the refresh still
        // continues. newAction and clearScreen are not called, so the data loads into the title
        // that already exists.
        try {
            tituloFrame.afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getMessage(), ex);
        }
        // The same four-field throwaway item as in actionPerformed, rebuilt from the current
        // widgets so edits to date, value, code or reference reach the title.
        ItemObrigIcmsDifalRecolher vo = new ItemObrigIcmsDifalRecolher();
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        vo.setCodigoRecolhimento(txtCodigoRecolhimento.getText());
        vo.setMesReferencia(txtPeriodoRef.getText());
        tituloFrame.bloqueiaPnlTitulos();
        tituloFrame.carregaTitulo(vo, getUnidadeFederativa());
    }

    public void habilitaTitulos() {
        // Restores the title panel state from the checkbox without clearing or reloading the
        // title, as editAction needs for an item whose title is already loaded.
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
     * Sets the title frame's current object before copying it to its widgets, because
     * currentObjectToScreen reads that object.
     */
    private void tituloToScreen(Titulo titulo) {
        tituloFrame.setCurrentObject(titulo);
        tituloFrame.currentObjectToScreen();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoDeleteButton btnLimparProcesso;
    private ContatoSearchButton btnPesqProcesso;
    private ContatoCheckBox chcGerarTitulo;
    private ContatoComboBox cmbCodReceita;
    private ContatoComboBox cmbObrigacaoIcms;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoPanel pnlGerarTitulo;
    private ContatoPanel pnlItem;
    private ContatoPanel pnlObrigacoesICMS;
    private ContatoScrollPane pnlTitulos;
    private ContatoTextField txtCodigoRecolhimento;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtDescComp;
    private ContatoTextField txtDescProcesso;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrProcesso;
    private ContatoPeriodTextField txtPeriodoRef;
    private ContatoDoubleTextField txtValor;
    // End of variables declaration//GEN-END:variables
}
