/*
 * Shows a modal dialog where the user picks a billing observation (ObsFaturamento) and an ICMS
 * adjustment type, then generates one manual other-obligation row per product, all owned by a
 * single ObservacaoLivroFiscal tied to the first LivroFiscal of the given list. showDialog builds
 * the dialog, fills the adjustment-type combo, blocks while the dialog is visible and returns the
 * same list it received. On construction, an observation already on the first book entry pre-fills
 * the search panel, the token table and the preview text. Editing a token rebuilds the preview,
 * Carregar creates the observation and rows, Remover drops selected rows, and Confirmar attaches
 * the observation and closes the dialog.
 */
package mentor.gui.frame.fiscal.livrofiscal;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoLivroFiscal;
import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoAjusteICMSDocFiscal;
import com.touchcomp.basementor.model.vo.TokenObsLivroFiscal;
import com.touchcomp.basementorservice.components.obsfaturamento.CompOBSFaturamento;
import com.touchcomp.basementorservice.service.impl.tipoajusteicmsdocfiscal.ServiceTipoAjusteICMSDocFiscalImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.string.StringToken;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel.OutrasObrigacoesLivroFiscalColumnModel;
import mentor.gui.frame.fiscal.livrofiscal.livroFiscalModel.OutrasObrigacoesLivroFiscalTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.util.Constants;
import mentor.util.tokens.model.StringTokenColumnModel;
import mentor.util.tokens.model.StringTokenTableModel;

import mentorcore.dao.CoreDAOFactory;

/**
 * The dialog is its own listener for the three buttons and for selection changes in the
 * observation search panel; initEvents registers it for both.
 */
public class AjusteOutrasObrigacoesDocFiscalFrame extends JDialog implements AfterShow, ActionListener, EntityChangedListener {

    /**
     * Set by showDialog after construction, not by the constructor; only element 0 is ever read or
     * modified, and the list is returned as the same object once the dialog closes.
     */
    List<LivroFiscal> listLivroFiscal;
    /**
     * Products turned into rows by carregar; each Carregar click appends one row per product, so 3
     * products and two clicks give 6 rows.
     */
    List<Produto> listProduto;
    /**
     * Null until a Carregar passes validation; then it is either the first book entry's existing
     * observation or a new one, and it owns the rows shown in tblOutrasObrigacoes.
     */
    ObservacaoLivroFiscal observacaoLivroFiscal;

    private ContatoButton btnCarregar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnRemover;
    private ContatoComboBox cmbTipoAjuste;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblTipoAjuste;
    private ContatoPanel pnlCarregarRemoverConfirmar;
    private SearchEntityFrame pnlObservacaoFaturamento;
    private ContatoPanel pnlTokensComplementos;
    private ContatoTable tblOutrasObrigacoes;
    protected ContatoTable tblTokens;
    protected ContatoTextComponent txtPrevisaoTexto;

    /**
     * Order matters: the components must exist before listeners and models are attached, and
     * initTable must install the token model before the pre-fill adds token rows. The pre-fill
     * reads the parameter because the field is still null at this point.
     */
    public AjusteOutrasObrigacoesDocFiscalFrame(List<LivroFiscal> listLivroFiscal) {
        initComponents();
        initEvents();
        initTable();
        carregarAjusteOutrasObrigacoesDocFiscal(listLivroFiscal);
    }

    private void initEvents() {
        btnCarregar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnConfirmar.addActionListener(this);
        pnlObservacaoFaturamento.addEntityChangedListener(this);
        // The search panel looks up ObsFaturamento records through this DAO.
        pnlObservacaoFaturamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOObservacaoFaturamento());
    }

    private void initTable() {
        // Replaces the placeholder model from initComponents; the model starts empty and only
        // carregar adds rows to it.
        tblOutrasObrigacoes.setModel(new OutrasObrigacoesLivroFiscalTableModel(new ArrayList<>()));
        tblOutrasObrigacoes.setColumnModel(new OutrasObrigacoesLivroFiscalColumnModel());
        tblOutrasObrigacoes.setReadWrite();
        // Columns 1 and 5 get search buttons; the cast requires the table model to implement
        // ContatoButtonColumnListener, and that model then handles the button clicks.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblOutrasObrigacoes, 1, "Pesq. Ajuste");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblOutrasObrigacoes.getModel());
        bt = new ContatoButtonColumn(tblOutrasObrigacoes, 5, "Pesq. Produto");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblOutrasObrigacoes.getModel());

        tblTokens.putClientProperty("ACCESS", 1);
        tblTokens.setModel(new StringTokenTableModel(new ArrayList<>()) {

            // Stores the edited token first, then rebuilds the preview from the selected
            // ObsFaturamento and the current tokens. The preview therefore follows every edit, and
            // calling super first makes sure the new value is part of the rebuild.
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                txtPrevisaoTexto.setText(Context.get(CompOBSFaturamento.class).buildOBS((ObsFaturamento) pnlObservacaoFaturamento.getCurrentObject(), getObjects()));
            }

        });
        tblTokens.setColumnModel(new StringTokenColumnModel());
    }

    /**
     * Builds the Swing layout; the placeholder table models set here are replaced in initTable.
     */
    private void initComponents() {
        pnlObservacaoFaturamento = new SearchEntityFrame();
        pnlTokensComplementos = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblTokens = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        txtPrevisaoTexto = new ContatoTextComponent();
        pnlCarregarRemoverConfirmar = new ContatoPanel();
        btnCarregar = new ContatoButton();
        btnRemover = new ContatoButton();
        btnConfirmar = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblOutrasObrigacoes = new ContatoTable();
        cmbTipoAjuste = new ContatoComboBox();
        lblTipoAjuste = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Default constraints put the search panel in the first cell of the single column.
        add(pnlObservacaoFaturamento, gridBagConstraints);

        pnlTokensComplementos.setBorder(BorderFactory.createTitledBorder("Tokens e Complementos"));

        jScrollPane1.setMinimumSize(new Dimension(250, 150));
        jScrollPane1.setPreferredSize(new Dimension(250, 150));

        // Placeholder only; initTable installs the StringTokenTableModel.
        tblTokens.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        tblTokens.setMinimumSize(new Dimension(250, 150));
        tblTokens.setPreferredSize(new Dimension(250, 150));
        jScrollPane1.setViewportView(tblTokens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        pnlTokensComplementos.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(250, 150));
        jScrollPane2.setPreferredSize(new Dimension(250, 150));

        txtPrevisaoTexto.setColumns(999999999);
        txtPrevisaoTexto.setMinimumSize(new Dimension(250, 150));
        txtPrevisaoTexto.setPreferredSize(new Dimension(250, 150));
        txtPrevisaoTexto.setRows(5);
        txtPrevisaoTexto.setReadOnly();
        jScrollPane2.setViewportView(txtPrevisaoTexto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlTokensComplementos.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTokensComplementos, gridBagConstraints);

        btnCarregar.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnCarregar.setText("Carregar");
        btnCarregar.setMaximumSize(new Dimension(106, 28));
        btnCarregar.setMinimumSize(new Dimension(106, 28));
        btnCarregar.setPreferredSize(new Dimension(106, 28));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlCarregarRemoverConfirmar.add(btnCarregar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(106, 28));
        btnRemover.setMinimumSize(new Dimension(106, 28));
        btnRemover.setPreferredSize(new Dimension(106, 28));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlCarregarRemoverConfirmar.add(btnRemover, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnConfirmar.setText("Confirmar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlCarregarRemoverConfirmar.add(btnConfirmar, gridBagConstraints);

        // Vertical order follows gridy, not the order of the add calls: search panel, tokens (1),
        // label (2), combo (3), buttons (4), table (5).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlCarregarRemoverConfirmar, gridBagConstraints);

        tblOutrasObrigacoes.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane3.setViewportView(tblOutrasObrigacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only the obligations table has weights and BOTH fill, so it takes all extra space when
        // the dialog grows.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane3, gridBagConstraints);

        cmbTipoAjuste.setMinimumSize(new Dimension(300, 25));
        cmbTipoAjuste.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoAjuste, gridBagConstraints);

        lblTipoAjuste.setText("Tipo Ajuste");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblTipoAjuste, gridBagConstraints);
    }

    /**
     * The fields are assigned and afterShow is called before setVisible, because a modal
     * setVisible blocks until the dialog is disposed or closed. The return value is the list
     * passed in. A new observation is added to its first entry only when Confirmar is pressed
     * after a successful Carregar.
     */
    public static List<LivroFiscal> showDialog(List<LivroFiscal> listLivroFiscal, List<Produto> listProduto) throws FrameDependenceException {
        AjusteOutrasObrigacoesDocFiscalFrame ajusteOutrasObrigacoesDocFiscalFrame = new AjusteOutrasObrigacoesDocFiscalFrame(listLivroFiscal);
        ajusteOutrasObrigacoesDocFiscalFrame.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        ajusteOutrasObrigacoesDocFiscalFrame.setLocationRelativeTo(null);
        ajusteOutrasObrigacoesDocFiscalFrame.listLivroFiscal = listLivroFiscal;
        ajusteOutrasObrigacoesDocFiscalFrame.listProduto = listProduto;
        ajusteOutrasObrigacoesDocFiscalFrame.afterShow();
        ajusteOutrasObrigacoesDocFiscalFrame.setModal(true);
        ajusteOutrasObrigacoesDocFiscalFrame.setVisible(true);
        return ajusteOutrasObrigacoesDocFiscalFrame.listLivroFiscal;
    }

    /**
     * Loads every adjustment type into the combo and leaves nothing selected, so the null check in
     * carregar forces an explicit choice. When no types are found, the combo keeps its existing
     * model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        List<TipoAjusteICMSDocFiscal> listTipoAjusteICMSDocFiscal = ConfApplicationContext.getBean(ServiceTipoAjusteICMSDocFiscalImpl.class).findAll();
        if (ToolMethods.isWithData(listTipoAjusteICMSDocFiscal)) {
            cmbTipoAjuste.setModel(new DefaultComboBoxModel<>(new ArrayList(listTipoAjusteICMSDocFiscal).toArray()));
            cmbTipoAjuste.setSelectedIndex(-1);
        }
    }

    /**
     * Dispatches by event source. Each of the three buttons maps to exactly one action.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (ToolMethods.isEquals(e.getSource(), btnCarregar)) {
            carregar();
        } else if (ToolMethods.isEquals(e.getSource(), btnRemover)) {
            tblOutrasObrigacoes.deleteSelectedRowsFromStandardTableModel(true);
        } else if (ToolMethods.isEquals(e.getSource(), btnConfirmar)) {
            confirmar();
        }
    }

    /**
     * Both an observation and an adjustment type must be chosen; otherwise an error is shown and
     * nothing changes.
     */
    private void carregar() {
        if (ToolMethods.isNull(pnlObservacaoFaturamento.getCurrentObject())) {
            DialogsHelper.showError("Observação do Faturamento é obrigatório!");
            return;
        }
        if (ToolMethods.isNull(cmbTipoAjuste.getSelectedItem())) {
            DialogsHelper.showError("Tipo Ajuste é obrigatório!");
            return;
        }
        // An existing observation on the first book entry is reused as it is, so its content and
        // tokens are not rebuilt from the current panel. Only a new observation takes the preview
        // text, the selected ObsFaturamento and copies of the table tokens.
        if (ToolMethods.isWithData(listLivroFiscal) && ToolMethods.isWithData(listLivroFiscal.get(0).getObsLivroFiscal())) {
            observacaoLivroFiscal = listLivroFiscal.get(0).getObsLivroFiscal().get(0);
        } else {
            observacaoLivroFiscal = new ObservacaoLivroFiscal();
            observacaoLivroFiscal.setConteudo(txtPrevisaoTexto.getText());
            observacaoLivroFiscal.setObsFaturamento((ObsFaturamento) pnlObservacaoFaturamento.getCurrentObject());
            observacaoLivroFiscal.setTokens(getTokens(observacaoLivroFiscal));
            observacaoLivroFiscal.setLivroFiscal(listLivroFiscal.get(0));
        }

        // Every row gets the same adjustment type and observation, is marked as a manual
        // adjustment (SIM) and takes the product name as its description.
        for (Produto produto : listProduto) {
            OutrasObrigLivroFiscal o = new OutrasObrigLivroFiscal();
            o.setAjusteManual(EnumConstantsMentorSimNao.SIM.getValue());
            o.setProduto(produto);
            o.setTipoAjusteIcmsDocFiscal((TipoAjusteICMSDocFiscal) cmbTipoAjuste.getSelectedItem());
            o.setDescricaoComp(produto.getNome());
            o.setObservacaoLivroFiscal(observacaoLivroFiscal);
            tblOutrasObrigacoes.addRow(o);
        }
        // Assigns all table rows, including rows from earlier clicks, so the observation's list
        // matches the table at this moment.
        observacaoLivroFiscal.setOutrasObrigLivroFiscal(tblOutrasObrigacoes.getObjects());
    }

    /**
     * The containment check keeps a reused observation, which is already in the list, from being
     * added twice. dispose then ends the modal wait in showDialog.
     */
    private void confirmar() {
        // Nothing was loaded yet: no observation to attach
        if (observacaoLivroFiscal != null && !listLivroFiscal.get(0).getObsLivroFiscal().contains(observacaoLivroFiscal)) {
            listLivroFiscal.get(0).getObsLivroFiscal().add(observacaoLivroFiscal);
        }
        this.dispose();
    }

    /**
     * Pre-fills only from the first observation of the first book entry; with no entries or no
     * observation, everything stays empty. Tokens and preview come from the linked ObsFaturamento
     * through CompOBSFaturamento, not from tokens stored on the observation.
     */
    private void carregarAjusteOutrasObrigacoesDocFiscal(List<LivroFiscal> listLivroFiscal) {
        if (ToolMethods.isWithData(listLivroFiscal) && ToolMethods.isWithData(listLivroFiscal.get(0).getObsLivroFiscal())) {
            ObsFaturamento obsFaturamento = listLivroFiscal.get(0).getObsLivroFiscal().get(0).getObsFaturamento();
            pnlObservacaoFaturamento.setAndShowCurrentObject(obsFaturamento);
            tblTokens.addRows(Context.get(CompOBSFaturamento.class).getTokens(obsFaturamento), false);
            txtPrevisaoTexto.setText(Context.get(CompOBSFaturamento.class).getObservacao(obsFaturamento));
        }
    }

    /**
     * Copies each token's key and value into a new TokenObsLivroFiscal linked to the given
     * observation. An empty token table yields an empty list.
     */
    private List<TokenObsLivroFiscal> getTokens(ObservacaoLivroFiscal observacaoLivroFiscal) {
        List<TokenObsLivroFiscal> listTokenObsLivroFiscal = new ArrayList<>();
        for (StringToken stringToken : (List<StringToken>) tblTokens.getObjects()) {
            TokenObsLivroFiscal t = new TokenObsLivroFiscal();
            t.setChave(stringToken.getChave());
            t.setValor(stringToken.getValor());
            t.setObsLivroFiscal(observacaoLivroFiscal);
            listTokenObsLivroFiscal.add(t);
        }
        return listTokenObsLivroFiscal;
    }

    /**
     * Only changes from the observation search panel are handled. Both calls below apply the same
     * text and tokens, in opposite order.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (ToolMethods.isEquals(source, pnlObservacaoFaturamento)) {
            processObservacao();
            preencherObsFaturamento();
        }
    }

    /**
     * Find-phase changes need no action; only objectChanged reacts to the panel.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * With an ObsFaturamento selected, this replaces the tokens with its own and sets the preview
     * text. With none selected, it clears both.
     */
    public void processObservacao() {
        if (pnlObservacaoFaturamento.getCurrentObject() != null) {
            tblTokens.addRows(Context.get(CompOBSFaturamento.class).getTokens((ObsFaturamento) pnlObservacaoFaturamento.getCurrentObject()), false);
            txtPrevisaoTexto.setText(Context.get(CompOBSFaturamento.class).getObservacao((ObsFaturamento) pnlObservacaoFaturamento.getCurrentObject()));
        } else {
            limparObsFaturamento();
        }
    }

    /**
     * Resets the preview to Constants.EMPTY and removes all token rows; runs when the search panel
     * holds no observation.
     */
    public void limparObsFaturamento() {
        txtPrevisaoTexto.setText(Constants.EMPTY);
        tblTokens.clear();
    }

    /**
     * Same effect as processObservacao, but it sets the preview before the tokens.
     */
    public void preencherObsFaturamento() {
        if (pnlObservacaoFaturamento.getCurrentObject() != null) {
            txtPrevisaoTexto.setText(Context.get(CompOBSFaturamento.class).getObservacao((ObsFaturamento) pnlObservacaoFaturamento.getCurrentObject()));
            tblTokens.addRows(Context.get(CompOBSFaturamento.class).getTokens((ObsFaturamento) pnlObservacaoFaturamento.getCurrentObject()), false);
        } else {
            limparObsFaturamento();
        }
    }

}
