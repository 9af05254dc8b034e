/*
 * Modal dialog that fills in one packaging item of a production order before the caller records
 * it. The sub-order is found in one of four ways: by package label id, by order code plus
 * sub-code, by a 12-digit barcode, or by a grade/color chosen in a finder. The lookup writes the
 * sub-order, grade/color and lot into the item and fills the phase combo with the active phases of
 * the sub-order's route. Choosing a phase fills the stock-center combo from that phase's cell. The
 * shift combo is loaded once with every registered shift. On confirmation the chosen values are
 * copied into the item, and the item and current packing go into a map that showCentroEstoque
 * returns. The dialog also keeps a current packing, which it can create and save, pick from open
 * ones, view or drop.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.EtiqItemProdutoEmbalagem;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.packingembalagemproducaoos.EditPackingEmbalagemProducaoFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * The dialog is its own listener for its buttons, search-mode radios, OS code fields and
 * grade/color finder, so actionPerformed, focusLost and objectFindChanged tell the events apart by
 * their source.
 */
public class CentroEstoqueItemEmbalagemOSPanel extends javax.swing.JDialog implements ActionListener, FocusListener, EntityChangedListener {

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * The caller's own object, not a copy. Every lookup writes into it directly, so its sub-order,
     * grade/color and lot can change even when the dialog is closed without confirming.
     */
    ItemEmbalagemProducaoOS item = null;
    /**
     * Static, so all instances share it. showCentroEstoque sets it to the grade/color search mode
     * of the latest call, and confirmarTransacao reads it to decide whether a grade/color is
     * required.
     */
    private static Short flag = (short) 0;
    /**
     * Stock center to preselect: popularComboCentroEstoque selects it whenever it appears in the
     * list for the chosen phase.
     */
    CentroEstoque centroEstoque;
    /**
     * Packing that is current for this dialog. It starts as the one passed in and can be replaced
     * by gerarNovoPacking or pesquisarPacking, or cleared by fecharPacking. It is returned under
     * "packing" on confirm.
     */
    PackingEmbalagemProducaoOS packing;
    /**
     * Result map. It stays empty unless confirmarTransacao completes, so an empty map tells the
     * caller the dialog was closed or cancelled.
     */
    HashMap hash = new HashMap();
    /**
     * When true, the constructor does not ask whether to open a packing, even if none was passed.
     */
    Boolean perguntaFeita = false;

    /**
     * The order matters. Components and the grade finder are built first, shifts are loaded, then
     * listeners are attached and the search mode is chosen. The packing prompt comes last, so a
     * packing created here already shows on the label.
     */
    public CentroEstoqueItemEmbalagemOSPanel(java.awt.Frame parent, boolean modal, ItemEmbalagemProducaoOS item, CentroEstoque centroEstoque, PackingEmbalagemProducaoOS packingEmb, Boolean perguntaFeita) {
        super(parent, modal);
        initComponents();

        initFinder();
        afterShow();

        btnConfirmar.addActionListener(this);
        btnFecharPacking.addActionListener(this);
        btnPesquisarPacking.addActionListener(this);
        btnVerPacking.addActionListener(this);
        txtCodigoOS.addFocusListener(this);
        txtCodigoSubOS.addFocusListener(this);

        rdbPesquisarEtiqEmbalagem.addActionListener(this);
        rdbPesquisarOS.addActionListener(this);

        this.item = item;

        // An option value of 1 starts the dialog in package-label mode. Any other value starts it
        // in order-code mode. bloquearDesbloquearCampos then enables only the fields of that mode.
        if (StaticObjects.getOpcoesPCP().getTipoPesquisaEmbOS().equals((short) 1)) {
            rdbPesquisarEtiqEmbalagem.setSelected(true);
            txtEtiqItemProdutoEmbalagem.requestFocus();
        } else {
            rdbPesquisarOS.setSelected(true);
            txtCodigoOS.requestFocus();
        }
        bloquearDesbloquearCampos();
        this.centroEstoque = centroEstoque;
        this.packing = packingEmb;
        this.perguntaFeita = perguntaFeita;

        // The prompt appears only with no packing passed in and perguntaFeita false. The code
        // treats a return of 0 as the user accepting.
        if (packing == null && !perguntaFeita) {
            int question = DialogsHelper.showQuestion("Deseja abrir um Packing?");
            if (question == 0) {
                gerarNovoPacking();
            }
        } else if (packing != null) {
            lblPacking.setText("Packing Aberto: " + packing.getIdentificador().toString());
            lblPacking.setForeground(new java.awt.Color(51, 51, 255));
        }

    }

    /**
     * Generated layout. The content pane stacks its rows top to bottom: packing bar (4),
     * search-mode radios (5), label caption and field (6-7), grade/color finder (8), barcode/OS
     * panel (9), phase (10-11), shift (12-13), stock center (14-15), quantity (16-17), confirm
     * button (18).
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoPanel8 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        cmbCentroEstoque = new contato.swing.ContatoComboBox();
        lblIndicadorNaturezaRetencaoFonte = new contato.swing.ContatoLabel();
        lblIndicadorNaturezaRetencaoFonte1 = new contato.swing.ContatoLabel();
        cmbTurno = new contato.swing.ContatoComboBox();
        lblIndicadorNaturezaRetencaoFonte2 = new contato.swing.ContatoLabel();
        cmbFaseProdutiva = new contato.swing.ContatoComboBox();
        txtQuantidade = new contato.swing.ContatoDoubleTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtCodigoOS = new contato.swing.ContatoLongTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtCodigoSubOS = new contato.swing.ContatoShortTextField();
        lblCodigoBarras = new ContatoLabel();
        txtCodigoBarras = new ContatoTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        pnlGradeCor = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame();
        contatoLabel4 = new contato.swing.ContatoLabel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        rdbPesquisarEtiqEmbalagem = new contato.swing.ContatoRadioButton();
        rdbPesquisarOS = new contato.swing.ContatoRadioButton();
        txtEtiqItemProdutoEmbalagem = new contato.swing.ContatoLongTextField();
        contatoPanel3 = new contato.swing.ContatoPanel();
        lblPacking = new contato.swing.ContatoLabel();
        btnFecharPacking = new contato.swing.ContatoButton();
        btnPesquisarPacking = new contato.swing.ContatoButton();
        btnVerPacking = new contato.swing.ContatoButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(105, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        cmbCentroEstoque.setMinimumSize(new java.awt.Dimension(350, 20));
        cmbCentroEstoque.setPreferredSize(new java.awt.Dimension(350, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(cmbCentroEstoque, gridBagConstraints);

        lblIndicadorNaturezaRetencaoFonte.setText("Centro de Estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(lblIndicadorNaturezaRetencaoFonte, gridBagConstraints);

        lblIndicadorNaturezaRetencaoFonte1.setText("Turno");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(lblIndicadorNaturezaRetencaoFonte1, gridBagConstraints);

        cmbTurno.setMinimumSize(new java.awt.Dimension(350, 20));
        cmbTurno.setPreferredSize(new java.awt.Dimension(350, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(cmbTurno, gridBagConstraints);

        lblIndicadorNaturezaRetencaoFonte2.setText("Fase Produtiva");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(lblIndicadorNaturezaRetencaoFonte2, gridBagConstraints);

        cmbFaseProdutiva.setMinimumSize(new java.awt.Dimension(350, 20));
        cmbFaseProdutiva.setPreferredSize(new java.awt.Dimension(350, 20));
        // Choosing a phase rebuilds the stock-center list. The handler does not check the event
        // state, so it also runs on deselection, and popularComboCentroEstoque then does nothing
        // while no phase is selected.
        cmbFaseProdutiva.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbFaseProdutivaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(cmbFaseProdutiva, gridBagConstraints);

        txtQuantidade.setMinimumSize(new java.awt.Dimension(100, 18));
        txtQuantidade.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 6;
        getContentPane().add(txtQuantidade, gridBagConstraints);

        contatoLabel1.setText("Código OS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        contatoPanel1.add(txtCodigoOS, gridBagConstraints);

        contatoLabel2.setText("SubCodigo OS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtCodigoSubOS, gridBagConstraints);

        lblCodigoBarras.setText("Codigo de Barras");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(lblCodigoBarras, gridBagConstraints);

        txtCodigoBarras.setMaximumSize(new java.awt.Dimension(150, 25));
        txtCodigoBarras.setMinimumSize(new java.awt.Dimension(150, 25));
        txtCodigoBarras.setPreferredSize(new java.awt.Dimension(150, 25));
        // Leaving the barcode field parses it and looks up the sub-order, so a scanner that ends
        // with a tab or the user moving on starts the search.
        txtCodigoBarras.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoBarrasFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtCodigoBarras, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoLabel3.setText("Quantidade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        getContentPane().add(pnlGradeCor, gridBagConstraints);

        contatoLabel4.setText("Etiqueta Produto Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        getContentPane().add(contatoLabel4, gridBagConstraints);

        contatoButtonGroup1.add(rdbPesquisarEtiqEmbalagem);
        rdbPesquisarEtiqEmbalagem.setText("Pesquisar por Etiq. Embalagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbPesquisarEtiqEmbalagem, gridBagConstraints);

        contatoButtonGroup1.add(rdbPesquisarOS);
        rdbPesquisarOS.setText("Pesquisar por OS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(rdbPesquisarOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        // Label lookup runs on key release rather than on every keystroke, and only for Enter or
        // Tab (see txtEtiqItemProdutoEmbalagemKeyReleased).
        txtEtiqItemProdutoEmbalagem.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtEtiqItemProdutoEmbalagemKeyReleased(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        getContentPane().add(txtEtiqItemProdutoEmbalagem, gridBagConstraints);

        lblPacking.setForeground(new java.awt.Color(255, 51, 51));
        lblPacking.setText("Nenhum Packing aberto");
        lblPacking.setFont(new java.awt.Font("Tahoma", 0, 36));
        contatoPanel3.add(lblPacking, new java.awt.GridBagConstraints());

        btnFecharPacking.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnFecharPacking.setText("Fechar Packing");
        btnFecharPacking.setMinimumSize(new java.awt.Dimension(139, 29));
        btnFecharPacking.setPreferredSize(new java.awt.Dimension(139, 29));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(6, 16, 0, 0);
        contatoPanel3.add(btnFecharPacking, gridBagConstraints);

        btnPesquisarPacking.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPacking.setText("Pesquisar Packing");
        btnPesquisarPacking.setMinimumSize(new java.awt.Dimension(139, 29));
        btnPesquisarPacking.setPreferredSize(new java.awt.Dimension(139, 29));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(6, 8, 0, 0);
        contatoPanel3.add(btnPesquisarPacking, gridBagConstraints);

        btnVerPacking.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageScreen()));
        btnVerPacking.setText("Ver Packing");
        btnVerPacking.setMinimumSize(new java.awt.Dimension(139, 29));
        btnVerPacking.setPreferredSize(new java.awt.Dimension(139, 29));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(6, 8, 0, 0);
        contatoPanel3.add(btnVerPacking, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        getContentPane().add(contatoPanel3, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cmbFaseProdutivaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbFaseProdutivaItemStateChanged
        popularComboCentroEstoque();
    }//GEN-LAST:event_cmbFaseProdutivaItemStateChanged

    private void txtEtiqItemProdutoEmbalagemKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtEtiqItemProdutoEmbalagemKeyReleased
        // An empty field gives a null id, which findEtiqItemProdutoEmbalagem ignores.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            findEtiqItemProdutoEmbalagem(txtEtiqItemProdutoEmbalagem.getLong());
        }
    }//GEN-LAST:event_txtEtiqItemProdutoEmbalagemKeyReleased

    private void txtCodigoBarrasFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoBarrasFocusLost
        findOSByCodigoBarras();
    }//GEN-LAST:event_txtCodigoBarrasFocusLost

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        } else if (e.getSource().equals(rdbPesquisarEtiqEmbalagem) || e.getSource().equals(rdbPesquisarOS)) {
            bloquearDesbloquearCampos();
        } else if (e.getSource().equals(btnFecharPacking)) {
            fecharPacking();
        } else if (e.getSource().equals(btnPesquisarPacking)) {
            pesquisarPacking();
        } else if (e.getSource().equals(btnVerPacking)) {
            openDialog();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first missing value: grade/color (only when flag
     * is 1), phase, shift, stock center. The dialog closes only when all are present and any
     * quantity mismatch has been justified.
     */
    private void confirmarTransacao() {
        // Only the value 1 requires a grade/color. exibirPainelGradeCor locks the OS fields for
        // any non-zero value, but that alone does not make the finder mandatory here.
        if (flag == 1 && pnlGradeCor.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro informe uma grade/cor!");
        } else if (cmbFaseProdutiva.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Fase Produtiva!");
        } else if (cmbTurno.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o Turno de Trabalho!");
        } else if (cmbCentroEstoque.getSelectedItem() == null) {
            DialogsHelper.showError("Informe o Centro de Estoque!");
        } else {
            // Applies only when a package label was read. Example: label quantity 10.0 and typed
            // quantity 8.0 triggers the question, while 10.0 typed passes straight through.
            if (item.getEtiqItemProdutoEmbalagem() != null
                    && !item.getEtiqItemProdutoEmbalagem().getQuantidade().equals(txtQuantidade.getDouble())) {
                int ret = DialogsHelper.showQuestion("O valor informado não confere com o valor da etiqueta gerado. Caso continue, deverá ser informado um motivo! Deseja continuar?");
                if (ret == 0) {
                    // The reason is asked for with a 200-character limit. A null or blank answer
                    // aborts confirmation and leaves the dialog open with the item unchanged by
                    // this step.
                    String motivo = DialogsHelper.showInputTextValidSize("Informe o motivo!", 200);
                    if (motivo != null && motivo.trim().length() > 0) {
                        item.setMotivoDiferencaQtde(motivo);
                    } else {
                        return;
                    }

                    // The label's own quantity is overwritten with the typed one, so the label and
                    // item agree once the reason is recorded.
                    item.getEtiqItemProdutoEmbalagem().setQuantidade(txtQuantidade.getDouble());
                } else {
                    return;
                }
            }
            item.setFaseProdutiva((FaseProdutiva) cmbFaseProdutiva.getSelectedItem());
            item.setTurnoDeTrabalho((TurnoDeTrabalho) cmbTurno.getSelectedItem());
            item.setCentroEstoque((CentroEstoque) cmbCentroEstoque.getSelectedItem());
            // The typed quantity always wins over the one findEtiqItemProdutoEmbalagem copied from
            // the label.
            item.setQuantidade(txtQuantidade.getDouble());

            // Fixed keys the caller reads. packing may be null when none is open.
            hash.put("item", item);
            hash.put("packing", packing);
            dispose();
        }
    }

    /**
     * Entry point. It builds the dialog, sets the shared flag and grade/color visibility, blocks
     * until the modal dialog is closed, then returns its result map (empty if not confirmed). A
     * pesquisarGardeCor of 0 hides the grade/color finder. Any other value locks the OS code
     * fields instead.
     */
    public static HashMap showCentroEstoque(ItemEmbalagemProducaoOS itemEmbalagem, Short pesquisarGardeCor, CentroEstoque centroEstoque, PackingEmbalagemProducaoOS packing, Boolean perguntaFeita) {
        // An invisible frame serves only as the dialog's owner and is disposed once the dialog
        // returns.
        javax.swing.JFrame owner = new javax.swing.JFrame();
        CentroEstoqueItemEmbalagemOSPanel cc = new CentroEstoqueItemEmbalagemOSPanel(owner, true, itemEmbalagem, centroEstoque, packing, perguntaFeita);
        cc.setSize(850, 450);
        cc.setLocationRelativeTo(null);
        // Set after construction but before the dialog is shown, so confirmarTransacao sees this
        // call's value.
        flag = pesquisarGardeCor;
        exibirPainelGradeCor(cc, pesquisarGardeCor);
        // Because the dialog is modal, this call does not return until dispose() runs, either from
        // confirm or from closing the window.
        cc.setVisible(true);
        owner.dispose();
        return cc.hash;
    }

    //<editor-fold defaultstate="collapsed" desc="Variaveis">
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoButton btnFecharPacking;
    private contato.swing.ContatoButton btnPesquisarPacking;
    private contato.swing.ContatoButton btnVerPacking;
    private contato.swing.ContatoComboBox cmbCentroEstoque;
    private contato.swing.ContatoComboBox cmbFaseProdutiva;
    private contato.swing.ContatoComboBox cmbTurno;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel8;
    private ContatoLabel lblCodigoBarras;
    private contato.swing.ContatoLabel lblIndicadorNaturezaRetencaoFonte;
    private contato.swing.ContatoLabel lblIndicadorNaturezaRetencaoFonte1;
    private contato.swing.ContatoLabel lblIndicadorNaturezaRetencaoFonte2;
    private contato.swing.ContatoLabel lblPacking;
    private mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame pnlGradeCor;
    private contato.swing.ContatoRadioButton rdbPesquisarEtiqEmbalagem;
    private contato.swing.ContatoRadioButton rdbPesquisarOS;
    private ContatoTextField txtCodigoBarras;
    private contato.swing.ContatoLongTextField txtCodigoOS;
    private contato.swing.ContatoShortTextField txtCodigoSubOS;
    private contato.swing.ContatoLongTextField txtEtiqItemProdutoEmbalagem;
    private contato.swing.ContatoDoubleTextField txtQuantidade;
    // End of variables declaration//GEN-END:variables
    //</editor-fold>

    public void afterShow() {
        try {
            List turnos = Service.simpleFindAll(DAOFactory.getInstance().getDAOTurnoDeTrabalho());
            if (turnos == null || turnos.isEmpty()) {
                ContatoDialogsHelper.showError("Cadastre os Turnos de Trabalho!");
            }
            cmbTurno.setModel(new DefaultComboBoxModel(turnos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar os Turnos de Trabalho!");
        }
    }

    //<editor-fold defaultstate="collapsed" desc="Métodos">
    // <editor-fold defaultstate="collapsed" desc="findSubOS()">
    protected void findSubOS(Long codigoOS, Short subCodigoOS) {
        try {
            if (codigoOS == null || subCodigoOS == null) {
                return;
            }
            item.setSubOS(OrdemServicoProdLinhaProdUtilities.findSubDivOSProducao(codigoOS, subCodigoOS, StaticObjects.getLogedEmpresa()));
            if (item.getSubOS() == null) {
                DialogsHelper.showInfo("SubOS não encontrada.");
                item.setSubOS(null);
                return;
            }
            // A closing date marks a closed sub-order, which cannot receive packaging, so it is
            // dropped from the item.
            if (item.getSubOS().getDataFechamento() != null) {
                DialogsHelper.showError("OS já fechada.");
                item.setSubOS(null);
                return;
            }
            item.setGradeCor(item.getSubOS().getGradeCor());
            item.setLoteFabricacao(item.getSubOS().getLoteFabricacao());
            popularComboFasesProdutivas(getFases(item.getSubOS().getRoteiroProducao()));
        } catch (OrdemServicoProducaoNotFoundException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            item.setSubOS(null);
            cmbFaseProdutiva.setModel(new DefaultComboBoxModel());
            DialogsHelper.showError(ex.getMessage());
        }
    }
    //</editor-fold>

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving either the code or the sub-code field re-runs the lookup. Both need a value, and
        // the code must be greater than zero, so a half-filled pair does nothing.
        if ((e.getSource().equals(txtCodigoOS) || e.getSource().equals(txtCodigoSubOS))) {
            if (txtCodigoOS.getLong() != null && txtCodigoOS.getLong() > 0 && txtCodigoSubOS.getShort() != null) {
                findSubOS(txtCodigoOS.getLong(), txtCodigoSubOS.getShort());
            }
        }
    }

    //</editor-fold>

    private void popularComboFasesProdutivas(List<FaseProdutiva> fasesProdutivas) {
        // The index of -1 leaves no phase chosen. The user or findEtiqItemProdutoEmbalagem must
        // select one, and that selection is what fills the stock centers.
        cmbFaseProdutiva.setModel(new DefaultComboBoxModel(fasesProdutivas.toArray()));
        cmbFaseProdutiva.setSelectedIndex(-1);
    }

    private void popularComboCentroEstoque() {
        FaseProdutiva faseProdutiva = (FaseProdutiva) cmbFaseProdutiva.getSelectedItem();
        if (faseProdutiva != null) {
            // Stock centers come from the cell of the chosen phase, so changing the phase replaces
            // the list and drops any earlier choice.
            List<CentroEstoque> centrosEstoque = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(faseProdutiva.getCelulaProdutiva());
            cmbCentroEstoque.setModel(new DefaultComboBoxModel(centrosEstoque.toArray()));
            cmbCentroEstoque.setSelectedIndex(-1);
            // Selection goes through the list's own element found by equals, so the preferred
            // center is picked only if this phase's cell offers it. Otherwise nothing is selected.
            if (centroEstoque != null) {
                for (CentroEstoque c : centrosEstoque) {
                    if (c.equals(centroEstoque)) {
                        cmbCentroEstoque.setSelectedItem(c);
                        break;
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void initFinder() {
        // Wires the grade/color finder to its DAO and to this dialog, so a pick arrives in
        // objectFindChanged.
        pnlGradeCor.setBaseDAO(DAOFactory.getInstance().getDAOGradeCor());
        pnlGradeCor.addEntityChangedListener(this);
        pnlGradeCor.getLblCustom().setText("Grade/Cor");
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        //<editor-fold defaultstate="collapsed" desc="objectFindChanged">
        GradeCor gradeCor = new GradeCor();
        gradeCor = (GradeCor) change;
        SubdivisaoOSProdLinhaProd s = new SubdivisaoOSProdLinhaProd();
        // setItem returns null both when no sub-order matches and when the service fails, so both
        // cases end in the "no OS" message.
        s = setItem(gradeCor);

        if (s != null) {
            item.setSubOS(s);
            txtCodigoOS.setLong(s.getOrdemServicoProdLinhaProd().getCodigo());
            txtCodigoSubOS.setShort(s.getNrOrdem());

            item.setGradeCor(item.getSubOS().getGradeCor());
            item.setLoteFabricacao(item.getSubOS().getLoteFabricacao());
            popularComboFasesProdutivas(getFases(item.getSubOS().getRoteiroProducao()));
        } else {
            DialogsHelper.showInfo("Não existe nenhuma OS com a grade/cor selecionada");
            // Clears the inputs, but the item keeps whatever sub-order it held before.
            clearFrame();
        }
        //</editor-fold>
    }

    private static void exibirPainelGradeCor(CentroEstoqueItemEmbalagemOSPanel cc, Short pesquisarGradeCor) {
        // Value 0 hides the grade/color finder, leaving label and OS code search. Other values
        // make the OS fields read-only, so the sub-order comes from the finder (or a label) and
        // the fields only display it.
        if (pesquisarGradeCor == 0) {
            cc.pnlGradeCor.setVisible(false);
        } else {
            cc.txtCodigoOS.setEditable(false);
            cc.txtCodigoSubOS.setEditable(false);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="setItem()">
    private SubdivisaoOSProdLinhaProd setItem(GradeCor gradeCor) {
        CoreRequestContext r = new CoreRequestContext();
        SubdivisaoOSProdLinhaProd s = null;

        r.setAttribute("idGradeCor", gradeCor.getIdentificador());

        try {
            s = (SubdivisaoOSProdLinhaProd) ServiceFactory.getOrdemServicoProdLinhaProdService().execute(r, "procuarItemGradeCor");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }

        return s;
    }

    //</editor-fold>
    private void clearFrame() {
        pnlGradeCor.clear();
        cmbCentroEstoque.setModel(new DefaultComboBoxModel());
        cmbFaseProdutiva.setModel(new DefaultComboBoxModel());
        txtQuantidade.clear();
        txtCodigoOS.clear();
        txtCodigoSubOS.clear();
    }

    /**
     * Null and 0 are ignored, so an empty field or a plain 0 does not query. The label is looked
     * up by its unique identifier.
     */
    protected void findEtiqItemProdutoEmbalagem(Long idEtiq) {
        try {
            if (idEtiq == null || idEtiq == 0l) {
                return;
            }
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOEtiqItemProdutoEmbalagem().getVOClass());
            bc.and().equal("identificador", idEtiq);

            EtiqItemProdutoEmbalagem e = (EtiqItemProdutoEmbalagem) Service.executeSearchUniqueResult(bc);

            if (e != null) {
                // The order is reached through the first production-plan item linked to the
                // label's planning item.
                ItemPlanProducaoOSLinProd itemPlanej = e.getItemPlanejamentoProdLinProd().getItemPlanProducaoOS().get(0);
                OrdemServicoProdLinhaProd os = itemPlanej.getOrdemServicoProdLinProd();
                // The first sub-order of that order with no closing date is used. If all are
                // closed the item is left without a sub-order.
                Optional<SubdivisaoOSProdLinhaProd> found = os.getSubDivisoesOS().stream().filter(i -> i.getDataFechamento() == null).findFirst();
                if (!found.isPresent()) {
                    DialogsHelper.showInfo("SubOS não encontrada.");
                    item.setSubOS(null);
                    return;
                }

                SubdivisaoOSProdLinhaProd subOs = found.get();

                item.setSubOS(subOs);
                item.setGradeCor(item.getSubOS().getGradeCor());
                item.setLoteFabricacao(item.getSubOS().getLoteFabricacao());
                item.setQuantidade(e.getQuantidade());
                // A new packaging record carries the packaging of the label's product packaging.
                // The label and item are then linked both ways so either side reaches the other.
                EmbalagemProducaoOS emb = new EmbalagemProducaoOS();
                emb.setEmbalagem(e.getItemProdutoEmbalagem().getProdutoEmbalagem().getEmbalagem());
                item.setEmbalagemProducaoOS(emb);
                item.setEtiqItemProdutoEmbalagem(e);
                e.setItemEmbalagemProducaoOS(item);

                popularComboFasesProdutivas(getFases(item.getSubOS().getRoteiroProducao()));
                txtCodigoOS.setLong(os.getCodigo());
                txtCodigoSubOS.setShort(subOs.getNrOrdem());

                // Selecting the first phase fires the phase listener, which fills the stock
                // centers and preselects the dialog's preferred center. That is what can make the
                // auto-confirm below go ahead.
                cmbFaseProdutiva.setSelectedIndex(cmbFaseProdutiva.getItemCount() > 0 ? 0 : -1);
                // The first shift is taken by default, so a label read needs no further input when
                // a stock center gets preselected.
                cmbTurno.setSelectedIndex(cmbTurno.getItemCount() > 0 ? 0 : -1);
                // The quantity shown equals the label's, so confirming without editing passes the
                // mismatch check.
                txtQuantidade.setDouble(item.getQuantidade());
                cmbCentroEstoque.requestFocus();
                // Auto-confirms, and so closes the dialog, only when a stock center ended up
                // selected. Otherwise the user picks one and confirms by hand. If the phase list
                // is empty, no phase is selected.
                if (cmbCentroEstoque.getSelectedItem() != null) {
                    confirmarTransacao();
                }
            } else {
                DialogsHelper.showError("Nenhuma etiqueta encontrada com esse código!");
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Etiquetas de Embalagens!");
        }
    }

    private void bloquearDesbloquearCampos() {
        // Only the fields of the chosen search mode are enabled. The barcode field stays enabled
        // in both modes.
        if (rdbPesquisarEtiqEmbalagem.isSelected()) {
            txtCodigoOS.setEnabled(false);
            txtCodigoSubOS.setEnabled(false);
            txtEtiqItemProdutoEmbalagem.setEnabled(true);
        } else {
            txtCodigoOS.setEnabled(true);
            txtCodigoSubOS.setEnabled(true);
            txtEtiqItemProdutoEmbalagem.setEnabled(false);
        }
    }

    /**
     * Creates, saves and shows a new packing for the logged company dated now. The id on the label
     * is the one returned by the save. A save failure is logged and reported.
     */
    private void gerarNovoPacking() {
        try {
            packing = new PackingEmbalagemProducaoOS();
            packing.setDataCadastro(new Date());
            packing.setEmpresa(StaticObjects.getLogedEmpresa());
            packing = (PackingEmbalagemProducaoOS) Service.simpleSave(CoreDAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS(), packing);
            lblPacking.setText("Packing Aberto: " + packing.getIdentificador().toString());
            lblPacking.setForeground(new java.awt.Color(51, 51, 255));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o Packing!");
        }
    }

    private void fecharPacking() {
        // Only drops the reference in this dialog. Nothing is saved, and confirming afterwards
        // returns a null packing.
        packing = null;
        lblPacking.setText("Nenhum Packing aberto");
        lblPacking.setForeground(new java.awt.Color(255, 51, 51));
    }

    private void pesquisarPacking() {
        List restrictions = new ArrayList();
        // The finder offers only packings whose expedicao is still null. Cancelling it keeps the
        // current packing.
        restrictions.add(new BaseFilter("expedicao", EnumConstantsCriteria.IS_NULL));
        PackingEmbalagemProducaoOS p;
        p = (PackingEmbalagemProducaoOS) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS(), restrictions);

        if (p != null) {
            packing = p;
            lblPacking.setText("Packing Aberto: " + packing.getIdentificador().toString());
            lblPacking.setForeground(new java.awt.Color(51, 51, 255));
        }
    }

    private void openDialog() {
        // With no current packing the button does nothing. Otherwise the edit frame opens on a
        // one-item list positioned at that packing.
        if (packing != null) {
            List<PackingEmbalagemProducaoOS> lista = new ArrayList<PackingEmbalagemProducaoOS>();
            lista.add(packing);
            int index = 0;
            try {
                EditPackingEmbalagemProducaoFrame.openDialog(lista, index);
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
    }

    private List<FaseProdutiva> getFases(RoteiroProducao roteiro) {
        // Only the active phases of the route are offered.
        return CompRoteiroProducao.getFasesAtivas(roteiro);
    }

    private void findOSByCodigoBarras() {
        // Runs on every focus loss. A blank field is skipped silently, while a non-numeric or
        // too-short value is reported and cleared before any parsing.
        if (txtCodigoBarras.getText() != null && txtCodigoBarras.getText().trim().length() > 0) {
            if (!ToolString.isAIntegerNumber(txtCodigoBarras.getText().trim())) {
                DialogsHelper.showError("O codigo de barras deve conter apenas numeros!");
                txtCodigoBarras.clear();
                return;
            }

            // At least 12 characters are needed for the fixed slices below. Longer input is
            // accepted and the characters after index 11 are ignored.
            if (txtCodigoBarras.getText().trim().length() < 12) {
                DialogsHelper.showError("O codigo de barras informado é inválido!");
                txtCodigoBarras.clear();
                return;
            }

            // the barcode holds the OS code in positions 1-8 and the sub-OS number in positions 9-11
            Long codOS = Long.parseLong(txtCodigoBarras.getText().trim().substring(1, 9));
            txtCodigoOS.setLong(codOS);

            Short codSubOS = Short.parseShort(txtCodigoBarras.getText().trim().substring(9, 12));
            txtCodigoSubOS.setShort(codSubOS);

            // The fields are read back after being set, so the lookup uses the same values the
            // user now sees.
            findSubOS(this.txtCodigoOS.getLong(), this.txtCodigoSubOS.getShort());
            if (this.cmbFaseProdutiva.getSelectedItem() != null) {
                this.txtQuantidade.requestFocus();
            }
        }
    }
}
